// Thin class: Universal Image Loader's ImageLoaderConfiguration (1.9.5) under the app's name.
package app.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ClientConfig {
    public final ImageLoaderConfiguration real;

    public ClientConfig(ImageLoaderConfiguration real) {
        this.real = real;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * UIL defaults only; UIL's Builder also sets caches and threads.
         */
        public ClientConfig build() {
            return new ClientConfig(new ImageLoaderConfiguration.Builder(context).build());
        }
    }
}

// Thin class: Universal Image Loader's DisplayImageOptions (1.9.5) under the app's name.
package app.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {
    public final DisplayImageOptions real;

    public ImageOptions(DisplayImageOptions real) {
        this.real = real;
    }

    /**
     * Only four of UIL's DisplayImageOptions.Builder settings, which also cover displayers and
     * scaling.
     */
    public static class Builder {
        private final DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();

        public Builder cacheInMemory(boolean v) { b.cacheInMemory(v); return this; }

        public Builder cacheOnDisk(boolean v) { b.cacheOnDisk(v); return this; }

        public Builder placeholder(int res) { b.showImageOnLoading(res); return this; }

        public Builder errorImage(int res) { b.showImageOnFail(res); return this; }

        public ImageOptions build() { return new ImageOptions(b.build()); }
    }
}

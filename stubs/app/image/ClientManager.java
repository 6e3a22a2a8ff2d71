// Thin class: Universal Image Loader's ImageLoader (1.9.5) under the app's name.
package app.image;

import android.widget.ImageView;

import app.image.listener.ImageLoadListener;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ClientManager {
    private static final ClientManager INSTANCE = new ClientManager();

    public static ClientManager getInstance() {
        return INSTANCE;
    }

    public void init(ClientConfig c) {
        ImageLoader.getInstance().init(c.real);
    }

    public void load(String uri, ImageView v, ImageOptions o, ImageLoadListener l) {
        // Null o throws; UIL's displayImage takes null options as defaults.
        ImageLoader.getInstance().displayImage(uri, v, o.real, l);
    }
}

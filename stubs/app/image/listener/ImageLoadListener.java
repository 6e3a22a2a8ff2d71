// Thin class: Universal Image Loader's SimpleImageLoadingListener (1.9.5) under the app's name.
package app.image.listener;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageLoadListener extends SimpleImageLoadingListener {
}

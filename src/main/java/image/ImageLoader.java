/*
 * Displays an image URL in an ImageView through Universal Image Loader's shared instance. One
 * placeholder serves for loading, an empty URI and failure, and images are cached in memory and on
 * disk.
 */
package image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoader {
    public static void load(ImageView view, String url, int placeholderRes) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view,
                new DisplayImageOptions.Builder().showImageOnLoading(placeholderRes).showImageForEmptyUri(placeholderRes)
                        .showImageOnFail(placeholderRes).cacheInMemory(true).cacheOnDisk(true).build());
    }
}

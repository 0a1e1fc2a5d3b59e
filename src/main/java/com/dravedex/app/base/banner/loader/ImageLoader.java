package com.dravedex.app.base.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (path is whatever was passed to Banner.setImages) into the page's view.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}

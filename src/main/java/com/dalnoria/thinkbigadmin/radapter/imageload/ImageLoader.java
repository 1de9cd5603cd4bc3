/*
 * Declares the contract for loading an image source into an ImageView, with optional option or
 * error-resource variants.
 */
package com.dalnoria.thinkbigadmin.radapter.imageload;

import android.widget.ImageView;

public interface ImageLoader {
    // 图片加载
    void load(ImageView imageView, Object object);

    void load(ImageView imageView, Object object, Object option);

    void load(ImageView imageView, Object object, int error);

}

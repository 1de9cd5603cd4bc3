package com.dalnoria.thinkbigadmin.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image from a URL or a local file path.
 */
public class PictureUtil {

    /**
     * Glide ties the load to the context's lifecycle and drops it when that ends.
     */
    public static void loadUrlPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}

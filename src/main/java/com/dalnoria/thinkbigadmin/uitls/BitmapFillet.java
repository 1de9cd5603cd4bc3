/*
 * Loads an image URL with Glide into an ImageView, showing a placeholder first. The decoded bitmap
 * passes through RoundTransform, which redraws it with rounded corners of the given pixel radius.
 */
package com.dalnoria.thinkbigadmin.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads a network image with rounded corners.
 */
public class BitmapFillet {

    /**
     * radius is in pixels; placeholder is shown until the image arrives.
     */
    public static void loadRoundImage(Context context, int radius, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder)
                .transform(new RoundTransform(context, radius)).into(imageView);
    }

    private static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output keeps the source's own size rather than outWidth and outHeight, and
            // ARGB_8888 gives it the alpha that leaves the cut corners transparent.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source pixels, so drawing the rounded rectangle fills it with
            // the image; CLAMP matters only outside the bitmap's bounds.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so each radius gets its own cached result; for
            // example, radius 8 gives an id ending in 8.0.
            return "BitmapFillet.RoundTransform" + radius;
        }
    }
}

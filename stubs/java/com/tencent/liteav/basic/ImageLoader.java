/*
 * Stand-in for the TUIRoom demo's ImageLoader (com.tencent.liteav.basic; Tencent's demo modules can't be had here):
 * only its Glide transformation, rounded corners with the radius given in dp, handed on to Glide's TransformationUtils.
 */
package com.tencent.liteav.basic;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ImageLoader {

    public static class GlideRoundTransform extends BitmapTransformation {
        private final int radius;

        public GlideRoundTransform(Context context, int radiusDp) {
            radius = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return TransformationUtils.roundedCorners(pool, toTransform, radius);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ("GlideRoundTransform" + radius).hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(("GlideRoundTransform" + radius).getBytes(StandardCharsets.UTF_8));
        }
    }
}

package com.unicom.lygemergency.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * The image picker's loader: draws a picked file through Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // Glide drops an earlier load into the same ImageView, so reused picker cells do not show
        // an older image.
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }
}

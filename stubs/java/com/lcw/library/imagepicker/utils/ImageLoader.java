// Stand-in for lcw ImagePicker's ImageLoader interface (com.lcw.library.imagepicker.utils): draws one picked file.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}

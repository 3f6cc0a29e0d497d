/*
 * Stand-in for gzuliyujiang's PickCallback (com.github.gzuliyujiang.imagepicker, not served by any registry).
 */
package com.github.gzuliyujiang.imagepicker;

import android.net.Uri;

public abstract class PickCallback {
    public void onCropImage(Uri uri) {
    }

    public void cropConfig(ActivityBuilder builder) {
    }
}

/*
 * Stand-in for gzuliyujiang's ImagePicker crop settings (com.github.gzuliyujiang.imagepicker, not served by any
 * registry): the stand-in crops to the centre square (fixed aspect) at the requested size and JPEG quality.
 */
package com.github.gzuliyujiang.imagepicker;

public class ActivityBuilder {
    int width;
    int height;
    int quality = 90;

    public ActivityBuilder setMultiTouchEnabled(boolean enabled) {
        return this;
    }

    /**
     * Ignored here, unlike the library, whose crop frame takes this shape.
     */
    public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
        return this;
    }

    public ActivityBuilder setRequestedSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ActivityBuilder setAspectRatio(int x, int y) {
        return this;
    }

    public ActivityBuilder setOutputCompressQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public ActivityBuilder setFixAspectRatio(boolean fixed) {
        return this;
    }
}

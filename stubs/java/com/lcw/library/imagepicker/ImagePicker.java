// Stand-in for lcw ImagePicker (com.lcw.library.imagepicker), not served by any registry: hands on to the
// system gallery (ImagePickerActivity) and returns the picked files' paths as the "selectItems" string list.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {
    /** Result extra: ArrayList&lt;String&gt; of local file paths. */
    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private String title;
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo = true;
    private boolean singleType;
    private int maxCount = 1;
    private ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * The loader is stored but never passed to ImagePickerActivity, so it has no effect in this
     * stub, unlike the library, whose picker screen loads its thumbnails through it.
     */
    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_TITLE, title);
        intent.putExtra(ImagePickerActivity.EXTRA_CAMERA, showCamera);
        intent.putExtra(ImagePickerActivity.EXTRA_IMAGE, showImage);
        intent.putExtra(ImagePickerActivity.EXTRA_VIDEO, showVideo);
        intent.putExtra(ImagePickerActivity.EXTRA_SINGLE, singleType);
        intent.putExtra(ImagePickerActivity.EXTRA_MAX, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}

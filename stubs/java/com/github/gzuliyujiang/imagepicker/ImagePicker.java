/*
 * Stand-in for gzuliyujiang's ImagePicker (com.github.gzuliyujiang.imagepicker, not served by any registry): hands on
 * to the system camera (ACTION_IMAGE_CAPTURE into a FileProvider file) and gallery (ACTION_PICK) intents; with crop,
 * the picked image is cut to its centre square, scaled to the requested size and saved as a JPEG in the cache, whose
 * file Uri goes to PickCallback.onCropImage.
 */
package com.github.gzuliyujiang.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    private static final int REQUEST_CAMERA = 0x3A01;
    private static final int REQUEST_GALLERY = 0x3A02;
    private static final ImagePicker INSTANCE = new ImagePicker();

    private PickCallback callback;
    private boolean crop;
    private File cameraFile;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void startCamera(Activity activity, boolean crop, PickCallback callback) {
        this.callback = callback;
        this.crop = crop;
        cameraFile = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri out = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void startGallery(Activity activity, boolean crop, PickCallback callback) {
        this.callback = callback;
        this.crop = crop;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (callback == null || resultCode != Activity.RESULT_OK) return;
        Uri picked;
        if (requestCode == REQUEST_CAMERA) {
            picked = Uri.fromFile(cameraFile);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            picked = data.getData();
        } else {
            return;
        }
        PickCallback cb = callback;
        callback = null;
        if (!crop) {
            cb.onCropImage(picked);
            return;
        }
        ActivityBuilder builder = new ActivityBuilder();
        cb.cropConfig(builder);
        try (InputStream in = activity.getContentResolver().openInputStream(picked)) {
            Bitmap src = BitmapFactory.decodeStream(in);
            if (src == null) return;
            int side = Math.min(src.getWidth(), src.getHeight());
            Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
            Bitmap out = builder.width > 0 && builder.height > 0
                    ? Bitmap.createScaledBitmap(square, builder.width, builder.height, true) : square;
            File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, builder.quality, os);
            }
            cb.onCropImage(Uri.fromFile(file));
        } catch (Exception e) {
            android.util.Log.e("ImagePicker", "crop failed", e);
        }
    }
}

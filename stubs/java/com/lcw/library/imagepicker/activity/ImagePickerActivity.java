// Stand-in for lcw ImagePicker's picker screen (com.lcw.library.imagepicker.activity): hands on to the system
// gallery (or camera), copies each picked item into the app's cache and returns the paths as "selectItems".
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    public static final String EXTRA_TITLE = "title", EXTRA_CAMERA = "showCamera", EXTRA_IMAGE = "showImage",
            EXTRA_VIDEO = "showVideo", EXTRA_SINGLE = "singleType", EXTRA_MAX = "maxCount";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent in = getIntent();
        boolean image = in.getBooleanExtra(EXTRA_IMAGE, true), video = in.getBooleanExtra(EXTRA_VIDEO, true);
        // Picking happens in whichever app answers ACTION_GET_CONTENT, not in the library's own
        // grid screen.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(image && !video ? "image/*" : video && !image ? "video/*" : "*/*");
        if (image && video) pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, in.getIntExtra(EXTRA_MAX, 1) > 1);
        Intent chooser = Intent.createChooser(pick, in.getStringExtra(EXTRA_TITLE));
        if (in.getBooleanExtra(EXTRA_CAMERA, false)) {
            // No output file is given, so the camera app returns only a thumbnail Bitmap in
            // "data", which is what gets saved below; the library has the camera write a full-size
            // file.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int max = getIntent().getIntExtra(EXTRA_MAX, 1);
            ClipData clip = data.getClipData();
            if (clip != null) {
                // The system picker sets no cap on the count, so picks past maxCount are dropped
                // here without notice rather than refused while choosing.
                for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) add(clip.getItemAt(i).getUri(), paths);
            } else if (data.getData() != null) {
                add(data.getData(), paths);
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File f = new File(getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
                try (OutputStream out = new FileOutputStream(f)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    paths.add(f.getAbsolutePath());
                } catch (Exception ignored) {
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, paths));
        }
        finish();
    }

    private void add(Uri uri, ArrayList<String> paths) {
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File f = new File(getCacheDir(), "picked_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            paths.add(f.getAbsolutePath());
        } catch (Exception ignored) {
        }
    }
}

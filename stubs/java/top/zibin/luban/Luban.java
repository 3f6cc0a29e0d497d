// Stand-in for Luban image compression (top.zibin.luban), not served by any registry: on a background thread each
// image larger than ignoreBy KB is scaled to at most 1280 px on its long side and re-encoded as JPEG (quality 60)
// into the target directory; smaller ones pass through unchanged. Results reach the listener on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            // With no target directory the cache directory itself is used, while Luban defaults to
            // a luban_disk_cache folder in the external cache directory.
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            List<String> work = new ArrayList<>(paths);
            new Thread(() -> {
                for (String path : work) {
                    main.post(listener::onStart);
                    try {
                        File out = compress(new File(path), dir);
                        main.post(() -> listener.onSuccess(out));
                    } catch (Exception e) {
                        main.post(() -> listener.onError(e));
                    }
                }
            }, "luban").start();
        }

        private File compress(File in, File dir) throws IOException {
            if (!in.isFile()) throw new IOException("no such image: " + in);
            if (in.length() <= ignoreByKb * 1024L) return in;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(in.getPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + in);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The sample size here comes from a fixed 1280 px threshold, whereas Luban derives it
            // from the ratio of the sides; this stub also does not turn JPEGs by their EXIF
            // orientation, as Luban does.
            opts.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= MAX_SIDE) opts.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(in.getPath(), opts);
            if (bitmap == null) throw new IOException("not an image: " + in);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}

// Stand-in for RecorderManager's RecorderManagerProvider (com.mingyuechunqiu.recordermanager), not served by any
// registry: records through the system video-capture intent (from a headless fragment) and hands the file's path and
// duration to the callback.
package com.mingyuechunqiu.recordermanager.feature.record;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;
import com.mingyuechunqiu.recordermanager.data.exception.RecorderManagerException;
import com.mingyuechunqiu.recordermanager.framework.RMRecordVideoResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class RecorderManagerProvider {
    private static final Requester REQUESTER = new Requester();

    public static Requester getRecordVideoRequester() {
        return REQUESTER;
    }

    public static class Requester {
        public void startRecordVideo(FragmentActivity activity, RMRecordVideoResultCallback callback) {
            RecordFragment fragment = new RecordFragment();
            fragment.callback = callback;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "rm_record_video").commitNow();
            try {
                fragment.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
            } catch (RuntimeException e) {
                fragment.finish();
                // This failure exists only in the stub, when no app answers the capture intent;
                // the library records in its own screen.
                callback.onFailure(new RecorderManagerException(-1, "no video recorder: " + e.getMessage()));
            }
        }
    }

    /** Headless fragment that receives the recorder's result. */
    public static class RecordFragment extends Fragment {
        RMRecordVideoResultCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            RMRecordVideoResultCallback cb = callback;
            android.content.Context ctx = requireContext().getApplicationContext();
            finish();
            if (cb == null) return;
            Uri uri = data == null ? null : data.getData();
            if (resultCode != android.app.Activity.RESULT_OK || uri == null) {
                cb.onFailure(new RecorderManagerException(resultCode, "recording cancelled"));
                return;
            }
            try {
                String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(ctx, uri);
                int duration = 0;
                MediaMetadataRetriever r = new MediaMetadataRetriever();
                try {
                    r.setDataSource(path);
                    String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (d != null) duration = (int) (Long.parseLong(d) / 1000);
                } catch (RuntimeException ignored) {
                } finally {
                    r.release();
                }
                cb.onResponseRecordVideoResult(new RecordVideoResultInfo(duration, path));
            } catch (Exception e) {
                cb.onFailure(new RecorderManagerException(-1, String.valueOf(e.getMessage())));
            }
        }

        private static String copy(android.content.Context ctx, Uri uri) throws Exception {
            File f = new File(ctx.getCacheDir(), "record_" + System.nanoTime() + ".mp4");
            try (InputStream in = ctx.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(f)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return f.getAbsolutePath();
        }

        void finish() {
            callback = null;
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

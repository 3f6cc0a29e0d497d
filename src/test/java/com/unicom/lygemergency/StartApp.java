/*
 * Runs as a single test that starts PlatformServer, brings MainActivity up and visible under
 * Robolectric, renders its window to target/start.png at 1080x1920, and prints the texts shown.
 * NATIVE graphics mode makes drawing produce real pixels in the bitmap.
 */
package com.unicom.lygemergency;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.unicom.lygemergency.stub.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the platform-server stand-in, opens the launcher activity under Robolectric,
 * prints the texts it shows and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PlatformServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ImageView code = activity.findViewById(R.id.img_code);
        try {
            // A captcha that never arrives is only reported, so the picture is still taken.
            TestSupport.waitUntil(() -> code.getDrawable() != null);
        } catch (AssertionError e) {
            System.out.println("(the captcha image did not arrive)");
        }
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out the decor at exactly 1080x1920; draw renders the result of this
        // pass, so it must come first.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // target does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.print(TestSupport.texts(decor));
        System.out.println("== picture: " + png.getAbsolutePath());
    }
}

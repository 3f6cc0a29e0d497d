/*
 * Puts a view's window into sticky immersive full-screen mode, hiding the status and navigation
 * bars and setting the same flags again whenever the system UI visibility changes.
 */
package com.unicom.lygemergency.util;

import android.os.Build;
import android.view.View;

/*
沉浸式模式*/
public class ImmersiveModeUtils {
       /* 在Activity中的onCreate()语句中调用该方法，则在Activity启动时全屏显示，
       系统栏被呼出后会再次被隐藏。
        */
      /*setContentView()后边添加*/
        public static void setImmersiveMode(final View contentView) {
            // IMMERSIVE_STICKY exists only from API 19, so on older versions the method does
            // nothing.
            if (Build.VERSION.SDK_INT >= 19) {
                // The LAYOUT_ flags lay the content out as if the bars were absent, so it does not
                // shift when they appear or hide; FULLSCREEN and HIDE_NAVIGATION do the actual
                // hiding.
                contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                contentView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override public void onSystemUiVisibilityChange(int visibility) {
                        // Sets the identical flag set on any visibility change, so a change that
                        // cleared some of them is undone.
                        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                });
            }
        }

}

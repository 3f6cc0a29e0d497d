package com.unicom.lygemergency;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.unicom.lygemergency.activity.HomeActivity;
import com.unicom.lygemergency.stub.PlatformServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Shared test helpers: waiting for replies that arrive on the main looper, and reading what a screen shows. */
public final class TestSupport {
    private TestSupport() {
    }

    /** A seeded user of the stand-in server (stubs/server/data.json). */
    public static final String USER = "zhangwei", PASSWORD = "Zw@123456";

    /**
     * Logs in through the launcher as the app does it (captcha read from the stand-in's state) and returns the
     * Intent that opens HomeActivity; SPUtil then holds the token and the user's fields.
     */
    public static Intent login(String user, String password) {
        freshPrefs();
        PlatformServer server = PlatformServer.start();
        String before = server.lastVerifyKey();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> server.lastVerifyKey() != null && !server.lastVerifyKey().equals(before)
                && server.lastVerifyKey().equals(verifyKeyOf(main))
                && main.findViewById(R.id.llLogin).getVisibility() == View.VISIBLE);
        String key = server.lastVerifyKey();
        ((EditText) main.findViewById(R.id.et_username)).setText(user);
        ((EditText) main.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) main.findViewById(R.id.et_code)).setText(server.captchaCode(key));
        main.findViewById(R.id.unicom_btn_login).performClick();
        return waitForStart(main, HomeActivity.class);
    }

    /**
     * SPUtil keeps its first Context forever, so stored keys would outlive Robolectric's per-test application:
     * each test that reads or writes SPUtil without login() starts with this.
     */
    public static void freshPrefs() {
        try {
            java.lang.reflect.Field f = com.unicom.lygemergency.util.SPUtil.class.getDeclaredField("sharePreferenceInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity starts the given one (other intents, such as permission requests, are passed over). */
    public static Intent waitForStart(android.app.Activity from, Class<?> target) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The captcha key the login screen holds (the reply has reached it). */
    private static String verifyKeyOf(MainActivity main) {
        try {
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField("mVerifyKey");
            f.setAccessible(true);
            return (String) f.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as the default seeded user. */
    public static Intent login() {
        return login(USER, PASSWORD);
    }

    /** Runs the main looper until the condition holds (replies from the stand-in server arrive there). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in time");
    }

    /** True when no OkHttp reply thread is held in a Looper (a reply handler that never returns). */
    public static boolean noReplyThreadLoops() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            String trace = java.util.Arrays.toString(stack);
            if (trace.contains("android.os.Looper.loop") && trace.contains("okhttp3")) return false;
        }
        return true;
    }

    /** The text of the latest toast, whether shown by Toast.makeText or by blankj's ToastUtils (a custom view). */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) text = texts(toast.getView()).trim();
        return text;
    }

    /** All visible texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            CharSequence h = ((TextView) view).getHint();
            if (t != null && t.length() > 0) sb.append(t).append('\n');
            else if (h != null && h.length() > 0) sb.append('[').append(h).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}

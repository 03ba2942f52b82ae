/*
 * Starts a local ShopServer on a free port and points the JVM's http proxy properties at it, so
 * the app's plain-http requests reach it. It then builds an activity in Robolectric with native
 * graphics: the launcher activity, or the one the activity property names by full class name or by
 * a simple name looked up in the manifest. After letting the main looper run for about three
 * seconds, it prints the visible texts of the window and of each showing dialog, draws them all
 * into one bitmap and writes it as PNG to the png property's path. The server is stopped in
 * finally, even when a step throws.
 */
package com.mellevex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import shopserver.ShopServer;

/**
 * The app's start: runs the shop server stand-in on loopback (the JVM's proxy settings point the app's
 * plain-http requests at it), opens the launcher activity, or the one named by -Dactivity, inside
 * Robolectric, prints the texts on the screen and writes the screen to -Dpng (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port, and server.port() reports the one it chose, so
        // the proxy port can only be set after start.
        ShopServer server = ShopServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            String name = System.getProperty("activity", "");
            Intent intent;
            if (name.isEmpty()) {
                intent = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            } else {
                // A name with a dot is taken as a full class name; otherwise findActivity looks it
                // up, so "Foo" matches a manifest entry ending in ".Foo".
                String cls = name.contains(".") ? name : findActivity(name);
                intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), cls);
            }
            // setup() takes the activity through create, start and resume, using the class named
            // in the intent, so both branches above lead to the same build.
            ActivityController<Activity> controller = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            // Thirty rounds of idling plus a 100 ms sleep give background requests about three
            // seconds to answer, and their main-thread callbacks a chance to run, before the
            // screen is read.
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getName());
            printTexts(root);
            // The bitmap takes the decor view's laid-out size; createBitmap throws if either side
            // is zero.
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screen);
            root.draw(canvas);
            // Dialogs have their own windows and are not under the decor view, so each showing one
            // is printed and drawn over the screen, centred. For example, a 1080x1920 screen and a
            // 900x600 dialog give a translation of (90, 660).
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) continue;
                View d = dialog.getWindow().getDecorView();
                System.out.println("== dialog");
                printTexts(d);
                // save and restore undo the translation, so each dialog is centred from the canvas
                // origin.
                canvas.save();
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
                canvas.restore();
            }
            // Only the latest toast is reported, and only if one was shown.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
            File png = new File(System.getProperty("png", "target/screen.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the first manifest activity whose name ends with "." plus the simple name, and
     * throws IllegalArgumentException when none matches.
     */
    private static String findActivity(String simpleName) throws Exception {
        for (android.content.pm.ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + simpleName)) return info.name;
        }
        throw new IllegalArgumentException("no activity " + simpleName + " in the manifest");
    }

    /**
     * Depth-first walk in which a view that is not VISIBLE hides its whole subtree. An empty
     * TextView with a hint prints the hint in parentheses, and an empty one without a hint prints
     * nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            String text = t.getText().toString();
            if (text.isEmpty() && t.getHint() != null) text = "(" + t.getHint() + ")";
            if (!text.isEmpty()) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

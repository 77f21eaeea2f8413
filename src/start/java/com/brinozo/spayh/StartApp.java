/*
 * Walks through the app's first start inside a Robolectric test and records each screen. The
 * launcher activity is resolved from the package manager and the consent dialog's agree button is
 * tapped. The activity that the tap asked for is then built by hand, because Robolectric only
 * records started intents. Between steps, run() advances the main looper while real time passes
 * for server replies. show() prints every visible text of a screen and writes the screen, with any
 * open popup drawn over it, to a PNG in dir.
 */
package com.brinozo.spayh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): boots the app in Robolectric as a phone does — the manifest's
 * application class, then its launcher activity — against the stand-in server, goes through the
 * first start (consent, Agree) and the five tabs, prints what each screen shows and writes a
 * screenshot of each under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Output folder for the screenshots, relative to the working directory; start() creates it
     * with mkdirs().
     */
    private final File dir = new File("target/start");

    @Test
    public void start() throws Exception {
        StandInServer.start();
        dir.mkdirs();
        // Asks for the launch intent instead of naming a class, so whichever activity the manifest
        // marks as launcher is the one started.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        run(500);
        Dialog consent = ShadowDialog.getLatestDialog();
        show("1-consent", consent != null ? consent.getWindow().getDecorView() : welcome.getWindow().getDecorView());
        consent.findViewById(R.id.sure_tv).performClick();
        run(200);
        // The tap only recorded the started intent; it is taken here and built into a real
        // activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        run(3000);
        show("2-home", main.getWindow().getDecorView());
        // Home is already showing once the main screen starts, so only the other four tabs are
        // tapped; tabs and names pair by index.
        int[] tabs = {R.id.tab02_lv, R.id.tab03_lv, R.id.tab04_lv, R.id.tab05_lv};
        String[] names = {"3-technicians", "4-map", "5-orders", "6-mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            run(1500);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            show(names[i], main.getWindow().getDecorView(), popup != null && popup.isShowing() ? popup.getContentView() : null);
            // The latest popup may belong to an earlier tab and be closed already; an open one is
            // dismissed so it does not cover the next tab's screenshot.
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
                run(200);
            }
        }
    }

    /**
     * Lets the given time pass, running what falls due, while server answers come back.
     */
    private void run(long millis) throws InterruptedException {
        // Each 100 ms of looper time costs 20 ms of real sleep, which gives network threads time
        // to post their answers; 500 ms runs five rounds.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Runs whatever was posted during the last sleep.
        ShadowLooper.idleMainLooper();
    }

    private void show(String name, View root) throws Exception {
        show(name, root, null);
    }

    /**
     * Prints the texts of the screen (and of a popup over it) and saves the two drawn together.
     */
    private void show(String name, View root, View popup) throws Exception {
        System.out.println("=== " + name);
        print(root);
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid out
        // still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (popup != null) {
            System.out.println("--- popup");
            print(popup);
            // Half-transparent black dims the screen under the popup.
            canvas.drawColor(0x80000000);
            // Centres the popup: a 1080 px screen and an 800 px popup shift it by 140 px.
            canvas.translate((root.getWidth() - popup.getWidth()) / 2f, (root.getHeight() - popup.getHeight()) / 2f);
            popup.draw(canvas);
        }
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }

    private void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

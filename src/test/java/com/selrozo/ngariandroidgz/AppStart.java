/*
 * Walks the app's screens in order and writes each one as a PNG: the launcher's warning dialog,
 * the guide with its privacy dialog, then each tab of the main screen. Before each capture the
 * main looper runs until the awaited dialog or data is present. Tab screenshots come after a
 * re-layout that is tall enough for the whole scrolled content. Every save overload comes down to
 * drawing a decor view onto a white bitmap.
 */
package com.selrozo.ngariandroidgz;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TabHost;

import com.selrozo.ngariandroidgz.activity.fun.FirstGuideActivity;
import com.selrozo.ngariandroidgz.activity.fun.StartActivity;
import com.selrozo.ngariandroidgz.views.dialog.GongGaoDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (README): the stub server is up (AppTestRunner), then the app runs from its
 * launcher, StartActivity, in Robolectric. Each screen reached is saved as a PNG under
 * target/screens/. The signature check stays in force and stops the launcher here; what lies
 * behind it is started as Android would after the check: the first-run guide, then MainActivity
 * and its three tabs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        start(StartActivity.class, null);
        // The dialog may appear only after looper work has run, so it is polled for rather than
        // read right after start.
        waitFor("the signature warning", () -> latestDialog() != null && latestDialog().isShowing());
        save(latestDialog(), "1-start-signature-warning");

        FirstGuideActivity guide = start(FirstGuideActivity.class, null);
        waitFor("the privacy agreement", () -> latestDialog() instanceof GongGaoDialog && latestDialog().isShowing());
        save(guide, "2-guide");
        save(latestDialog(), "3-guide-privacy-agreement");

        MainActivity main = start(MainActivity.class, null);
        TabHost tabs = main.findViewById(R.id.mtabhost);
        String[] names = {"4-main-home", "5-main-knowledge", "6-main-mine"};
        for (int i = 0; i < names.length; i++) {
            // The click goes through TabHost's real code, which JobTest's shadows allow. Each tab
            // then gets time for its server data before the full-height capture.
            tabs.getTabWidget().getChildTabViewAt(i).performClick();
            letDataLand();
            saveWhole(main, names[i]);
        }
    }

    /** Lets the screen's requests to the stub server (and the images they name) land. */
    private static void letDataLand() throws InterruptedException {
        // This runs about 2 s of real time in 40 rounds. idle() runs what is due on the main
        // looper, and each sleep gives answers from other threads time to arrive and be posted.
        for (int k = 0; k < 40; k++) {
            idle();
            Thread.sleep(50);
        }
    }

    /** Saves the screen laid out tall enough to show the whole of its scrolling content. */
    private static void saveWhole(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        ScrollView scroll = findScroll(root);
        // The extra height is the amount by which the scroll content exceeds its viewport. For
        // example, a 1000 px ScrollView holding a 2400 px child adds 1400 px, and a child shorter
        // than the viewport adds 0.
        int extra = scroll == null ? 0 : Math.max(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        int w = root.getWidth();
        int h = root.getHeight() + extra;
        // The decor view is forced to exactly w by h, so the ScrollView gets room to lay out its
        // whole child without scrolling.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        save(root, name);
        // This asks for a normal layout pass again, so the next tab is drawn at the window's own
        // size and not at the stretched height.
        root.requestLayout();
        idle();
    }

    private static ScrollView findScroll(View view) {
        // isShown() skips ScrollViews in hidden parts of the tree, such as the content of other
        // tabs. The depth-first search therefore returns the first visible one.
        if (view instanceof ScrollView && view.isShown()) {
            return (ScrollView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ScrollView found = findScroll(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void save(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    private static void save(Dialog dialog, String name) throws Exception {
        save(dialog.getWindow().getDecorView(), name);
    }

    private static void save(View view, String name) throws Exception {
        // A view that was never laid out has width and height 0, which Bitmap.createBitmap
        // refuses, so 480 by 800 is used instead.
        int w = view.getWidth() > 0 ? view.getWidth() : 480;
        int h = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painting white first keeps transparent areas from coming out as transparent pixels in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = new File("target/screens");
        // mkdirs returns false when the directory already exists. The result is ignored, and a
        // real failure shows up when the file is opened.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screens/" + name + ".png");
    }
}

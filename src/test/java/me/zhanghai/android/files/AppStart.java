/*
 * Renders one activity's decor view at a fixed 1080x1920 size and reports it twice: as the visible
 * text printed to standard output and as a full-quality PNG.
 */
package me.zhanghai.android.files;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric: opens ToolsActivity, or the activity named by -Dactivity (a class
 * name, relative to this package when it starts with a dot), lets the main looper run, prints the
 * texts on the screen and writes a PNG of it to -Dpng (default target/screen.png). Not a test of its
 * own: surefire runs it only when asked with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The default starts with a dot, so it expands to
        // me.zhanghai.android.files.tools.ToolsActivity.
        String name = System.getProperty("activity", ".tools.ToolsActivity");
        if (name.startsWith(".")) {
            name = "me.zhanghai.android.files" + name;
        }
        // asSubclass throws ClassCastException when the named class is not an Activity, before any
        // activity is built.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
                .setup().get();
        // Twenty rounds of idling and 50 ms sleeps, about one second in all, give work started on
        // other threads time to post back to the main looper and have it run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // The exact measure and layout match the bitmap below, so the drawing fills the whole
        // image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + name);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== PNG: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and prints each TextView's text, or its hint in parentheses when
     * the text is empty; an invisible or gone view returns before its children are visited, so its
     * whole subtree is skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println(text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

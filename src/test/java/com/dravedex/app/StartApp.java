/*
 * Walks the app from the splash screen through every activity it starts. Each started intent is
 * built as a real activity until no further intent is pending. For each screen it prints the
 * visible texts and writes a PNG, so the start can be looked at without a device.
 */
package com.dravedex.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start (README: mvn -B test -Dtest=StartApp): AppApplication starts, WelComeActivity is
 * launched, and the app's own navigation is followed to the login screen. Each screen's visible texts
 * are printed and a PNG of it is written under target/screens/. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppApplication.class)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws IOException {
        Activity screen = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        show(screen);
        // getNextStartedActivity returns null once a screen starts nothing, and that ends the
        // loop.
        Intent next = nextStarted();
        while (next != null) {
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            show(screen);
            next = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Only explicit intents carry a component, so the walk depends on each started intent
            // naming its activity class.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the run instead of being skipped.
            throw new AssertionError(e);
        }
    }

    private static void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + ":" + texts);
        // createBitmap rejects a zero width or height, so a root that has not been laid out still
        // gives a 1x1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This is a relative path, so it resolves against the working directory of the test run.
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named after the activity's simple class name, so a screen shown twice
        // overwrites its earlier PNG.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view skips its whole subtree, so hidden children are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out. For example, labels "A", "" and "B" give " [A] [B]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

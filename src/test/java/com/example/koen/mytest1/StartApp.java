/*
 * Renders the app's first screen to a PNG image outside a normal test run: main runs the nested
 * Screen test through JUnitCore, prints each failure's stack trace and exits with 0 on success and
 * 1 otherwise. Screen launches MainActivity under Robolectric with native graphics, draws its root
 * view into a bitmap and writes it to target/start.png.
 */
package com.example.koen.mytest1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: MainActivity launched under Robolectric as the launcher intent starts it. Its
 * screen is written to target/start.png. Run by: mvn -q test-compile exec:exec
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void start() throws Exception {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            // Runs pending main-looper work, such as posted layout and view updates, before the
            // view is drawn.
            shadowOf(activity.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView().getRootView();
            // The size comes from the layout made during setup(); ARGB_8888 stores 4 bytes per
            // pixel.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Main screen: " + png);
        }
    }
}

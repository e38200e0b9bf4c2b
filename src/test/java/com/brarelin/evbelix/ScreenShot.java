/*
 * Draws the started activity's window into an ARGB bitmap, paints the newest dialog centred on top
 * and saves the result as a PNG. The dialog has its own window, which drawing the activity's decor
 * view leaves out, so it is measured, laid out and drawn by hand. Native graphics mode is what
 * makes these Canvas calls produce real pixels.
 */
package com.brarelin.evbelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

// The start command: launches from Activity2 as a device would and writes target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenShot {
    @Test
    public void startAndDrawTheScreen() throws Exception {
        MainActivity a = MainScreensTest.start();
        // Runs queued main-looper work first, because a decor view that has not been laid out has
        // zero size and createBitmap rejects a zero width or height.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = a.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Example: a 1080-pixel screen gives a 972-pixel dialog, shifted (1080 - 972) / 2 = 54
        // pixels right; its height may shrink to fit its content.
        int width = screen.getWidth() * 9 / 10;
        dialog.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
        dialog.layout(0, 0, width, dialog.getMeasuredHeight());
        canvas.translate((screen.getWidth() - width) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}

/*
 * Starts the app the way a launch would, on Robolectric with native graphics, and saves a PNG of
 * the menu window. The shared test content server is started first, so the menu's downloads reach
 * local content, and storage permissions are granted beforehand so the menu opens without a
 * request pending.
 */
package com.teldanix.framephoto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.teldanix.framephoto.view.MenuActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start: the content server stand-in, storage permissions, the launcher
 * activity, and a screenshot of the screen in target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // setup runs create, start and resume; idling the main looper then runs posted work so the
        // window is laid out before it is drawn.
        shadowOf(getMainLooper()).idle();
        View screen = menu.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so drawing the view onto a Canvas over
        // it captures the whole window.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File out = new File(System.getProperty("user.dir"), "target/menu.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // The file goes under target in the working directory, and the test fails if PNG
            // encoding reports failure.
            assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }
}

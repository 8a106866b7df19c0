/*
 * Builds the photo editor in a Robolectric test the way the app opens it, with a copied frame file
 * and a clip count of 2, then hands it a one-colour photo through the same result callback the
 * gallery uses. start must run first, because givePhoto and every later check work on the editor
 * it returns. waitFor is the polling loop the editor tests share: it lets main-looper work finish
 * before they assert.
 */
package com.teldanix.framephoto.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.TestServer;
import contentserver.ContentServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the frame editor as the frame picker does, and feeds it a photo as the gallery does. */
public final class EditorStart {
    /**
     * Only static helpers; never instantiated.
     */
    private EditorStart() {
    }

    /** The content server stand-in runs first, so the app never reads the real server's address. */
    static PhotoEditorActivity start() throws Exception {
        TestServer.start();
        // Relies on TestServer.start having already run; the check stops the test before the
        // editor can read a server setting that was not redirected.
        assertFalse(AppConst.SERVER.contains("203.0.113.10"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File frame = new File(RuntimeEnvironment.getApplication().getFilesDir(), "frame/2-2-sky.png");
        // Files.copy does not create parent directories, so the frame folder is made first;
        // REPLACE_EXISTING lets a second start in the same run overwrite the earlier copy instead
        // of throwing.
        frame.getParentFile().mkdirs();
        Files.copy(new File(ContentServer.defaultRoot(), "app/happybirthday/frame/2-2-sky.png").toPath(),
                frame.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("FILE_PATH_FRAME", frame.getAbsolutePath()).putExtra("NUMBER_CLIP", 2);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Runs work the editor posted to the main looper during setup before the caller touches
        // its views.
        shadowOf(getMainLooper()).idle();
        return editor;
    }

    /** The gallery's answer to the editor's photo request (code 14): a PNG of one colour. */
    static void givePhoto(PhotoEditorActivity editor, int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // Naming the file by colour keeps photos of different colours apart: Color.BLUE gives
        // photoff0000ff.png.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + Integer.toHexString(color) + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 14 and RESULT_OK make the editor treat the file URI as the photo the
        // gallery picked.
        editor.onActivityResult(14, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Decoding finishes later, so the method returns only once the selected cell holds a
        // bitmap.
        waitFor(() -> editor.managerRectanglePhoto.getRectanglePhotoSelected().getBitmap() != null);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // Idles once before the first check so already-posted work counts; each 20 ms round idles
        // again.
        shadowOf(getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // Checked again after the loop, so a condition that turns true at the deadline still
        // passes; otherwise it fails after about 10 s.
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }
}

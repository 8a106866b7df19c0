package com.teldanix.framephoto.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.dialog.DialogChoosePhoto;
import com.teldanix.framephoto.util.RectanglePhoto;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    static final int FRAME = Color.rgb(30, 136, 229);
    static final int GREY = Color.rgb(77, 77, 77);

    /** Starts the editor as the frame picker does, with a frame from the content server stand-in. */
    static PhotoEditorActivity startEditor(String frameName, int style) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "frame");
        dir.mkdirs();
        File frame = new File(dir, frameName);
        Files.copy(new File("stubs/contentserver/content/app/happybirthday/frame/" + frameName).toPath(),
                frame.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("FILE_PATH_FRAME", frame.getAbsolutePath())
                .putExtra("NUMBER_CLIP", style);
        PhotoEditorActivity a = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    /** A w x h PNG, left half one colour and right half another. */
    static byte[] png(int w, int h, int left, int right) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) b.setPixel(x, y, x < w / 2 ? left : right);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static File pngFile(String name, int left, int right) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), png(200, 100, left, right));
        return f;
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The open photo chooser: "file" and a gallery result with the given image. */
    static Sprite pickFile(PhotoEditorActivity a, File image) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogChoosePhoto && dialog.isShowing());
        RectanglePhoto cell = a.managerRectanglePhoto.getRectanglePhotoSelected();
        Sprite old = cell.getPhoto();
        dialog.findViewById(R.id.btn_choose_file).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idleUntil(() -> cell.getPhoto() != null && cell.getPhoto() != old);
        return cell.getPhoto();
    }

    static Bitmap screen(PhotoEditorActivity a) {
        return a.getEngine().captureScreen();
    }

    static void assertColor(int expected, int actual) {
        assertTrue(String.format("expected %08x got %08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    static View surface(PhotoEditorActivity a) {
        return ((FrameLayout) a.findViewById(R.id.mainView)).getChildAt(0);
    }

    static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void editorShowsFrameOverCells() throws Exception {
        PhotoEditorActivity a = startEditor("2-2-sky.png", 2);
        // 320x470 screen: the 360x360 frame is drawn 320x320 just under the 56 px top bar.
        assertEquals(56f, a.getRectangleMain().getY(), 0.5f);
        Bitmap shot = screen(a);
        try (FileOutputStream os = new FileOutputStream("target/editor.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        assertColor(FRAME, shot.getPixel(3, 56 + 160));     // left border
        assertColor(FRAME, shot.getPixel(160, 56 + 160));   // divider between the two windows
        assertColor(FRAME, shot.getPixel(160, 56 + 3));     // top border
        assertColor(GREY, shot.getPixel(80, 56 + 160));     // left cell through its window
        assertColor(GREY, shot.getPixel(240, 56 + 160));    // right cell
        assertColor(Color.BLACK, shot.getPixel(160, 56 + 330)); // scene background below the frame
    }

    @Test
    public void addPhotoFromGalleryAndCameraGoesToTheSelectedCell() throws Exception {
        PhotoEditorActivity a = startEditor("2-2-sky.png", 2);
        RectanglePhoto left = a.managerRectanglePhoto.getRectanglePhotoSelected();
        a.findViewById(R.id.btnAddPhoto).performClick();
        pickFile(a, pngFile("a.png", Color.RED, Color.GREEN));
        // Fitted into the 160x320 cell: 160x80, centred (screen y 56+120 .. 56+200).
        Sprite photo = left.getPhoto();
        assertEquals(160f, photo.getWidth(), 0.5f);
        assertEquals(80f, photo.getHeight(), 0.5f);
        Bitmap shot = screen(a);
        assertColor(Color.RED, shot.getPixel(40, 56 + 160));
        assertColor(Color.GREEN, shot.getPixel(120, 56 + 160));
        assertColor(Color.BLACK, shot.getPixel(80, 56 + 100));   // cell behind a photo turns black
        assertColor(GREY, shot.getPixel(240, 56 + 160));

        // A tap on the empty right cell selects it and opens the chooser; camera this time.
        tap(surface(a), 240, 56 + 160);
        RectanglePhoto right = a.managerRectanglePhoto.getRectanglePhotoSelected();
        assertNotSame(left, right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_choose_camera).performClick();
        ShadowActivity.IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] blue = png(200, 100, Color.BLUE, Color.BLUE);
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(out, () -> new ByteArrayInputStream(blue));
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
        idleUntil(() -> right.getPhoto() != null);
        shot = screen(a);
        assertColor(Color.BLUE, shot.getPixel(240, 56 + 160));
        assertColor(Color.RED, shot.getPixel(40, 56 + 160));
        assertSame(photo, left.getPhoto());
    }
}

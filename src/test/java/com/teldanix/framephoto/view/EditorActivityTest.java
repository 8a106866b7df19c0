/*
 * Robolectric tests, with native graphics, of the photo editor. Each test starts it as the picker
 * would, with a frame copied from the test content tree, then feeds in photos through the chooser
 * dialog's gallery and camera paths. They drive touches on the drawing surface and the tool
 * buttons, and check results by reading pixels from the engine's screen capture. Helpers build
 * two-colour PNGs, compare colours with a tolerance, and save through the confirmation dialog into
 * a folder under external files. The last tests check style cell layouts and HandlerTools'
 * repeating steps directly.
 */
package com.teldanix.framephoto.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.dialog.DialogChoosePhoto;
import com.teldanix.framephoto.util.DefineFrame;
import com.teldanix.framephoto.util.HandlerTools;
import com.teldanix.framephoto.util.ItemFrame;
import com.teldanix.framephoto.util.RectanglePhoto;
import com.teldanix.framephoto.view.album.AlbumActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    /**
     * FRAME is the colour the frame artwork is expected to show, and GREY what an empty cell shows
     * through its window.
     */
    static final int FRAME = Color.rgb(30, 136, 229);
    static final int GREY = Color.rgb(77, 77, 77);

    /** Starts the editor as the frame picker does, with a frame from the content server stand-in. */
    static PhotoEditorActivity startEditor(String frameName, int style) throws Exception {
        // Storage is granted up front so the editor starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "frame");
        dir.mkdirs();
        File frame = new File(dir, frameName);
        // The path is relative to the working directory; REPLACE_EXISTING lets tests reuse the
        // same name in the frame folder.
        Files.copy(new File("stubs/contentserver/content/app/happybirthday/frame/" + frameName).toPath(),
                frame.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // style picks the cell layout, e.g. 2 for the two side-by-side windows of 2-2-sky.png.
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
            // x < w / 2 picks the left colour: in a 200-wide image, columns 0..99 are left and
            // 100..199 are right.
            for (int x = 0; x < w; x++) b.setPixel(x, y, x < w / 2 ? left : right);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static File pngFile(String name, int left, int right) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Every file is 200x100, a 2:1 shape the fitting checks rely on; in a 160x320 cell it
        // becomes 160x80.
        Files.write(f.toPath(), png(200, 100, left, right));
        return f;
    }

    /** The open photo chooser: "file" and a gallery result with the given image. */
    static Sprite pickFile(PhotoEditorActivity a, File image) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The chooser must already be open, shown by the add-photo or change-photo button before
        // this is called.
        assertTrue(dialog instanceof DialogChoosePhoto && dialog.isShowing());
        RectanglePhoto cell = a.managerRectanglePhoto.getRectanglePhotoSelected();
        // The cell's current sprite, null if empty, is kept so the wait below notices the
        // replacement rather than the old photo.
        Sprite old = cell.getPhoto();
        dialog.findViewById(R.id.btn_choose_file).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // Choosing a file starts, for a result, a chooser wrapping a GET_CONTENT intent.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The file's URI comes back as the picked content. Clearing the started list keeps later
        // getNextStartedActivity checks from seeing this chooser.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(a).clearNextStartedActivities();
        // Waits until the cell holds a sprite other than the one it had before.
        EditorStart.waitFor(() -> cell.getPhoto() != null && cell.getPhoto() != old);
        return cell.getPhoto();
    }

    static Bitmap screen(PhotoEditorActivity a) {
        // The capture is in screen pixels, so the checks add the 56 px top bar to frame y values.
        return a.getEngine().captureScreen();
    }

    static void assertColor(int expected, int actual) {
        // Each RGB channel must be within 11 of the expected value; alpha is not compared.
        assertTrue(String.format("expected %08x got %08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    static View surface(PhotoEditorActivity a) {
        // The drawing surface is the first child of mainView, and touches are sent to it in its
        // own view coordinates.
        return ((FrameLayout) a.findViewById(R.id.mainView)).getChildAt(0);
    }

    static void tap(View v, float x, float y) {
        // A tap is a drag that does not move: down, move and up at one point.
        drag(v, x, y, x, y);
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
        // The first cell is selected when the editor starts, so the first photo goes to the left
        // cell.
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
        // Tapping the empty right cell moves the selection to it.
        assertNotSame(left, right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_choose_camera).performClick();
        ShadowActivity.IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        // The camera intent names an output URI. The test writes a solid blue PNG there itself and
        // returns OK with no data, so the editor has to read the photo from that URI.
        Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = a.getContentResolver().openOutputStream(out)) {
            os.write(png(200, 100, Color.BLUE, Color.BLUE));
        }
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
        EditorStart.waitFor(() -> right.getPhoto() != null);
        shot = screen(a);
        assertColor(Color.BLUE, shot.getPixel(240, 56 + 160));
        assertColor(Color.RED, shot.getPixel(40, 56 + 160));
        // Filling the right cell leaves the left cell's sprite in place.
        assertSame(photo, left.getPhoto());
    }

    /** Holds a tool button for ms, then lets go. */
    static void hold(View button, long ms) {
        // Both events are at 5, 5 inside the button; idleFor runs the posted repeat steps for the
        // held time before the up event.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void photoToolsGesturesAndChangePhoto() throws Exception {
        PhotoEditorActivity a = startEditor("2-2-sky.png", 2);
        a.findViewById(R.id.btnAddPhoto).performClick();
        Sprite photo = pickFile(a, pngFile("a.png", Color.RED, Color.GREEN));
        RectanglePhoto cell = a.managerRectanglePhoto.getRectanglePhotoSelected();
        View s = surface(a);
        // Tapping the filled cell opens the tool panel.
        tap(s, 80, 56 + 160);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutTools).getVisibility());

        // Flips mirror the picture.
        hold(a.findViewById(R.id.btnFlipH), 0);
        Bitmap shot = screen(a);
        // After a horizontal flip the two colours swap sides.
        assertColor(Color.GREEN, shot.getPixel(40, 56 + 160));
        assertColor(Color.RED, shot.getPixel(120, 56 + 160));
        hold(a.findViewById(R.id.btnFlipV), 0);
        assertTrue(photo.isFlippedHorizontal() && photo.isFlippedVertical());

        // Drag: the frame dims while the photo is pressed, the photo follows the finger.
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 216, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 226, 0));
        // While the photo is pressed, the frame border reads 21, 95, 160 instead of 30, 136, 229,
        // about 70 percent of each channel.
        assertColor(Color.rgb(21, 95, 160), screen(a).getPixel(3, 56 + 160));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 60, 226, 0));
        assertColor(FRAME, screen(a).getPixel(3, 56 + 160));
        // The finger moved +20, +10, so the photo goes from x 0, y 120 (centred 160x80 in the
        // 160x320 cell) to 20, 130.
        assertEquals(20f, photo.getX(), 0.01f);
        assertEquals(130f, photo.getY(), 0.01f);

        // Pinch: the second finger goes from 80 to 160 units away and turns by 45 degrees.
        Scene scene = a.getMainScene();
        // Pointer 0 rests at 40, 216. Pointer 1 starts 80 units to its right and moves to +113.137
        // on both axes, which is 160 units away at 45 degrees (113.137 = 160 / sqrt 2). The
        // distance doubles, so the scale goes from 1 to 2. Actions 0, 2 and 1 are down, move and
        // up.
        scene.onSceneTouchEvent(TouchEvent.obtain(40, 216, 0, 0, null));
        scene.onSceneTouchEvent(TouchEvent.obtain(120, 216, 0, 1, null));
        scene.onSceneTouchEvent(TouchEvent.obtain(40 + 113.137f, 216 + 113.137f, 2, 1, null));
        scene.onSceneTouchEvent(TouchEvent.obtain(153, 329, 1, 1, null));
        scene.onSceneTouchEvent(TouchEvent.obtain(40, 216, 1, 0, null));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
        // The angle is brought into 0..360 before comparing, so any equivalent angle passes.
        assertEquals(45f, (photo.getRotation() % 360 + 360) % 360, 0.1f);

        // Zoom keeps acting while held (0.01 every 30 ms) and stops on release.
        hold(a.findViewById(R.id.btnZoomIn), 300);
        float zoomed = photo.getScaleX();
        // Held 300 ms: one step at once plus about ten more at 30 ms gives about 2.11, with slack
        // for timing.
        assertTrue("zoom " + zoomed, zoomed >= 2.09f && zoomed <= 2.12f);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // After release, another 300 ms must change nothing.
        assertEquals(zoomed, photo.getScaleX(), 0.0001f);
        hold(a.findViewById(R.id.btnZoomOut), 150);
        // 150 ms of zoom-out takes one step at once and about five more, well over 0.04.
        assertTrue(photo.getScaleX() < zoomed - 0.04f);
        // A frame photo has no rotate-left/right buttons and the 90-degree one does nothing.
        assertEquals(View.GONE, a.findViewById(R.id.btnRotateL).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btnRotateR).getVisibility());
        float turned = photo.getRotation();
        hold(a.findViewById(R.id.btnRotate360), 100);
        assertEquals(turned, photo.getRotation(), 0.001f);

        // Change photo replaces the picture in the same cell.
        hold(a.findViewById(R.id.btnChangePhoto), 0);
        pickFile(a, pngFile("b.png", Color.BLUE, Color.BLUE));
        assertSame(cell, a.managerRectanglePhoto.getRectanglePhotoSelected());
        // The replaced sprite is detached from the scene.
        assertTrue(photo.getParent() == null);
        assertColor(Color.BLUE, screen(a).getPixel(80, 56 + 160));
    }

    @Test
    public void backClosesTheToolPanelFirstThenLeaves() throws Exception {
        PhotoEditorActivity a = startEditor("2-2-sky.png", 2);
        a.findViewById(R.id.btnAddPhoto).performClick();
        pickFile(a, pngFile("a.png", Color.RED, Color.GREEN));
        tap(surface(a), 80, 56 + 160);
        View tools = a.findViewById(R.id.layoutTools);
        View top = a.findViewById(R.id.layout_top_free_collect);
        assertEquals(View.VISIBLE, tools.getVisibility());
        assertEquals(View.GONE, top.getVisibility());

        // The first back press only closes the tool panel and shows the top bar again.
        a.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, tools.getVisibility());
        assertEquals(View.VISIBLE, top.getVisibility());
        assertTrue(!a.isFinishing());

        // The picture is edited (isSave false), so back is the default one: the editor closes
        // and goes back to the frame picker, no menu screen is started.
        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    static File saveDir() {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "saved");
        // Points the static save path at an app-specific external folder, with a trailing slash;
        // callers restore the old value.
        AppConst.PATH_FILE_SAVE_PHOTO = dir.getAbsolutePath() + "/";
        return dir;
    }

    static void saveYes(PhotoEditorActivity a) {
        // Save asks for confirmation first. The positive button is clicked, then posted work is
        // run.
        a.findViewById(R.id.btnSave).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void saveWritesTheFramedPictureAndOpensTheAlbum() throws Exception {
        String oldPath = AppConst.PATH_FILE_SAVE_PHOTO;
        try {
            File dir = saveDir();
            PhotoEditorActivity a = startEditor("2-2-sky.png", 2);
            saveYes(a);
            assertEquals(a.getString(R.string.message_add_photo), ShadowToast.getTextOfLatestToast());
            // With no photo added, save shows only the add-photo toast and writes nothing; the
            // folder may not even exist.
            assertTrue(!dir.exists() || dir.list().length == 0);
            assertTrue(!a.isFinishing());

            a.findViewById(R.id.btnAddPhoto).performClick();
            pickFile(a, pngFile("a.png", Color.RED, Color.GREEN));
            saveYes(a);
            String[] files = dir.list();
            assertEquals(1, files.length);
            assertTrue(files[0], files[0].matches("IMG_\\d{8}_\\d{6}\\.jpg"));
            // The output is JPEG, so colours are checked with the same tolerance as screen pixels.
            Bitmap saved = BitmapFactory.decodeFile(new File(dir, files[0]).getPath());
            // The frame area only (320x320 from screen y 56), as it stands on screen.
            assertEquals(320, saved.getWidth());
            assertEquals(320, saved.getHeight());
            assertColor(FRAME, saved.getPixel(160, 2));
            assertColor(FRAME, saved.getPixel(160, 317));
            assertColor(FRAME, saved.getPixel(160, 160));
            assertColor(Color.RED, saved.getPixel(40, 160));
            assertColor(Color.GREEN, saved.getPixel(120, 160));
            // y 100 is above the photo's 120..200 band, so it shows the blackened cell.
            assertColor(Color.BLACK, saved.getPixel(80, 100));
            assertColor(GREY, saved.getPixel(240, 160));

            Intent album = shadowOf(a).getNextStartedActivity();
            assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
            // The album opens with the action string New, and the editor finishes.
            assertEquals("New", album.getAction());
            assertTrue(a.isFinishing());
        } finally {
            AppConst.PATH_FILE_SAVE_PHOTO = oldPath;
        }
    }

    @Test
    public void cellsFollowTheStyleRectangles() throws Exception {
        // Style 16: three columns over the whole frame area (320x320 on screen).
        PhotoEditorActivity a = startEditor("3-16-sun.png", 16);
        ArrayList<RectanglePhoto> cells = new ArrayList<>();
        for (int i = 0; i < a.getRectangleMain().getChildCount(); i++) {
            if (a.getRectangleMain().getChildByIndex(i) instanceof RectanglePhoto) {
                cells.add((RectanglePhoto) a.getRectangleMain().getChildByIndex(i));
            }
        }
        assertEquals(3, cells.size());
        for (int i = 0; i < 3; i++) {
            // Cell i starts at i * 320 / 3, e.g. 106.67 for the second cell.
            assertEquals(i * 320f / 3, cells.get(i).getX(), 0.01f);
            assertEquals(0f, cells.get(i).getY(), 0.01f);
            assertEquals(320f / 3, cells.get(i).getWidth(), 0.01f);
            assertEquals(320f, cells.get(i).getHeight(), 0.01f);
        }
        // The first cell is selected at start.
        assertSame(cells.get(0), a.managerRectanglePhoto.getRectanglePhotoSelected());

        // Style 20: two stacked halves on the left, one full-height half on the right.
        List<ItemFrame> items =
                new DefineFrame().getFrame(20, 300, 200);
        // Each row is x, y, width, height for a 300x200 area: 150x100 halves on the left and a
        // 150x200 half on the right.
        float[][] expected = {{0, 0, 150, 100}, {0, 100, 150, 100}, {150, 0, 150, 200}};
        assertEquals(3, items.size());
        for (int i = 0; i < 3; i++) {
            ItemFrame f = items.get(i);
            assertTrue(Arrays.equals(expected[i],
                    new float[]{f.getpXStart(), f.getpYStart(), f.getpWidth(), f.getpHeight()}));
        }
        // An unknown style has no cells.
        assertTrue(new DefineFrame().getFrame(0, 300, 200).isEmpty());

        // On a wide area, every cell of these styles stays inside it; the tiling ones fill it once.
        for (int style : new int[]{27, 89, 119, 129}) {
            float area = 0;
            for (ItemFrame f : new DefineFrame().getFrame(style, 300, 200)) {
                assertTrue("style " + style, f.getpXStart() + f.getpWidth() <= 300.01f
                        && f.getpYStart() + f.getpHeight() <= 200.01f);
                area += f.getpWidth() * f.getpHeight();
            }
            if (style != 129) assertEquals("style " + style, 300 * 200, area, 1);
        }
    }

    @Test
    public void heldToolRepeatsUntilReleased() {
        HandlerTools tools = new HandlerTools();
        // A bare 10x10 sprite with no texture is enough for the tool arithmetic.
        Sprite sprite = new Sprite(0, 0, 10, 10, null, null);
        // A fourth argument of 0 starts steps of 0.01 and 1 stops them, as the scale checks below
        // show.
        tools.zoom(null, sprite, 2, 0, 0.01f);
        assertEquals(1.01f, sprite.getScaleX(), 0.0001f);           // one step at once
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(90));
        assertEquals(1.04f, sprite.getScaleX(), 0.0001f);           // then one every 30 ms
        tools.zoom(null, sprite, 2, 1, 0.01f);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(90));
        assertEquals(1.04f, sprite.getScaleX(), 0.0001f);           // released: no more steps
        // From 4.98 the 300 ms of steps would pass 5, but the scale stops at the cap.
        sprite.setScale(4.98f);
        tools.zoom(null, sprite, 2, 0, 0.01f);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        tools.zoom(null, sprite, 2, 1, 0.01f);
        assertEquals(5f, sprite.getScaleX(), 0.0001f);              // capped at ZOOM_MAX
        sprite.setRotation(358);
        tools.rotate(null, sprite, 2, 0, 1f);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
        tools.rotate(null, sprite, 2, 1, 1f);
        assertEquals(0f, sprite.getRotation(), 0.0001f);            // 358 -> 359 -> 360 = 0
    }

    static void drag(View v, float x0, float y0, float x1, float y1) {
        // Down, move and up at event times 0, 5 and 10 ms, then idling so the editor's drop
        // handling runs.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void photoDraggedOutOfItsCellComesBackToTheMiddle() throws Exception {
        PhotoEditorActivity a = startEditor("2-2-sky.png", 2);
        a.findViewById(R.id.btnAddPhoto).performClick();
        Sprite photo = pickFile(a, pngFile("a.png", Color.RED, Color.GREEN));
        // Partly out of the 160x320 cell: stays where it was dropped.
        drag(surface(a), 80, 216, -20, 316);
        // Moved by -100, +100 from x 0, y 120, the 160-wide photo spans -100..60 and still
        // overlaps the cell, so it stays.
        assertEquals(-100f, photo.getX(), 0.01f);
        assertEquals(220f, photo.getY(), 0.01f);
        // Wholly out to the left: x is centred again, y is kept.
        drag(surface(a), 80, 216, 0, 216);
        // Moved by another -80 it would span -180..-20, wholly outside, so x returns to (160 -
        // 160) / 2 = 0 while y stays 220.
        assertEquals(0f, photo.getX(), 0.01f);
        assertEquals(220f, photo.getY(), 0.01f);
        // Wholly out below (the photo is 80 high): y is centred again.
        drag(surface(a), 80, 316, 80, 436);
        // Dropped at y 340, the 80-high photo would span 340..420, wholly below the 320 cell, so y
        // is recentred to (320 - 80) / 2 = 120.
        assertEquals(120f, photo.getY(), 0.01f);
    }

    @Test
    @Config(qualifiers = "w320dp-h400dp")
    public void captureAreaFollowsAFramePinnedToTheTop() throws Exception {
        String oldPath = AppConst.PATH_FILE_SAVE_PHOTO;
        try {
            File dir = saveDir();
            // 400 - (56 + 64) leaves 280 px, less than the 320 px frame: it starts at y 0.
            PhotoEditorActivity a = startEditor("2-2-sky.png", 2);
            // The frame sits at y 0, yet the saved image must still be exactly the 320x320 frame
            // area.
            assertEquals(0f, a.getRectangleMain().getY(), 0.01f);
            a.findViewById(R.id.btnAddPhoto).performClick();
            pickFile(a, pngFile("a.png", Color.RED, Color.GREEN));
            saveYes(a);
            Bitmap saved = BitmapFactory.decodeFile(new File(dir, dir.list()[0]).getPath());
            assertEquals(320, saved.getWidth());
            assertEquals(320, saved.getHeight());
            assertColor(FRAME, saved.getPixel(160, 2));
            assertColor(FRAME, saved.getPixel(160, 317));
            assertColor(Color.RED, saved.getPixel(40, 160));
        } finally {
            AppConst.PATH_FILE_SAVE_PHOTO = oldPath;
        }
    }
}

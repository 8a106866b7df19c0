/*
 * Robolectric tests of the free collage editor, each reaching it through MenuActivity's card via
 * open(), which keeps the launch intent in startIntent. Every test first answers the ratio dialog
 * shown on start, then drives the background strip, image, emoji and text stickers, the opacity
 * bar, save or back. The helpers feed results into ShadowActivity to drive the gallery-then-crop
 * chain. They also build raw multi-finger MotionEvents and render views into bitmaps so pixels can
 * be checked. Most clicks are followed by idling the main looper, and slower work is awaited with
 * EditorStart.waitFor on a condition.
 */
package com.teldanix.framephoto.view.freecollect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.TestServer;
import com.teldanix.framephoto.devsmartui.sticker.StickerView;
import com.teldanix.framephoto.view.EditorStart;
import com.teldanix.framephoto.view.MenuActivity;
import com.teldanix.framephoto.view.album.AlbumActivity;
import com.teldanix.framephoto.view.sticker.StickerActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import net.margaritov.preference.colorpicker.ColorPickerDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollectActivityTest {
    /**
     * Set by open() and reused by the save test to start a second editor the same way.
     */
    private Intent startIntent;

    @Test
    public void ratioDialogSizesTheCanvas() throws Exception {
        FreeCollectActivity a = open();
        View canvas = a.findViewById(R.id.frm_center);
        // room is the height left between the top bar and bottom tool. Width stays w except for
        // 16:9, which is limited to room; e.g. w=320, room=400 gives 320x320, 320x426, 320x400 and
        // 225x400.
        int w = ConfigScreen.SCREENWIDTH;
        int room = ConfigScreen.SCREENHEIGHT - a.findViewById(R.id.layout_top_free_collect).getHeight()
                - a.findViewById(R.id.bottom_tool).getHeight();
        assertTrue(w * 16 / 9 > room); // the default screen is too short for 16:9, so it is clamped
        int[][] sizes = {{w, w}, {w, (int) (w * 4f / 3f)}, {w, (int) (w * 5f / 4f)}, {(int) (room * 9f / 16f), room}};
        // Pass 0 answers the dialog shown when the screen opens; later passes reopen it with
        // btn_ratio.
        for (int which = 0; which < 4; which++) {
            if (which > 0) {
                a.findViewById(R.id.btn_ratio).performClick();
            }
            pickRatio(which);
            assertEquals(sizes[which][0], canvas.getLayoutParams().width);
            assertEquals(sizes[which][1], canvas.getLayoutParams().height);
            // Actual width too, so the layout pass after pickRatio's idle has applied the params.
            assertEquals(sizes[which][0], canvas.getWidth());
        }
    }

    @Test
    public void backgroundStripSetsColourGalleryDownloadedAndSavedBackgrounds() throws Exception {
        // Set before open() so the value is in place from the menu onwards.
        AppConst.SERVER = TestServer.start();
        FreeCollectActivity a = open();
        pickRatio(0);
        a.findViewById(R.id.btn_background).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_background).getVisibility());
        RecyclerView strip = a.findViewById(R.id.recycler_background);
        ImageView bg = a.findViewById(R.id.ivImage);
        assertEquals(4, strip.getAdapter().getItemCount()); // colour, gallery, download, the saved one

        // The swatch and OK button are reached by child position in the picker's content view, so
        // a change to its layout moves them.
        tile(strip, 0);
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(2)).getChildAt(0).performClick(); // the red swatch
        root.getChildAt(root.getChildCount() - 1).performClick(); // OK
        assertEquals(Color.RED, ((ColorDrawable) bg.getBackground()).getColor());

        tile(strip, 1);
        // Picture taken through the gallery and crop chain; waits until the rendered background's
        // centre pixel is blue.
        pickFromGallery(a, png(new File(a.getCacheDir(), "photo.png"), 60, 40, Color.BLUE));
        EditorStart.waitFor(() -> centre(bg) == Color.BLUE);

        // Tile 3 is the green saved.png written by open().
        tile(strip, 3);
        EditorStart.waitFor(() -> centre(bg) == Color.GREEN);

        // Confirming the download shows a progress dialog; it is captured straight after idle so
        // waitFor can watch it close.
        tile(strip, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        EditorStart.waitFor(() -> !progress.isShowing());
        // The four listed after the first three come down; the download tile goes.
        assertEquals(7, strip.getAdapter().getItemCount());
        // Each downloaded background is written as filesDir/background/bg_i.jpg and must decode.
        for (int i = 3; i <= 6; i++) {
            assertNotNull(BitmapFactory.decodeFile(a.getFilesDir() + "/background/bg_" + i + ".jpg"));
        }
        tile(strip, 3); // bg_3, the stand-in's yellow background
        // Checks a corner pixel rather than the centre, with near's tolerance of 12 per channel.
        EditorStart.waitFor(() -> near(Color.rgb(255, 245, 157), draw(bg).getPixel(4, 4)));
        tile(strip, 2); // the saved one, now where the download tile was
        // Tapping the saved tile must not leave "Downloaded!" as the latest toast.
        assertNotEquals("Downloaded!", ShadowToast.getTextOfLatestToast());
        EditorStart.waitFor(() -> centre(bg) == Color.GREEN);
    }

    @Test
    public void addedImageIsABorderedStickerThatMovesScalesRotatesComesToFrontAndDeletes() throws Exception {
        FreeCollectActivity a = open();
        pickRatio(0);
        ViewGroup canvas = a.findViewById(R.id.frm_center);
        File photo = png(new File(a.getCacheDir(), "photo.png"), 120, 60, Color.MAGENTA);

        StickerView first = addImage(a, photo);
        // 220 = 120 + 2 x 50. Pixel (10,10) falls in the top-left border; (110,80) is picture
        // pixel (60,30), its centre.
        assertEquals(220, first.getBitmap().getWidth()); // 50 px of white each side
        assertEquals(Color.WHITE, first.getBitmap().getPixel(10, 10));
        assertEquals(Color.MAGENTA, first.getBitmap().getPixel(110, 80));

        // bounds finds the magenta area in the rendered sticker; a 90 px drag in two 45 px steps
        // keeps left within 1 px and moves top by 90.
        Rect r0 = bounds(first);
        touch(first, MotionEvent.ACTION_DOWN, r0.centerX(), r0.centerY());
        touch(first, MotionEvent.ACTION_MOVE, r0.centerX(), r0.centerY() + 45);
        touch(first, MotionEvent.ACTION_MOVE, r0.centerX(), r0.centerY() + 90);
        touch(first, MotionEvent.ACTION_UP, r0.centerX(), r0.centerY() + 90);
        Rect r1 = bounds(first);
        assertEquals(r0.left, r1.left, 1);
        assertEquals(r0.top + 90, r1.top, 1);

        StickerView second = addImage(a, photo);
        // The newest sticker is on top, at index 2.
        assertSame(second, canvas.getChildAt(2));
        // A tap on the first sticker where the second does not cover it brings the first up.
        tap(canvas, r1.centerX(), r1.bottom - 2);
        assertSame(first, canvas.getChildAt(2));

        // Its delete control sits on the top-left corner of the white border.
        float border = 50f * r1.width() / 120f;
        // 50 source px of border scaled by drawn width over 120 source px; e.g. a picture drawn
        // 240 wide gives a border of 100.
        tap(canvas, r1.left - border, r1.top - border);
        // -1 means the sticker was removed from the canvas.
        assertEquals(-1, canvas.indexOfChild(first));

        // Two fingers: twice as far apart and turned a quarter round.
        Rect r2 = bounds(second);
        int x = r2.centerX();
        int y = r2.centerY();
        touch(second, MotionEvent.ACTION_DOWN, x, y);
        // Second pointer at index 1, encoded in the action bits. It goes from (x+20,y) to
        // (x,y+40): distance 20 to 40 and direction 0 to 90 degrees. The result is twice as large
        // and turned a quarter, so width becomes 2 x old height and height 2 x old width. The
        // centre stays where the first finger holds, within 2 px.
        touch(second, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 20, y);
        touch(second, MotionEvent.ACTION_MOVE, x, y, x + 20, y + 20);
        touch(second, MotionEvent.ACTION_MOVE, x, y, x, y + 40);
        touch(second, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x, y + 40);
        touch(second, MotionEvent.ACTION_UP, x, y);
        Rect r3 = bounds(second);
        assertEquals(2 * r2.height(), r3.width(), 3);
        assertEquals(2 * r2.width(), r3.height(), 3);
        assertEquals(x, r3.centerX(), 2);
        assertEquals(y, r3.centerY(), 2);
    }

    @Test
    public void opacityBarFadesOnlyTheCurrentSticker() throws Exception {
        FreeCollectActivity a = open();
        pickRatio(0);
        StickerView first = addEmoji(a);
        StickerView current = addEmoji(a);
        a.findViewById(R.id.btn_opacity).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_opacity).getVisibility());
        SeekBar bar = a.findViewById(R.id.seekbar);
        TextView shown = a.findViewById(R.id.tv_opacity);
        assertEquals("100%", shown.getText().toString());

        // Progress runs 0 to 255 as alpha; the label is a percentage of 255, e.g. 128 gives 50.2,
        // shown as 50%, and 1 gives 0.4, shown as 0%.
        bar.setProgress(128);
        assertEquals("50%", shown.getText().toString());
        assertEquals(128, Color.alpha(centre(current)), 2);
        // The earlier sticker keeps full alpha; only the current one changes.
        assertEquals(255, Color.alpha(centre(first)));

        bar.setProgress(1);
        assertEquals("0%", shown.getText().toString());
        assertEquals(1, Color.alpha(centre(current)), 1);
        bar.setProgress(255);
        assertEquals("100%", shown.getText().toString());
        assertEquals(255, Color.alpha(centre(current)));
    }

    @Test
    public void emojiAndTextAddStickers() throws Exception {
        FreeCollectActivity a = open();
        pickRatio(0);
        ViewGroup canvas = a.findViewById(R.id.frm_center);
        StickerView emoji = addEmoji(a);
        assertEquals(128, emoji.getBitmap().getWidth()); // assets/sticker/heart_red.png
        // Centre pixel of the asset, within 12 per channel.
        assertTrue(near(Color.rgb(229, 57, 53), emoji.getBitmap().getPixel(64, 64)));

        a.findViewById(R.id.btn_add_text).performClick();
        idle();
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.edtInput)).setText("Hello");
        text.findViewById(R.id.txtOk).performClick();
        idle();
        assertFalse(text.isShowing());
        // Emoji plus the new text sticker plus one earlier child.
        assertEquals(3, canvas.getChildCount());
        StickerView words = (StickerView) canvas.getChildAt(2);
        assertNotSame(emoji, words);
        Bitmap b = words.getBitmap();
        assertTrue(b.getWidth() > b.getHeight()); // one line of text, doubled in size
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        int inked = 0;
        for (int p : px) {
            if (Color.alpha(p) > 0) inked++;
        }
        // Some pixels inked but not all, so the text is drawn on a transparent bitmap.
        assertTrue(inked > 0 && inked < px.length);
    }

    @Test
    public void saveWritesTheCanvasAndOpensTheAlbumAndBackAsksBeforeQuitting() throws Exception {
        FreeCollectActivity a = open();
        pickRatio(0);
        addEmoji(a);
        View canvas = a.findViewById(R.id.frm_center);
        // Set one second back so a coarse file timestamp still counts as after the save.
        long before = System.currentTimeMillis() - 1000;

        a.findViewById(R.id.btn_save).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving finishes the editor, and the wait lasts until it does.
        EditorStart.waitFor(a::isFinishing);
        Intent album = shadowOf(a).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("New", album.getAction());
        // Only JPEGs modified since before; exactly one must appear.
        File[] saved = new File(AppConst.PATH_FILE_SAVE_PHOTO).listFiles(
                f -> f.getName().endsWith(".jpg") && f.lastModified() >= before);
        assertEquals(1, saved.length);
        Bitmap jpg = BitmapFactory.decodeFile(saved[0].getPath());
        // Saved at the canvas's size, white at the corner and the emoji at the centre.
        assertEquals(canvas.getWidth(), jpg.getWidth());
        assertEquals(canvas.getHeight(), jpg.getHeight());
        assertTrue(near(Color.WHITE, jpg.getPixel(3, 3)));
        assertTrue(near(Color.rgb(229, 57, 53), jpg.getPixel(jpg.getWidth() / 2, jpg.getHeight() / 2)));

        // A second editor from the same intent; back asks first, and only the positive button
        // finishes it.
        FreeCollectActivity b = Robolectric.buildActivity(FreeCollectActivity.class, startIntent).setup().get();
        idle();
        b.findViewById(R.id.btn_back).performClick();
        idle();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        assertFalse(b.isFinishing());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(b.isFinishing());
    }

    // ---- helpers ----

    /** Starts the free collage screen from the menu's card, the way the user gets there. */
    private FreeCollectActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front so the screens do not stop to request
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A frame and a saved background already on disk, so the menu starts no downloads.
        png(new File(app.getFilesDir(), "frame/f.png"), 8, 8, Color.GRAY);
        png(new File(app.getFilesDir(), "background/saved.png"), 40, 40, Color.GREEN);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        idle();
        menu.findViewById(R.id.btn_freecollect).performClick();
        // Kept so the save test can start a second editor.
        startIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(FreeCollectActivity.class.getName(), startIntent.getComponent().getClassName());
        FreeCollectActivity a = Robolectric.buildActivity(FreeCollectActivity.class, startIntent).setup().get();
        idle();
        return a;
    }

    private static void pickRatio(int which) {
        // The ratio dialog must be the latest and showing.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ListView list = d.getListView();
        // Needs the row view at that index, so the list must already be laid out.
        list.performItemClick(list.getChildAt(which), which, which);
        idle();
    }

    private static void tile(RecyclerView strip, int position) {
        // Scrolling first so a view holder exists at that position;
        // findViewHolderForAdapterPosition returns null otherwise.
        strip.scrollToPosition(position);
        idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The gallery hands back the picture, then the crop screen runs and hands back its result. */
    private static void pickFromGallery(Activity a, File picture) {
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult gallery = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        // The gallery result carries the file uri; the editor must then start the crop request.
        sa.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The crop screen is only created, not resumed; whatever result it has set by then is fed
        // back.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        sa.receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
    }

    private static StickerView addImage(FreeCollectActivity a, File picture) throws Exception {
        ViewGroup canvas = a.findViewById(R.id.frm_center);
        // Count taken first; the new sticker is expected at that index, the end.
        int count = canvas.getChildCount();
        a.findViewById(R.id.btn_add_image).performClick();
        pickFromGallery(a, picture);
        EditorStart.waitFor(() -> canvas.getChildCount() == count + 1);
        idle();
        return (StickerView) canvas.getChildAt(count);
    }

    /** The sticker picker hands back an asset sticker ("Select" 0). */
    private static StickerView addEmoji(FreeCollectActivity a) {
        ViewGroup canvas = a.findViewById(R.id.frm_center);
        a.findViewById(R.id.btn_add_emoj).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(StickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("BUNDLE_KEY_STICKER_PATH", "heart_red.png").putExtra("Select", 0));
        idle();
        // The last child, where the new sticker is expected.
        return (StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    private static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private static void touch(View v, int action, float... xy) {
        // One pointer per x,y pair, with ids 0 to n-1 in order; coordinates are in the view's own
        // space since the event goes straight to it.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // downTime and eventTime are both 0; the event is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static Bitmap draw(View v) {
        // Renders at the view's current size; an unlaid view with zero width or height makes
        // createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static int centre(View v) {
        Bitmap b = draw(v);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Bounds of the magenta picture a sticker draws. */
    private static Rect bounds(View v) {
        Bitmap b = draw(v);
        int w = b.getWidth();
        int[] px = new int[w * b.getHeight()];
        b.getPixels(px, 0, w, 0, 0, w, b.getHeight());
        // Starts inverted so the first match sets all four sides; right and bottom are exclusive.
        Rect r = new Rect(w, b.getHeight(), -1, -1);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            // Strong red and blue with little green counts as magenta; i % w is the column and i /
            // w the row.
            if (Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) > 200) {
                r.left = Math.min(r.left, i % w);
                r.right = Math.max(r.right, i % w + 1);
                r.top = Math.min(r.top, i / w);
                r.bottom = Math.max(r.bottom, i / w + 1);
            }
        }
        assertTrue("no picture drawn", r.right > 0);
        return r;
    }

    private static boolean near(int expected, int actual) {
        // Each of red, green and blue within 12; alpha is ignored.
        return Math.abs(Color.red(expected) - Color.red(actual)) <= 12
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 12;
    }

    private static File png(File f, int w, int h, int color) throws IOException {
        // Parent folders are created first, so nested paths like frame/f.png work.
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void idle() {
        // Runs the tasks due now on the main looper; delayed ones need idleFor.
        shadowOf(getMainLooper()).idle();
    }
}

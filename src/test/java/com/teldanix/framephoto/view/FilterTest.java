/*
 * Drives the editor's filter panel end to end and checks the results by reading rendered pixels at
 * the centre of the photo cell. openPanel, tap, photoPixel and assertNear are the steps each test
 * repeats: open the list, pick an item and wait for a new overlay, capture the screen, then
 * compare colours within a tolerance. The first test uses the server filters and covers the
 * opacity bar, apply, cancel, original and back. The second swaps AppConst.SERVER so bundled asset
 * filters load, and checks how cancel, back and original treat a preview versus an applied filter.
 */
package com.teldanix.framephoto.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.TestServer;
import com.teldanix.framephoto.util.RectanglePhoto;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives captured bitmaps real pixels, which every colour check here reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
    /** Opens the filter panel and waits for its list; returns the list's items. */
    static ViewGroup openPanel(PhotoEditorActivity editor) throws Exception {
        editor.findViewById(R.id.btnFilter).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutListFilter).getVisibility());
        ViewGroup list = editor.findViewById(R.id.listFilter);
        EditorStart.waitFor(() -> list.getChildCount() > 0);
        // The list's first child is the container of filter items, so callers count and tap its
        // children.
        return (ViewGroup) list.getChildAt(0);
    }

    /** Taps a filter and waits until its overlay is built. */
    static void tap(PhotoEditorActivity editor, ViewGroup items, int index) throws Exception {
        // Kept so the wait below needs a different overlay object by identity; if a tap reused the
        // old one, the wait would time out.
        Object before = editor.rectangleFilter.getPhotoCurrent();
        items.getChildAt(index).performClick();
        EditorStart.waitFor(() -> editor.rectangleFilter.getPhotoCurrent() != null
                && editor.rectangleFilter.getPhotoCurrent() != before);
    }

    /** The picture at the centre of the photo cell. */
    static int photoPixel(PhotoEditorActivity editor) {
        RectanglePhoto cell = editor.managerRectanglePhoto.getRectanglePhotoSelected();
        // Cell coordinates are relative to the main rectangle, so both offsets are added, and half
        // the cell size lands on its centre.
        float x = editor.getRectangleMain().getX() + cell.getX() + cell.getWidth() / 2;
        float y = editor.getRectangleMain().getY() + cell.getY() + cell.getHeight() / 2;
        return editor.getEngine().captureScreen().getPixel((int) x, (int) y);
    }

    static void assertNear(int r, int g, int b, int color) {
        String s = Integer.toHexString(color);
        // Each channel must be within 9 of the expected value: for an expected red of 204, 210
        // passes and 214 fails. The hex colour becomes the failure message.
        assertTrue(s, Math.abs(Color.red(color) - r) < 10 && Math.abs(Color.green(color) - g) < 10 && Math.abs(Color.blue(color) - b) < 10);
    }

    @Test
    public void serverFiltersLieOverThePhotoAndApplyCancelOriginalBackWork() throws Exception {
        PhotoEditorActivity editor = EditorStart.start();
        EditorStart.givePhoto(editor, Color.BLUE);
        ViewGroup items = openPanel(editor);
        assertEquals(4, items.getChildCount());
        tap(editor, items, 0);
        SeekBar bar = editor.findViewById(R.id.seekBarAlphaFilter);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A new preview starts at 80 % opacity.
        assertEquals(80, bar.getProgress());
        // Traced: red 0.8×255 + 0.2×0 = 204, green 0.8×138 = 110, blue 0.8×101 + 0.2×255 = 132.
        assertNear(204, 110, 132, photoPixel(editor)); // server filter1 (255,138,101) at 80 % over blue
        bar.setProgress(50);
        // At 50 %: red 128, green 69, blue 0.5×101 + 0.5×255 = 178.
        assertNear(128, 69, 178, photoPixel(editor));

        editor.findViewById(R.id.filterApply).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, editor.findViewById(R.id.layoutListFilter).getVisibility());
        assertNear(128, 69, 178, photoPixel(editor));

        // After apply, the bar keeps 50, which the next expected colour uses.
        items = openPanel(editor);
        tap(editor, items, 1);
        // Traced: red 0.5×79 = 40, green 0.5×195 = 98, blue 0.5×247 + 0.5×255 = 251.
        assertNear(40, 98, 251, photoPixel(editor)); // filter2 (79,195,247) at 50 %
        bar.setProgress(90); // cancel drops this opacity with the preview
        editor.findViewById(R.id.filterCancel).performClick();
        assertNear(128, 69, 178, photoPixel(editor)); // the applied filter comes back at its own opacity
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, editor.findViewById(R.id.layoutListFilter).getVisibility());
        assertNear(128, 69, 178, photoPixel(editor));
        // No tap this time, so the bar acts on the applied filter itself.
        openPanel(editor);
        bar.setProgress(90); // the applied filter itself at another opacity
        editor.findViewById(R.id.filterCancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertNear(128, 69, 178, photoPixel(editor));

        openPanel(editor);
        editor.findViewById(R.id.filterOriginal).performClick();
        shadowOf(getMainLooper()).idle();
        // Original removes the overlay object, not just its opacity, so the pixel reads exact
        // blue.
        assertNull(editor.rectangleFilter.getPhotoCurrent());
        assertEquals(Color.BLUE, photoPixel(editor));
        assertEquals(View.GONE, bar.getVisibility());
        // Back with no preview open still closes the panel.
        editor.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, editor.findViewById(R.id.layoutListFilter).getVisibility());
    }

    @Test
    public void offlineAssetFiltersAndTheCancelBackOriginalRules() throws Exception {
        // Started before the swap; the setting is then replaced so the server filters cannot load
        // and the asset filters appear. The finally block restores it because AppConst.SERVER is
        // static and later tests read it.
        TestServer.start();
        String server = AppConst.SERVER;
        AppConst.SERVER = "http://127.0.0.1:9";
        try {
            PhotoEditorActivity editor = EditorStart.start();
            EditorStart.givePhoto(editor, Color.BLUE);
            ViewGroup items = openPanel(editor);
            // Offline still gives four items.
            assertEquals(4, items.getChildCount());
            tap(editor, items, 0);
            // The asset's own transparency lowers coverage, so more blue shows through than with
            // the server filter at the same 80 %.
            assertNear(92, 23, 174, photoPixel(editor)); // assets/filter/filter1.png, half transparent, at 80 %

            // Cancel with nothing applied removes the preview.
            editor.findViewById(R.id.filterCancel).performClick();
            shadowOf(getMainLooper()).idle();
            assertNull(editor.rectangleFilter.getPhotoCurrent());
            assertEquals(Color.BLUE, photoPixel(editor));
            // The same item can be tapped again after that cancel.
            items = openPanel(editor);
            tap(editor, items, 0);
            // A re-tap after cancel marks the item with its check again.
            assertEquals(View.VISIBLE, items.getChildAt(0).findViewById(R.id.image_icon_check).getVisibility());
            editor.findViewById(R.id.filterCancel).performClick();

            // Back closes the panel but keeps the preview.
            items = openPanel(editor);
            tap(editor, items, 1);
            editor.onBackPressed();
            shadowOf(getMainLooper()).idle();
            assertEquals(View.GONE, editor.findViewById(R.id.layoutListFilter).getVisibility());
            // Back leaves the preview in place.
            assertNotNull(editor.rectangleFilter.getPhotoCurrent());

            // Original forgets the applied filter: a cancel after it brings no overlay back, only
            // the check of the applied item.
            openPanel(editor);
            // Applies the item 1 preview kept from the back press, making item 1 the applied
            // filter.
            editor.findViewById(R.id.filterApply).performClick();
            openPanel(editor);
            editor.findViewById(R.id.filterOriginal).performClick();
            editor.findViewById(R.id.filterCancel).performClick();
            shadowOf(getMainLooper()).idle();
            assertNull(editor.rectangleFilter.getPhotoCurrent());
            assertEquals(Color.BLUE, photoPixel(editor));
            assertEquals(View.VISIBLE, items.getChildAt(1).findViewById(R.id.image_icon_check).getVisibility());
        } finally {
            AppConst.SERVER = server;
        }
    }
}

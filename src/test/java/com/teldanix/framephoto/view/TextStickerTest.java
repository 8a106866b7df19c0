/*
 * Checks text items in the editor: the text dialog's style, size and colour controls, the item it
 * adds to the text-and-sticker layer, the tool buttons, and deletion by a scene touch. Rendered
 * results are judged by exact pixel counts in a screen capture, and by comparing the bitmaps the
 * dialog passes to its callback. topLeftInScene turns an item's local geometry into scene
 * coordinates so a touch can land on its corner; the sticker test reuses it to find an item's
 * centre.
 */
package com.teldanix.framephoto.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.dialog.DialogInputText;
import com.teldanix.framephoto.util.ItemTextSticker;
import java.util.ArrayList;
import java.util.List;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {
    /**
     * Sends a real down/up pair through dispatchTouchEvent rather than performClick, so handlers
     * that watch touch events run; idling afterwards lets posted work finish.
     */
    static void press(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idle();
    }

    static int countColor(Bitmap shot, int color) {
        int n = 0;
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                // Counts only exact ARGB matches; anti-aliased edge pixels in a blended shade are
                // not counted.
                if (shot.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    /** The item's drawn top-left corner (turned and scaled about its centre) in scene coordinates. */
    static float[] topLeftInScene(PhotoEditorActivity editor, ItemTextSticker item) {
        // Half-size offsets from the centre to the corner, scaled as the item is drawn.
        float dX = -item.getWidth() / 2 * item.getScaleX();
        float dY = -item.getHeight() / 2 * item.getScaleY();
        double r = Math.toRadians(item.getRotation());
        // Adds the offset of each container up to the scene plus half the item's width, giving the
        // item's centre; this assumes none of the containers is turned or scaled.
        float x = editor.getRectangleMain().getX() + editor.rectangleTextAndSticker.getX()
                + editor.rectangleTextAndSticker.mRectangleContent.getX() + item.getX() + item.getWidth() / 2;
        float y = editor.getRectangleMain().getY() + editor.rectangleTextAndSticker.getY()
                + editor.rectangleTextAndSticker.mRectangleContent.getY() + item.getY() + item.getHeight() / 2;
        // Rotates the corner offset about the centre. For width 100, height 40, scale 1 and
        // rotation 90: dX −50, dY −20, cos 0, sin 1, so the corner lies at centre + (20, −50).
        return new float[]{x + (float) (dX * Math.cos(r) - dY * Math.sin(r)), y + (float) (dX * Math.sin(r) + dY * Math.cos(r))};
    }

    @Test
    public void textFromTheDialogBecomesASelectedItemThatToolsTurnAndDeleteRemoves() throws Exception {
        PhotoEditorActivity editor = EditorStart.start();
        EditorStart.givePhoto(editor, Color.BLUE);
        editor.findViewById(R.id.btnText).performClick();
        shadowOf(getMainLooper()).idle();
        // The text button's dialog is the latest one shown.
        DialogInputText dialog = (DialogInputText) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(R.id.edtInput);
        input.setText("Hi");
        dialog.findViewById(R.id.image_text_bold).performClick();
        assertTrue(input.getTypeface().isBold());
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(40);
        dialog.findViewById(R.id.image_text_size_plus).performClick();
        // A bar value of 40 plus one step gives 41 in sp, so the pixel size is 41 times
        // scaledDensity.
        assertEquals(41f * input.getResources().getDisplayMetrics().scaledDensity, input.getTextSize(), 0.01f);
        dialog.findViewById(R.id.imgColor).performClick();
        shadowOf(getMainLooper()).idle();
        // The colour picker is a second dialog; the first child of its content holds the swatch
        // rows and ends with the OK control.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(2)).getChildAt(0).performClick(); // the red swatch
        picker.getChildAt(picker.getChildCount() - 1).performClick(); // OK
        assertEquals(Color.RED, input.getCurrentTextColor());

        dialog.findViewById(R.id.txtOk).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.rectangleTextAndSticker.mRectangleContent.getChildCount());
        ItemTextSticker item = (ItemTextSticker) editor.rectangleTextAndSticker.mRectangleContent.getChildByIndex(0);
        assertEquals(3, item.getType());
        Bitmap shot = editor.getEngine().captureScreen();
        // More than 50 exact red pixels shows the text was drawn in the chosen colour.
        assertTrue(countColor(shot, Color.RED) > 50);
        assertTrue(countColor(shot, Color.YELLOW) > 0); // the selection outline
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutTools).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btnRotateR).getVisibility());
        // While a text item is selected, the change-photo button is hidden and the sticker alpha
        // bar stays hidden, unlike for a sticker.
        assertEquals(View.GONE, editor.findViewById(R.id.btnChangePhoto).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.layoutAlphaSticker).getVisibility());

        press(editor.findViewById(R.id.btnRotateR));
        // One press turns the item by one degree, and one zoom press scales it by 1.01.
        assertEquals(1f, item.getRotation(), 0.001f);
        press(editor.findViewById(R.id.btnZoomIn));
        assertEquals(1.01f, item.getScaleX(), 0.001f);

        // The delete control sits on the item's top-left corner.
        Scene scene = editor.getMainScene();
        // Computed after the turn and zoom so it matches where the corner is now drawn.
        float[] corner = topLeftInScene(editor, item);
        scene.onSceneTouchEvent(TouchEvent.obtain(corner[0], corner[1], TouchEvent.ACTION_DOWN, 0, null));
        scene.onSceneTouchEvent(TouchEvent.obtain(corner[0], corner[1], TouchEvent.ACTION_UP, 0, null));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, editor.rectangleTextAndSticker.mRectangleContent.getChildCount());
        assertEquals(0, countColor(editor.getEngine().captureScreen(), Color.RED));
        assertEquals(View.GONE, editor.findViewById(R.id.layoutTools).getVisibility());
    }

    @Test
    public void eachTextStyleButtonChangesTheRenderedTextAndAlignmentDoesNot() throws Exception {
        PhotoEditorActivity editor = EditorStart.start();
        List<Bitmap> out = new ArrayList<>();
        // Built directly with a callback that collects each rendered text bitmap, instead of
        // adding an item to the editor.
        DialogInputText dialog = new DialogInputText(editor, out::add);
        EditText input = dialog.findViewById(R.id.edtInput);
        // 0 stands for no button, giving the baseline picture at index 0.
        int[] buttons = {0, R.id.image_text_bold, R.id.image_text_italic, R.id.image_text_underline,
                R.id.image_text_strike, R.id.image_text_regular, R.id.image_text_align_left, R.id.image_text_align_right};
        // The same dialog and input are reused for every pass, so out receives one picture per
        // pass in the order of buttons.
        for (int button : buttons) {
            dialog.showDialog();
            shadowOf(getMainLooper()).idle();
            input.setText("Abc\nd"); // two lines, so alignment would show
            if (button != 0) dialog.findViewById(button).performClick();
            shadowOf(getMainLooper()).idle();
            dialog.findViewById(R.id.txtOk).performClick();
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(buttons.length, out.size());
        Bitmap regular = out.get(0);
        for (int i = 1; i <= 4; i++) {
            // Bold, italic, underline and strike must each differ from the baseline and from every
            // style before it.
            assertFalse("style " + i, regular.sameAs(out.get(i)));
            for (int j = 1; j < i; j++) assertFalse(i + " vs " + j, out.get(j).sameAs(out.get(i)));
        }
        // Regular clears the strike; OK always centres, so left and right give the same picture.
        for (int i = 5; i < buttons.length; i++) assertTrue("button " + i, regular.sameAs(out.get(i)));

        // A picked font keeps its face but loses bold when regular is tapped.
        android.widget.ListView fonts = dialog.findViewById(R.id.list_font);
        // Clicks the row view the adapter builds for the first font.
        fonts.getAdapter().getView(0, null, fonts).performClick();
        dialog.findViewById(R.id.image_text_bold).performClick();
        assertTrue(input.getTypeface().isBold());
        dialog.findViewById(R.id.image_text_regular).performClick();
        assertFalse(input.getTypeface().isBold());

        // Empty text renders nothing.
        dialog.showDialog();
        input.setText("");
        dialog.findViewById(R.id.txtOk).performClick();
        // Empty input adds no bitmap.
        assertEquals(buttons.length, out.size());
    }
}

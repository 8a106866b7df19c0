/*
 * Checks the sticker flow from the editor's button, through the sticker picker activity, and back
 * into the editor's text-and-sticker layer. The editor's started-for-result intent is captured and
 * used to build the picker. The picker's choice comes back as a result intent, which receiveResult
 * delivers to the editor. The test covers a bundled page, a remote page, the alpha bar, and the
 * picker's single page when the server setting is swapped; pickers collects every picker so they
 * can be destroyed before the last one opens.
 */
package com.teldanix.framephoto.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.util.ItemTextSticker;
import com.teldanix.framephoto.view.sticker.StickerActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityTest {
    /**
     * Holds each controller rather than only the activity, so lifecycle calls can later be driven
     * on pickers that have finished.
     */
    static final List<ActivityController<StickerActivity>> pickers = new ArrayList<>();

    static StickerActivity openPicker(Intent intent) throws Exception {
        pickers.add(Robolectric.buildActivity(StickerActivity.class, intent).setup());
        // The newest controller is the last one added.
        StickerActivity picker = pickers.get(pickers.size() - 1).get();
        ViewPager pager = picker.findViewById(R.id.view_pager);
        // Pages are built after loading, so the pager has no adapter right after setup.
        EditorStart.waitFor(() -> pager.getAdapter() != null);
        return picker;
    }

    @Test
    public void stickerFromThePickerIsAddedWithAnAlphaBar() throws Exception {
        PhotoEditorActivity editor = EditorStart.start();
        EditorStart.givePhoto(editor, 0xFF0000FF);
        editor.findViewById(R.id.btnSticker).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerActivity.class.getName(), request.intent.getComponent().getClassName());

        StickerActivity picker = openPicker(request.intent);
        TabLayout tabs = picker.findViewById(R.id.tab_layout);
        // With the server reachable there are ten pages, with the bundled Love page first.
        assertEquals(10, tabs.getTabCount());
        assertEquals("Love", tabs.getTabAt(0).getText().toString());
        GridView love = visibleGrid(picker);
        assertEquals(4, love.getAdapter().getCount());
        assertEquals("heart_pink.png", love.getAdapter().getItem(0));
        // This only works because visibleGrid laid the grid out, so child 0 exists.
        love.performItemClick(love.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("heart_pink.png", result.getStringExtra("BUNDLE_KEY_STICKER_PATH"));
        // Select carries the page index: 0 here, and 1 for the second page below.
        assertEquals(0, result.getIntExtra("Select", -1));

        // Hands the picker's result to the editor as the answer to its own request.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(getMainLooper()).idle();
        ItemTextSticker item = (ItemTextSticker) editor.rectangleTextAndSticker.mRectangleContent.getChildByIndex(0);
        // Type 2 marks a sticker; text items are type 3.
        assertEquals(2, item.getType());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutAlphaSticker).getVisibility());
        SeekBar alpha = editor.findViewById(R.id.seekBarAlphaSticker);
        // A new sticker starts fully opaque at 255.
        assertEquals(255, alpha.getProgress());
        float[] corner = TextStickerTest.topLeftInScene(editor, item);
        // The sticker is not turned, so its corner plus half its size is its centre.
        int x = (int) (corner[0] + item.getWidth() / 2);
        int y = (int) (corner[1] + item.getHeight() / 2);
        int pink = editor.getEngine().captureScreen().getPixel(x, y); // the heart over the blue photo
        assertTrue(Integer.toHexString(pink), Color.red(pink) > 200 && Color.blue(pink) < 150);
        alpha.setProgress(100);
        // Progress maps to alpha as progress/255, so 100 gives about 0.392.
        assertEquals(100 / 255f, item.getAlpha(), 0.001f);
        int blended = editor.getEngine().captureScreen().getPixel(x, y);
        // At that alpha the blue photo dominates, so red falls and blue rises.
        assertTrue(Integer.toHexString(blended), Color.red(blended) < 150 && Color.blue(blended) > 150);

        // A remote page: the server stand-in's Catface folder.
        editor.findViewById(R.id.btnSticker).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult();
        picker = openPicker(request.intent);
        ((ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(1);
        GridView catface = visibleGrid(picker);
        catface.performItemClick(catface.getChildAt(0), 0, 0);
        result = shadowOf(picker).getResultIntent();
        // A remote pick returns a full URL built from the server setting, not a bare file name.
        assertEquals(AppConst.SERVER + "/PhotoCollage/sticker/Catface/catface_1.png", result.getStringExtra("BUNDLE_KEY_STICKER_PATH"));
        assertEquals(1, result.getIntExtra("Select", -1));
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The remote sticker loads asynchronously, so the test waits on the child count.
        EditorStart.waitFor(() -> editor.rectangleTextAndSticker.mRectangleContent.getChildCount() == 2);
        assertEquals(2, ((ItemTextSticker) editor.rectangleTextAndSticker.mRectangleContent.getChildByIndex(1)).getType());

        // Server down: only the bundled "Love" page. The page count is shared by every pager
        // adapter, so the finished pickers go first.
        for (ActivityController<StickerActivity> finished : pickers) {
            // Driven in lifecycle order: pause, stop, destroy.
            finished.pause().stop().destroy();
        }
        String server = AppConst.SERVER;
        AppConst.SERVER = "http://127.0.0.1:9";
        try {
            picker = openPicker(request.intent);
            tabs = picker.findViewById(R.id.tab_layout);
            // Only the bundled page remains.
            assertEquals(1, tabs.getTabCount());
            assertEquals("Love", tabs.getTabAt(0).getText().toString());
        } finally {
            AppConst.SERVER = server;
        }
    }

    static GridView visibleGrid(StickerActivity picker) throws Exception {
        ViewPager pager = picker.findViewById(R.id.view_pager);
        shadowOf(getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : picker.getSupportFragmentManager().getFragments()) {
            // The visible page is the fragment whose user-visible hint is set and whose view
            // exists; the other pages are skipped.
            if (f.getUserVisibleHint() && f.getView() != null) {
                GridView grid = f.getView().findViewById(R.id.grid_sticker);
                // Measured and laid out to the pager's size by hand, so the grid creates child
                // views that item clicks can target.
                grid.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, pager.getWidth(), pager.getHeight());
                // Items may arrive after layout, so the grid is returned only once its adapter is
                // non-empty.
                EditorStart.waitFor(() -> grid.getAdapter().getCount() > 0);
                return grid;
            }
        }
        throw new AssertionError("no visible sticker page");
    }
}

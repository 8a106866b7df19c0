/*
 * Robolectric tests of the menu screen: its four cards and where each leads, the storage request
 * that gates the frame and free-collect cards, the rate link, the three-button exit dialog, and
 * the first-launch download of frames and backgrounds into the app's files folder. Each test
 * starts the shared test content server first. waitFor polls a condition while running the main
 * looper, and SelectFrameActivityTest imports it for its own waits.
 */
package com.teldanix.framephoto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import com.teldanix.framephoto.view.MenuActivity;
import com.teldanix.framephoto.view.album.AlbumActivity;
import com.teldanix.framephoto.view.frame.SelectFrameActivity;
import com.teldanix.framephoto.view.freecollect.FreeCollectActivity;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * The permission pair the menu must request, in this order; assertArrayEquals compares order
     * as well as content.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void menuShowsFourCardsAndFramesOpensTheFramePicker() throws Exception {
        TestServer.start();
        // Granted before the activity starts so no permission request is pending when the cards
        // are checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        for (int id : new int[]{R.id.btn_card, R.id.btn_freecollect, R.id.btn_mycollect, R.id.btn_rateapp}) {
            assertEquals(android.view.View.VISIBLE, menu.findViewById(id).getVisibility());
        }
        menu.findViewById(R.id.btn_card).performClick();
        // getNextStartedActivity takes the first intent started so far, so this checks the first
        // thing the card click launched.
        assertEquals(SelectFrameActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuAsksForStorageGatesCardsRatesAndExitsThroughTheDialog() throws Exception {
        TestServer.start();
        String server = AppConst.SERVER;
        // AppConst.SERVER is static and shared with other tests in the same run, so the old value
        // is kept and restored in finally.
        AppConst.SERVER = "http://127.0.0.1:9";
        try {
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
            shadowOf(getMainLooper()).idle();
            ShadowActivity shadow = shadowOf(menu);
            // With no permissions granted, the menu asks for storage on start and again on each
            // gated card click, and each request is denied here.
            assertAsksForStorage(shadow);
            for (int card : new int[]{R.id.btn_card, R.id.btn_freecollect}) {
                menu.findViewById(card).performClick();
                shadowOf(getMainLooper()).idle();
                assertAsksForStorage(shadow);
            }

            // Once storage is granted, the gated cards start their screens directly instead of
            // asking.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
            menu.findViewById(R.id.btn_freecollect).performClick();
            assertEquals(FreeCollectActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            menu.findViewById(R.id.btn_mycollect).performClick();
            assertEquals(AlbumActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            menu.findViewById(R.id.btn_rateapp).performClick();
            assertStorePage(shadow.getNextStartedActivity());

            menu.onBackPressed();
            // The dialog is fetched again after each back press so the checks act on the dialog
            // showing now. 'No' only dismisses it, 'rate' dismisses it and opens the store page,
            // and only 'yes' finishes the menu.
            Dialog exit = ShadowDialog.getLatestDialog();
            assertTrue(exit.isShowing());
            exit.findViewById(R.id.btn_no).performClick();
            assertFalse(exit.isShowing());
            assertFalse(menu.isFinishing());

            menu.onBackPressed();
            exit = ShadowDialog.getLatestDialog();
            exit.findViewById(R.id.btn_rate).performClick();
            assertFalse(exit.isShowing());
            assertStorePage(shadow.getNextStartedActivity());
            assertFalse(menu.isFinishing());

            menu.onBackPressed();
            exit = ShadowDialog.getLatestDialog();
            exit.findViewById(R.id.btn_yes).performClick();
            assertFalse(exit.isShowing());
            assertTrue(menu.isFinishing());
        } finally {
            AppConst.SERVER = server;
        }
    }

    /** The platform's storage request is the one thing started (no screen); the user then denies it. */
    private static void assertAsksForStorage(ShadowActivity shadow) {
        Intent request = shadow.getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertArrayEquals(STORAGE, shadow.getLastRequestedPermission().requestedPermissions);
        // Null here means the request was the only intent started, so no screen opened behind it.
        assertNull(shadow.getNextStartedActivity());
        // Answering the request with RESULT_CANCELED and no data is the denial; idling lets the
        // menu react before the caller clicks on.
        shadow.receiveResult(request, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
    }

    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link names the app's own package.
        assertEquals("market://details?id=com.teldanix.framephoto", intent.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstLaunchDownloadsFramesAndBackgrounds() throws Exception {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        File frames = new File(files, "frame");
        File backgrounds = new File(files, "background");
        // The frame folder must be absent beforehand, so the test shows the first launch creates
        // it.
        assertFalse(frames.exists());
        Robolectric.buildActivity(MenuActivity.class).setup();
        // The downloads finish later than setup, so the test polls until both folders hold only
        // decodable images.
        waitFor(() -> allImages(frames) && allImages(backgrounds));
    }

    /** True once dir holds files and every one decodes as an image (so none is half written). */
    private static boolean allImages(File dir) {
        File[] list = dir.listFiles();
        // listFiles is null for a missing folder; an empty folder also counts as not done yet.
        if (list == null || list.length == 0) {
            return false;
        }
        for (File f : list) {
            // decodeFile returns null for a file that is not, or not yet fully, an image.
            if (BitmapFactory.decodeFile(f.getPath()) == null) {
                return false;
            }
        }
        return true;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15 s. Each 20 ms pause is followed by idling the main looper so
        // callbacks posted by background work can run.
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that turned true on the last pass still
        // passes, and a timeout fails with 'timed out'.
        assertTrue("timed out", condition.getAsBoolean());
    }
}

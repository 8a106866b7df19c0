/*
 * Robolectric tests of the frame picker. The grid lists the image files in the app's frame folder,
 * and a tap opens the editor with the frame's path and the number from the middle of its name.
 * "Download more" fetches the server's extra frames, skipping names already on disk and entries
 * the server cannot serve. The last test checks, name by name and byte by byte, which server files
 * the menu and the picker each save. downloadMore drives the confirmation dialog and waits through
 * MenuActivityTest.waitFor.
 */
package com.teldanix.framephoto;

import static android.os.Looper.getMainLooper;
import static com.teldanix.framephoto.MenuActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import com.teldanix.framephoto.view.MenuActivity;
import com.teldanix.framephoto.view.PhotoEditorActivity;
import com.teldanix.framephoto.view.frame.FrameObject;
import com.teldanix.framephoto.view.frame.SelectFrameActivity;
import contentserver.ContentServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectFrameActivityTest {

    @Test
    public void pickerListsFramesDownloadsMoreAndOpensTheEditorWithTheTappedFrame() throws Exception {
        TestServer.start();
        File frames = new File(RuntimeEnvironment.getApplication().getFilesDir(), "frame");
        frames.mkdirs();
        // The name follows the server's pattern; from 3-16-sun.png the editor is expected to get
        // 16 as its style number.
        File frame = new File(frames, "3-16-sun.png");
        Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(frame)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SelectFrameActivity picker = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        GridView grid = picker.findViewById(R.id.grAlbum);
        // Only the one file on disk is listed before any download.
        assertEquals(1, grid.getAdapter().getCount());

        // The click goes to the image inside the first grid cell, which is what starts the editor.
        grid.getChildAt(0).findViewById(R.id.imgAlbum).performClick();
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(frame.getPath(), editor.getStringExtra(AppConst.FILE_PATH_FRAME));
        assertEquals(16, editor.getIntExtra(AppConst.NUMBER_CLIP, -1));

        downloadMore(picker);
        // One frame already present plus five downloaded ones gives six, both in the grid and on
        // disk.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(6, frames.list().length);
    }

    /**
     * "Download more" adds each new frame to the grid once: a frame already on disk is not added
     * again, and a listed frame that the server answers 404 for is neither saved nor added.
     */
    @Test
    public void downloadMoreAddsEachNewFrameOnceAndSavesNoErrorPage() throws Exception {
        // Copies the server's app frame listing into a temporary root, so a broken entry can be
        // added without touching the shared content. A dangling symbolic link keeps its name in
        // the listing while its content cannot be read.
        File content = Files.createTempDirectory("content").toFile();
        File listed = new File(content, "app/happybirthday/frame");
        listed.mkdirs();
        for (File file : new File(ContentServer.defaultRoot(), "app/happybirthday/frame").listFiles()) {
            Files.copy(file.toPath(), new File(listed, file.getName()).toPath());
        }
        // Listed, but its file is gone, so the stand-in answers 404.
        Files.createSymbolicLink(new File(listed, "8-80-gone.png").toPath(), new File(listed, "gone").toPath());
        File frames = new File(RuntimeEnvironment.getApplication().getFilesDir(), "frame");
        frames.mkdirs();
        // 4-30-orange.png is already on disk, so it must not be added to the grid a second time.
        Files.copy(new File(listed, "4-30-orange.png").toPath(), new File(frames, "4-30-orange.png").toPath());
        ContentServer server = ContentServer.start(content, 0);
        String saved = AppConst.SERVER;
        // A separate server over the temporary root; the old URL is restored and this server
        // stopped even if a step fails.
        AppConst.SERVER = server.url();
        SelectFrameActivity picker;
        try {
            picker = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
            downloadMore(picker);
        } finally {
            AppConst.SERVER = saved;
            server.stop();
        }
        assertFalse("error page saved as a frame", new File(frames, "8-80-gone.png").exists());
        ListAdapter grid = ((GridView) picker.findViewById(R.id.grAlbum)).getAdapter();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // The grid's items are FrameObjects, and only their file names are compared, in
            // adapter order.
            paths.add(new File(((FrameObject) grid.getItem(i)).getPath()).getName());
        }
        // The existing orange frame appears once, the four new frames follow, and the 404 entry is
        // absent.
        assertEquals(Arrays.asList("4-30-orange.png", "5-49-violet.png", "6-58-teal.png", "7-72-brown.png", "9-87-navy.png"), paths);
    }

    /** Taps "download more", answers yes and waits until the download hides the button. */
    static void downloadMore(SelectFrameActivity picker) throws InterruptedException {
        View more = picker.findViewById(R.id.btn_download_more);
        more.performClick();
        // The click opens an AlertDialog once the looper idles; its positive button starts the
        // download. The button turning GONE is the sign the download has finished.
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> more.getVisibility() == View.GONE);
    }

    /**
     * The link splits of the stand-in's listings (link 0 is "[To Parent Directory]"): the menu
     * takes frame links 0..4 and background links 0..2 (saved as bg_0.jpg, bg_1.jpg, ...), and
     * "download more" takes the app listing's links after the 5th.
     */
    @Test
    public void downloadsTakeTheirLinkSplitsOfTheListings() throws Exception {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        File content = ContentServer.defaultRoot();
        File menuFrames = new File(content, "content/happybirthday/frame");
        File menuBackgrounds = new File(content, "content/happybirthday/background");
        // Menu downloads come from the content tree and picker downloads from the app tree.
        File moreFrames = new File(content, "app/happybirthday/frame");

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Four frames come from links 0..4 because link 0 is the parent link. Backgrounds are
        // renamed by position, so PNG bytes are stored under .jpg names.
        TreeMap<String, File> frames = expected(menuFrames, "1-1-rose.png", "2-2-sky.png", "2-3-grass.png", "3-16-sun.png");
        TreeMap<String, File> backgrounds = new TreeMap<>();
        backgrounds.put("bg_0.jpg", new File(menuBackgrounds, "bg01-pink.png"));
        backgrounds.put("bg_1.jpg", new File(menuBackgrounds, "bg02-blue.png"));
        // holds requires exact names and bytes, so this waits until every file is complete and
        // nothing extra is saved.
        waitFor(() -> holds(new File(files, "frame"), frames) && holds(new File(files, "background"), backgrounds));

        menu.findViewById(R.id.btn_card).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        // The picker is built from the intent the card click started, as the app would build it.
        SelectFrameActivity picker = Robolectric.buildActivity(SelectFrameActivity.class, open).setup().get();
        downloadMore(picker);
        // The picker adds the app frames to the same folder: 4 + 5 = 9 files, and the grid must
        // show all nine.
        frames.putAll(expected(moreFrames, "4-30-orange.png", "5-49-violet.png", "6-58-teal.png", "7-72-brown.png", "9-87-navy.png"));
        assertTrue(holds(new File(files, "frame"), frames));
        assertEquals(frames.size(), ((GridView) picker.findViewById(R.id.grAlbum)).getAdapter().getCount());
    }

    private static TreeMap<String, File> expected(File dir, String... names) {
        TreeMap<String, File> map = new TreeMap<>();
        for (String name : names) {
            map.put(name, new File(dir, name));
        }
        return map;
    }

    /** True when dir holds exactly the expected names, each with the bytes of its server file. */
    private static boolean holds(File dir, TreeMap<String, File> expected) {
        String[] names = dir.list();
        // list is null while the folder does not exist yet.
        if (names == null) {
            return false;
        }
        // Names are sorted to match the TreeMap's key order before comparing.
        Arrays.sort(names);
        if (!Arrays.equals(names, expected.keySet().toArray(new String[0]))) {
            return false;
        }
        try {
            for (String name : names) {
                // A read failure counts as a mismatch rather than an error, so a polling caller
                // simply tries again.
                if (!Arrays.equals(Files.readAllBytes(expected.get(name).toPath()),
                        Files.readAllBytes(new File(dir, name).toPath()))) {
                    return false;
                }
            }
        } catch (java.io.IOException e) {
            return false;
        }
        return true;
    }
}

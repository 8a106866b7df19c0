/*
 * Robolectric tests drive the album grid and its detail screen against real JPEG files. Before
 * each test, AppConst.PATH_FILE_SAVE_PHOTO is pointed at a folder under the app's external files
 * dir, and it is put back after the test. The first test writes three pictures and opens one in
 * AlbumDetailActivity, where it pages, shares and deletes. It then hands the delete result back to
 * the album and checks the grid shrinks. The second starts the album with action "New" and checks
 * the newest file is shown and the grid is in name order.
 */
package com.teldanix.framephoto.view.album;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {
    /** The device's media store, as far as the album uses it: it records the rows asked to go. */
    public static class MediaStoreStandIn extends android.content.ContentProvider {
        /**
         * Static, so it gathers the selection args of every delete made while the class is loaded;
         * the first test compares it with a list of exactly one path.
         */
        static final ArrayList<String> deleted = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        /**
         * Keeps only the selection args, not the uri or selection string, and reports one row
         * removed whatever was asked.
         */
        @Override public int delete(Uri uri, String selection, String[] args) {
            deleted.addAll(Arrays.asList(args));
            return 1;
        }
    }

    /**
     * Reads from the adapter, not the child views, so every item counts even if not laid out; each
     * item is cast to String, so the adapter must hold paths.
     */
    private static ArrayList<String> listed(GridView grid) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) paths.add((String) grid.getAdapter().getItem(i));
        return paths;
    }

    /**
     * The next started activity is the chooser; the ACTION_SEND intent sits in its EXTRA_INTENT,
     * and the returned value is the path of its EXTRA_STREAM uri, compared directly with file
     * paths.
     */
    private static String shared(AlbumDetailActivity detail) {
        detail.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
    }

    /**
     * Writes a 40x40 solid-colour JPEG at quality 90 and returns the path built from dir, the same
     * prefix the album lists under.
     */
    private static String picture(File dir, String name, int colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    /**
     * Read when the test instance is built, before saveIntoTheTestFolder changes the static, so
     * restoreTheSaveFolder can put that value back.
     */
    private final String oldPath = AppConst.PATH_FILE_SAVE_PHOTO;
    private File dir;

    @Before
    public void saveIntoTheTestFolder() {
        dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "album");
        dir.mkdirs();
        // The trailing slash matters: the second test builds expected paths by plain concatenation
        // onto this value.
        AppConst.PATH_FILE_SAVE_PHOTO = dir.getAbsolutePath() + "/";
    }

    @After
    public void restoreTheSaveFolder() {
        AppConst.PATH_FILE_SAVE_PHOTO = oldPath;
    }

    @Test
    public void albumListsOpensPagesSharesAndDeletes() throws Exception {
        HashSet<String> written = new HashSet<>();
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        // Names differ only in one digit, IMG_20240100_120000.jpg to IMG_20240102_120000.jpg; a
        // set is used so listing order does not matter here.
        for (int i = 0; i < 3; i++) written.add(picture(dir, "IMG_2024010" + i + "_120000.jpg", colours[i]));

        // Registered under authority "media" before the activity starts, so the later delete
        // reaches this provider.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        GridView grid = album.findViewById(R.id.grAlbum);
        ArrayList<String> paths = listed(grid);
        assertEquals(written, new HashSet<>(paths));
        // Child views as well as adapter items, so all three were actually laid out.
        assertEquals(3, grid.getChildCount());

        // A tap on the second picture opens it in the detail screen.
        grid.getChildAt(1).findViewById(R.id.imgAlbum).performClick();
        // Started for result; the same intent is later passed to receiveResult to deliver
        // RESULT_DELETE.
        Intent open = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(AlbumDetailActivity.class.getName(), open.getComponent().getClassName());
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class, open).setup().get();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = detail.findViewById(R.id.album_pager);
        // The pager opens on the tapped position, index 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(paths.get(1), shared(detail));

        // Paging changes the current picture: share and delete act on the third one.
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(paths.get(2), shared(detail));
        detail.findViewById(R.id.btn_delete).performClick();
        // Delete only asks first; nothing is removed until the positive button is clicked.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(new File(paths.get(2)).exists());
        assertTrue(new File(paths.get(1)).exists());
        // The provider must receive the file's canonical path as its single arg.
        assertEquals(Arrays.asList(new File(paths.get(2)).getCanonicalPath()), MediaStoreStandIn.deleted);
        assertEquals(AlbumDetailActivity.RESULT_DELETE, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());

        // Delivers the detail screen's result to the album under the original intent; after idling
        // the grid holds only the two files left.
        shadowOf(album).receiveResult(open, AlbumDetailActivity.RESULT_DELETE, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList(paths.get(0), paths.get(1))), new HashSet<>(listed(grid)));
        assertEquals(2, grid.getChildCount());
    }

    /** A save opens the album with action "New": the detail page shows the newest picture, and the grid is in name order. */
    @Test
    public void newAlbumOpensOnTheNewestPicture() throws Exception {
        ArrayList<String> inOrder = new ArrayList<>();
        // Expected list in name order: IMG_20261201 to IMG_20261208, then IMG_20261217, the
        // greatest string, last.
        for (int day = 1; day <= 8; day++) inOrder.add(AppConst.PATH_FILE_SAVE_PHOTO + "IMG_2026120" + day + "_080000.jpg");
        inOrder.add(AppConst.PATH_FILE_SAVE_PHOTO + "IMG_20261217_120000.jpg");
        // Written in shuffled index order (8 first), so creation order differs from name order and
        // the grid must sort.
        for (int i : new int[] {8, 2, 7, 0, 5, 3, 6, 1, 4}) picture(dir, new File(inOrder.get(i)).getName(), Color.GRAY);

        Intent saved = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).setAction("New");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, saved).setup().get();
        // Advances the main looper clock by one second so tasks due within it run before the
        // started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent open = shadowOf(album).getNextStartedActivityForResult().intent;
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class, open).setup().get();
        shadowOf(getMainLooper()).idle();
        // The newest picture is the last in name order, IMG_20261217_120000.jpg.
        assertEquals(AppConst.PATH_FILE_SAVE_PHOTO + "IMG_20261217_120000.jpg", shared(detail));
        assertEquals(inOrder, listed(album.findViewById(R.id.grAlbum)));
    }
}

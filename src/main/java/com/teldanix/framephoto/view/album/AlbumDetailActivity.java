/*
 * Shows one photo from a path list inside an AlbumFragment, with back, rate, share and delete
 * buttons. The start position and path list arrive in the "Bundle" extra and are handed to the
 * fragment. The fragment reports the current page through onSelected, and share and delete act on
 * that page. Delete asks for confirmation, removes the file and its MediaStore row, then finishes
 * with RESULT_DELETE so the album screen reloads.
 */
package com.teldanix.framephoto.view.album;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.teldanix.framephoto.R;
import com.teldanix.framephoto.util.ExtraUtils;
import com.teldanix.framephoto.util.UtilLib;
import com.ktmt.huy.baseads.Banner;
import com.ktmt.huy.baseads.BannerListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AlbumDetailActivity extends AppCompatActivity implements AlbumFragment.OnSelectedListener {

    /**
     * Result code the album screen compares against to decide whether to reread the photo folder.
     */
    public static final int RESULT_DELETE = 11;
    AlbumFragment albumFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        addControl();
        loadBanner();
    }

    /**
     * load banner
     */
    private void loadBanner() {
        ((Banner) findViewById(R.id.banner)).setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded() {

            }



            @Override
            public void onAdLoadFailed() {

            }
        });

        ((Banner) findViewById(R.id.banner)).loadAds();
    }

    /**
     * The same list instance is given to the fragment; share and delete both index into it.
     */
    ArrayList<String> arrPathBundle;

    private void addControl() {
        // Reads the "Position_Bundle" and "ArrPath_Bundle" keys, the same ones AlbumActivity
        // writes into the "Bundle" extra.
        Bundle b = getIntent().getBundleExtra("Bundle");
        int position = b.getInt("Position_Bundle");
        arrPathBundle = b.getStringArrayList("ArrPath_Bundle");
        albumFragment = AlbumFragment.newInstance();
        albumFragment.setPosition(position);
        albumFragment.setList(arrPathBundle);
        // Position and list are set on the fragment before the transaction commits, and replace
        // swaps out whatever rl_fragment held.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_fragment, albumFragment).commit();

        UtilLib.getInstance().setOnCustomTouchViewScale(this.findViewById(R.id.btn_back), (view, event) -> onBackPressed());
        UtilLib.getInstance().setOnCustomTouchViewScale(this.findViewById(R.id.btn_rate), (view, event) -> {
            // Rate opens the store page for this app's own package name.
            ExtraUtils.openMarket(AlbumDetailActivity.this, getPackageName());
        });
        UtilLib.getInstance().setOnCustomTouchViewScale(this.findViewById(R.id.btn_share), (view, event) -> {
            // Shares the entry at mPosition - 1, the same index delete uses, where mPosition is
            // the value from the last onSelected call.
            ExtraUtils.shareImageViaIntent(AlbumDetailActivity.this, arrPathBundle.get(mPosition - 1), true);
        });
        UtilLib.getInstance().setOnCustomTouchViewScale(this.findViewById(R.id.btn_delete), (view, event) -> {


            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            File file = new File(arrPathBundle.get(mPosition-1));
                            if(file.exists()){
                                file.delete();
                                if(file.exists()){
                                    try {
                                        file.getCanonicalFile().delete();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if(file.exists()){
                                        getApplicationContext().deleteFile(file.getName());
                                    }
                                }
                                deleteFileFromMediaStore(getContentResolver(), file);
                            }
                            // The result is set and the screen finishes even when the file was
                            // already missing, so the album still refreshes.
                            setResult(RESULT_DELETE);
                            finish();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Delete this Photo?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();

        });
    }

    /**
     * Static, so one value is shared by all instances of this activity and is kept between
     * launches until onSelected sets it again.
     */
    private static int mPosition;
    @Override
    public void onSelected(int position) {
        mPosition = position;
    }

    /**
     * Deletes rows from MediaStore's "external" files table whose DATA column equals the file's
     * path. The canonical path is tried first, falling back to the absolute path if resolving it
     * throws. Only when that removes zero rows, and the absolute path differs, is a second delete
     * done with the absolute path; a path through a symlink is one case where the two differ.
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }
}

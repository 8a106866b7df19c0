/*
 * Shows the saved photos in the app's photo folder as a grid, and opens AlbumDetailActivity for a
 * tapped photo. It passes that screen the whole sorted path list and a position, packed in a
 * bundle. When started with the "New" action, it opens the last path in the list after a
 * one-second delay. Whenever the detail screen returns RESULT_DELETE, the grid's adapter is
 * rebuilt from disk so a removed photo disappears. A banner ad is loaded at the end of creation.
 */
package com.teldanix.framephoto.view.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.interfaceapp.OnCustomClickListener;
import com.teldanix.framephoto.libs.MyLibUtil;
import com.teldanix.framephoto.libs.myinterface.IHandlerDelay;
import com.teldanix.framephoto.util.UtilLib;
import com.ktmt.huy.baseads.Banner;
import com.ktmt.huy.baseads.BannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class AlbumActivity extends AppCompatActivity implements GridAlbumAdapter.SetOnItemClickListener{

    /**
     * Request code used by both launches of the detail screen; onActivityResult only reacts to
     * results tagged with it.
     */
    private static final int REQUESTCODE_ALBUM = 10 ;
    private GridView grAlbum;
    private GridAlbumAdapter albumAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // addControl runs first so that grAlbum and albumAdapter exist before any result from the
        // detail screen can arrive.
        addControl();

        // With the "New" action the position is size - 1, the last path after sorting: with files
        // a.jpg, b.jpg and c.jpg it is 2, which is c.jpg. getListFile is called twice, so the
        // folder is read twice.
        if ("New".equals(this.getIntent().getAction())){
            final Intent intent = new Intent(AlbumActivity.this, AlbumDetailActivity.class);
            Bundle b = new Bundle();
            b.putInt("Position_Bundle", (getListFile().size() - 1));
            b.putStringArrayList("ArrPath_Bundle", getListFile());
            intent.putExtra("Bundle", b);
            // The launch waits 1000 ms through the helper, so the grid is built before the detail
            // screen opens over it.
            MyLibUtil.handlerDelay(new IHandlerDelay() {
                @Override
                public void doWork() {
                    AlbumActivity.this.startActivityForResult(intent, REQUESTCODE_ALBUM);
                }
            }, 1000);

        }

        // The back button uses the scale-on-touch helper and just performs the normal back action.
        UtilLib.getInstance().setOnCustomTouchViewScale(this.findViewById(R.id.btn_back), new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View view, MotionEvent event) {
                onBackPressed();
            }
        });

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

    private void addControl() {
        // Any exception while reading the folder or building the adapter is caught and shown as an
        // "empty" toast; in that case the grid is left with no adapter.
        try {
            grAlbum = (GridView) findViewById(R.id.grAlbum);
            albumAdapter = new GridAlbumAdapter(this, getListFile(), R.layout.item_album, this);
            grAlbum.setAdapter(albumAdapter);
        }catch (Exception e){
            Toast.makeText(this, "Album is empty!", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Collects the plain files of the photo folder, skipping subdirectories, as the folder path
     * with each file name appended. It then sorts them by string order, so "img10.jpg" comes
     * before "img2.jpg".
     */
    private ArrayList<String> getListFile() {
        String path = AppConst.PATH_FILE_SAVE_PHOTO;
        File directory = new File(path);
        File[] files = directory.listFiles();
        ArrayList<String> listPath = new ArrayList<>();
        for (File fi : files) {
            if (!fi.isDirectory()) {
                listPath.add(path + fi.getName());

            }
        }
        Collections.sort(listPath);
        return listPath;
    }


    @Override
    public void OnItemClick(ArrayList<String> pathList, int position) {

        Intent intent = new Intent(AlbumActivity.this, AlbumDetailActivity.class);
        Bundle b = new Bundle();
        b.putInt("Position_Bundle", position);
        b.putStringArrayList("ArrPath_Bundle", pathList);
        intent.putExtra("Bundle", b);
        // The list and position from the adapter are passed unchanged, under the same bundle keys
        // as the "New" launch.
        startActivityForResult(intent , REQUESTCODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a delete result from this request triggers a reload. A new adapter is built from a
        // fresh folder read instead of editing the old list, so the grid matches what is on disk.
        if(requestCode == REQUESTCODE_ALBUM && resultCode == AlbumDetailActivity.RESULT_DELETE)
        {
            albumAdapter = new GridAlbumAdapter(this, getListFile(), R.layout.item_album, this);
            grAlbum.setAdapter(albumAdapter);
        }
    }
}

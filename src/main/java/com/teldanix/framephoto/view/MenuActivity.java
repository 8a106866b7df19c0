/*
 * Runs the start menu: four cards open frame selection, free collage, the album or the store page,
 * and a banner ad loads at startup. On launch it checks the private frame and background folders.
 * If they are empty, it downloads a first batch of images, listed by scraping links from a server
 * directory page. Frames download first, and that task's onPostExecute starts the background
 * download, so the two run one after the other. Back opens an exit dialog with an ad slot instead
 * of closing right away.
 */
package com.teldanix.framephoto.view;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.util.ExtraUtils;
import com.teldanix.framephoto.util.UtilLib;
import com.teldanix.framephoto.view.album.AlbumActivity;
import com.teldanix.framephoto.view.frame.SelectFrameActivity;
import com.teldanix.framephoto.view.freecollect.FreeCollectActivity;
import com.ktmt.huy.baseads.Banner;
import com.ktmt.huy.baseads.BannerListener;
import com.ktmt.huy.baseads.UnitHelper;
import com.ktmt.huy.baseads.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MenuActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.btn_card)
    CardView btnCard;
    @BindView(R.id.btn_freecollect)
    CardView btnFreeCollect;
    @BindView(R.id.btn_mycollect)
    CardView btnMyCollect;
    @BindView(R.id.btn_rateapp)
    CardView btnRateApp;

    @BindView(R.id.layout_unit)
    FrameLayout frameUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        ConfigScreen.ini(this);
        checkAndRequestStoragePermission();
        initEvents();
        loadBanner();
        // A missing or empty frame folder gives size 0 and starts the frame download, which chains
        // the background one itself. The background task starts directly only when frames exist
        // but backgrounds don't. When both folders hold files, nothing is fetched.
        if (getListFileFrame().size() == 0) {
            new asynctaskDownload5Frame().execute();
        } else if (getListFileBackground().size() == 0){
            new asynctaskDownload3Back().execute();
        }
    }

    private void loadBanner() {
        ((Banner) findViewById(R.id.banner)).setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLoadFailed() {
                // When the ad fails to load, the space kept for it shrinks to 30, a raw
                // layout-params height in pixels.
                findViewById(R.id.space_banner).getLayoutParams().height = 30;
                findViewById(R.id.space_banner).requestLayout();
            }
        });
        ((Banner) findViewById(R.id.banner)).loadAds();
    }

    private void initEvents() {
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnCard, (view, motionEvent) -> {
            // Both editor entries check storage permission at tap time; without it they ask again
            // instead of opening the screen.
            if (isPermission()) {
                nextActivity(this, false, SelectFrameActivity.class);// chuyen sang chon khung
            } else {
                checkAndRequestStoragePermission();
            }
        });

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnFreeCollect, (view, motionEvent) -> {
            if (isPermission()) {
                nextActivity(this, false, FreeCollectActivity.class);
            } else {
                checkAndRequestStoragePermission();
            }

        });

        // The album and rate entries open without any permission check.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnMyCollect, (view, motionEvent) -> {
            nextActivity(this, false, AlbumActivity.class);
        });

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnRateApp, (view, motionEvent) -> {
            ExtraUtils.openMarket(this, getPackageName());
        });
    }

    private void initAds() {
        UnitHelper.reloadUnit(this, frameUnit, true, errorCode -> {

        });
    }

    private void checkAndRequestStoragePermission() {
        // requestEachCombined emits one result for both permissions together; all three branches
        // are empty, so the result matters only through later isPermission calls.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {

                    } else if (permission.shouldShowRequestPermissionRationale) {

                    } else {

                    }
                });
    }

    private boolean isPermission() {
        // PERMISSION_GRANTED is 0 and a denial is -1, so the sum equals 0 only when both are
        // granted: one denial gives -1, two give -2.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        makeDialog();
    }

    private void makeDialog() {
        Dialog dialogFinal = new Dialog(this);
        dialogFinal.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogFinal.setContentView(R.layout.dialog_final);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog is 90% of the screen width, e.g. a 1080-pixel-wide screen gives 972.
        int dialogWidth = (int) (displayMetrics.widthPixels * 0.90f);
        CardView parent = (CardView) dialogFinal.findViewById(R.id.cardview_dialog);
        parent.getLayoutParams().width = dialogWidth;
        FrameLayout frameLayout = (FrameLayout) dialogFinal.findViewById(R.id.fl_adplaceholder);
        // Fills the dialog's placeholder with an ad unit, passing no callback.
        UnitHelper.reloadUnit(this, frameLayout, false, null);
        Button btnYes = (Button) dialogFinal.findViewById(R.id.btn_yes);
        Button btnNo = (Button) dialogFinal.findViewById(R.id.btn_no);
        Button btnRate = (Button) dialogFinal.findViewById(R.id.btn_rate);
        btnYes.setOnClickListener(v ->
        {
            dialogFinal.dismiss();
            finish();
        });
        btnNo.setOnClickListener(v -> dialogFinal.dismiss());
        btnRate.setOnClickListener(v -> {
            dialogFinal.dismiss();
            ExtraUtils.openMarket(this, getPackageName());
        });
        // Tapping outside does not dismiss it; the Yes button alone closes the activity.
        dialogFinal.setCanceledOnTouchOutside(false);
        dialogFinal.show();
    }

    /**
     * Downloads up to a first-time limit of frame images into the app's private frame folder,
     * keeping the server file names, then hands off to the background download.
     */
    class asynctaskDownload5Frame extends AsyncTask<Void, Integer, Void> {
        private OkHttpClient okHttpClient;

        private OkHttpClient getOkHttpClient() {
            // The client is built once per task instance, with 10-second connect, write and read
            // timeouts, and reused for every file this task downloads.
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();
            }
            return okHttpClient;
        }

        private ArrayList<String> list_url_frame = new ArrayList<>();
        private ArrayList<String> list_path_frame = new ArrayList<>();
        private ArrayList<String> list_url_bg = new ArrayList<>();
        public ArrayList<String> list_path_bg = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Creates the frame folder on the UI thread before the background work starts, so the
            // file sinks have a target; an existing folder is left as is.
            super.onPreExecute();
            (new File(getFilesDir().getPath() + "/frame")).mkdirs();
        }

        @Override
        protected Void doInBackground(Void... Voids) {
            try {
                // Fetches the server's directory listing page as HTML, and every element carrying
                // an href is treated as a candidate link.
                Document document = Jsoup.connect(AppConst.SERVER + "/content/happybirthday/frame/").get();
                if (document != null) {
                    Elements elementsWithHrefAttributes = document.select("[href]");
                    for (int i = 0; i < elementsWithHrefAttributes.size(); i++) {
                        // The index counts all href elements, not just images, so a limit of N
                        // inspects elements 0 through N (N+1 links), and any non-image links among
                        // them reduce the image count; later elements are skipped.
                        if (i <= AppConst.NUMBER_PIC_FRAME_DOWNLOAD_FIRSTTIME) {
                            Element element = elementsWithHrefAttributes.get(i);
                            System.out.println("href content: " + element.attr("href"));
                            String hrefContentMain = element.attr("href");
                            if (hrefContentMain.contains(".png") || hrefContentMain.contains(".jpg")) {
                                // Only the last path segment is kept and joined to the frame
                                // folder URL, e.g. an href of "a/b/x.png" becomes
                                // ".../frame/x.png".
                                list_url_frame.add(AppConst.SERVER + "/content/happybirthday/frame/" + hrefContentMain.substring(hrefContentMain.lastIndexOf("/") + 1));
                            }
                        }
                    }
                    list_path_frame.clear();
                    for (int i = 0; i < list_url_frame.size(); i++) {
                        // The local name equals the remote name, so files already saved by an
                        // earlier run are skipped and a rerun picks up where it stopped.
                        String name = list_url_frame.get(i).substring(list_url_frame.get(i).lastIndexOf("/") + 1);
                        String path = getFilesDir().getPath() + "/frame/" + name;
                        list_path_frame.add(path);
                        File fileFrame = new File(path);
                        if (!fileFrame.exists()) {
                            Request request = new Request.Builder().url(list_url_frame.get(i)).build();
                            // The response is closed by try-with-resources; a non-success status
                            // writes no file and the loop moves on to the next URL.
                            try (Response response = getOkHttpClient().newCall(request).execute()) {
                                response.body().contentLength();
                                if (response.isSuccessful()) {
                                    try (BufferedSink sink = Okio.buffer(Okio.sink(new File(path)))) {
                                        sink.writeAll(response.body().source());
                                    } catch (IOException e) {
                                        // The partial file is deleted so a later exists check
                                        // won't take it as complete, then the error is rethrown to
                                        // the outer catch.
                                        fileFrame.delete();
                                        throw e;
                                    }
                                }
                            }
                        }

                    }

                }

            } catch (Exception E) {
                // Any failure, from the listing page or a single file, ends the whole task; files
                // saved so far stay, and onPostExecute still runs.
                E.printStackTrace();
                Log.e("MenuActivity", "error download frame: " + E.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after the frame download ends, so the background download
            // never overlaps it; it is skipped if backgrounds are already present.
            if (getListFileBackground().size() == 0) {
                new asynctaskDownload3Back().execute();
            }
        }
    }

    /**
     * Downloads the first batch of background images the same way as the frame task, but stores
     * them under index-based names and reports progress.
     */
    class asynctaskDownload3Back extends AsyncTask<Void, Integer, Void> {
        private OkHttpClient okHttpClient;

        private OkHttpClient getOkHttpClient() {
            if (okHttpClient == null)

            {
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();
            }
            return okHttpClient;
        }

        private ArrayList<String> list_url_bg = new ArrayList<>();
        public ArrayList<String> list_path_bg = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Creates the background folder before any file is written; an existing folder is left
            // as is.
            super.onPreExecute();
            (new File(getFilesDir().getPath() + "/background/")).mkdirs();
        }

        @Override
        protected Void doInBackground(Void... Voids) {
            try {
                Document document = Jsoup.connect(AppConst.SERVER + "/content/happybirthday/background/").get();
                if (document != null) {
                    Elements elementsWithHrefAttributes = document.select("[href]");
                    for (int i = 0; i < elementsWithHrefAttributes.size(); i++) {
                        // The same rule as for frames: indices 0 through the limit count every
                        // href, so at most limit+1 links are considered.
                        if (i <= AppConst.NUMBER_PIC_BACKGROUND_DOWNLOAD_FIRSTTIME) {
                            Element element = elementsWithHrefAttributes.get(i);
                            System.out.println("href content: " + element.attr("href"));
                            String hrefContentMain = element.attr("href");
                            if (hrefContentMain.contains(".png") || hrefContentMain.contains(".jpg")) {
                                list_url_bg.add(AppConst.SERVER + "/content/happybirthday/background/" + hrefContentMain.substring(hrefContentMain.lastIndexOf("/") + 1));
                            }
                        }
                    }
                    list_path_bg.clear();
                    for (int i = 0; i < list_url_bg.size(); i++) {
                        // Files are saved by position as bg_0.jpg, bg_1.jpg and so on, whatever
                        // the remote name or format. The exists check is also by index, so if the
                        // listing order changes, an existing file keeps its slot and is not
                        // downloaded again.
                        String path = getFilesDir().getPath() + "/background/" + "bg_" + i + ".jpg";
                        list_path_bg.add(path);
                        File fileMainBg = new File(path);
                        if (!fileMainBg.exists()) {
                            Request request = new Request.Builder().url(list_url_bg.get(i)).build();
                            try (Response response = getOkHttpClient().newCall(request).execute()) {
                                response.body().contentLength();
                                if (response.isSuccessful()) {
                                    try (BufferedSink sink = Okio.buffer(Okio.sink(new File(path)))) {
                                        sink.writeAll(response.body().source());
                                    } catch (IOException e) {
                                        fileMainBg.delete();
                                        throw e;
                                    }
                                }
                            }
                        }
                        // Progress is the percentage of URLs processed before this one; with 4
                        // URLs it publishes 0, 25, 50 and 75, never 100.
                        publishProgress((int) (i * 100.0f / list_url_bg.size()));
                    }

                }

            } catch (Exception E) {
                // As with frames, one failure stops the rest of the list, and files already
                // written are kept.
                E.printStackTrace();
                Log.e("MenuActivity", "error download background: " + E.getMessage());
            }

            return null;
        }

    }

    /**
     * Lists plain files in the frame folder. When the folder doesn't exist, listFiles returns null
     * and the loop throws; the catch then returns an empty list, and that empty result is what
     * starts the first-launch download.
     */
    private ArrayList<String> getListFileFrame() {
        ArrayList<String> listPath = new ArrayList<>();
        try {
            String PATH = this.getFilesDir().getPath() + "/frame/";
            File directory = new File(PATH);
            File[] files = directory.listFiles();
            for (File fi : files) {
                if (!fi.isDirectory()) {
                    listPath.add(PATH + fi.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listPath;
    }

    /**
     * Same as getListFileFrame but for the background folder; subdirectories are skipped, and a
     * missing folder yields an empty list.
     */
    private ArrayList<String> getListFileBackground() {
        ArrayList<String> listPath = new ArrayList<>();
        try {
            String PATH = this.getFilesDir().getPath() + "/background/";
            File directory = new File(PATH);
            File[] files = directory.listFiles();
            for (File fi : files) {
                if (!fi.isDirectory()) {
                    listPath.add(PATH + fi.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listPath;
    }


}

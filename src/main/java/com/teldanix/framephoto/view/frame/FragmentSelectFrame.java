/*
 * Lists the frame images in the app's private "frame" folder as a grid and passes the tapped
 * frame's path and type to SelectFrameActivity. Each file name must start with two integers
 * separated by "-", which become the frame's two numbers. A download button, hidden when more than
 * ten frames exist, runs a background task. That task reads the server's frame page for .png and
 * .jpg links, fetches missing files with OkHttp, and adds each new frame to the grid on the main
 * thread. The grid adapter shares arrFrameObj, so appending to it and notifying the adapter is
 * enough to show a frame.
 */
package com.teldanix.framephoto.view.frame;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.interfaceapp.OnCustomClickListener;
import com.teldanix.framephoto.libs.MyLibUtil;
import com.teldanix.framephoto.libs.myinterface.IDoBackGround;
import com.teldanix.framephoto.libs.myinterface.IHandler;
import com.teldanix.framephoto.util.UtilLib;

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

public class FragmentSelectFrame extends Fragment implements GirdFrameAdapter.SetOnItemClickListener {

    /**
     * Set from getActivity() in onCreate; the cast requires this fragment to be hosted by
     * SelectFrameActivity.
     */
    SelectFrameActivity activity;
    private GridView gridView;
    private GirdFrameAdapter frameAdapter;
    /**
     * Local paths for the current download batch, cleared at the start of each batch.
     */
    private ArrayList<String> list_path_frame = new ArrayList<>();
    /**
     * Scraped URLs; this list is never cleared, so a second download appends the same URLs again,
     * and later existence and contains checks stop repeats.
     */
    private ArrayList<String> list_url_frame = new ArrayList<>();
    LinearLayout btnDownloadMore;

    private OkHttpClient okHttpClient;
    /**
     * Backing list of the grid adapter; it is cleared and refilled rather than replaced, so the
     * adapter keeps seeing it.
     */
    ArrayList<FrameObject> arrFrameObj = new ArrayList<>();
    ArrayList<String> arrFramePath = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (SelectFrameActivity) getActivity();

        // Data is loaded in onCreate, before onCreateView builds the adapter around arrFrameObj.
        initData();
    }

    public void initData() {
        arrFrameObj.clear();
        arrFramePath = getListFileFrame();
        for (int i = 0; i < arrFramePath.size(); i++) {
            // For ".../frame/3-2-a.png" the name "3-2-a.png" splits into "3", "2" and "a.png",
            // giving FrameObject(3, 2, path). A name whose first two parts are not integers throws
            // NumberFormatException.
            String[] names = arrFramePath.get(i).substring(arrFramePath.get(i).lastIndexOf("/") + 1).split("-");
            arrFrameObj.add(new FrameObject(Integer.parseInt(names[0]), Integer.parseInt(names[1]), arrFramePath.get(i)));
        }
    }

    private ArrayList<String> getListFileFrame() {
        String path = "";
        ArrayList<String> listPath = new ArrayList<>();
        // Any failure while listing, such as a missing folder, is logged and an empty list is
        // returned, so the grid simply starts empty.
        try {
            path = getActivity().getFilesDir().getPath() + "/frame/";
            File directory = new File(path);
            File[] files = directory.listFiles();
            for (File fi : files) {
                if (!fi.isDirectory()) {
                    listPath.add(path + fi.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listPath;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_selectframe, null);
        gridView = (GridView) v.findViewById(R.id.grAlbum);
        frameAdapter = new GirdFrameAdapter(getContext(), arrFrameObj, R.layout.item_album, this);
        gridView.setAdapter(frameAdapter);

        btnDownloadMore = (LinearLayout) v.findViewById(R.id.btn_download_more);
        // 11 local frames hide the button; 10 or fewer keep it visible.
        if (arrFramePath.size() > 10)
            btnDownloadMore.setVisibility(View.GONE);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnDownloadMore, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View view, MotionEvent event) {

                new AlertDialog.Builder(getContext())
                        .setTitle("Download!")
                        .setMessage("Make sure you are using wifi. Download now ?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The download only starts from the positive button; the negative
                                // button just closes the dialog.
                                download();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();


            }
        });

        return v;
    }

    private void download() {

        // The loading indicator shown here is hidden again in onComplelted.
        MyLibUtil.showLoading(activity);
        MyLibUtil.doBackGround(new IDoBackGround() {
            // Set by the background work and read in onComplelted to choose between the failure
            // toast and hiding the button.
            boolean failed;

            @Override
            public void onDoBackGround(boolean isCancelled) {
                try {
                    // Fetches this page as HTML and examines every element that has an href,
                    // treating the page as a file listing.
                    String baseUrl = AppConst.SERVER + "/app/happybirthday/frame/";
                    Document document = Jsoup.connect(baseUrl).get();

                    if (document != null) {
                        Elements elementsWithHrefAttributes = document.select("[href]");

                        // the first five links of the directory listing are skipped
                        for (int i = 0; i < elementsWithHrefAttributes.size(); i++) {
                            // Only links whose index is greater than
                            // NUMBER_PIC_FRAME_DOWNLOAD_FIRSTTIME and that contain ".png" or
                            // ".jpg" are kept. Each URL is rebuilt from baseUrl plus the text
                            // after the last slash, so href "/x/5-1-a.png" gives baseUrl +
                            // "5-1-a.png".
                            if (i > AppConst.NUMBER_PIC_FRAME_DOWNLOAD_FIRSTTIME) {
                                Element element = elementsWithHrefAttributes.get(i);
                                System.out.println("href content: " + element.attr("href"));
                                String hrefContentMain = element.attr("href");
                                if (hrefContentMain.contains(".png") || hrefContentMain.contains(".jpg")) {
                                    list_url_frame.add(baseUrl + hrefContentMain.substring(hrefContentMain.lastIndexOf("/") + 1));
                                }
                            }
                        }

                        list_path_frame.clear();

                        if (list_url_frame.size() != 0) {
                            for (String url : list_url_frame) {
                                {
                                    String name = url.substring(url.lastIndexOf("/") + 1);
                                    String path = activity.getFilesDir().getPath() + "/frame/" + name;
                                    list_path_frame.add(path);

                                    // Files already on disk are not fetched again. Only a
                                    // successful response is written; a write error deletes the
                                    // partial file and rethrows, which ends the loop and sets
                                    // failed.
                                    if (!new File(path).exists()) {
                                        try (Response response = getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                                            response.body().contentLength();

                                            if (response.isSuccessful()) {
                                                try (BufferedSink sink = Okio.buffer(Okio.sink(new File(path)))) {
                                                    sink.writeAll(response.body().source());
                                                } catch (IOException e) {
                                                    new File(path).delete();
                                                    throw e;
                                                }
                                            }
                                        }
                                    }

                                    // The grid update is posted to the main thread. It skips paths
                                    // already listed or files that were not written, such as after
                                    // a failed response, then parses the name the same way
                                    // initData does.
                                    MyLibUtil.handlerDoWork(new IHandler() {
                                        @Override
                                        public void doWork() {

                                            if (arrFramePath.contains(path) || !new File(path).exists())
                                                return;
                                            arrFramePath.add(path);
                                            String[] names = name.split("-");
                                            arrFrameObj.add(new FrameObject(Integer.parseInt(names[0]), Integer.parseInt(names[1]), path));
                                            frameAdapter.notifyDataSetChanged();
                                            gridView.invalidateViews();
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    failed = true;
                    e.printStackTrace();
                    Log.e("MenuActivity", "error download more frame: " + e.getMessage());
                }

            }

            @Override
            public void onComplelted() {

                // Refreshes the grid once more after the batch; the button is hidden only when no
                // exception was caught.
                frameAdapter.notifyDataSetChanged();
                gridView.invalidateViews();
                if (failed)
                    Toast.makeText(getContext(), "Download failed, try again", Toast.LENGTH_SHORT).show();
                else
                    btnDownloadMore.setVisibility(View.GONE);

                MyLibUtil.hideLoading();
            }
        });
    }

    @Override
    public void OnItemClick(String path, int type) {
        // Passes the tapped frame's path and type on to the host activity.
        activity.nextMainGame(path, type);
    }

    /**
     * Created on first use with 10-second connect, write and read timeouts, then reused for every
     * file in the loop.
     */
    private OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
}

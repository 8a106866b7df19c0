/*
 * Fetches each URL's HTML page in the background and keeps the last path segment of every link
 * except the parent-directory entry. doInBackground sets xong, and onPostExecute reads it on the
 * UI thread to choose GetLink or GetFail.
 */
package com.teldanix.framephoto.util;

import android.os.AsyncTask;
import android.util.Log;

import com.teldanix.framephoto.libs.myinterface.ListenerDownload;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TaskDownloadHTML extends AsyncTask<ArrayList<String>, Void, ArrayList<ArrayList<String>>> {
    int flag = 0;
    /**
     * Set true only when every URL was fetched and parsed.
     */
    boolean xong = false;
    ListenerDownload listenerDownload;

    public TaskDownloadHTML(ListenerDownload listenerDownload) {
        this.listenerDownload = listenerDownload;
    }

    @Override
    protected ArrayList<ArrayList<String>> doInBackground(ArrayList<String>... params) {
        // Only the first list argument is read.
        ArrayList<String> urls = params[0];
        ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
        for (String url : urls) {
            //Kết quả trả về
            ArrayList<String> link = new ArrayList<>();
            try {
                //Lấy toàn bộ html của url đó
                Document document = Jsoup.connect(url).get();
                Elements body = document.select("a");
                for (Element item : body) {
                    if (!item.text().contains("To Parent Directory")) {
                        String href = item.attr("href");
                        // Keeps the text after the last slash, e.g. "/img/frame1.png" becomes
                        // "frame1.png"; with no slash, lastIndexOf gives -1, so the whole href is
                        // kept.
                        href = href.substring(href.lastIndexOf("/") + 1);
                        link.add(href);
                    }
                }
                // One inner list per URL, in input order.
                list.add(link);
            } catch (Exception e) {
                Log.e("loi ket noi", e.toString());
                xong = false;
                // The first failure stops the loop and returns only the lists gathered so far.
                return list;
            }
        }
        xong = true;
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<ArrayList<String>> arrayLists) {
        super.onPostExecute(arrayLists);
        if (xong) {
            listenerDownload.GetLink(arrayLists);
        } else
            listenerDownload.GetFail(arrayLists);
    }
}

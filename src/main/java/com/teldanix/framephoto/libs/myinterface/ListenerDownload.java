package com.teldanix.framephoto.libs.myinterface;

import java.util.ArrayList;

/**
 * Result of TaskDownloadHTML: one list of link names per URL, in input order. GetFail gets the
 * lists read before the first failure.
 */
public interface ListenerDownload {
    void GetLink(ArrayList<ArrayList<String>> listAllLink);

    void GetFail(ArrayList<ArrayList<String>> listAllLink);
}

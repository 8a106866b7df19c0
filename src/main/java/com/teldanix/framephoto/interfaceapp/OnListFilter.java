package com.teldanix.framephoto.interfaceapp;

import java.util.ArrayList;

/**
 * Passes the clicked filter's 1-based position together with its path list.
 */
public interface OnListFilter {
    void OnItemFilterClick(int position, ArrayList<String> pathList);
}

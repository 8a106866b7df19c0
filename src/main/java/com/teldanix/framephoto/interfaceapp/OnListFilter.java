package com.teldanix.framephoto.interfaceapp;

import java.util.ArrayList;

/**
 * Passes the clicked filter's int together with its path list.
 */
public interface OnListFilter {
    void OnItemFilterClick(int i, ArrayList<String> pathList);
}

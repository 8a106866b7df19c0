package com.teldanix.framephoto.interfaceapp;

import com.teldanix.framephoto.model.DataList;

/**
 * Click callback for a frame entry; item and position come from the caller.
 */
public interface FrameItemClickListener {
    void onframeItemClick(DataList item, int position);
}

package com.teldanix.framephoto.libs.myinterface;

/**
 * Told when back is pressed while the loading dialog shows.
 */
public interface IOnBackLoading {
    void onBack();
}

/*
 * Callback contract for an album item click that carries one int value.
 */
package com.teldanix.framephoto.interfaceapp;

public interface OnAlbum {
    void OnItemAlbumClick(int i);
}

/*
 * Callback contract for the four bottom toolbar actions: add photo, filter, text and sticker.
 */
package com.teldanix.framephoto.interfaceapp;

public interface OnToolsMasterBottom {
    void OnAddPhotoClick();

    void OnFilterClick();

    void OnTextClick();

    void OnStickerClick();
}

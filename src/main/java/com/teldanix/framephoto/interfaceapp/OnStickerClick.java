/*
 * Callback contract for a sticker list click that passes the item's URL string.
 */
package com.teldanix.framephoto.interfaceapp;

public interface OnStickerClick {
    void OnItemListStickerClick(String url);
}

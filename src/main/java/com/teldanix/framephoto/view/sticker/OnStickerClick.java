/*
 * Callback through which a sticker list reports the chosen sticker.
 */
package com.teldanix.framephoto.view.sticker;

public interface OnStickerClick {
    void OnItemListStickerClick(String sticker);
}

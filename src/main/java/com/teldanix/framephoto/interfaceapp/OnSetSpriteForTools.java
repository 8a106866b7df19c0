package com.teldanix.framephoto.interfaceapp;

import org.andengine.entity.sprite.Sprite;

/**
 * Sprite events pass the sprite and its type (1 photo, 2 text or sticker); delete and photo moves
 * pass nothing.
 */
public interface OnSetSpriteForTools {
    void onSetSpriteForTools(Sprite sprite, int type);

    void onDoubleClick(Sprite sprite, int type);

    void onDeleteSprite();

    void onReload(Sprite sprite, int type);

    void onScaleUp(Sprite sprite, int type);

    void OnPhotoUpPhotoFrame();

    void OnPhotoDownPhotoFrame();

}

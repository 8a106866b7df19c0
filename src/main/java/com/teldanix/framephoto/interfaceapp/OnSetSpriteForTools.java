package com.teldanix.framephoto.interfaceapp;

import org.andengine.entity.sprite.Sprite;

/**
 * Sprite events pass the sprite and repeat; delete and photo moves pass nothing.
 */
public interface OnSetSpriteForTools {
    void onSetSpriteForTools(Sprite sprite, int repeat);

    void onDoubleClick(Sprite sprite, int repeat);

    void onDeleteSprite();

    void onReload(Sprite sprite, int repeat);

    void onScaleUp(Sprite sprite, int repeat);

    void OnPhotoUpPhotoFrame();

    void OnPhotoDownPhotoFrame();

}

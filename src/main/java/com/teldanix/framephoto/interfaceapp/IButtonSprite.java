/*
 * Callback contract for AndEngine sprite press phases; each handler receives a sprite and returns
 * a Sprite.
 */
package com.teldanix.framephoto.interfaceapp;

import org.andengine.entity.sprite.Sprite;

public interface IButtonSprite {

    public Sprite onMove(Sprite ButtonSprite);

    public Sprite onUp(Sprite ButtonSprite);

    public Sprite onClick(Sprite ButtonSprite);

    public Sprite onDown(Sprite ButtonSprite);

    public Sprite onMoveOut(Sprite ButtonSprite);
}

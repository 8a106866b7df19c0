// Stand-in for AndEngine's TextureRegion (not served): a rectangle of a texture, in pixels.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

/**
 * Immutable here; AndEngine's TextureRegion can also be moved, resized and rotated and gives UV
 * coordinates.
 */
public class TextureRegion implements ITextureRegion {
    private final Texture mTexture;
    private final float mTextureX;
    private final float mTextureY;
    private final float mWidth;
    private final float mHeight;

    public TextureRegion(Texture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
        this.mTexture = pTexture;
        this.mTextureX = pTextureX;
        this.mTextureY = pTextureY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    @Override
    public float getTextureX() {
        return mTextureX;
    }

    @Override
    public float getTextureY() {
        return mTextureY;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    @Override
    public Texture getTexture() {
        return mTexture;
    }
}

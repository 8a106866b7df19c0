// Stand-in for AndEngine's ITextureRegion (not served): a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public interface ITextureRegion {
    float getTextureX();

    float getTextureY();

    float getWidth();

    float getHeight();

    Texture getTexture();
}

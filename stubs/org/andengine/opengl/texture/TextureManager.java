// Stand-in for AndEngine's TextureManager (not served): keeps the textures that are loaded.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
    private final Set<Texture> mTexturesLoaded = new HashSet<>();

    public synchronized boolean loadTexture(Texture pTexture) {
        return mTexturesLoaded.add(pTexture);
    }

    public synchronized boolean unloadTexture(Texture pTexture) {
        return mTexturesLoaded.remove(pTexture);
    }

    public synchronized boolean isTextureLoaded(Texture pTexture) {
        return mTexturesLoaded.contains(pTexture);
    }
}

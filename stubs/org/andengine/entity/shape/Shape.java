// Stand-in for AndEngine's Shape (not served): a drawable entity that can be a scene touch area.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Shape extends Entity implements ITouchArea {
    public Shape(float pX, float pY, VertexBufferObjectManager pVertexBufferObjectManager) {
        // No vertex buffers without OpenGL: the manager is taken for the engine's signature only.
        super(pX, pY);
    }

    /**
     * Not handled by default, so the touch goes on to the areas behind.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}

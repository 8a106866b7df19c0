// Stand-in for AndEngine's ITouchArea (not served): something in a scene that takes touches.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
    /**
     * True when the point, in the scene's coordinates, lies on the area as drawn.
     */
    boolean containsSceneCoordinates(float pSceneX, float pSceneY);

    float[] convertSceneCoordinatesToLocalCoordinates(float pSceneX, float pSceneY);

    /**
     * Returns true when the touch is used, which stops it going to the areas behind.
     */
    boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}

// Stand-in for AndEngine's IBackground (not served): what a scene draws before its children.
package org.andengine.entity.scene.background;

import android.graphics.Canvas;

public interface IBackground {
    void onDraw(Canvas pCanvas);
}

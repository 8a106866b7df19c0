// Stand-in for AndEngine's IRendererListener (not served): told when the render surface exists and
// when its size changes.
package org.andengine.opengl.view;

public interface IRendererListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int pWidth, int pHeight);
}

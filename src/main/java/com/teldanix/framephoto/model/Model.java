package com.teldanix.framephoto.model;

/**
 * Pairs a sticker view id with its opacity (0..255).
 */
public class Model {
    private int viewId;
    private int opacity;

    public Model(int viewId, int opacity) {
        this.viewId = viewId;
        this.opacity = opacity;
    }

    public int getViewId() {
        return viewId;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}

package com.teldanix.framephoto.util;

/**
 * One photo cell of a frame style: its index in the style and its left, top, width and height
 * (top-left origin) in the units of the area it divides.
 */
public class ItemFrame {
    private int index;
    private float pXStart;
    private float pYStart;
    private float pWidth;
    private float pHeight;

    public ItemFrame(int index, float pXStart, float pYStart, float pWidth, float pHeight) {
        this.index = index;
        this.pXStart = pXStart;
        this.pYStart = pYStart;
        this.pWidth = pWidth;
        this.pHeight = pHeight;
    }

    public int getIndex() {
        return index;
    }

    public float getpXStart() {
        return pXStart;
    }

    public float getpYStart() {
        return pYStart;
    }

    public float getpWidth() {
        return pWidth;
    }

    public float getpHeight() {
        return pHeight;
    }
}

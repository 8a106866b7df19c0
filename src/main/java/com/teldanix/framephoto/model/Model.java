package com.teldanix.framephoto.model;

/**
 * Pairs a sticker view id (a) with its opacity (b, 0..255).
 */
public class Model {
    private int a;
    private int b;

    public Model(int a, int b) {
        this.a = a;
        this.b = b;
    }

    public int getA() {
        return a;
    }

    public void setB(int b) {
        this.b = b;
    }
}

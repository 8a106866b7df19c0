/*
 * Serializable holder for one frame: its local image path plus the two integers that
 * FragmentSelectFrame parses from the start of the file name.
 */
package com.teldanix.framephoto.view.frame;

import java.io.Serializable;

public class FrameObject implements Serializable {
    /**
     * numberCip takes the first "-"-separated number of the file name and typeClip the second;
     * typeClip is the value the frame grid reports on a tap.
     */
    private int numberCip;
    private int typeClip;
    private String path;

    public FrameObject() {
    }


    public FrameObject(int numberCip, int typeClip, String path) {
        this.numberCip = numberCip;
        this.typeClip = typeClip;
        this.path = path;
    }

    public int getNumberCip() {
        return numberCip;
    }

    public void setNumberCip(int numberCip) {
        this.numberCip = numberCip;
    }

    public int getTypeClip() {
        return typeClip;
    }

    public void setTypeClip(int typeClip) {
        this.typeClip = typeClip;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

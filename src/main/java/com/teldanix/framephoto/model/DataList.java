package com.teldanix.framephoto.model;

/**
 * One tile of the free collage background strip: a drawable id for the fixed tiles, or 0 and
 * the path of a background file on disk.
 */
public class DataList {
    private int img_id;
    private String pathInternal;

    public DataList() {
    }

    public DataList(int img_id, String pathInternal) {
        this.img_id = img_id;
        this.pathInternal = pathInternal;
    }

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public String getPathInternal() {
        return pathInternal;
    }

    public void setPathInternal(String pathInternal) {
        this.pathInternal = pathInternal;
    }
}

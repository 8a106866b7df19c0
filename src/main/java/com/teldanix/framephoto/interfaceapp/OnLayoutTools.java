package com.teldanix.framephoto.interfaceapp;

/**
 * Photo layout tool actions; the rotate methods each receive a degrees value.
 */
public interface OnLayoutTools {
    void OnChangePhoto();

    void OnRotateL(int degrees);

    void OnRotateR(int degrees);

    void OnRotate360(int degrees);

    void OnZoomIn(int va);

    void OnZoomOut(int va);

    void OnFlipH();

    void OnFlipV();

    void OnShowHideLayoutToolsBottom(int visibility);
}

package com.teldanix.framephoto.interfaceapp;

/**
 * Photo layout tool actions; the rotate and zoom methods receive the button phase,
 * HandlerTools.ACTION_DOWN or ACTION_UP.
 */
public interface OnLayoutTools {
    void OnChangePhoto();

    void OnRotateL(int action);

    void OnRotateR(int action);

    void OnRotate360(int action);

    void OnZoomIn(int action);

    void OnZoomOut(int action);

    void OnFlipH();

    void OnFlipV();

    void OnShowHideLayoutToolsBottom(int visibility);
}

package com.teldanix.framephoto.libs.base;

import com.teldanix.framephoto.view.PhotoEditorActivity;

/**
 * A helper of the editor screen that loads its resources and then attaches its entities.
 */
public abstract class BaseObjectMainActivity {
    protected PhotoEditorActivity photoEditorActivity;

    public BaseObjectMainActivity(PhotoEditorActivity photoEditorActivity) {
        this.photoEditorActivity = photoEditorActivity;
    }

    public abstract void onLoadResource();

    public abstract void onAttach();
}

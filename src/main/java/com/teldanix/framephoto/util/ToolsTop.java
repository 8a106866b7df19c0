/*
 * Tracks the photo editor's top bar: it finds the back and save buttons and the bar layout, and
 * sends taps on the two buttons to an OnToolsTop listener. That listener starts as the editor
 * activity. It also keeps the bar's height, measured after its first layout, and shows or hides
 * the bar with a fade animation.
 */
package com.teldanix.framephoto.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teldanix.framephoto.R;
import com.teldanix.framephoto.interfaceapp.OnCustomClickListener;
import com.teldanix.framephoto.interfaceapp.OnToolsTop;
import com.teldanix.framephoto.view.PhotoEditorActivity;

public class ToolsTop implements OnCustomClickListener {

    private ImageView btnBack, btnSave;
    private FrameLayout layoutTopPhotoEditor;
    /**
     * Stays 0 until the bar's first layout pass runs, so callers that read it before then get 0.
     */
    private int heightViewLayoutTop = 0;

    private PhotoEditorActivity photoEditorActivity;
    private OnToolsTop onToolsTop;

    public ToolsTop(PhotoEditorActivity photoEditorActivity, View mainView) {
        this.photoEditorActivity = photoEditorActivity;
        // The activity passed in becomes the receiver of back and save taps; setOnToolsTop can
        // swap it later or clear it with null.
        setOnToolsTop(photoEditorActivity);
        findID(mainView);
    }

    public void findID(View mView) {
        this.btnBack = (ImageView) mView.findViewById(R.id.btnBack);
        this.btnSave = (ImageView) mView.findViewById(R.id.btnSave);
        this.layoutTopPhotoEditor = (FrameLayout) mView.findViewById(R.id.layout_top_free_collect);
        // Records the height only once, after layout, then unregisters itself, so later size
        // changes to the bar are not reflected in heightViewLayoutTop.
        layoutTopPhotoEditor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                heightViewLayoutTop = layoutTopPhotoEditor.getHeight();
                ExtraUtils.removeGlobalOnLayoutListener(layoutTopPhotoEditor, this);
            }

        });

        UtilLib.getInstance().setOnCustomTouchViewScale(btnBack, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(btnSave, this);
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        // Taps are dispatched by view id; while no listener is set, taps on either button are
        // ignored.
        switch (v.getId()) {
            case R.id.btnBack:
                if (onToolsTop != null) {
                    onToolsTop.OnBackClick();
                }
                break;
            case R.id.btnSave:
                if (onToolsTop != null) {
                    onToolsTop.OnSaveClick();
                }
                break;
            default:
                break;
        }
    }

    public void setVisibleLayoutTopPhotoEditor(int visible) {
        // Returning early when the visibility already matches keeps repeated calls from replaying
        // the fade animation.
        if (layoutTopPhotoEditor.getVisibility() != visible) {
            layoutTopPhotoEditor.setVisibility(visible);
            if (visible == View.VISIBLE) {
                layoutTopPhotoEditor.startAnimation(AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in));
            } else {
                layoutTopPhotoEditor.startAnimation(AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_out));
            }

        }
    }

    public OnToolsTop getOnToolsTop() {
        return onToolsTop;
    }

    public void setOnToolsTop(OnToolsTop onToolsTop) {
        this.onToolsTop = onToolsTop;
    }

    public int getHeightViewLayoutTop() {
        return heightViewLayoutTop;
    }

    public void setHeightViewLayoutTop(int heightViewLayoutTop) {
        this.heightViewLayoutTop = heightViewLayoutTop;
    }
}

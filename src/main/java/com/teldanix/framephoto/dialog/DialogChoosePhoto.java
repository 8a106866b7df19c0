/*
 * Shows a small untitled dialog with three buttons that let the user pick an image from a file,
 * take one with the camera, or cancel. Touches reach the buttons through UtilLib's scale-on-touch
 * helper, which calls OnCustomClick; that method forwards to onClick. onClick routes the choice
 * back to the owning PhotoEditorActivity.
 */
package com.teldanix.framephoto.dialog;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.teldanix.framephoto.R;
import com.teldanix.framephoto.interfaceapp.OnCustomClickListener;
import com.teldanix.framephoto.util.UtilLib;
import com.teldanix.framephoto.view.PhotoEditorActivity;

public class DialogChoosePhoto extends Dialog implements OnCustomClickListener {


    PhotoEditorActivity photoEditorActivity;

    public DialogChoosePhoto(PhotoEditorActivity photoEditorActivity) {
        super(photoEditorActivity);
        this.photoEditorActivity = photoEditorActivity;
        // The window feature has to be requested before setContentView below, because the Android
        // Window rejects feature requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        setContentView(R.layout.dialog_chooseimage);

        // Each button registers this dialog as its listener. The casts assume the layout declares
        // these ids as RelativeLayout.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((RelativeLayout) findViewById(R.id.btn_choose_file), this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((RelativeLayout) findViewById(R.id.btn_choose_camera), this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((RelativeLayout)findViewById(R.id.btn_cancel), this);

    }


    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        // The MotionEvent is not needed here; only the view id decides the action.
        onClick(v);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // The activity starts the picker or camera first, and only then does the dialog close.
            // An id that matches no case leaves the dialog open.
            case R.id.btn_choose_file:
                photoEditorActivity.pickFile();
                dismiss();
                break;
            case R.id.btn_choose_camera:
                photoEditorActivity.pickCamera();
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}

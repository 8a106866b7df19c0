/*
 * Manages the editor's master bottom bar of four buttons. findID binds and sizes them, a shared
 * touch helper reports taps to OnCustomClick, and each tap is forwarded by id to the
 * PhotoEditorActivity as OnToolsMasterBottom. setVisibleLayoutBottom shows or hides the bar, with
 * an optional slide animation, and the bar's height is captured once after its first layout. The
 * constructor only stores the activity and its editor type, so findID must run before any method
 * that touches the views.
 */
package com.teldanix.framephoto.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.interfaceapp.OnCustomClickListener;
import com.teldanix.framephoto.interfaceapp.OnToolsMasterBottom;
import com.teldanix.framephoto.view.PhotoEditorActivity;

public class ToolsMasterBottom implements OnCustomClickListener {
    /**
     * Stays 0 until the bar's first global layout has run.
     */
    public int heightLayoutBottom = 0;
    private LinearLayout btnSticker, btnFilter, btnText, btnAddPhoto;
    private TextView txtSticker;
    private ImageView iconSticker, iconFilter, iconText, iconAddPhoto,
            iconLayout, iconCrop, iconShare, iconEffect, iconColor, iconTriggerAds, iconBlur, iconRate
            ;
    private PhotoEditorActivity photoEditorActivity;
    private OnToolsMasterBottom onToolsMasterBottom;
    private LinearLayout layoutToolsMaster;
    private TYPE_PHOTO_EDITOR type_photo_editor;


    public ToolsMasterBottom(PhotoEditorActivity photoEditorActivity) {
        this.photoEditorActivity = photoEditorActivity;
        // Read once here, so later changes to the activity's editor type are not seen.
        type_photo_editor = photoEditorActivity.getType_photo_editor();
    }


    public void findID(View mView) {

        // Buttons and icons are looked up inside the bar, so their ids must belong to descendants
        // of layoutToolsMaster.
        layoutToolsMaster = mView.findViewById(R.id.layoutToolsMaster);
        layoutToolsMaster.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        heightLayoutBottom = (layoutToolsMaster.getHeight());
                        ExtraUtils.removeGlobalOnLayoutListener(layoutToolsMaster, this);
                    }
                });
        btnSticker = layoutToolsMaster.findViewById(R.id.btnSticker);
        btnFilter = layoutToolsMaster.findViewById(R.id.btnFilter);
        btnText = layoutToolsMaster.findViewById(R.id.btnText);
        btnAddPhoto = layoutToolsMaster.findViewById(R.id.btnAddPhoto);
        iconSticker = layoutToolsMaster.findViewById(R.id.iconSticker);
        iconFilter = layoutToolsMaster.findViewById(R.id.iconFilter);
        iconText = layoutToolsMaster.findViewById(R.id.iconText);
        iconAddPhoto = layoutToolsMaster.findViewById(R.id.iconAddPhoto);
        txtSticker = layoutToolsMaster.findViewById(R.id.txtSticker);

        // This object is the click listener for all four buttons and receives their taps in
        // OnCustomClick.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnSticker, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnFilter, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnText, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnAddPhoto, this);


        // Each button is a quarter of the screen, so the four fill the width: 270 px each on a
        // 1080 px screen.
        int widthButtonToolsMaster = ((int) (ConfigScreen.SCREENWIDTH / 4.0f));
        btnSticker.getLayoutParams().width = widthButtonToolsMaster;
        btnFilter.getLayoutParams().width = widthButtonToolsMaster;
        btnText.getLayoutParams().width = widthButtonToolsMaster;
        btnAddPhoto.getLayoutParams().width = widthButtonToolsMaster;

        setOnToolsMasterBottom(photoEditorActivity);
    }

    /**
     * Changes the layout params in place; the new size is used on the next layout pass.
     */
    void setWHButton(ImageView mButton, int pW, int pH) {
        mButton.getLayoutParams().height = pH;
        mButton.getLayoutParams().width = pW;
    }

    void setWHButton(ImageView mButton, int pWH) {
        mButton.getLayoutParams().height = pWH;
        mButton.getLayoutParams().width = pWH;
    }

    public void setVisibleLayoutBottom(final int visible, boolean isAnimation) {
        // Does nothing when the bar already has the requested visibility, so repeated calls do not
        // replay the animation.
        if (visible != (layoutToolsMaster).getVisibility()) {

            (layoutToolsMaster).setVisibility(visible);
            // Visibility is set before any animation starts. VISIBLE slides in and GONE slides
            // out; INVISIBLE, or a call with isAnimation false, changes without animation.
            if (isAnimation) {
                if (visible == View.VISIBLE) {
                    (layoutToolsMaster).startAnimation(AnimationUtils.loadAnimation(photoEditorActivity,
                            R.anim.slide_in_bottom));
                } else if (visible == View.GONE) {
                    (layoutToolsMaster).startAnimation(AnimationUtils.loadAnimation(photoEditorActivity,
                            R.anim.slide_out_bottom));


                }

            }

        }
    }

    public OnToolsMasterBottom getOnToolsMasterBottom() {
        return onToolsMasterBottom;
    }

    public void setOnToolsMasterBottom(OnToolsMasterBottom onToolsMasterBottom) {
        this.onToolsMasterBottom = onToolsMasterBottom;
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        // The motion event is not used, and ids not listed are ignored. The listener is set at the
        // end of findID, so taps dispatch to the activity only after that call.
        switch (v.getId()) {
            case R.id.btnAddPhoto:
                this.onToolsMasterBottom.OnAddPhotoClick();
                break;
            case R.id.btnFilter:
                this.onToolsMasterBottom.OnFilterClick();
                break;
            case R.id.btnSticker:
                this.onToolsMasterBottom.OnStickerClick();
                break;
            case R.id.btnText:
                this.onToolsMasterBottom.OnTextClick();
                break;
        }
    }

    public int getHeightLayoutBottom() {
        return heightLayoutBottom;
    }
}

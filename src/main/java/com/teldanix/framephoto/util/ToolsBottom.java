/*
 * Drives the photo editor's bottom tools panel. It binds the panel's buttons, turns raw touches
 * into press and release events, and forwards them as rotate, zoom, flip, change-photo and
 * 360-rotate callbacks to the activity, which is also the OnLayoutTools listener.
 * setVisibleLayoutTools shows or hides the panel and picks which buttons appear through
 * setTypeShow, keeping the last layout type in typeOld. When the panel opens, the selected
 * sticker's alpha is loaded into a seek bar, and later seek bar changes are written back to that
 * sticker.
 */
package com.teldanix.framephoto.util;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.interfaceapp.OnLayoutTools;
import com.teldanix.framephoto.view.PhotoEditorActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ToolsBottom implements SeekBar.OnSeekBarChangeListener {
    private LinearLayout btnChangePhoto, btnFlipV, btnFlipH, btnZoomIn, btnZoomOut, btnRotateL, btnRotateR, btnRotate360;
    private ImageView iconChangePhoto, iconFlipV, iconFlipH, iconZoomIn, iconZoomOut, iconRotateL, iconRotateR;
    private ImageView toolsCancel, toolsApply;
    /**
     * Starts false, so the first setVisibleLayoutTools call only flips it to true and changes
     * nothing on screen.
     */
    private boolean isFirstShow = false;

    private boolean isSortTab = false;
    /**
     * -1 never equals a real type, so the first show always runs setTypeShow.
     */
    private int typeOld = -1;
    private int widthButtonToolsBottom = 0;

    /**
     * Set only when the panel is shown as VISIBLE; until then seek bar changes are not applied to
     * any sticker.
     */
    private RectangleTextAndSticker rectangleTextAndSticker;
    private PhotoEditorActivity photoEditorActivity;
    private OnLayoutTools onLayoutTools;
    private RelativeLayout layoutTools;
    private LinearLayout layoutAlphaSticker;
    private SeekBar seekBarAlphaSticker;

    public ToolsBottom(PhotoEditorActivity photoEditorActivity, View mainView) {
        // Assigned before findID because findID registers this activity as the tools listener.
        this.photoEditorActivity = photoEditorActivity;
        findID(mainView);
    }

    public void findID(View mainView) {
        layoutTools = mainView.findViewById(R.id.layoutTools);

        LinearLayout layoutToolsClick = mainView.findViewById(R.id.layoutToolsClick);
        // The empty listener makes the strip clickable, so taps on it are consumed instead of
        // reaching the views behind the panel.
        layoutToolsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnChangePhoto = mainView.findViewById(R.id.btnChangePhoto);
        btnFlipV = mainView.findViewById(R.id.btnFlipV);
        btnFlipH = mainView.findViewById(R.id.btnFlipH);
        btnZoomIn = mainView.findViewById(R.id.btnZoomIn);
        btnZoomOut = mainView.findViewById(R.id.btnZoomOut);
        btnRotateL = mainView.findViewById(R.id.btnRotateL);
        btnRotateR = mainView.findViewById(R.id.btnRotateR);
        btnRotate360 = mainView.findViewById(R.id.btnRotate360);

        iconChangePhoto = mainView.findViewById(R.id.iconChangePhoto);
        iconFlipV = mainView.findViewById(R.id.iconFlipV);
        iconFlipH = mainView.findViewById(R.id.iconFlipH);
        iconZoomIn = mainView.findViewById(R.id.iconZoomIn);
        iconZoomOut = mainView.findViewById(R.id.iconZoomOut);
        iconRotateL = mainView.findViewById(R.id.iconRotateL);
        iconRotateR = mainView.findViewById(R.id.iconRotateR);

        toolsCancel = mainView.findViewById(R.id.toolsCancel);
        toolsApply = mainView.findViewById(R.id.toolsApply);

        layoutAlphaSticker = mainView.findViewById(R.id.layoutAlphaSticker);
        seekBarAlphaSticker = mainView.findViewById(R.id.seekBarAlphaSticker);
        // setProgress calls made while opening the panel also reach onProgressChanged, which
        // writes the sticker's own alpha back to it.
        seekBarAlphaSticker.setOnSeekBarChangeListener(this);

        setOnClickListenerForButton();
        setOnLayoutTools(photoEditorActivity);
    }


    void setOnClickListenerForButton() {
        handlerButtonTools(btnChangePhoto);
        handlerButtonTools(btnFlipV);
        handlerButtonTools(btnZoomIn);
        handlerButtonTools(btnZoomOut);
        handlerButtonTools(btnRotateL);
        handlerButtonTools(btnFlipH);
        handlerButtonTools(btnRotateL);
        handlerButtonTools(btnRotateR);
        handlerButtonTools(btnRotate360);
        handlerButtonTools(toolsCancel);
        handlerButtonTools(toolsApply);
    }

    /**
     * Press-and-release handler with a scale effect. On press the button shrinks to 0.9 and
     * onClick(id, ACTION_DOWN) is sent. On release, or on the first move outside the button, the
     * scale returns to 1 and onClick(id, ACTION_UP) is sent.
     */
    public void handlerButtonTools(final View view) {
        // Each button gets its own listener instance, so the press state and bounds below are kept
        // per button.
        view.setOnTouchListener(new View.OnTouchListener() {

            private Rect rect;
            // isDown and isUp make sure ACTION_UP is sent at most once per press, whether the
            // finger leaves the button first or lifts inside it.
            private boolean isDown = false;
            private boolean isUp = false;
            private float touchDown = 0.9f;
            private float touchUp = 1f;

            private void setScale(float scale) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int id = v.getId();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isDown = true;
                    isUp = false;
                    setScale(touchDown);
                    // The bounds are in parent coordinates, so the move check adds getLeft and
                    // getTop to the view-relative touch position before testing. For a button at
                    // left 200 with width 180, a move to x 190 tests 390, which is outside 200 to
                    // 380.
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    onClick(id, HandlerTools.ACTION_DOWN);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Finger moved outside the button: treat as release
                    if (rect != null && !rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                        setScale(touchUp);
                        if (!isUp && isDown) {
                            isDown = false;
                            isUp = true;
                            onClick(id, HandlerTools.ACTION_UP);
                        }
                        // Returning false leaves this move unconsumed; the press has already been
                        // reported as released.
                        return false;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A lift after the finger has already left the button only resets the scale,
                    // because isUp is already true.
                    setScale(touchUp);
                    if (!isUp && isDown) {
                        isDown = false;
                        isUp = true;
                        onClick(id, HandlerTools.ACTION_UP);
                    }
                }
                return true;
            }
        });
    }

    /**
     * The action is ACTION_DOWN on press and ACTION_UP on release. Change photo, the flips, cancel
     * and apply act only on release. Rotate left/right and zoom in/out pass both phases to the
     * listener.
     */
    public void onClick(int id, int action) {
        switch (id) {
            case R.id.btnChangePhoto:
                if (action == HandlerTools.ACTION_UP) {
                    onLayoutTools.OnChangePhoto();
                }
                break;
            case R.id.btnFlipH:
                if (action == HandlerTools.ACTION_UP) {
                    onLayoutTools.OnFlipH();
                }
                break;
            case R.id.btnFlipV:
                if (action == HandlerTools.ACTION_UP) {
                    onLayoutTools.OnFlipV();
                }
                break;
            case R.id.btnRotate360:
                // The 360 rotation reacts only to release in the single-photo editor but gets both
                // phases in the collage editor.
                if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_EDITOR) {
                    if (action == HandlerTools.ACTION_UP) {
                        onLayoutTools.OnRotate360(action);
                    }
                } else if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE) {
                    onLayoutTools.OnRotate360(action);
                }
                break;
            case R.id.btnRotateL:
                onLayoutTools.OnRotateL(action);
                break;
            case R.id.btnRotateR:
                onLayoutTools.OnRotateR(action);
                break;
            case R.id.btnZoomIn:
                onLayoutTools.OnZoomIn(action);
                break;
            case R.id.btnZoomOut:
                onLayoutTools.OnZoomOut(action);
                break;
            // Cancel and apply both just hide the panel with layout type 1.
            case R.id.toolsCancel:
                if (action == HandlerTools.ACTION_UP) {
                    setVisibleLayoutTools(View.GONE, true, 1);
                }
                break;
            case R.id.toolsApply:
                if (action == HandlerTools.ACTION_UP) {
                    setVisibleLayoutTools(View.GONE, true, 1);
                }
                break;
        }
    }

    public void setVisibleLayoutTools(final int visible, boolean isAnimation, int type) {
        // The first call is swallowed. After that, a pending blur or crop return flag is cleared
        // and that call is skipped too, so coming back from those screens does not toggle the
        // panel. The panel is updated only when none of these apply.
        if (!this.isFirstShow) {
            this.isFirstShow = true;
        } else if (photoEditorActivity.isActivityBlurReturn())
            photoEditorActivity.setActivityBlurReturn(false);
        else if (photoEditorActivity.isActivityCropReturn())
            photoEditorActivity.setActivityCropReturn(false);
        else {
            // The work runs on the main thread because it touches views, and the subscription is
            // scheduled on the main thread too.
            Observable.fromCallable(() -> {
                        if (visible == View.VISIBLE) {
                            rectangleTextAndSticker = photoEditorActivity.getRectangleTextAndSticker();
                            if (rectangleTextAndSticker != null) {
                                int alpha = rectangleTextAndSticker.getAlphaItemStickerSelected();
                                // An alpha of -1 means there is no sticker value to edit, so the
                                // opacity row is hidden.
                                if (alpha == -1) {
                                    layoutAlphaSticker.setVisibility(View.GONE);
                                } else {
                                    layoutAlphaSticker.setVisibility(View.VISIBLE);
                                    seekBarAlphaSticker.setProgress(alpha);
                                }

                            }
                        }
                        // Nothing happens when both visibility and type match the last call. Same
                        // visibility with a new type only rearranges the buttons: for example,
                        // visible with type 1 and then VISIBLE with type 2 runs setTypeShow(2)
                        // without notifying the listener. A visibility change also notifies the
                        // listener, and the button set is rebuilt only when showing.
                        if ((visible != layoutTools.getVisibility()) || typeOld != type) {
                            if (visible == layoutTools.getVisibility() && typeOld != type) {
                                setTypeShow(type);
                                typeOld = type;
                            } else {
                                if (visible == View.VISIBLE) {
                                    setTypeShow(type);
                                }
                                layoutTools.setVisibility(visible);
                                onLayoutTools.OnShowHideLayoutToolsBottom(visible);
                                typeOld = type;
                            }
                        }
                        // fromCallable needs a non-null result under RxJava 2, so an empty string
                        // is returned.
                        return "";
                    }
            ).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    private void setTypeShow(final int type) {
        // Type 1 in the single-photo editor shows six buttons, each a sixth of the screen (180 px
        // on a 1080 px screen). The collage editor swaps the 360 rotation for left and right
        // rotation, giving seven buttons at a seventh each (1080 / 7 truncates to 154).
        if (type == 1) {
            widthButtonToolsBottom = ConfigScreen.SCREENWIDTH / 6;
            btnChangePhoto.setVisibility(View.VISIBLE);
            btnRotate360.setVisibility(View.VISIBLE);
            btnFlipH.setVisibility(View.VISIBLE);
            btnFlipV.setVisibility(View.VISIBLE);
            btnZoomIn.setVisibility(View.VISIBLE);
            btnZoomOut.setVisibility(View.VISIBLE);
            btnRotateL.setVisibility(View.GONE);
            btnRotateR.setVisibility(View.GONE);
            if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE) {
                btnRotateL.setVisibility(View.VISIBLE);
                btnRotateR.setVisibility(View.VISIBLE);
                btnRotate360.setVisibility(View.GONE);
                widthButtonToolsBottom = (int) (ConfigScreen.SCREENWIDTH / 7f);
            }
        } else {
            // Any other type shows the flips, the zooms and both rotations: six buttons at a sixth
            // of the screen each.
            widthButtonToolsBottom = ConfigScreen.SCREENWIDTH / 6;
            btnChangePhoto.setVisibility(View.GONE);
            btnRotate360.setVisibility(View.GONE);
            btnFlipH.setVisibility(View.VISIBLE);
            btnFlipV.setVisibility(View.VISIBLE);
            btnZoomIn.setVisibility(View.VISIBLE);
            btnZoomOut.setVisibility(View.VISIBLE);
            btnRotateL.setVisibility(View.VISIBLE);
            btnRotateR.setVisibility(View.VISIBLE);
        }

        // All eight widths are set, hidden buttons included, so a button that becomes visible
        // later already has the current width.
        btnChangePhoto.getLayoutParams().width = widthButtonToolsBottom;
        btnRotate360.getLayoutParams().width = widthButtonToolsBottom;
        btnFlipH.getLayoutParams().width = widthButtonToolsBottom;
        btnFlipV.getLayoutParams().width = widthButtonToolsBottom;
        btnZoomIn.getLayoutParams().width = widthButtonToolsBottom;
        btnZoomOut.getLayoutParams().width = widthButtonToolsBottom;
        btnRotateL.getLayoutParams().width = widthButtonToolsBottom;
        btnRotateR.getLayoutParams().width = widthButtonToolsBottom;
    }


    public void iniSizeLayout() {
    }

    /**
     * Changes the layout params in place; the new size takes effect on the next layout pass.
     */
    void setWHButton(ImageView mButton, int pW, int pH) {
        mButton.getLayoutParams().height = pH;
        mButton.getLayoutParams().width = pW;
    }

    void setWHButton(ImageView mButton, int pWH) {
        mButton.getLayoutParams().height = pWH;
        mButton.getLayoutParams().width = pWH;
    }


    /**
     * Returns false when the panel is not visible. Otherwise it returns true, so the caller treats
     * back as handled, even if setVisibleLayoutTools then skips the hide because of the first-show
     * or return flags.
     */
    public boolean onBackPressed() {
        boolean isBack = true;
        if (layoutTools.getVisibility() != View.VISIBLE) {
            isBack = false;
        } else {
            setVisibleLayoutTools(View.GONE, true, 1);
            Log.e("TAG", "5");
        }
        return isBack;
    }


    public OnLayoutTools getOnLayoutTools() {
        return onLayoutTools;
    }

    public void setOnLayoutTools(OnLayoutTools onLayoutTools) {
        this.onLayoutTools = onLayoutTools;
    }


    public boolean isFirstShow() {
        return isFirstShow;
    }

    /**
     * Setting this back to false makes the next setVisibleLayoutTools call do nothing again.
     */
    public void setFirstShow(boolean firstShow) {
        isFirstShow = firstShow;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so both drags and programmatic setProgress calls update the
        // sticker.
        if (rectangleTextAndSticker != null) {
            rectangleTextAndSticker.setAlphaItemStickerSelected(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * Binds the free-collage bottom bar. Its buttons are sized to a fraction of the screen width, and
 * each touch is routed by view id to the matching OnLayoutTools callback, which the
 * FreeCollectActivity given to the constructor implements. It also records the bar's height once
 * after its first layout so callers can read it.
 */
package com.teldanix.framephoto.util;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.view.freecollect.FreeCollectActivity;

public class ToolsBottomFreeCollect {
    private LinearLayout btnAddImage, btnOpacity, btnBackground, btnAddEmoj, btnAddText, btnRatio;
    private ImageView iconAddImage, iconOpacity, iconBackground, iconAddEmoj, iconAddText, iconRatio;

    private OnLayoutTools onLayoutTools;
    private HorizontalScrollView layoutTools;

    private int widthButton = 0;
    private FreeCollectActivity freeCollectActivity;

    public ToolsBottomFreeCollect(FreeCollectActivity freeCollectActivity, View mainView) {
        this.freeCollectActivity = freeCollectActivity;
        findID(mainView);
    }

    public void findID(View mainView) {
        // The global layout listener reads the height once the bar has been measured, then removes
        // itself so later layouts do not overwrite it; until then heightLayoutBottom stays 0.
        layoutTools = mainView.findViewById(R.id.bottom_tool);
        layoutTools.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        heightLayoutBottom = (layoutTools.getHeight());
                        ExtraUtils.removeGlobalOnLayoutListener(layoutTools, this);
                    }
                });

        btnAddImage = mainView.findViewById(R.id.btn_add_image);
        btnOpacity = mainView.findViewById(R.id.btn_opacity);
        btnBackground = mainView.findViewById(R.id.btn_background);
        btnAddEmoj = mainView.findViewById(R.id.btn_add_emoj);
        btnAddText = mainView.findViewById(R.id.btn_add_text);
        btnRatio = mainView.findViewById(R.id.btn_ratio);


        iconAddImage = mainView.findViewById(R.id.icon_add_image);
        iconOpacity = mainView.findViewById(R.id.icon_opacity);
        iconBackground = mainView.findViewById(R.id.icon_background);
        iconAddEmoj = mainView.findViewById(R.id.icon_add_emoj);
        iconAddText = mainView.findViewById(R.id.icon_add_text);
        iconRatio = mainView.findViewById(R.id.icon_ratio);


        // Dividing by 5.5 makes the six buttons wider in total than the screen by half a button:
        // for example, 196 px each on a 1080 px screen, 1176 px in all.
        widthButton = (int) (ConfigScreen.SCREENWIDTH / 5.5f);
        btnAddImage.getLayoutParams().width = widthButton;
        btnOpacity.getLayoutParams().width = widthButton;
        btnBackground.getLayoutParams().width = widthButton;
        btnAddEmoj.getLayoutParams().width = widthButton;
        btnAddText.getLayoutParams().width = widthButton;
        btnRatio.getLayoutParams().width = widthButton;

        setOnClickListenerForButton();
        setOnLayoutTools(freeCollectActivity);
    }


    void setOnClickListenerForButton() {
        handlerButtonTools(btnAddImage);
        handlerButtonTools(btnOpacity);
        handlerButtonTools(btnBackground);
        handlerButtonTools(btnAddEmoj);
        handlerButtonTools(btnAddText);
        handlerButtonTools(btnRatio);

    }


    public void handlerButtonTools(View v) {
        // Only the touched view's id is used; the motion event passed to the callback is ignored.
        UtilLib.getInstance().setOnCustomTouchViewScale(v, (vi, me) -> {
            int id = vi.getId();
            onClick(id);
        });
    }

    public void onClick(int pId) {
        // Ids not listed here are ignored.
        switch (pId) {
            case R.id.btn_add_emoj:
                onLayoutTools.OnAddEmoj();
                break;
            case R.id.btn_add_image:
                onLayoutTools.OnAddImage();
                break;
            case R.id.btn_add_text:
                onLayoutTools.OnAddText();
                break;
            case R.id.btn_background:
                onLayoutTools.OnBackground();
                break;
            case R.id.btn_opacity:
                onLayoutTools.OnOpacity();
                break;
            case R.id.btn_ratio:
                onLayoutTools.OnRatio();
                break;

        }
    }


    void setWHButton(ImageView mButton, int pW, int pH) {
        mButton.getLayoutParams().height = pH;
        mButton.getLayoutParams().width = pW;
    }

    void setWHButton(ImageView mButton, int pWH) {
        mButton.getLayoutParams().height = pWH;
        mButton.getLayoutParams().width = pWH;
    }

    public OnLayoutTools getOnLayoutTools() {
        return onLayoutTools;
    }

    public void setOnLayoutTools(OnLayoutTools onLayoutTools) {
        this.onLayoutTools = onLayoutTools;
    }

    /**
     * Public and written by the layout listener in findID; getHeightLayoutBottom returns the same
     * value.
     */
    public int heightLayoutBottom = 0;

    public int getHeightLayoutBottom() {
        return heightLayoutBottom;
    }

    /**
     * One callback per bar button, each called with no arguments from onClick.
     */
    public interface OnLayoutTools {


        void OnAddImage();

        void OnOpacity();

        void OnBackground();

        void OnAddText();

        void OnAddEmoj();

        void OnRatio();


    }
}

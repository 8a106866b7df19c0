// Stand-in for the ktmt "baseads" Banner (an ad banner view; not served). No ads: the view takes no
// room of its own and loadAds reports onAdLoadFailed to its listener.
package com.ktmt.huy.baseads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {
    private BannerListener bannerListener;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void loadAds() {
        if (bannerListener != null) {
            bannerListener.onAdLoadFailed();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Nothing is shown, so the wanted size is 0 unless the layout fixes it.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}

// Stand-in for the ktmt "baseads" BannerListener (not served): the banner's load callbacks.
package com.ktmt.huy.baseads;

public interface BannerListener {
    void onAdLoaded();

    void onAdLoadFailed();
}

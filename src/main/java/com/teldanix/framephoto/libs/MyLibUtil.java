/*
 * Static helpers for AdMob interstitial and banner ads, a shared loading dialog, and deferred or
 * background work. handlerDoWork wraps work in an IHandler message that mHandler runs later on its
 * own thread, so most show, hide and start calls return before anything happens. No show method
 * does anything until iniAdmobFullBanner has created the interstitial, and interstitial events
 * reach whichever IAdmob currently sits in mIAdmob. Static fields hold the single interstitial,
 * the latest banner, the dialog and the background loader, so each newer banner, dialog or loader
 * replaces the reference to the previous one.
 */
package com.teldanix.framephoto.libs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.teldanix.framephoto.libs.myinterface.IDoBackGround;
import com.teldanix.framephoto.libs.myinterface.IHandler;
import com.teldanix.framephoto.libs.myinterface.IHandlerDelay;
import com.teldanix.framephoto.libs.myinterface.IOnBackLoading;
import com.teldanix.framephoto.util.UtilLib;

public class MyLibUtil {
    /**
     * Gates both addAdmobBanner overloads; isAdmob() reads it.
     */
    static boolean isAdmob = false;
    public static InterstitialAd interstitial;
    /**
     * Holds one listener at a time; the interstitial's AdListener forwards every event to it and
     * clears it after onAdClosed.
     */
    public static IAdmob mIAdmob;
    /**
     * Holds the single loading dialog that showLoading and hideLoading share; each showLoading
     * dismisses the old dialog and replaces it.
     */
    public static ProgressDialog mProgressDialog;
    public static AdView adView = null;
    public static AsyncTaskLoader asyncTaskLoader;
    /**
     * Blocks repeated setup in iniAdmobFullBanner until setAdmob resets it to false.
     */
    public static boolean isIniLoadInterstitialAd = false;

    /**
     * Runs its body once per flag reset. A later call after setAdmob builds a new InterstitialAd,
     * replaces the static one and starts loading it again with a fresh listener.
     */
    public static void iniAdmobFullBanner(Activity mActivity, String id) {
        if (!isIniLoadInterstitialAd) {
            isIniLoadInterstitialAd = true;
            interstitial = new InterstitialAd(mActivity);
            interstitial.setAdUnitId(id);
            interstitial.loadAd(new AdRequest.Builder().build());
            interstitial.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Preload the next interstitial right after this one closes
                    interstitial.loadAd(new AdRequest.Builder().build());
                    // mIAdmob acts as a one-shot slot: it is notified and then cleared on close,
                    // so a listener set for one display does not hear about later ones.
                    if (mIAdmob != null)
                        mIAdmob.onAdClosed();
                    mIAdmob = null;

                    Log.e("showAdMobFullBanner", "showAdMobFullBanner onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Unlike onAdClosed, this callback and the other event callbacks leave mIAdmob
                    // in place; the error code is only logged.
                    if (mIAdmob != null)
                        mIAdmob.onAdFailedToLoad();
                    Log.e("showAdMobFullBanner", "showAdMobFullBanner onAdFailedToLoad errorCode = " + errorCode);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    if (mIAdmob != null)
                        mIAdmob.onAdLeftApplication();

                    Log.e("showAdMobFullBanner", "showAdMobFullBanner onAdLeftApplication");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mIAdmob != null)
                        mIAdmob.onAdLoaded();
                    Log.e("showAdMobFullBanner", "showAdMobFullBanner onAdLoaded");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (mIAdmob != null)
                        mIAdmob.onAdOpened();
                }
            });
        }
    }

    /**
     * Does nothing until the interstitial exists. The isLoaded check runs later on mHandler's
     * thread, and when it is false the request is dropped, with no retry and no change to the
     * listener.
     */
    public void showAdMobFullBanner() {
        if (interstitial != null) {
            handlerDoWork(new IHandler() {

                @Override
                public void doWork() {
                    if (interstitial.isLoaded())
                        interstitial.show();
                }
            });
        }
    }

    /**
     * Like the no-argument form, but the listener swap happens only when the ad is actually shown,
     * so an unloaded ad leaves the previous mIAdmob in place.
     */
    public void showAdMobFullBanner(IAdmob iAdmob) {
        if (interstitial != null) {
            handlerDoWork(new RunnableShowInterstitial(iAdmob));
        }
    }

    static class RunnableShowInterstitial implements IHandler {
        private final IAdmob iAdmob;

        RunnableShowInterstitial(IAdmob iAdmob) {
            this.iAdmob = iAdmob;
        }

        @Override
        public void doWork() {
            // The listener is stored before show so that this display's open and close events
            // reach iAdmob.
            if (interstitial.isLoaded()) {
                mIAdmob = iAdmob;
                interstitial.show();
            }
        }
    }

    /**
     * Takes two hops: the message queue first, then a Handler created on mHandler's thread that
     * calls showAdMobFullBanner after timeDelay milliseconds, which queues one more message before
     * the isLoaded check.
     */
    public void showAdMobFullBannerDelay(int timeDelay) {
        handlerDoWork(new RunnableShowAdFullBanner2(timeDelay));
    }

    /**
     * Non-static so that run() can call the instance method showAdMobFullBanner on the enclosing
     * MyLibUtil.
     */
    class RunnableShowAdFullBanner2 implements IHandler {
        private final int timeDelay;

        RunnableShowAdFullBanner2(int timeDelay) {
            this.timeDelay = timeDelay;
        }

        @Override
        public void doWork() {
            // new Handler() binds to the Looper of the thread running doWork, which is mHandler's
            // thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    showAdMobFullBanner();
                }
            }, timeDelay);
        }
    }

    /**
     * Setup starts the load first. If loading takes longer than timeDelay, for example 3000 ms
     * against a slower load, the delayed check finds no loaded ad and nothing is shown.
     */
    public void showAdMobFullBannerDelay(Activity mActivity, String id, int timeDelay) {
        iniAdmobFullBanner(mActivity, id);
        handlerDoWork(new RunnableShowAdFullBanner(timeDelay));
    }

    /**
     * Same behaviour as RunnableShowAdFullBanner2, kept non-static for the same reason.
     */
    class RunnableShowAdFullBanner implements IHandler {
        private final int timeDelay;

        RunnableShowAdFullBanner(int timeDelay) {
            this.timeDelay = timeDelay;
        }

        @Override
        public void doWork() {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showAdMobFullBanner();
                }
            }, timeDelay);
        }
    }

    /**
     * Finishes the activity at once when there is no network, no interstitial or no loaded ad;
     * otherwise the finish is deferred to AdloadListener.onAdClosed after the ad is shown.
     */
    public static void showAdmobFullBannerFinishActivity(Activity mActivity) {
        if (!UtilLib.haveNetworkConnection(mActivity)) {
            mActivity.finish();
            return;
        }
        if (interstitial == null) {
            mActivity.finish();
            return;
        }
        if (interstitial.isLoaded()) {
            interstitial.show();
            // Finish the activity once the ad is closed
            mIAdmob = new AdloadListener(mActivity);
        } else
            mActivity.finish();
    }

    /**
     * Only onAdClosed acts; the empty callbacks mean that opening, failing or leaving the app does
     * not finish the activity.
     */
    static class AdloadListener implements IAdmob {

        private final Activity mActivity;

        AdloadListener(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdFailedToLoad() {

        }

        @Override
        public void onAdClosed() {
            mActivity.finish();
        }
    }

    /**
     * Takes the plain showAdMobFullBanner path only when UtilLib.getRandomIndex returns 0, so how
     * often an ad appears depends on that helper's range for the given bound.
     */
    public void showAdmobFullBannerRandom(int random) {
        int randomIndex = UtilLib.getRandomIndex(0, random);
        if (randomIndex == 0) {
            showAdMobFullBanner();
        }
    }

    /**
     * Builds a banner only when isAdmob is true and the layout id resolves in the activity. The
     * new AdView replaces the static adView reference, so onDestroyAdmobBanner destroys only the
     * latest banner.
     */
    public void addAdmobBanner(Activity mActivity, int id_layout_admob, String key) {
        if (isAdmob) {
            LinearLayout admob = (LinearLayout) mActivity.findViewById(id_layout_admob);
            if (admob != null) {
                adView = new AdView(mActivity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(key);
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new AdmodListener(mActivity, admob));
                admob.addView(adView);
            }
        }
    }

    /**
     * Every callback other than onAdFailedToLoad only delegates to super.
     */
    class AdmodListener extends AdListener {

        private final Activity mActivity;
        private final LinearLayout admob;

        AdmodListener(Activity mActivity, LinearLayout admob) {
            this.mActivity = mActivity;
            this.admob = admob;
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            // Collapse the banner container when no ad could be loaded
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // requestLayout is needed because changing the LayoutParams height in place
                    // does not by itself start a new layout pass.
                    admob.getLayoutParams().height = 0;
                    admob.requestLayout();
                }
            });
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

    }

    /**
     * Same as the instance overload, but it looks up the container inside v and attaches no
     * listener, so a failed load does not collapse the container.
     */
    public static void addAdmobBanner(Activity mActivity, int id_layout_admob, View v, String keyAdmob) {
        if (isAdmob) {
            LinearLayout admob = (LinearLayout) v.findViewById(id_layout_admob);
            if (admob != null) {
                adView = new AdView(mActivity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(keyAdmob);
                adView.loadAd(new AdRequest.Builder().build());
                admob.addView(adView);
            }
        }
    }

    /**
     * Exceptions from destroy are logged and swallowed rather than passed to the caller.
     */
    public static void onDestroyAdmobBanner() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            Log.e("onDestroyBannerAdmob", "onDestroyBannerAdmob e = " + e.toString());
        }
    }

    /**
     * Always enqueues, never runs inline, even when called on mHandler's own thread. mHandler
     * binds to the Looper of the thread that initializes MyLibUtil, and Handler construction
     * throws if that thread has no Looper.
     */
    public static void handlerDoWork(IHandler mIHandler) {
        mHandler.sendMessage(mHandler.obtainMessage(0, mIHandler));
    }

    // Runs the IHandler carried by each message on the handler's thread
    @SuppressLint("HandlerLeak")
    final static Handler mHandler = new Handler(new Handler.Callback() {
        // msg.obj is cast without checking what, so every message sent to mHandler must carry an
        // IHandler, as handlerDoWork ensures; returning true marks the message as handled.
        public boolean handleMessage(Message msg) {
            IHandler mIHandler = (IHandler) msg.obj;
            mIHandler.doWork();
            return true;
        }
    });

    /**
     * Queues the start of an AsyncTaskLoader; onDoBackGround then runs on the AsyncTask worker
     * thread, and onComplelted runs on the UI thread after it.
     */
    public static void doBackGround(IDoBackGround mIDoBackGround) {
        handlerDoWork(new RunnableBackground(mIDoBackGround));
    }

    static class RunnableBackground implements IHandler {
        private final IDoBackGround mIDoBackGround;

        RunnableBackground(IDoBackGround mIDoBackGround) {
            this.mIDoBackGround = mIDoBackGround;
        }

        @Override
        public void doWork() {
            // A new loader is needed each time because an AsyncTask instance can execute only
            // once; the static field keeps the most recent one.
            asyncTaskLoader = new AsyncTaskLoader();
            asyncTaskLoader.execute(new AsyncCallBack(null) {

                @Override
                public void workToDo() {
                    super.workToDo();
                    // The cancel flag is read from the static loader once, as the work begins; a
                    // cancel after this point is not passed in.
                    mIDoBackGround.onDoBackGround(asyncTaskLoader.isCancelled());
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Reached from onPostExecute, which AsyncTask skips for a cancelled task, so
                    // cancellation produces no onComplelted call.
                    mIDoBackGround.onComplelted();
                }

                @Override
                public void onCancelled() {
                    // Both cancel hooks are empty, so IDoBackGround receives no notice of
                    // cancellation.
                    super.onCancelled();

                }

                @Override
                public void onCancelled(boolean result) {
                    super.onCancelled(result);

                }

            });
        }

    }

    public static void showLoading(Activity mActivity) {
        showLoading(mActivity, null);
    }

    /**
     * The dialog is built later on mHandler's thread, so it appears only after this call returns.
     */
    public static void showLoading(Activity mActivity, IOnBackLoading mOnBackLoading) {
        handlerDoWork(new RunnableLoading(mActivity, mOnBackLoading));
    }

    static class RunnableLoading implements IHandler {
        private final Activity mActivity;
        private final IOnBackLoading mOnBackLoading;

        RunnableLoading(Activity mActivity, IOnBackLoading mOnBackLoading) {
            this.mActivity = mActivity;
            this.mOnBackLoading = mOnBackLoading;
        }

        @Override
        public void doWork() {
            // Dismisses any previous dialog first so that at most one loading dialog is tracked in
            // mProgressDialog.
            if (mProgressDialog != null)
                mProgressDialog.dismiss();

            mProgressDialog = new ProgressDialog(mActivity) {

                @Override
                public void onBackPressed() {
                    // With setCancelable(false), super.onBackPressed does not dismiss the dialog,
                    // so the back key only forwards to mOnBackLoading when one is given.
                    super.onBackPressed();
                    if (mOnBackLoading != null)
                        mOnBackLoading.onBack();
                }
            };
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

    }

    /**
     * Queued on mHandler like showLoading, so a hide issued right after a show runs after it, in
     * order; mProgressDialog still refers to the dismissed dialog afterwards.
     */
    public static void hideLoading() {
        handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Listener for interstitial events that is held in mIAdmob; onAdFailedToLoad does not receive
     * the SDK's error code.
     */
    public interface IAdmob {
        void onAdOpened();

        void onAdLoaded();

        void onAdLeftApplication();

        void onAdFailedToLoad();

        void onAdClosed();
    }

    public static boolean isAdmob() {
        return isAdmob;
    }

    /**
     * Clears the setup flag so that the next iniAdmobFullBanner call builds and loads a fresh
     * interstitial.
     */
    public static void setAdmob(boolean admob) {
        isIniLoadInterstitialAd = false;
    }

    public static InterstitialAd getInterstitial() {
        return interstitial;
    }

    public static void setInterstitial(InterstitialAd interstitial) {
    }

    public static AdView getAdView() {
        return adView;
    }

    public static void setAdView(AdView adView) {
    }

    /**
     * Unlike handlerDoWork, this posts on a new Handler bound to the calling thread's Looper, so
     * the caller's thread must have one; doWork runs after timeDelay milliseconds.
     */
    public static void handlerDelay(IHandlerDelay mIHandlerDelay, int timeDelay) {
        new Handler().postDelayed(new RunnableDelay(mIHandlerDelay), timeDelay);
    }

    static class RunnableDelay implements Runnable {
        private final IHandlerDelay mIHandlerDelay;

        RunnableDelay(IHandlerDelay mIHandlerDelay) {
            this.mIHandlerDelay = mIHandlerDelay;
        }

        @Override
        public void run() {
            mIHandlerDelay.doWork();
        }
    }
}

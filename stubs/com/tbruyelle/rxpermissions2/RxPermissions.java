// Stand-in for RxPermissions (not served). Requests runtime permissions through the platform, via
// a headless support fragment that receives onRequestPermissionsResult, and emits one combined
// Permission: granted when all are granted, rationale when any denied one should show it.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Nothing runs until the Observable from requestEachCombined is subscribed, and each subscription
 * checks the permissions anew. When any permission is missing, one RequestFragment holds the
 * emitter under a request code until the platform's result arrives. That fragment is added with
 * commitNow on first need and found again by its tag. Its request codes cycle from 1 to 255 and
 * then back to 1.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                emitter.onNext(new Permission(TextUtils.join(", ", permissions), true, false));
                emitter.onComplete();
            } else {
                getFragment().request(permissions, emitter);
            }
        });
    }

    private RequestFragment getFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Permission>> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        void request(String[] permissions, ObservableEmitter<Permission> emitter) {
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 255 + 1;
            pending.put(requestCode, emitter);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Permission> emitter = pending.get(requestCode);
            if (emitter == null) {
                return;
            }
            pending.remove(requestCode);
            boolean granted = permissions.length > 0;
            boolean rationale = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            emitter.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
            emitter.onComplete();
        }
    }
}

// Stand-in for the ktmt "baseads" BaseActivity (an activity base with ad popups; not served).
// No ads: showPopup shows nothing; nextActivity starts the given activity.
package com.ktmt.huy.baseads.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public void nextActivity(Activity from, boolean withPopup, Class<?> target) {
        from.startActivity(new Intent(from, target));
    }

    public void showPopup(Object listener, boolean isForce) {
    }
}

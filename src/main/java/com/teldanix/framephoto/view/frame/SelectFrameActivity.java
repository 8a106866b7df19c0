/*
 * Shows the frame-picking screen full-screen with FragmentSelectFrame in its container and a
 * banner below. The optional "action" extra decides what nextMainGame does with the chosen frame.
 * With no action it opens PhotoEditorActivity with the frame path and clip count. Otherwise it
 * hands both back to the caller as a result and closes.
 */
package com.teldanix.framephoto.view.frame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.view.PhotoEditorActivity;
import com.ktmt.huy.baseads.Banner;
import com.ktmt.huy.baseads.base.BaseActivity;

public class SelectFrameActivity extends BaseActivity {

	/**
	 * Empty when the launching intent has no extras. An empty value makes nextMainGame start the
	 * editor instead of returning a result.
	 */
	String action = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView below, or Android rejects
		// the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Window window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			action = mBundle.getString("action");
		}
		ConfigScreen.ini(this);
		setContentView(R.layout.activity_selectframe);

		ImageView btnClose = (ImageView) findViewById(R.id.btn_back);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		// show fragment
		Fragment mFragmentSelectFrame = new FragmentSelectFrame();
		// On recreation the fragment manager restores the fragment it already holds, so adding it
		// again here would stack a second copy in the container.
		if (savedInstanceState == null) {

			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, mFragmentSelectFrame).commit();
		}
		loadBanner();

	}
	
	private void loadBanner(){
		Banner banner = (Banner) findViewById(R.id.banner);
		banner.loadAds();
	}
	@Override
	protected void onResume() {
		super.onResume();
		showPopup(null,false);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * The path and clip count travel under the same extra keys in both branches, so the editor and
	 * a result-reading caller parse them the same way.
	 */
	public void nextMainGame(String path, int NumberClip) {
		if (action.length()==0) {
			Intent mIntent = new Intent(this, PhotoEditorActivity.class);
			mIntent.putExtra("FILE_PATH_FRAME",path);
			mIntent.putExtra("NUMBER_CLIP", NumberClip);
			startActivity(mIntent);
		}else{
			Intent mIntent = new Intent();
			mIntent.putExtra("FILE_PATH_FRAME",path);
			mIntent.putExtra("NUMBER_CLIP", NumberClip);
			setResult(RESULT_OK, mIntent);
			finish();
		}
	}
}

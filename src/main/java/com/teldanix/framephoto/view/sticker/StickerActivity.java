/*
 * Sticker picker. After loading a banner, it downloads the nine remote sticker folders with
 * TaskDownloadHTML. The tabbed pager is built only in the download callback, from the returned
 * links on success or in PagerAdapter's single-page mode on failure. Picking a sticker arrives
 * through OnStickerClick. It ends the activity with a result holding either the bare asset name or
 * the full URL, plus a flag telling the caller which kind it is.
 */
package com.teldanix.framephoto.view.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.libs.myinterface.ListenerDownload;
import com.teldanix.framephoto.util.TaskDownloadHTML;
import com.ktmt.huy.baseads.Banner;

import java.util.ArrayList;

public class StickerActivity extends AppCompatActivity implements OnStickerClick {
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until then and the click listener is
     * attached only after that call.
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    ViewPager viewPager;
    TabLayout tabLayout;
   

    private void loadBanner() {
        Banner banner = (Banner) findViewById(R.id.banner);
        banner.loadAds();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        // Binding searches the inflated content, so it has to follow setContentView.
        ButterKnife.bind(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadBanner();
        // Until one of these callbacks runs, viewPager has no adapter and the tabs are empty.
        TaskDownloadHTML taskDownloadHTML = new TaskDownloadHTML(new ListenerDownload() {
            @Override
            public void GetLink(ArrayList<ArrayList<String>> links) {
                PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
                pagerAdapter.setData(links);
                viewPager.setAdapter(pagerAdapter);
                // Keeps the tab indicator in step with swipes. setupWithViewPager then builds the
                // tabs from the adapter's getPageTitle.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                        tabLayout));
                tabLayout.setupWithViewPager(viewPager);
            }

            @Override
            public void GetFail(ArrayList<ArrayList<String>> links) {
                PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
                // Passing null ignores whatever partial links GetFail received and forces the
                // one-page placeholder mode.
                pagerAdapter.setData(null);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setOffscreenPageLimit(10);
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                        tabLayout));
                tabLayout.setupWithViewPager(viewPager);
            }
        });
        // Order matters: PagerAdapter shows list i on page i + 1 with the matching folder URL, so
        // this order equals its case order 1 to 9.
        ArrayList<String> strings = new ArrayList<>();
        strings.add(AppConst.SERVER + "/PhotoCollage/sticker/Catface/");
        strings.add(AppConst.SERVER + "/PhotoCollage/sticker/Ear/");
        strings.add(AppConst.SERVER + "/PhotoCollage/sticker/flush/");
        strings.add(AppConst.SERVER + "/PhotoCollage/sticker/Glass/");
        strings.add(AppConst.SERVER + "/PhotoCollage/sticker/bowknot/");
        strings.add(AppConst.SERVER + "/PhotoCollage/sticker/heart/");
        strings.add(AppConst.SERVER + "/PhotoCollage/sticker/props/");
        strings.add(AppConst.SERVER + "/PhotoCollage/sticker/Sun/");
        strings.add(AppConst.SERVER + "/PhotoCollage/sticker/Text/");
        taskDownloadHTML.execute(strings);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button closes the picker without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void OnItemListStickerClick(String sticker) {
        // Every pick from a sticker list ends the activity at once.
        finishActivityAndReturn(sticker);
    }

    private void finishActivityAndReturn(String url) {
        // An asset sticker is a bare file name and goes back with "Select" 0; a remote one (a
        // URL, with "/") goes back whole with "Select" 1.
        String file = url.substring(url.lastIndexOf("/") + 1);
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_STICKER_PATH", file.equals(url) ? file : url);
        intent.putExtra("Select", file.equals(url) ? 0 : 1);
        // RESULT_OK with these extras reaches whichever activity started this one for a result.
        setResult(RESULT_OK, intent);
        finish();
    }


}

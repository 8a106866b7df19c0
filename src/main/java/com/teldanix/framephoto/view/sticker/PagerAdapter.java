/*
 * Supplies sticker-category pages to a ViewPager. Page 0 is FragStickOne. Pages 1 to 9 are
 * FragStickTwo, each given a server folder URL and the link list at index position - 1. setData
 * has to be called before any page is built, because it stores the lists and sets the page count.
 * That count is static, so the latest setData call on any instance sets getCount for every
 * instance.
 */
package com.teldanix.framephoto.view.sticker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.teldanix.framephoto.AppConst;

import java.util.ArrayList;

public class PagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "PagerAdapter";
    ArrayList<ArrayList<String>> links;
    /**
     * Static and shared across instances. It starts at 10 and is switched between 1 and 10 only by
     * setData.
     */
    private static int NUM_PAGES = 10;

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }

    /**
     * A null or empty input is replaced by one placeholder list and the count drops to 1. Only
     * page 0 is then shown, and it reads no links. Any other input restores 10 pages. Pages 1 to 9
     * read indexes 0 to 8, so it must then hold at least nine lists.
     */
    public void setData(ArrayList<ArrayList<String>> links) {
        if (links == null||links.size()==0) {
            this.links = new ArrayList<>();
            ArrayList<String> placeholder = new ArrayList<>();
            placeholder.add("No internet conection");
            this.links.add(placeholder);
            NUM_PAGES = 1;
        } else {
            this.links = links;
            NUM_PAGES = 10;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Example: position 3 builds FragStickTwo for the "flush" folder with links.get(2). A
        // position outside 0 to 9 matches no case and returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = FragStickOne.newInstance();
                break;
            case 1:
                // The offset is -1 because page 0 has no downloaded list. Case order follows the
                // URL order StickerActivity downloads, so list i belongs to page i + 1.
                fragment = FragStickTwo.newInstance(
                        AppConst.SERVER + "/PhotoCollage/sticker/Catface/",
                        links.get(position - 1));
                break;
            case 2:
                fragment = FragStickTwo.newInstance(
                        AppConst.SERVER + "/PhotoCollage/sticker/Ear/",
                        links.get(position - 1));
                break;
            case 3:
                fragment = FragStickTwo.newInstance(
                        AppConst.SERVER + "/PhotoCollage/sticker/flush/",
                        links.get(position - 1));
                break;
            case 4:
                fragment = FragStickTwo.newInstance(
                        AppConst.SERVER + "/PhotoCollage/sticker/Glass/",
                        links.get(position - 1));
                break;
            case 5:
                fragment = FragStickTwo.newInstance(
                        AppConst.SERVER + "/PhotoCollage/sticker/bowknot/",
                        links.get(position - 1));
                break;
            case 6:
                fragment = FragStickTwo.newInstance(
                        AppConst.SERVER + "/PhotoCollage/sticker/heart/",
                        links.get(position - 1));
                break;
            case 7:
                fragment = FragStickTwo.newInstance(
                        AppConst.SERVER + "/PhotoCollage/sticker/props/",
                        links.get(position - 1));
                break;
            case 8:
                fragment = FragStickTwo.newInstance(
                        AppConst.SERVER + "/PhotoCollage/sticker/Sun/",
                        links.get(position - 1));
                break;
            case 9:
                fragment = FragStickTwo.newInstance(
                        AppConst.SERVER + "/PhotoCollage/sticker/Text/",
                        links.get(position - 1));
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same position order as getItem. A position outside 0 to 9 gets an
        // empty title.
        String title = "";
        switch (position) {
            case 0:
                title = "Love";
                break;
            case 1:
                title = "Cat face";
                break;
            case 2:
                title = "Ear";
                break;
            case 3:
                title = "flush";
                break;
            case 4:
                title = "Glass";
                break;
            case 5:
                title = "Bowknot";
                break;
            case 6:
                title = "Heart";
                break;
            case 7:
                title = "Props";
                break;
            case 8:
                title = "Sun";
                break;
            case 9:
                title = "Text";
                break;
        }
        return title;
    }
}

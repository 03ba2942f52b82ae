/*
 * FragmentAdapter that also supplies tab titles, using mTitles.get(i) as the title of the fragment
 * at the same index.
 */
package main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 搜索页的 Fragment 适配器，带标题
 */
public class SearchPagerAdapter extends FragmentAdapter {
    private List<String> mTitles;

    public SearchPagerAdapter(FragmentManager fm, List<String> titles, List<String> tags, List<Fragment> fragments) {
        super(fm, fragments);
        // titles must hold at least as many entries as fragments.
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}

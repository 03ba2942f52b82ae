/*
 * PagerAdapter whose pages are the views of ready BasePage objects. instantiateItem adds a page's
 * view to the ViewPager and returns that view as the page key, and destroyItem removes it again.
 */
package main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import main.base.BasePage;

/**
 * 订单搜索页的 ViewPager 适配器，每页是一个已填充好的 BasePage
 */
public class OrderSearchPageAdapter extends PagerAdapter {
    private List<BasePage> mPages;

    public OrderSearchPageAdapter(List<BasePage> pages) {
        mPages = pages;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the view itself, so a plain identity check matches a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mPages.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Search screen that applies the theme before inflating its layout, colours the status bar, then
 * fills a ViewPager with one SearchFragment_OL built from the intent's online-search flag, goods
 * type and URL. The header title comes from "web_title", but a known goods_type replaces it.
 */
package main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.test.common.R;

import java.util.ArrayList;
import java.util.List;

import main.adapter.SearchPagerAdapter;
import main.fragment.SearchFragment_OL;
import main.utils.OptionsUtils;
import main.utils.StatusBarUtils;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private LinearLayout mHeaderLlImg;
    private ImageView mHeaderIvImg;
    private FragmentManager fm;
    private ViewPager mSearchViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so the layout is inflated with it.
        setTheme(OptionsUtils.getTheme());
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        StatusBarUtils.setWindowStatusBarColor(this, OptionsUtils.getThemeColor(this));

        initViews();
    }

    protected void initViews() {
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mHeaderLlImg = (LinearLayout) findViewById(R.id.header_ll_img);
        mHeaderIvImg = (ImageView) findViewById(R.id.header_iv_img);
        mSearchViewPager = (ViewPager) findViewById(R.id.search_viewPager);
        fm = getSupportFragmentManager();

        List<String> tags = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        boolean is_online_search = getIntent().getBooleanExtra("web_is_online_search", false);
        // This extra is read but its value is discarded.
        getIntent().getBooleanExtra("search_is_customer", false);
        String web_url = getIntent().getStringExtra("web_url");
        String web_title = getIntent().getStringExtra("web_title");
        // Defaults to 0. Values 1, 3, 4 and 7 override the title; for example 7, sent by the
        // "empty_filer" button, shows the OLInlay string. Any other value keeps web_title.
        int goods_type = getIntent().getIntExtra("goods_type",0);
        if (web_title != null) {
            mHeaderTxtTitle.setText(web_title);
        }
        if (goods_type == 1) {
            mHeaderTxtTitle.setText("裸钻搜索");
        } else if (goods_type == 4 || goods_type == 7) {
            mHeaderTxtTitle.setText(getString(R.string.OLInlay));
        } else if (goods_type == 3) {
            mHeaderTxtTitle.setText(getString(R.string.OLInlays));
        }
        // The title list, tag list and fragment list line up by index, each holding one entry at
        // index 0.
        fragmentList.add(SearchFragment_OL.newInstance(is_online_search, goods_type,web_url));
        titles.add(getString(R.string.OLInventory));
        tags.add("searchF");

        SearchPagerAdapter mAdapter = new SearchPagerAdapter(fm, titles, tags, fragmentList);
        mSearchViewPager.setAdapter(mAdapter);

        // Only the back button gets a listener; the header image view is looked up but never
        // wired.
        mHeaderLlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.header_ll_back) {
            finish();

        }
    }
}

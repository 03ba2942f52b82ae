/*
 * Builds a product search screen that holds search fragments in a pager and lets the user choose
 * among them with radio buttons and check boxes. The newInstance factories store flags, a goods
 * type and a URL as arguments. initViews reads those arguments, settles the team flag, and fills
 * the pager's page list based on the goods type and the running package name. initEvents attaches
 * listeners to views that initViews looks up, so it must run after initViews. Those listeners move
 * the pager to fixed page indices, and showMenu chooses which option panel (parcel, inlays or
 * gems) is visible. clearCheck makes each check-box group behave as a single choice.
 */
package main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.test.common.R;

import java.util.ArrayList;
import java.util.List;

import main.adapter.FragmentAdapter;
import main.base.BaseFragment;
import main.products.web_inlays.fragment.InlaysFragment;
import main.products.web_parcel.fragment.ParcelFragment;
import main.products.web_stocks.ColorDiamondFragment;
import main.products.web_stocks.WhiteDiamondFragment;
import main.utils.SharePrefsUtil;
import main.utils.utilslibary.util.AppUtils;
import main.view.NoScrollViewPager;

/**
 * Holds the view references and page state that the listeners share. Every handler changes the
 * visible page through mSearchViewPager.setCurrentItem, and the menu panels through showMenu.
 */
public class SearchFragment_OL extends BaseFragment {

    /**
     * Parcel box codes passed to clearCheck. They must stay distinct from every other clearCheck
     * code, because one switch handles all groups and Java rejects duplicate case labels.
     */
    private static final int PARCEL_WHITE = 123;
    private static final int PARCEL_FANCY = 124;
    private static final int PARCEL_RUBY = 125;
    private static final int PARCEL_SAPPHIRE = 126;
    private static final int PARCEL_EMERALD = 127;
    private static final int PARCEL_TANZANITE = 128;
    private static final int PARCEL_TOURMALINE = 129;

    /**
     * Inlay box codes for clearCheck. They are spaced apart from the parcel and gem codes so every
     * case label in that switch stays unique.
     */
    private static final int INLAYS_WHITE = 22;
    private static final int INLAYS_FANCY = 33;
    private static final int INLAYS_RUBY = 44;
    private static final int INLAYS_SAPPHIRE = 55;
    private static final int INLAYS_EMARLD = 66;
    private static final int INLAYS_TANZANITE = 77;
    private static final int INLAYS_TOURMALINE = 88;

    /**
     * Gem box codes for clearCheck. They reuse the values 0–4, which is fine only because
     * showMenu's LOOSEDIAMOMD..GEMS codes are matched in a separate switch.
     */
    private static final int GEMS_RUBY = 0;
    private static final int GEMS_SAPPHIRE = 1;
    private static final int GEMS_TANZANITE = 2;
    private static final int GEMS_EMERALD = 3;
    private static final int GEMS_TOURMALINE = 4;

    /**
     * Group-reset codes. In clearCheck, PARCEL0, INLAYS0 and GEMS0 uncheck a whole group without
     * checking any box. INLAYS_EMPTY is used only by showMenu, where it hides all three panels.
     */
    private static final int PARCEL0 = 122;
    private static final int INLAYS0 = 10;
    private static final int GEMS0 = 5;
    private static final int INLAYS_EMPTY = 11;

    /**
     * Panel codes for showMenu. They are a separate code space from the clearCheck codes above.
     */
    private static final int LOOSEDIAMOMD = 0;
    private static final int PARCEL = 1;
    private static final int INLAYS = 2;
    private static final int GEMS = 3;

    /**
     * Parcel, inlay and gem check boxes. Within each group at most one box is left checked after a
     * click, because clearCheck clears the group and then rechecks the clicked box.
     */
    private CheckBox mSearchCbParcelWhite, mSearchCbParcelFancy, mSearchCbParcelRuby, mSearchCbParcelSapphire, mSearchCbParcelEmerald, mSearchCbParcelTanzanite, mSearchCbParcelTourmaline;
    private CheckBox mSearchCbInlaysWhite, mSearchCbInlaysFancy, mSearchCbInlaysRuby, mSearchCbInlaysSapphire, mSearchCbInlaysEmerald, mSearchCbInlaysTanzanite, mSearchCbInlaysTourmaline;
    private CheckBox mSearchCbGemsRuby, mSearchCbGemsSapphire, mSearchCbGemsEmerald, mSearchCbGemsTanzanite, mSearchCbGemsTourmaline, mSearchCbGemsOther;

    /**
     * The three option panels. showMenu shows at most one of them at a time.
     */
    private LinearLayout mSearchLlParcel, mSearchLlInlays, mSearchLlGems;
    private RadioGroup mSearchRg, mSearchRgParcel;
    private FragmentAdapter mAdapter;
    private NoScrollViewPager mSearchViewPager;

    private RadioButton mSearchRbInlays, mSearchRbEmptyDiamond, mSearchRbWhite;
    private View mContentView;

    /**
     * Offset added to every inlay page index in onClick. It is 0 for online search and 2
     * otherwise. For example, the inlay ruby box targets page 4 online and page 6 offline.
     */
    private int mPageIndex = 0;
    /**
     * Team flag passed to every child fragment. A non-empty "is_team" preference overrides the
     * argument value.
     */
    private boolean mIsTeam;
    private boolean mIsOnlineSearch;

    public SearchFragment_OL() {
    }

    /**
     * Factory that leaves "goods_type" unset, so initViews reads 0 and takes the default branch,
     * which always includes the white and color diamond pages.
     */
    public static SearchFragment_OL newInstance(boolean isOnlineSearch, boolean isTeam) {
        SearchFragment_OL searchFragment_new = new SearchFragment_OL();
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_ol", isOnlineSearch);
        bundle.putBoolean("search_is_customer", isTeam);
        searchFragment_new.setArguments(bundle);
        return searchFragment_new;
    }

    /**
     * Factory that leaves "search_is_customer" unset, so mIsTeam starts false unless the "is_team"
     * preference sets it.
     */
    public static SearchFragment_OL newInstance(boolean isOnlineSearch, int goods_type, String web_url) {
        SearchFragment_OL fragment = new SearchFragment_OL();
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_ol", isOnlineSearch);
        bundle.putInt("goods_type", goods_type);
        bundle.putString("web_url", web_url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // The view is kept in mContentView because initViews looks up every child through this
        // field rather than through its parameter.
        mContentView = inflater.inflate(R.layout.fragment_search, container, false);
        return mContentView;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // RadioGroup
        mSearchRg = mContentView.findViewById(R.id.search_rg);
        mSearchRbWhite = mContentView.findViewById(R.id.search_rb_white);
        mSearchRbInlays = mContentView.findViewById(R.id.search_rb_inlays);
        mSearchRbEmptyDiamond = mContentView.findViewById(R.id.search_rb_emptyDiamond);

        //多选框组 Parcel
        mSearchLlParcel = mContentView.findViewById(R.id.search_ll_parcel);
        mSearchCbParcelWhite = mContentView.findViewById(R.id.search_cb_parcel_white);
        mSearchCbParcelFancy = mContentView.findViewById(R.id.search_cb_parcel_fancy);
        mSearchCbParcelRuby = mContentView.findViewById(R.id.search_cb_parcel_ruby);
        mSearchCbParcelSapphire = mContentView.findViewById(R.id.search_cb_parcel_sapphire);
        mSearchCbParcelEmerald = mContentView.findViewById(R.id.search_cb_parcel_emerald);
        mSearchCbParcelTanzanite = mContentView.findViewById(R.id.search_cb_parcel_tanzanite);
        mSearchCbParcelTourmaline = mContentView.findViewById(R.id.search_cb_parcel_tourmaline);

        mSearchRgParcel = mContentView.findViewById(R.id.search_rg_parcel);

        //多选框组 Inlays
        mSearchLlInlays = mContentView.findViewById(R.id.search_ll_inlays);
        mSearchCbInlaysWhite = mContentView.findViewById(R.id.search_cb_inlays_white);
        mSearchCbInlaysFancy = mContentView.findViewById(R.id.search_cb_inlays_fancy);
        mSearchCbInlaysRuby = mContentView.findViewById(R.id.search_cb_inlays_ruby);
        mSearchCbInlaysSapphire = mContentView.findViewById(R.id.search_cb_inlays_sapphire);
        mSearchCbInlaysEmerald = mContentView.findViewById(R.id.search_cb_inlays_emerald);
        mSearchCbInlaysTanzanite = mContentView.findViewById(R.id.search_cb_inlays_tanzanite);
        mSearchCbInlaysTourmaline = mContentView.findViewById(R.id.search_cb_inlays_tourmaline);
        //多选框组 Gems
        mSearchLlGems = mContentView.findViewById(R.id.search_ll_gems);
        mSearchCbGemsRuby = mContentView.findViewById(R.id.search_cb_gems_ruby);
        mSearchCbGemsSapphire = mContentView.findViewById(R.id.search_cb_gems_sapphire);
        mSearchCbGemsEmerald = mContentView.findViewById(R.id.search_cb_gems_emerald);
        mSearchCbGemsTanzanite = mContentView.findViewById(R.id.search_cb_gems_tanzanite);
        mSearchCbGemsTourmaline = mContentView.findViewById(R.id.search_cb_gems_tourmaline);
        mSearchCbGemsOther = mContentView.findViewById(R.id.search_cb_gems_other);

        mSearchViewPager = mContentView.findViewById(R.id.search_viewPager);

        // Arguments must have been set, as both factories do. "web_url" is null and "goods_type"
        // is 0 when the factory did not put them.
        mIsOnlineSearch = getArguments().getBoolean("search_ol", false);
        String mWeb_url = getArguments().getString("web_url");
        int goods_type = getArguments().getInt("goods_type");


        List<Fragment> fragmentList = new ArrayList<>();

        // The argument default is the field's current value, false on a fresh instance.
        mIsTeam = getArguments().getBoolean("search_is_customer", mIsTeam);
        // Any non-empty preference value wins over the argument: "2" gives true, anything else
        // gives false. An empty or missing value leaves the argument's result in place.
        String type = SharePrefsUtil.getInstance().getString("is_team");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("2")) {
                mIsTeam = true;
            } else {
                mIsTeam = false;
            }
        }
        // This base offset is read later by the inlay check-box handlers in onClick.
        if (mIsOnlineSearch) {
            mPageIndex = 0;
        } else {
            mPageIndex = 2;
        }

        // Goods type 3 shows only inlay searches. The main radio row is hidden, the inlay panel is
        // shown, and pages 0–8 are InlaysFragments whose third argument equals their page index.
        if (3 == goods_type) {
            showMenu(INLAYS);
            mSearchRg.setVisibility(View.GONE);
            mSearchLlInlays.setVisibility(View.VISIBLE);

            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 0, mWeb_url));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 1, mWeb_url));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 2, mWeb_url));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 3, mWeb_url));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 4, mWeb_url));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 5, mWeb_url));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 6, mWeb_url));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 7, mWeb_url));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 8, mWeb_url));

        } else if (2 == goods_type) {

            // Goods type 2 shows only parcel searches. There are eight ParcelFragments at pages
            // 0–7, matching the parcel radio handler, which jumps to pages 1–7.
            showMenu(PARCEL);
            mSearchRg.setVisibility(View.GONE);
            mSearchLlParcel.setVisibility(View.VISIBLE);
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 0));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 1));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 2));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 3));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 4));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 5));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 6));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 7));

        } else if (7 == goods_type) {
            // Goods type 7 hides every menu and holds a single InlaysFragment built with argument
            // 1.
            mSearchRg.setVisibility(View.GONE);
            mSearchLlInlays.setVisibility(View.GONE);
            mSearchLlParcel.setVisibility(View.GONE);

            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 1, mWeb_url));
        } else if (1 == goods_type) {
            //只显示裸钻
            mSearchRg.setVisibility(View.VISIBLE);
            // Goods type 1 keeps the main radio row. There are two pages: white diamonds at 0 and
            // color diamonds at 1, the indices the white and color radio buttons select.
            mSearchLlInlays.setVisibility(View.GONE);
            fragmentList.add(WhiteDiamondFragment.newInstance(mIsOnlineSearch, mIsTeam, mWeb_url));
            fragmentList.add(ColorDiamondFragment.newInstance(mIsOnlineSearch, mIsTeam, mWeb_url));
        } else {
            // Default branch, used for goods type 0 (including the first factory) and any value
            // not matched above. Pages 0 and 1 are always white and color diamonds, and further
            // pages depend on the package name.
            mSearchRg.setVisibility(View.VISIBLE);
            mSearchLlInlays.setVisibility(View.GONE);
            fragmentList.add(WhiteDiamondFragment.newInstance(mIsOnlineSearch, mIsTeam, mWeb_url));
            fragmentList.add(ColorDiamondFragment.newInstance(mIsOnlineSearch, mIsTeam, mWeb_url));
            if ("com.cosygems.app".equals(AppUtils.getAppPackageName())) {
                mSearchRbInlays.setVisibility(View.VISIBLE);
            } else if ("com.kmgia.app".equals(AppUtils.getAppPackageName()) || "com.eegia.yiyi".equals(AppUtils.getAppPackageName())|| "com.xdzgia.app".equals(AppUtils.getAppPackageName())|| "com.zuanfeifan.app".equals(AppUtils.getAppPackageName()) || "com.musegia.app".equals(AppUtils.getAppPackageName())) {
                // For these package names the inlay and empty-setting radio buttons are shown, and
                // nine inlay pages are appended, for eleven pages in total.
                mSearchRg.setVisibility(View.VISIBLE);
                mSearchRbInlays.setVisibility(View.VISIBLE);
                mSearchRbEmptyDiamond.setVisibility(View.VISIBLE);

                // Page order matters. With white and color at 0–1, argument 1 lands on page 2 and
                // argument 0 on page 3, matching the empty-setting button's page 2 and the inlays
                // button's page 3. The remaining arguments 2–8 fill pages 4–10.
                fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 1, mWeb_url));
                fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 0, mWeb_url));
                fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 2, mWeb_url));
                fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 3, mWeb_url));
                fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 4, mWeb_url));
                fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 5, mWeb_url));
                fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 6, mWeb_url));
                fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 7, mWeb_url));
                fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 8, mWeb_url));

            } else {
                // For other package names only the two diamond pages exist, and the inlays radio
                // button is hidden.
                mSearchRbInlays.setVisibility(View.GONE);
            }
        }

        // The page list is fixed here. Every later setCurrentItem index refers to positions in
        // this list.
        mAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        mSearchViewPager.setAdapter(mAdapter);
        // Whether this check runs the main group's listener, and so calls showMenu(LOOSEDIAMOMD)
        // and moves to page 0, depends on whether initEvents has already attached it.
        mSearchRbWhite.setChecked(true);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Main category selector. Each choice sets the visible panel, jumps to that category's
        // first page and, for parcel, inlays and gems, clears the matching check-box group so no
        // stale selection stays ticked.
        mSearchRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // White and color both use showMenu(LOOSEDIAMOMD), which hides all option panels.
                // They differ only in the page, 0 or 1.
                if (checkedId == R.id.search_rb_white) {
                    showMenu(LOOSEDIAMOMD);
                    mSearchViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.search_rb_color) {
                    showMenu(LOOSEDIAMOMD);
                    mSearchViewPager.setCurrentItem(1);
                } else if (checkedId == R.id.search_rb_parcel) {
                    // Parcel uses page 3 and resets the parcel boxes with the group-only code
                    // PARCEL0.
                    showMenu(PARCEL);
                    mSearchViewPager.setCurrentItem(3);
                    clearCheck(PARCEL0);
                } else if (checkedId == R.id.search_rb_emptyDiamond) {
                    // The empty-setting page is 2, the slot that the default branch fills with the
                    // InlaysFragment built with argument 1.
                    showMenu(INLAYS_EMPTY);
                    mSearchViewPager.setCurrentItem(2);
                } else if (checkedId == R.id.search_rb_inlays) {
                    // The inlays radio button jumps to page 3, the first inlay page that initViews
                    // adds after the argument-1 page, and clears every inlay box.
                    showMenu(INLAYS);
                    mSearchViewPager.setCurrentItem(3);
                    clearCheck(INLAYS0);
                } else if (checkedId == R.id.search_rb_gems) {
                    // Gems use page 19 as their base page, the same default page that the gem
                    // check boxes in onClick return to.
                    showMenu(GEMS);
                    mSearchViewPager.setCurrentItem(19);
                    clearCheck(GEMS0);
                }
            }
        });

        // Parcel sub-selector. The seven radio buttons map one-to-one onto pages 1–7, in the same
        // order as the parcel check boxes in onClick.
        mSearchRgParcel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids not listed here leave the page unchanged.
                if (checkedId == R.id.search_rb_parcel_white) {
                    mSearchViewPager.setCurrentItem(1);
                } else if (checkedId == R.id.search_rb_parcel_fancy) {
                    mSearchViewPager.setCurrentItem(2);
                } else if (checkedId == R.id.search_rb_parcel_ruby) {
                    mSearchViewPager.setCurrentItem(3);
                } else if (checkedId == R.id.search_rb_parcel_sapphire) {
                    mSearchViewPager.setCurrentItem(4);
                } else if (checkedId == R.id.search_rb_parcel_emerald) {
                    mSearchViewPager.setCurrentItem(5);
                } else if (checkedId == R.id.search_rb_parcel_tanzanite) {
                    mSearchViewPager.setCurrentItem(6);
                } else if (checkedId == R.id.search_rb_parcel_tourmaline) {
                    mSearchViewPager.setCurrentItem(7);
                }
            }
        });

        // The fragment itself handles all check-box clicks, and onClick dispatches on the view id.
        // The "other" gem box gets no listener; setCheck_gems only clears it.
        mSearchCbParcelWhite.setOnClickListener(this);
        mSearchCbParcelFancy.setOnClickListener(this);
        mSearchCbParcelRuby.setOnClickListener(this);
        mSearchCbParcelSapphire.setOnClickListener(this);
        mSearchCbParcelEmerald.setOnClickListener(this);
        mSearchCbParcelTanzanite.setOnClickListener(this);
        mSearchCbParcelTourmaline.setOnClickListener(this);

        mSearchCbGemsRuby.setOnClickListener(this);
        mSearchCbGemsSapphire.setOnClickListener(this);
        mSearchCbGemsEmerald.setOnClickListener(this);
        mSearchCbGemsTanzanite.setOnClickListener(this);
        mSearchCbGemsTourmaline.setOnClickListener(this);

        // Inlay boxes are registered after the gem boxes. Order does not matter, because each
        // click is handled independently by id.
        mSearchCbInlaysWhite.setOnClickListener(this);
        mSearchCbInlaysFancy.setOnClickListener(this);
        mSearchCbInlaysRuby.setOnClickListener(this);
        mSearchCbInlaysSapphire.setOnClickListener(this);
        mSearchCbInlaysEmerald.setOnClickListener(this);
        mSearchCbInlaysTanzanite.setOnClickListener(this);
        mSearchCbInlaysTourmaline.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base-class click handling runs first for every click, including ids this method does not
        // match.
        super.onClick(v);
        int viewId = v.getId();
        // Every branch calls resetSelected with the box, its clearCheck code, the page to show
        // when checked, and the page to fall back to when unchecked. Parcel boxes use pages 1–7
        // with fallback 0.
        if (viewId == R.id.search_cb_parcel_white) {
            resetSelected(mSearchCbParcelWhite, PARCEL_WHITE, 1, 0);
        } else if (viewId == R.id.search_cb_parcel_fancy) {
            resetSelected(mSearchCbParcelFancy, PARCEL_FANCY, 2, 0);
        } else if (viewId == R.id.search_cb_parcel_ruby) {
            resetSelected(mSearchCbParcelRuby, PARCEL_RUBY, 3, 0);
        } else if (viewId == R.id.search_cb_parcel_sapphire) {
            resetSelected(mSearchCbParcelSapphire, PARCEL_SAPPHIRE, 4, 0);
        } else if (viewId == R.id.search_cb_parcel_emerald) {
            resetSelected(mSearchCbParcelEmerald, PARCEL_EMERALD, 5, 0);
        } else if (viewId == R.id.search_cb_parcel_tanzanite) {
            resetSelected(mSearchCbParcelTanzanite, PARCEL_TANZANITE, 6, 0);
        } else if (viewId == R.id.search_cb_parcel_tourmaline) {
            resetSelected(mSearchCbParcelTourmaline, PARCEL_TOURMALINE, 7, 0);
        } else if (viewId == R.id.search_cb_inlays_white) {
            // Inlay pages are offset by mPageIndex, and the fallback is the offset itself. Offline
            // (offset 2), checking white shows page 4 and unchecking returns to page 2. Online
            // (offset 0), white shows page 2 and unchecking returns to 0.
            resetSelected(mSearchCbInlaysWhite, INLAYS_WHITE, mPageIndex + 2, mPageIndex + 0);
        } else if (viewId == R.id.search_cb_inlays_fancy) {
            resetSelected(mSearchCbInlaysFancy, INLAYS_FANCY, mPageIndex + 3, mPageIndex + 0);
        } else if (viewId == R.id.search_cb_inlays_ruby) {
            resetSelected(mSearchCbInlaysRuby, INLAYS_RUBY, mPageIndex + 4, mPageIndex + 0);
        } else if (viewId == R.id.search_cb_inlays_sapphire) {
            resetSelected(mSearchCbInlaysSapphire, INLAYS_SAPPHIRE, mPageIndex + 5, mPageIndex + 0);
        } else if (viewId == R.id.search_cb_inlays_emerald) {
            resetSelected(mSearchCbInlaysEmerald, INLAYS_EMARLD, mPageIndex + 6, mPageIndex + 0);
        } else if (viewId == R.id.search_cb_inlays_tanzanite) {
            resetSelected(mSearchCbInlaysTanzanite, INLAYS_TANZANITE, mPageIndex + 7, mPageIndex + 0);
        } else if (viewId == R.id.search_cb_inlays_tourmaline) {
            resetSelected(mSearchCbInlaysTourmaline, INLAYS_TOURMALINE, mPageIndex + 8, mPageIndex + 0);
        } else if (viewId == R.id.search_cb_gems_ruby) {
            // Gem boxes share fallback page 19. Ruby through tanzanite map to 20–23, and
            // tourmaline maps to 34.
            resetSelected(mSearchCbGemsRuby, GEMS_RUBY, 20, 19);
        } else if (viewId == R.id.search_cb_gems_sapphire) {
            resetSelected(mSearchCbGemsSapphire, GEMS_SAPPHIRE, 21, 19);
        } else if (viewId == R.id.search_cb_gems_emerald) {
            resetSelected(mSearchCbGemsEmerald, GEMS_EMERALD, 22, 19);
        } else if (viewId == R.id.search_cb_gems_tanzanite) {
            resetSelected(mSearchCbGemsTanzanite, GEMS_TANZANITE, 23, 19);
        } else if (viewId == R.id.search_cb_gems_tourmaline) {
            resetSelected(mSearchCbGemsTourmaline, GEMS_TOURMALINE, 34, 19);
        }
    }

    /**
     * Called after the click has already toggled the box, so isChecked reflects the new state.
     */
    private void resetSelected(CheckBox cb, int goodsType, int selectedPager, int defaultPager) {
        // A newly checked box moves to its page, and clearCheck then leaves it as the only checked
        // box in its group. Example: checking parcel fancy shows page 2, clears all parcel boxes,
        // then rechecks fancy.
        if (cb.isChecked()) {
            mSearchViewPager.setCurrentItem(selectedPager);
            clearCheck(goodsType);
        } else {
            // Unchecking only moves back to the group's default page. The other boxes are already
            // unchecked from the previous click, so no reset is needed.
            mSearchViewPager.setCurrentItem(defaultPager);
        }
    }

    // Unchecks the group that target belongs to, then checks the matching box if any
    private void clearCheck(int target) {
        // Resetting with setChecked(false) and then rechecking does not fire onClick again,
        // because these handlers listen for clicks rather than check changes, so the switch cannot
        // recurse.
        switch (target) {
            case PARCEL_WHITE:
                setCheck_parcel();
                mSearchCbParcelWhite.setChecked(true);
                break;
            case PARCEL_FANCY:
                setCheck_parcel();
                mSearchCbParcelFancy.setChecked(true);
                break;
            case PARCEL_RUBY:
                setCheck_parcel();
                mSearchCbParcelRuby.setChecked(true);
                break;
            case PARCEL_SAPPHIRE:
                setCheck_parcel();
                mSearchCbParcelSapphire.setChecked(true);
                break;
            case PARCEL_EMERALD:
                setCheck_parcel();
                mSearchCbParcelEmerald.setChecked(true);
                break;
            case PARCEL_TANZANITE:
                setCheck_parcel();
                mSearchCbParcelTanzanite.setChecked(true);
                break;
            case PARCEL_TOURMALINE:
                setCheck_parcel();
                mSearchCbParcelTourmaline.setChecked(true);
                break;
            // A group-only code clears the parcel boxes and checks none. This is used when the
            // parcel radio button is chosen.
            case PARCEL0:
                setCheck_parcel();
                break;
            case INLAYS_WHITE:
                setCheck_inlays();
                mSearchCbInlaysWhite.setChecked(true);
                break;
            case INLAYS_FANCY:
                setCheck_inlays();
                mSearchCbInlaysFancy.setChecked(true);
                break;
            case INLAYS_RUBY:
                setCheck_inlays();
                mSearchCbInlaysRuby.setChecked(true);
                break;
            case INLAYS_SAPPHIRE:
                setCheck_inlays();
                mSearchCbInlaysSapphire.setChecked(true);
                break;
            case INLAYS_EMARLD:
                setCheck_inlays();
                mSearchCbInlaysEmerald.setChecked(true);
                break;
            case INLAYS_TANZANITE:
                setCheck_inlays();
                mSearchCbInlaysTanzanite.setChecked(true);
                break;
            case INLAYS_TOURMALINE:
                setCheck_inlays();
                mSearchCbInlaysTourmaline.setChecked(true);
                break;
            case INLAYS0:
                setCheck_inlays();
                break;
            case GEMS_RUBY:
                setCheck_gems();
                mSearchCbGemsRuby.setChecked(true);
                break;
            case GEMS_SAPPHIRE:
                setCheck_gems();
                mSearchCbGemsSapphire.setChecked(true);
                break;
            case GEMS_TANZANITE:
                setCheck_gems();
                mSearchCbGemsTanzanite.setChecked(true);
                break;
            case GEMS_EMERALD:
                setCheck_gems();
                mSearchCbGemsEmerald.setChecked(true);
                break;
            case GEMS_TOURMALINE:
                setCheck_gems();
                mSearchCbGemsTourmaline.setChecked(true);
                break;
            case GEMS0:
                setCheck_gems();
                break;
            // Unknown codes do nothing, so a typo in a code leaves all boxes as they were.
            default:
                break;
        }
    }

    // 全部设置为false
    private void setCheck_parcel() {
        // Unchecks all seven parcel boxes, so a later setChecked(true) leaves exactly one box
        // checked.
        mSearchCbParcelWhite.setChecked(false);
        mSearchCbParcelFancy.setChecked(false);
        mSearchCbParcelRuby.setChecked(false);
        mSearchCbParcelSapphire.setChecked(false);
        mSearchCbParcelEmerald.setChecked(false);
        mSearchCbParcelTanzanite.setChecked(false);
        mSearchCbParcelTourmaline.setChecked(false);
    }

    /**
     * Also clears the "other" gem box, although no click listener is attached to it.
     */
    private void setCheck_gems() {
        mSearchCbGemsRuby.setChecked(false);
        mSearchCbGemsSapphire.setChecked(false);
        mSearchCbGemsEmerald.setChecked(false);
        mSearchCbGemsTanzanite.setChecked(false);
        mSearchCbGemsTourmaline.setChecked(false);
        mSearchCbGemsOther.setChecked(false);
    }

    /**
     * Unchecks all seven inlay boxes, the inlay counterpart of setCheck_parcel.
     */
    private void setCheck_inlays() {
        mSearchCbInlaysWhite.setChecked(false);
        mSearchCbInlaysFancy.setChecked(false);
        mSearchCbInlaysRuby.setChecked(false);
        mSearchCbInlaysSapphire.setChecked(false);
        mSearchCbInlaysEmerald.setChecked(false);
        mSearchCbInlaysTanzanite.setChecked(false);
        mSearchCbInlaysTourmaline.setChecked(false);
    }

    /**
     * Sets visibility for all three panels so that at most one is visible after the call.
     */
    private void showMenu(int type) {
        // Defaults applied before the switch: only the inlay panel is shown. A code not matched
        // below (for example a clearCheck code passed here by mistake) keeps this inlay-visible
        // state.
        mSearchLlParcel.setVisibility(View.GONE);
        mSearchLlInlays.setVisibility(View.VISIBLE);
        mSearchLlGems.setVisibility(View.GONE);
        // LOOSEDIAMOMD and INLAYS_EMPTY both hide every panel. PARCEL, INLAYS and GEMS each show
        // only their own panel.
        switch (type) {
            case LOOSEDIAMOMD:
                mSearchLlParcel.setVisibility(View.GONE);
                mSearchLlInlays.setVisibility(View.GONE);
                mSearchLlGems.setVisibility(View.GONE);
                break;
            case PARCEL:
                mSearchLlParcel.setVisibility(View.VISIBLE);
                mSearchLlInlays.setVisibility(View.GONE);
                mSearchLlGems.setVisibility(View.GONE);
                break;
            case INLAYS_EMPTY:
                mSearchLlParcel.setVisibility(View.GONE);
                mSearchLlInlays.setVisibility(View.GONE);
                mSearchLlGems.setVisibility(View.GONE);
                break;
            case INLAYS:
                mSearchLlParcel.setVisibility(View.GONE);
                mSearchLlInlays.setVisibility(View.VISIBLE);
                mSearchLlGems.setVisibility(View.GONE);
                break;
            case GEMS:
                mSearchLlParcel.setVisibility(View.GONE);
                mSearchLlInlays.setVisibility(View.GONE);
                mSearchLlGems.setVisibility(View.VISIBLE);
                break;

        }
    }


}

/*
 * Holds the extra and user strings passed to its constructor. It also declares paging, refresh and
 * load-more fields, a list view, a refresh layout and three request codes. The constructor sets
 * none of these, so they keep Java defaults: zero, false and null.
 */
package main.fragment;

import android.content.Context;
import android.widget.ListView;

import com.google.gson.Gson;

import main.base.BasePage;
import main.view.materialrefreshlayout.MaterialRefreshLayout;

public class StocksOrderSearchItem extends BasePage {

    private static final String TAG = "StocksOrderSearchItem";
    private String mExtra;
    private Gson mGson;
    private boolean mIsLoaderMore;
    private boolean mIsNoMoreProducts;
    private boolean mIsRefresh;
    private int mItemPosition;
    private MaterialRefreshLayout mMrl;
    private int mPage;
    private int mPage_size;
    private ListView mPs_lv;
    private StocksOrderSearchItem mSelf;
    private String mUser;
    private static final int CODE_FIREST_LOAD = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;

    public StocksOrderSearchItem(Context context, String extra, String user) {
        super(context);
        mExtra = extra;
        mUser = user;
    }

}

/*
 * Holds the extra and user strings passed to its constructor; it inflates no layout, registers no
 * listeners and sets up no other fields.
 */
package main.fragment;

import android.content.Context;

import com.google.gson.Gson;

import main.base.BasePage;

public class OrderManageItem extends BasePage {

    private static final String TAG = "OrderManageItem";
    private String mExtra;
    private Gson mGson;
    private OrderManageItem mSelf;
    private String mUser;

    public OrderManageItem(Context context, String extra, String user) {
        super(context);
        mExtra = extra;
        mUser = user;
    }

}

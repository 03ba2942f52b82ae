/*
 * Shows the contact list in a dialog sized to 80% of the screen width. Callers must pass the list
 * through addData before the dialog is first shown. onCreate, which runs on the first show, builds
 * the adapter from whatever mData holds at that moment. Later addData calls never reach the
 * adapter that was already created.
 */
package com.mellevex.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mellevex.app.R;
import com.mellevex.app.adapter.CustomerServiceAdapter;
import com.mellevex.app.bean.ContactsBean;

import java.util.List;

import main.utils.utilslibary.util.ScreenUtils;
import main.utils.utilslibary.util.SizeUtils;

public class ContactsDialog extends Dialog{
    private Context mContext;
    private CustomerServiceAdapter mCustomerServiceAdapter;
    private RecyclerView mContactRv;
    private List<ContactsBean> mData;
    private LinearLayout mRoot;
    private int width;

    public ContactsDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public ContactsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected ContactsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contacts);
        initView();
    }

    /**
     * Returns this so the calls can be chained, e.g. new ContactsDialog(ctx,
     * style).addData(list).show().
     */
    public ContactsDialog addData(List<ContactsBean> data){
        this.mData = data;
        return this;
    }
    private void initView() {
        mContactRv = (RecyclerView) findViewById(R.id.contactRv);
        mContactRv.setLayoutManager(new LinearLayoutManager(mContext));
        mCustomerServiceAdapter = new CustomerServiceAdapter(mContext, mData);
        // The row decoration gets 1 dp, converted to pixels for the device's density.
        mContactRv.addItemDecoration(new RecylerPaddingDecoration(SizeUtils.dp2px(1)));
        mContactRv.setAdapter(mCustomerServiceAdapter);
        mRoot = (LinearLayout) findViewById(R.id.root);
        // Example: a 1080 px wide screen gives 864. The int cast drops any fraction.
        width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        // FrameLayout params are used because setContentView places the layout root inside the
        // dialog's FrameLayout content view. The height wraps the list.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        mRoot.setLayoutParams(params);
    }
}

/*
 * Binds a list of contacts into rows that show the name, phone number and QQ number. Tapping the
 * phone field opens the dialer, and tapping the QQ field opens a chat through the QQ app's URI
 * scheme. jumpQq opens that chat only when checkApkExist finds the app's package installed. Every
 * intent is started from the adapter's mContext.
 */
package com.mellevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.mellevex.app.R;
import com.mellevex.app.bean.ContactsBean;

import java.util.List;

import main.utils.utilslibary.util.ToastUtils;

public class CustomerServiceAdapter extends BaseAdapter<ContactsBean> {
    public CustomerServiceAdapter(Context context, List<ContactsBean> datas) {
        super(context, datas);
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_contact;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final ContactsBean contactsBean) {
        holder.setText(R.id.name,contactsBean.RealName);
        // A null or empty Mobile shows the label alone instead of the text null. The click handler
        // below still gets the raw value and ignores it when it is empty.
        holder.setText(R.id.tel,"手机："+(TextUtils.isEmpty(contactsBean.Mobile)?"":contactsBean.Mobile));
        holder.setText(R.id.qq,"QQ："+(TextUtils.isEmpty(contactsBean.Qq)?"":contactsBean.Qq));

        // Listeners are set again on every bind and capture this row's bean, so a recycled row
        // view always acts on the contact it currently shows.
        holder.getView(R.id.tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(contactsBean.Mobile);
            }
        });
        holder.getView(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpQq(contactsBean.Qq);
            }
        });
    }

    /**
     * Tapping a row does nothing; only the phone and QQ fields respond.
     */
    @Override
    protected void onItemClickListener(View itemView, int position, ContactsBean contactsBean) {

    }

    /**
     * 功能描述：拨打电话
     */
    public void callPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) return;
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
        // confirms the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mContext.startActivity(intent);
    }
    public void jumpQq(String qq){
        if (!TextUtils.isEmpty(qq)) {
            // When the package is absent, a toast is shown instead of starting the chat intent. An
            // empty number does nothing at all.
            if (checkApkExist(mContext, "com.tencent.mobileqq")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
                mContext.startActivity(intent);
            } else {
                ToastUtils.showShort("未安装QQ应用");
            }
        }
    }
    /**
     * 检测该包名所对应的应用是否存在
     *
     * @param packageName 包名
     * @return 应用是否已安装
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // The lookup throws NameNotFoundException for an unknown package, which maps to false.
            // The flag also matches packages that were uninstalled but kept their data.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

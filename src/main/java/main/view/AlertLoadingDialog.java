/*
 * Builds a spinner dialog from the view_alert_loading_dialog layout. builder() inflates it and
 * creates the Dialog, so it must run before setMsg, setCancelable, show or dismiss, which all use
 * the fields it fills.
 */
package main.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.test.common.R;

/**
 * 加载中对话框：转圈 + 可选文字，默认不可取消
 */
public class AlertLoadingDialog {
    private Context mContext;
    private Dialog mDialog;
    private TextView mTxtMsg;

    public AlertLoadingDialog(Context context) {
        mContext = context;
    }

    public AlertLoadingDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alert_loading_dialog, null);
        mTxtMsg = view.findViewById(R.id.loading_txt_msg);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and outside touches are ignored unless setCancelable(true) follows, so the
        // owner must call dismiss() itself.
        mDialog.setCancelable(false);
        return this;
    }

    /**
     * null 或空串时不显示文字
     */
    public AlertLoadingDialog setMsg(String msg) {
        mTxtMsg.setText(msg);
        // GONE rather than INVISIBLE also frees the text's space in the layout.
        mTxtMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertLoadingDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    /**
     * 可在任意线程调用：Dialog.dismiss() 不在创建它的线程时会 post 到该线程执行
     */
    public void dismiss() {
        mDialog.dismiss();
    }
}

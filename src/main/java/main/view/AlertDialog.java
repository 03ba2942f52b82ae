/*
 * Wraps an android.app.Dialog built from the view_alert_dialog layout and exposes chained setters
 * for title, message, cancelability and two buttons. builder() inflates the layout and creates the
 * Dialog that every setter and show() write to, so calling any of them first throws a
 * NullPointerException.
 */
package main.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.test.common.R;

/**
 * 提示框：builder() 之后链式设置标题、内容、按钮，再 show()。
 * 点击按钮先关闭对话框再回调；未设置的按钮不显示。
 */
public class AlertDialog {
    private Context mContext;
    private Dialog mDialog;
    private TextView mTxtTitle;
    private TextView mTxtMsg;
    private Button mBtnNeg;
    private Button mBtnPos;

    public AlertDialog(Context context) {
        mContext = context;
    }

    public AlertDialog builder() {
        // Inflating with a null parent drops the root's layout_* attributes; the dialog window
        // sizes the content instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alert_dialog, null);
        mTxtTitle = view.findViewById(R.id.alert_txt_title);
        mTxtMsg = view.findViewById(R.id.alert_txt_msg);
        mBtnNeg = view.findViewById(R.id.alert_btn_neg);
        mBtnPos = view.findViewById(R.id.alert_btn_pos);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        mTxtTitle.setText(title);
        // Visibility is set here, so the title appears once setTitle is called, whatever its state
        // in the layout.
        mTxtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mTxtMsg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(mBtnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(mBtnNeg, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // A new wrapper replaces any earlier listener, so calling setPositiveButton twice keeps
        // only the last text and callback; a null listener gives a button that only closes the
        // dialog.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        mDialog.show();
    }
}

/*
 * Builds and shows a custom two-button AlertDialog and tells a listener which button was tapped.
 * It passes back the caller's actionCode, so one listener can tell several dialogs apart.
 */
package main.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import main.view.AlertDialog;

/**
 * AlertDialog弹出框工具类
 */
public class AlertDialogUtil {
    /**
     * Created when the class loads, so it posts to the Looper of the thread that first uses this
     * class.
     */
    private static Handler mHandler = new Handler();

    /**
     * @param mContext 上下文对象
     * @param isCancelable 是否可取消
     * @param title 标题
     * @param msg 内容
     * @param left_btn_str  左边按钮
     * @param right_btn_str  右边按钮
     * @param itemClickListener  按钮点击监听器
     */
    public static void showAlertDialog(final Context mContext,boolean isCancelable, String title, String msg, String left_btn_str, String right_btn_str, final int actionCode, final AlertDialogItemClickListener itemClickListener) {

        AlertDialog dialog = new AlertDialog(mContext);
        // Appending "" turns a null title or message into the text "null" instead of passing null
        // on.
        dialog.builder()
                .setTitle(title + "")
                .setMsg(msg + "")
                .setCancelable(isCancelable)
                .setPositiveButton(right_btn_str, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posting delays the listener call until after this click handler returns.
                        // The right (positive) button reports true.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(itemClickListener !=null){
                                    itemClickListener.onAlertDialogItemClick(true, actionCode);
                                }
                            }
                        });
                    }

                })
                .setNegativeButton(left_btn_str, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left (negative) button reports false, with the same actionCode.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(itemClickListener !=null){
                                    itemClickListener.onAlertDialogItemClick(false, actionCode);
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * 按钮点击监听器
     */
    public interface AlertDialogItemClickListener{
       void onAlertDialogItemClick(boolean isRightBtnClicked ,int actionCode);
    }
}

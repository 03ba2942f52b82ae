/*
 * Shows two loading dialogs when the activity is created and closes them from a background thread
 * after timed delays. The second dialog closes after 5 seconds and the first about 18 seconds
 * after start. Destroying the activity interrupts that thread and dismisses both dialogs itself.
 */
package com.mellevex.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import main.utils.utilslibary.util.LogUtils;
import main.view.AlertLoadingDialog;

public class FirstActivity extends AppCompatActivity {

    private static final String TAG = FirstActivity.class.getSimpleName();
    private FirstActivity mSelf;
    private AlertLoadingDialog mLoadingDialog;
    private AlertLoadingDialog mLoadingDialog2;
    private Thread mThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        mSelf=this;

        mLoadingDialog = new AlertLoadingDialog(mSelf);
        mLoadingDialog.builder().setMsg("123").show();

        mLoadingDialog2 = new AlertLoadingDialog(mSelf);
        mLoadingDialog2.builder().setMsg("---").show();

        mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(5000);
                    mLoadingDialog2.dismiss();
                    LogUtils.e(TAG,"1");

                    // This wait starts after the first dismissal, so 5 + 13 gives about 18 seconds
                    // in all.
                    Thread.sleep(13000);
                    mLoadingDialog.dismiss();
                    LogUtils.e(TAG,"111");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        mThread.start();


    }

    @Override
    protected void onDestroy() {
        // Interrupting first wakes the sleeping thread before both dialogs are dismissed here.
        mThread.interrupt();
        mLoadingDialog.dismiss();
        mLoadingDialog2.dismiss();
        super.onDestroy();
    }
}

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

        // The waits run on a separate thread, so onCreate returns without blocking; onDestroy stops it.
        mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // The sleeps run one after the other, so the second dialog closes after 5 s
                    // and the first after 5 + 13 = 18 s.
                    Thread.sleep(5000);
                    mLoadingDialog2.dismiss();
                    LogUtils.e(TAG,"1");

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
        mThread.interrupt();
        mLoadingDialog.dismiss();
        mLoadingDialog2.dismiss();
        super.onDestroy();
    }
}

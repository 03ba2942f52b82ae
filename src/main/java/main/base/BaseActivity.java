/*
 * Template for the app's screens: onCreate applies the theme, sets the layout from contentView,
 * injects views with ButterKnife, then runs the initViews and initEvents hooks that subclasses
 * override. It also provides a toast helper and checks the storage and camera permissions through
 * PermissionUtil.
 */
package main.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import main.utils.OptionsUtils;
import main.utils.PermissionUtil;

/**
 * Base of the app's screens: theme, layout, view injection, then the initViews and initEvents hooks.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** 上下文 */
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the views are built
        // with the manifest theme.
        setTheme(OptionsUtils.getTheme());
        super.onCreate(savedInstanceState);
        setContentView(contentView());
        // Injection needs the layout already set, and the hooks below rely on the injected views.
        ButterKnife.inject(this);
        mContext = this;
        initViews();
        initEvents();
    }

    /** 布局id */
    protected abstract int contentView();

    protected void initViews() {
    }

    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showMsg(String msg) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** 文件选择所需的存储与相机权限是否都已授予 */
    public boolean isHavePermission() {
        return PermissionUtil.checkPermissionAllGranted(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }

    /** 打开本应用的系统设置页 */
    public void toSelfSetting(Context context) {
        // context must be an Activity, or the cast throws ClassCastException.
        PermissionUtil.goToAppSetting((Activity) context);
    }
}

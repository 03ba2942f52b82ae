// A small stand-in for the HiPermission library (me.weyye.hipermission): explains, then requests runtime permissions.
package me.weyye.hipermission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A builder: create, then style, msg, title and permissions set fields and return the same object,
 * and checkMutiPermission reads them once. Below API 23 nothing counts as missing, so onFinish
 * comes at once; otherwise the dialog built in code lists only the missing items, and 确定 adds a
 * PermissionFragment given the full item list, so reported positions index that list. The context
 * must be a FragmentActivity.
 */
public class HiPermission {
    private final Context context;
    private int style;
    private String msg;
    private String title;
    private List<PermissionItem> items = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission style(int style) {
        this.style = style;
        return this;
    }

    public HiPermission msg(String msg) {
        this.msg = msg;
        return this;
    }

    public HiPermission title(String title) {
        this.title = title;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    /**
     * Calls onFinish at once if every permission is granted; otherwise shows a dialog naming the missing ones,
     * then (on 确定) requests them and reports each (onGuarantee/onDeny) and onFinish if all were granted,
     * or reports onClose if the dialog is closed.
     */
    public void checkMutiPermission(final PermissionCallback callback) {
        final List<PermissionItem> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            for (PermissionItem item : items) {
                if (ContextCompat.checkSelfPermission(context, item.permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(item);
                }
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }

        final Dialog dialog = new Dialog(context, style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(48, 48, 48, 24);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        root.addView(titleView);
        TextView msgView = new TextView(context);
        msgView.setText(msg);
        msgView.setPadding(0, 24, 0, 24);
        root.addView(msgView);
        for (PermissionItem item : missing) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(context);
            icon.setImageResource(item.permissionIconRes);
            row.addView(icon, new LinearLayout.LayoutParams(96, 96));
            TextView name = new TextView(context);
            name.setText(item.permissionName);
            name.setPadding(24, 0, 0, 0);
            row.addView(name);
            root.addView(row);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button close = new Button(context);
        close.setText("关闭");
        Button ok = new Button(context);
        ok.setText("确定");
        buttons.addView(close);
        buttons.addView(ok);
        root.addView(buttons);
        dialog.setContentView(root);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                callback.onClose();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String[] permissions = new String[missing.size()];
                for (int i = 0; i < permissions.length; i++) {
                    permissions[i] = missing.get(i).permission;
                }
                PermissionFragment fragment = new PermissionFragment();
                fragment.items = items;
                fragment.callback = callback;
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .add(fragment, "HiPermission").commitNow();
                fragment.requestPermissions(permissions, PermissionFragment.REQUEST_CODE);
            }
        });
        dialog.show();
    }
}

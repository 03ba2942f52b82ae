// A small stand-in for the HiPermission library (me.weyye.hipermission): a headless fragment receiving the result.
package me.weyye.hipermission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Removes itself, then reports each result with its index in items (items.size() if absent), and
 * onFinish only when the result is non-empty and all granted.
 */
public class PermissionFragment extends Fragment {
    static final int REQUEST_CODE = 1;
    List<PermissionItem> items;
    PermissionCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        boolean allGranted = permissions.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            int position = 0;
            while (position < items.size() && !items.get(position).permission.equals(permissions[i])) {
                position++;
            }
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permissions[i], position);
            } else {
                allGranted = false;
                callback.onDeny(permissions[i], position);
            }
        }
        if (allGranted) {
            callback.onFinish();
        }
    }
}

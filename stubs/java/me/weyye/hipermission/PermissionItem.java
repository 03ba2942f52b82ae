// A small stand-in for the HiPermission library (me.weyye.hipermission): one permission with its name and icon.
package me.weyye.hipermission;

public class PermissionItem {
    final String permission;
    final String permissionName;
    final int permissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionIconRes = permissionIconRes;
    }
}

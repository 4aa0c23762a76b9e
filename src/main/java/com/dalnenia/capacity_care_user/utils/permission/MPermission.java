/*
 * Builds a runtime permission request: with binds the activity, setRequestCode and permissions
 * fill the fields, and request asks only for the permissions not yet granted. The system reports
 * the result to the activity's onRequestPermissionsResult under that code. printMPermissionResult
 * logs each permission's grant state, for comparison before and after.
 */
package com.dalnenia.capacity_care_user.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dalnenia.capacity_care_user.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：MPermission.with(activity).setRequestCode(code).permissions(...).request()
 * 只申请尚未授予的权限；结果由系统交给该页面的 onRequestPermissionsResult
 */
public class MPermission {
    private static final String TAG = "MPermission";

    private final Activity activity;
    /**
     * Stays 0 when setRequestCode is not called.
     */
    private int requestCode;
    /**
     * Empty by default, so request with no permissions does nothing.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> denied = deniedPermissions(activity, permissions);
        // When all are granted no request is made, so onRequestPermissionsResult is not called and
        // the caller must handle that case itself.
        if (!denied.isEmpty()) {
            // Only the lower 16 bits of requestCode are accepted when the activity is a support
            // FragmentActivity.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 打印各权限当前是否已授予（preRequest：申请前还是申请后）
     */
    public static void printMPermissionResult(boolean preRequest, Activity activity, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            LogUtil.d(TAG, (preRequest ? "申请前 " : "申请后 ") + permission + (granted ? " 已授予" : " 未授予"));
        }
    }

    /**
     * Keeps the input order; duplicates stay duplicated.
     */
    private static List<String> deniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}

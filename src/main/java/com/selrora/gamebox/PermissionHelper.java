/*
 * Asks for the READ_PHONE_STATE permission and calls the listener once it is held. The activity
 * must forward its permission and activity results here. A denial sends the player to the app's
 * settings screen. On return from settings the helper checks again and either calls the listener
 * or asks again, so the cycle repeats until the permission is granted.
 */
package com.selrora.gamebox;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

/**
 * Asks for the dangerous permissions the SDK needs. Once all are granted the listener runs; when
 * one is denied the player is told why and sent to the app's settings, and on return it asks again.
 */
public class PermissionHelper {
    /**
     * The two request codes differ from each other and from SinglePayApi's pay code, so each
     * handler ignores results meant for the others.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 0x7a1;
    private static final int REQUEST_CODE_SETTINGS = 0x7a2;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    private final Activity activity;
    private OnApplyPermissionListener listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnApplyPermissionListener(OnApplyPermissionListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the live permission state rather than a stored answer; with an empty list it would
     * return true.
     */
    public boolean isAllRequestedPermissionGranted() {
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void applyPermissions() {
        activity.requestPermissions(PERMISSIONS, REQUEST_CODE_PERMISSIONS);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }
        // Rechecks the live state instead of reading grantResults, so the decision matches what
        // checkSelfPermission reports right now.
        if (isAllRequestedPermissionGranted()) {
            // The listener must be set before any result arrives; it is called with no null check.
            listener.onAfterApplyAllPermission();
        } else {
            Toast.makeText(activity, "游戏需要读取手机状态的权限才能初始化，请在设置中打开", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            // Opens this app's own details page in system settings; its result comes back through
            // onActivityResult with REQUEST_CODE_SETTINGS.
            activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SETTINGS) {
            return;
        }
        // resultCode is ignored because only the permission state matters: a grant made in
        // settings counts even when the settings screen returns RESULT_CANCELED.
        if (isAllRequestedPermissionGranted()) {
            listener.onAfterApplyAllPermission();
        } else {
            // Still not granted, so it requests again; another denial leads back to settings
            // through onRequestPermissionsResult.
            applyPermissions();
        }
    }

    public interface OnApplyPermissionListener {
        void onAfterApplyAllPermission();
    }
}

package com.android.baselibrary.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

/**
 * Headless fragment that asks the system for runtime permissions on behalf of any Activity and
 * hands the answers back, so the Activity itself need not forward onRequestPermissionsResult.
 */
public class PermissionFragment extends Fragment {

    private static final String TAG = "baselibrary_permission_fragment";
    private static final int REQUEST_CODE = 42;

    interface OnResultListener {
        void onResult(Permission[] results);
    }

    private OnResultListener listener;

    static void request(Activity activity, String[] permissions, OnResultListener listener) {
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        fm.executePendingTransactions();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Permission[] results = new Permission[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            results[i] = new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i]));
        }
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (listener != null) {
            listener.onResult(results);
        }
    }
}

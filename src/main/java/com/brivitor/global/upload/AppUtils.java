package com.brivitor.global.upload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.baselibrary.bean.AppInfoBean;
import com.brivitor.global.BriviTor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scans the installed apps on a thread into sMapAppInfos (USER and SYSTEM lists), then notifies
 * BriviTor.sDevObservableNotify with 20001.
 */
public class AppUtils {

    public static final Map<AppInfoBean.AppType, List<AppInfoBean>> sMapAppInfos = new HashMap<>();

    public static void getAppLists(final AppInfoBean.AppType appType, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AppInfoBean> infosUser = new ArrayList<>();
                List<AppInfoBean> infosSystem = new ArrayList<>();
                PackageManager pm = context.getPackageManager();
                for (PackageInfo packInfo : pm.getInstalledPackages(0)) {
                    if (AppInfoBean.getAppType(packInfo) == AppInfoBean.AppType.USER) {
                        infosUser.add(new AppInfoBean(packInfo, pm));
                    } else {
                        infosSystem.add(new AppInfoBean(packInfo, pm));
                    }
                }
                sMapAppInfos.put(AppInfoBean.AppType.USER, infosUser);
                sMapAppInfos.put(AppInfoBean.AppType.SYSTEM, infosSystem);
                BriviTor.sDevObservableNotify.onNotify(20001);
            }
        }).start();
    }
}

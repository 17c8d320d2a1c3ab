/*
 * Converts FileBean entries into AppInfoBean entries by copying the name, size and path, in the
 * same order as the input.
 */
package com.brivitor.device.helper;

import com.android.baselibrary.bean.AppInfoBean;
import com.brivitor.filestorage.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

public class FileTransformAppInfoHelper {
    /**
     * fileBeans must be non-null, because the for-each loop would throw. An empty input gives an
     * empty list.
     */
    public List<AppInfoBean> fileTransformApps(List<FileBean> fileBeans) {
        List<AppInfoBean> appInfoBeans = new ArrayList<>();
        for (FileBean fileBean : fileBeans) {
            AppInfoBean appInfoBean = new AppInfoBean();
            appInfoBean.setAppName(fileBean.getFileName());
            appInfoBean.setApkSize(fileBean.getFileSize());
            appInfoBean.setSourceDir(fileBean.getPath());
            appInfoBeans.add(appInfoBean);
        }
        return appInfoBeans;
    }
}

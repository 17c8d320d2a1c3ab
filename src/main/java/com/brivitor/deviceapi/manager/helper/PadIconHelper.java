package com.brivitor.deviceapi.manager.helper;

import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadIconEntity;
import com.brivitor.deviceapi.bean.PadConfigBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's grade icon entries into PadIconEntity rows, with the bytes of both icons
 * read from their addresses. Blocking: PadConfigManager calls it on a pool thread.
 */
public class PadIconHelper {
    private static final String TAG = "PadIconHelper";

    public static List<PadIconEntity> createPadIconEntity(List<PadConfigBean.ResultInfoBean.PadClassifyIconDtoListBean> beans) {
        List<PadIconEntity> entities = new ArrayList<>();
        if (beans == null) {
            return entities;
        }
        for (PadConfigBean.ResultInfoBean.PadClassifyIconDtoListBean bean : beans) {
            entities.add(new PadIconEntity(bean.getClassifyValue(), bean.getClassifyIcon(), bean.getClassifyTasteIcon(),
                    readBytes(bean.getClassifyIcon()), readBytes(bean.getClassifyTasteIcon())));
        }
        return entities;
    }

    // An empty address or a failed read gives null, which leaves that icon without a bitmap.
    private static byte[] readBytes(String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            LoggerDebug.i(TAG, "icon read fail: " + url + " " + e);
            return null;
        }
    }
}

package com.android.basecomp.uuid;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpStringRequestResult;
import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The device id sent with every request as "uuid". It is kept in the preferences and, when
 * storage may be used, in a file of the app's external cache, so it survives a data wipe; when
 * neither has one, the server hands out a new one (UrlConstant.UUID_CREATE_URL).
 */
public class DeviceUUIDManager {

    private static final String TAG = "DeviceUUIDManager";
    private static final String UUID_KEY = "device_uuid";
    private static final String UUID_TEXT = "red_system.config";

    private static volatile DeviceUUIDManager instance;

    private String mUUID;

    private DeviceUUIDManager() {
    }

    public static DeviceUUIDManager getInstance() {
        if (instance == null) {
            synchronized (DeviceUUIDManager.class) {
                if (instance == null) {
                    instance = new DeviceUUIDManager();
                }
            }
        }
        return instance;
    }

    public String getUUID() {
        if (StringUtil.isEmpty(mUUID)) {
            mUUID = SPCacheManager.getInstance().get(UUID_KEY, "");
        }
        return mUUID;
    }

    /**
     * readFromSd: storage may be used (permission given), so the file copy is read and written.
     */
    public void initUUID(final Application application, final boolean readFromSd) {
        String uuid = getUUID();
        File file = uuidFile(application);
        if (StringUtil.isEmpty(uuid) && readFromSd && file != null && file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                uuid = FileUtils.readFile(in);
            } catch (IOException e) {
                LoggUtils.i(TAG, "uuid file unreadable " + e.getMessage());
            }
            if (!StringUtil.isEmpty(uuid)) {
                save(application, uuid.trim(), false);
            }
        }
        if (!StringUtil.isEmpty(getUUID())) {
            if (readFromSd) {
                save(application, getUUID(), true);
            }
            return;
        }
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.UUID_CREATE_URL).execute()
                .subscribe(new HttpStringRequestResult(false) {
                    @Override
                    protected void onError(int code, String errorMsg) {
                        LoggUtils.i(TAG, "uuid request error " + code + " " + errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpStringBean stringBean) {
                        String newUuid = JSON.parseObject(stringBean.getResultInfo()).getString("uuid");
                        if (!StringUtil.isEmpty(newUuid)) {
                            save(application, newUuid, readFromSd);
                        }
                    }

                    @Override
                    public void requestFail(int resultCode, String resultMsg) {
                        LoggUtils.i(TAG, "uuid request fail " + resultCode + " " + resultMsg);
                    }
                });
    }

    private void save(Application application, String uuid, boolean toFile) {
        mUUID = uuid;
        SPCacheManager.getInstance().putString(UUID_KEY, uuid);
        File file = uuidFile(application);
        if (toFile && file != null) {
            FileUtils.writeTextToFile(uuid, file.getAbsolutePath());
        }
    }

    private File uuidFile(Application application) {
        File dir = application.getExternalCacheDir();
        return dir == null ? null : new File(dir, UUID_TEXT);
    }
}

package brivitor.netlibrary.http.core;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;

import com.android.baselibrary.utils.MD5Util;

/**
 * 描述：接口数据的磁盘缓存，每个 key 一个 JSON 文件（文件名为 key 的 MD5）
 */
public class ApiCache {

    private final File dir;
    private final Gson gson = new Gson();

    public ApiCache(Context context) {
        dir = new File(context.getCacheDir(), "api_cache");
    }

    /**
     * 没有缓存或无法读取时返回 null
     */
    public synchronized <T> T get(String key, Type type) {
        File file = new File(dir, MD5Util.encode(key));
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            return gson.fromJson(new String(bytes, "UTF-8"), type);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized <T> boolean put(String key, T value) {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, MD5Util.encode(key)))) {
            out.write(gson.toJson(value).getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

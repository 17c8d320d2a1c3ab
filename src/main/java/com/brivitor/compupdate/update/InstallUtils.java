package com.brivitor.compupdate.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update apk into the app's cache folder and hands it to the system installer.
 * Callbacks run on the main thread.
 */
public class InstallUtils {

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mApkUrl;
    private DownloadCallBack mCallBack;

    private InstallUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public void startDownload() {
        final File apk = new File(mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir(), "update.apk");
        post(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) mCallBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(mApkUrl).openConnection();
                    final long total = connection.getContentLength();
                    long current = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            final long loaded = current;
                            if (total > 0) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCallBack != null) mCallBack.onLoading(total, loaded);
                                    }
                                });
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallBack != null) mCallBack.onComplete(apk.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallBack != null) mCallBack.onFail(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Opens the system installer on the apk; the file is shared through the app's FileProvider
     * (authority: the package name, as the camera picker uses).
     */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            File apk = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName(), apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
            if (callBack != null) callBack.onSuccess();
        } catch (Exception e) {
            if (callBack != null) callBack.onFail(e);
        }
    }
}

/*
 * Copies one content Uri into the app's external files folder tem_upload/upload/ and reports the
 * outcome through an OnSaveFileListener. uriToFileStream opens the stream and names the target
 * after the document's display name. It then checks that the resolved path stays inside the
 * folder, copies with FileUtils.copyFile and passes the path and success flag to onCopyResult. The
 * rejected name, the FileNotFoundException case and the finished copy each end in one onCopyResult
 * call, with path "" on failure.
 */
package com.brivitor.filestorage.helper;

import android.app.Activity;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.android.baselibrary.utils.FileUtils;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.filestorage.listener.OnSaveFileListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class UriFileStreamHelper {

    @ThreadRun
    public void uriToFileStream(Activity activity, Uri uri, OnSaveFileListener listener) {
        try {
            InputStream inputStream = activity.getContentResolver().openInputStream(uri);
            DocumentFile documentFile = DocumentFile.fromSingleUri(activity, uri);
            File dir = activity.getExternalFilesDir("tem_upload/upload/");
            FileUtils.createOrExistsDir(dir);
            String name = documentFile.getName();
            String filePath = dir.getAbsolutePath() + "/" + name;
            // A display name holding "..", such as "../x", resolves outside the folder; it is
            // refused before any byte is copied, and the open stream is closed first.
            if (!isInsideDir(dir, new File(filePath))) {
                closeQuietly(inputStream);
                onCopyResult("", false, listener);
                return;
            }
            LoggerDebug.i("UriFileStreamHelper", "filePath:" + filePath);
            boolean copy = copy(inputStream, filePath);
            onCopyResult(filePath, copy, listener);
        } catch (FileNotFoundException e) {
            onCopyResult("", false, listener);
        }
    }

    private boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling folder that shares the prefix from passing:
            // with base "/a/upload/", the file "/a/uploadX/f" fails while "/a/upload/f" passes.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void closeQuietly(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    private boolean copy(InputStream source, String targetPath) {
        return FileUtils.copyFile(source, targetPath, true);
    }

    @MainThreadRun
    public void onCopyResult(String path, boolean isCopy, OnSaveFileListener listener) {
        if (listener != null) {
            listener.onSave(path, isCopy);
        }
    }

}

/*
 * Scans MediaStore through the application's ContentResolver and turns rows into FileBean objects,
 * synchronously on the calling thread. open returns getAllFile's list directly and handleResult
 * does nothing, so this back end needs no activity round trip. Both scans look up column indexes
 * once, walk the cursor, and on any Throwable log it and return whatever was gathered before the
 * failure.
 */
package com.brivitor.filestorage.manager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.filestorage.bean.FileBean;
import com.brivitor.filestorage.constant.MediaStoreType;
import com.brivitor.filestorage.interact.FileStorage;
import com.brivitor.filestorage.listener.OnFileStorageListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MediaApiStorageManager implements FileStorage {

    private final String tag = "MediaApiStorageManager";
    private static MediaApiStorageManager instance;

    private MediaApiStorageManager() {
    }

    public static MediaApiStorageManager getInstance() {
        if (instance == null) {
            synchronized (MediaApiStorageManager.class) {
                if (instance == null) {
                    instance = new MediaApiStorageManager();
                }
            }
        }
        return instance;
    }

    @Override
    public List<FileBean> open(Activity context, MediaStoreType mediaStoreType, boolean multiple, OnFileStorageListener listener) {
        // The list is the return value rather than a listener call; getAllFile picks its
        // collection by SDK level only, so the same rows come back for every MediaStoreType.
        return getAllFile(mediaStoreType);
    }

    /**
     * Reads every row of the external Files collection into a FileBean built from name, path,
     * size, added date and, on Android 10 and up, a 640x480 thumbnail.
     */
    private List<FileBean> getFile() {
        List<FileBean> fileBeans = new ArrayList<>();
        Uri videoCollection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            videoCollection = MediaStore.Files.getContentUri("external");
        } else {
            videoCollection = MediaStore.Files.getContentUri("external");
        }
        String selectionArgs[] = new String[]{String.valueOf(TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES))};

        try {
            Cursor query = BaseApplication.getInstance().getContentResolver()
                    .query(videoCollection, null, null, null, null);
            if (query != null) {
                // getColumnIndexOrThrow throws if a column is absent; the Throwable catch then
                // returns the still-empty list.
                int idColumn = query.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int nameColumn = query.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                int sizeColumn = query.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                int dateAddedColumn = query.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED);
                int dataColumn = query.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

                while (query.moveToNext()) {
                    long id = query.getLong(idColumn);
                    String name = query.getString(nameColumn);
                    int size = query.getInt(sizeColumn);
                    long date_added = query.getLong(dateAddedColumn);
                    String data = query.getString(dataColumn);
                    // Stores column values and the contentUri in a local object
                    // that represents the media file.
                    // 将列值和 contentUri 存储在表示媒体文件的本地对象中
                    Uri contentUri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                    // 封面
                    Bitmap thumbnail = null;
                    // loadThumbnail exists only from API 29, so on older devices the bean keeps a
                    // null thumbnail; the Uri it loads from is the video collection Uri with the
                    // row's id appended.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Size thumbSize = new Size(640, 480);
                        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
                        // An exception thrown here reaches the outer catch and ends the whole
                        // scan, keeping only the beans added before this row.
                        thumbnail = contentResolver.loadThumbnail(contentUri, thumbSize, null);
                    }
                    fileBeans.add(new FileBean(name, data, size, thumbnail, date_added));
                }
                query.close();
                return fileBeans;
            }
        } catch (Throwable e) {
            LoggerDebug.e(tag, "error: " + e);
        }
        return fileBeans;
    }

    private List<FileBean> getAllFile(MediaStoreType mediaStoreType) {
        List<FileBean> fileBeans = new ArrayList<>();
        Uri fileUri = null;
        String[] selectionArgs;

        // From Android 10 the query covers the external volume's Files collection, all file types;
        // below that it covers only the video collection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fileUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            fileUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        selectionArgs = new String[]{String.valueOf(TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES))};
        Cursor query = null;
        try {
            query = BaseApplication.getInstance().getContentResolver().query(fileUri, null, null, null, null);
            if (query != null) {
                // 索引
                int idColumnIndex = query.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int nameColumnIndex = query.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                // DURATION, like the other columns, must exist in the chosen collection; a missing
                // one throws here and the empty list is returned.
                int durationColumnIndex = query.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                int sizeColumnIndex = query.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                // 添加时间
                int addedColumnIndex = query.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED);
                int dataColumnIndex = query.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

                // Files.FileColumns and Video.Media share column names such as _id and _data, so
                // these indexes match the ones above; the loop reads path, MIME type, size and
                // date through the Files indexes.
                int fileId = query.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                int mimeTypeColumn = query.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
                int fdata = query.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                int fsize = query.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
                int fmodify = query.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
                while (query.moveToNext()) {
                    String dataPath = query.getString(fdata);
                    String mimeType = query.getString(mimeTypeColumn);
                    LoggerDebug.d("FileManager", "path:" + dataPath);
                    // Keeps only paths with a dot anywhere, then takes the text after the last
                    // separator as the name: "/storage/emulated/0/Download/a.pdf" gives "a.pdf",
                    // while "/storage/emulated/0/Music" is skipped.
                    if (dataPath.lastIndexOf(".") != -1) {
                        int tempIndex = dataPath.lastIndexOf(File.separator);
                        if (tempIndex != -1) {
                            String fileName = dataPath.substring(tempIndex + 1, dataPath.length());
                            long size = query.getLong(fsize);
                            long modify = query.getLong(fmodify);
                            File file = new File(dataPath);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String time = dateFormat.format(new Date(file.lastModified()));
                            LoggerDebug.i(tag, "path: " + dataPath);
                            // Size comes from the store column and no thumbnail is loaded; the
                            // time comes from File.lastModified on disk, which is 0 when the file
                            // does not exist or cannot be read.
                            fileBeans.add(new FileBean(fileName, dataPath, size, null, file.lastModified()));
                        }
                    }
                }
                // Closed here on success; the finally block closes the cursor on the exception
                // path, and its isClosed check stops a second close.
                query.close();
                return fileBeans;
            }
        } catch (Throwable e) {
            LoggerDebug.e(tag, "error: " + e);
        } finally {
            if (query != null && !query.isClosed()) {
                query.close();
            }
        }
        // Reached when the query returns null or after a caught failure, so the list may be empty
        // or partly filled.
        return fileBeans;
    }


    @Override
    public void handleResult(Activity context, Intent data, int requestCode, int resultCode) {

    }
}

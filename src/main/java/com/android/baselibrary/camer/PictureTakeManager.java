/*
 * Runs a two-stage image flow: a photo is taken with the camera or picked from the gallery, then
 * sent to a square crop activity, and the cropped image is handed to a listener as a File. One
 * shared instance carries the state between stages: the camera output file, the crop output URI
 * and the listener. Callers start with takePicture and must forward their Activity's
 * onActivityResult to onResultCallback. That method matches the request codes so that a pick or
 * capture leads into cropPhoto, and a finished crop leads into getCropFile and the listener.
 */
package com.android.baselibrary.camer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.android.baselibrary.utils.LoggUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureTakeManager {
    public static final String TAG = "PictureTakeManager";
    //从相册获取
    private static final int PHOTO_PICK_CODE = 18;
    //裁剪照片
    private static final int CROP_CODE = 19;
    //拍照获取
    private static final int CAMERA_CODE = 20;
    //存储图片的文件
    private File mTakePitureTempFile;
    //裁剪照片的获取的路径
    private Uri mCropUri;
    //拍照截取的照片路径
    private Uri photoUri;
    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed object.
     */
    private static volatile PictureTakeManager instance;
    /**
     * Replaced on every takePicture call, so only the most recent caller receives results.
     */
    private OnPictureResultListener listener;

    private PictureTakeManager() {
    }

    /**
     * 获取单例模式对象
     *
     * @return
     */
    public static PictureTakeManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PictureTakeManager.class) {
                if (instance == null) {
                    instance = new PictureTakeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 拍照或从相册获取照片
     *
     * @param activity
     * @param isCamera
     */
    public void takePicture(Activity activity, boolean isCamera, OnPictureResultListener listener) {
        //设置获取照片结果的接口回调
        this.listener = listener;
        if (isCamera) {
            //拍照获取
            takePictureFromCamer(activity);
        } else {
            //相册获取照片
            takePictureFromAlbum(activity);

        }

    }

    /**
     * 从相册获取照片
     *
     * @param activity
     */
    private void takePictureFromAlbum(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        activity.startActivityForResult(intent, PHOTO_PICK_CODE);
    }

    /**
     * 从相机获取照片
     *
     * @param activity
     */
    public void takePictureFromCamer(Activity activity) {
        // Does nothing when external storage is not mounted, so no result and no callback follow.
        // The fixed file name means each capture overwrites the previous one.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //相片存储的路径
            mTakePitureTempFile = new
                    File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "temp.jpg");
            LoggUtils.i(TAG, "存储拍照的路径：" + mTakePitureTempFile.getAbsolutePath());

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(activity,
                        activity.getPackageName(), mTakePitureTempFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            } else {
                fileUri = Uri.fromFile(mTakePitureTempFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            }
            activity.startActivityForResult(cameraIntent, CAMERA_CODE);
        }
    }



    /**
     * 在Activity中获取拍照的结果图片
     */
    public void onResultCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera or crop, are ignored and the
        // listener is not called.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_CODE:
                    Uri uri;
                    // The camera writes to EXTRA_OUTPUT, so the URI is rebuilt from the stored
                    // temp file rather than read from data. This relies on the same instance still
                    // holding mTakePitureTempFile.
                    if (null != mTakePitureTempFile) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(activity,
                                    activity.getPackageName(), mTakePitureTempFile);
                            if (uri != null) {
                                cropPhoto(activity, uri);
                            }
                        } else {
                            uri = Uri.fromFile(mTakePitureTempFile);
                            if (uri != null) {
                                LoggUtils.i(TAG, "拍照获得的照片2：" + mTakePitureTempFile.getAbsolutePath() + " " + uri.getPath());
                                cropPhoto(activity, uri);
                            }
                        }
                    }
                    break;
                case PHOTO_PICK_CODE:
                    //相册中选中后，
                    uri = data.getData();
                    if (uri != null) {
                        cropPhoto(activity, uri);
                    }
                    break;
                case CROP_CODE:
                    LoggUtils.i(TAG, "裁剪完");
                    // Uses the URI returned in data when there is one; otherwise it falls back to
                    // mCropUri, the output location that cropPhoto requested.
                    uri = data != null && data.getData() != null ? data.getData() : mCropUri;
                    if (uri != null) {
                        File file = getCropFile(activity, uri);
                        LoggUtils.i(TAG, "裁剪完的照片：" + uri + "   " + (file != null ? file.getAbsolutePath() : null));
                        if (listener != null && file != null) {
                            //最终获取的图片
                            listener.onPictureResult(file);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * 对照片裁剪
     *
     * @param uri
     */
    public void cropPhoto(Activity activity, Uri uri) {
        // If no installed activity handles this action, startActivityForResult throws and the
        // catch below only logs it, so the flow ends without a callback.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The crop activity reads these extras: aspectX and aspectY of 1 ask for a square, outputX
        // and outputY ask for 300 by 300 pixels, and return-data false means the result goes to
        // EXTRA_OUTPUT rather than into the returned intent.
        intent.putExtra("crop", "true");
        //宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪的大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        //注意因为uri非空，所以return-data=false
        intent.putExtra("return-data", false);

        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        //设置裁剪后的图片存储地址
        mCropUri = createImageFile(activity, true);
        LoggUtils.i(TAG, "照片裁剪完输出的路径：" + mCropUri);
        // mCropUri is kept in a field because the CROP_CODE branch may need it after the crop
        // returns; each new crop replaces it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
        grantPermissionFix(activity, intent, uri);
        try {
            // The crop app must write into mCropUri, which it does not own, so read and write
            // access is granted to every package that can handle this intent. This is skipped when
            // createImageFile returned null.
            if (mCropUri != null) {
                for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                    activity.grantUriPermission(info.activityInfo.packageName, mCropUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
            activity.startActivityForResult(intent, CROP_CODE);
        } catch (Throwable th) {
            LoggUtils.i(TAG, "找不到照片裁剪Intent");
        }
    }

    @SuppressLint({"ObsoleteSdkInt", "WrongConstant"})
    public void grantPermissionFix(Activity activity, Intent intent, Uri uri) {
        //临时访问许可:Intent 必须设置 FLAG_GRANT_READ_URI_PERMISSION 和/或 FLAG_GRANT_WRITE_URI_PERMISSION。
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only the read flag is added, which covers the source URI set as intent data.
            // LOLLIPOP_MR1 is API 22, so this applies from API 23 on.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    public Uri createImageFile(Activity activity, boolean iscropt) {
        try {
            String filename;
            // Names take the form IMG_yyyyMMdd_HHmmss.png or IMG_yyyyMMdd_HHmmss_CROP.png with
            // one-second resolution, so two calls within the same second produce the same name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (iscropt) {
                filename = "IMG_" + timeStamp + "_" + "CROP.png";
            } else {
                filename = "IMG_" + timeStamp + ".png";
            }

            //照片存储的路径
            File mFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM)
                    + File.separator + filename);
            Uri uri;
            //android 10 (sdk 29) 及以上通过MediaStore创建
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later a MediaStore row is inserted under DCIM and its content
                // URI is returned; mFile is then only logged. insert can return null, and
                // cropPhoto treats that as having no output location.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                uri = activity.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                LoggUtils.i(TAG, "MediaStore 需要裁剪照片的存储路径1：" + mFile.getAbsolutePath() + "  uri:" + uri);
            }else {
                uri = Uri.fromFile(mFile);
                LoggUtils.i(TAG, " Uri.fromFile 需要裁剪照片的存储路径：" + mFile.getAbsolutePath() + "  uri:" + uri);
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            LoggUtils.i(TAG, "报错了：" + e);
        }
        return null;
    }

    public static File getCropFile(Context context, Uri uri) {
        if (context != null || uri != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                LoggUtils.i(TAG, "获取上传的文件2：" + uri);
                return new File(uri.getPath());
            } else {
                // From Android 10 the file path is looked up in the MediaStore DATA column.
                // Returns null when the query yields no cursor or no row.
                String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                Cursor cursor = null;
                if (context != null)
                    cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                            String photoPath = cursor.getString(columnIndex);
                            return new File(photoPath);
                        }
                    } finally {
                        // Closes the cursor even when getColumnIndexOrThrow or getString throws.
                        cursor.close();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clearing the listener keeps the long-lived singleton from holding it, or anything it
        // references such as an Activity.
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * 获取照片的结果
     */
    public interface OnPictureResultListener {
        /**
         * 获取打开的照片
         *
         * @param photo
         */
        void onPictureResult(File photo);

    }
}

/*
 * Runs video capture as one shared instance: callers set it up through chained setters, then
 * startVideo checks permission, starts the camera preview on a SurfaceView and starts a
 * VideoRecorder. Each preview frame the camera delivers goes through mPreviewCallback into the
 * recorder's addFrame. The configuration setters are ignored while the recorder reports it has
 * started, so settings must be applied before startVideo. stopVideo stops the camera and then the
 * recorder, drops the listener, callbacks and save path, and restores the default size and frame
 * rate.
 */
package com.brivitor.libvideorecord;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 录像的管理类。
 *
 */
public class VideoRecordManager {

    private static final String TAG = "VideoRecord";
    private VideoRecorder mRecorder = null;
    private CameraManager mCameraManager = null;
    private VideoRecordListener mListener = null;
    private VideoRecordListener.OnCameraCallback mCameraCallback = null;
    private VideoRecordListener.OnRecordCallback mRecordCallback = null;
    /**
     * Read only when the CameraManager is built, so a new facing takes effect on the first
     * startVideo after stopVideo has cleared the manager.
     */
    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private String mVideoSavePath = null;

    /**
     * The defaults of 1280x720 at 20 frames go to each new VideoRecorder, and stopVideo restores
     * them.
     */
    private int previewWidth = 1280;
    private int previewHeight = 720;
    private int frameRate = 20;

    private VideoRecordManager() {
    }

    //将 SingletonHolder 类做成内部类，因为要使用外部类的私有构造函数，外部类能访问内部类的实现和属性。
    private static class SingletonHolder {
        /**
         * Created on first access to the holder, which the class loader initialises only once, so
         * instance() needs no locking.
         */
        private static VideoRecordManager INSTANCE = new VideoRecordManager();
    }

    public int getCameraFacing() {
        return mCameraFacing;
    }

    /**
     * 设置摄像头朝向
     *
     * @param cameraFacing 摄像头朝向
     * @return
     */
    public VideoRecordManager setCameraFacing(int cameraFacing) {
        // Returning without a change while recording keeps the running recorder's settings fixed.
        // Every setter here uses the same guard except setLogEnabled.
        if (mRecorder != null && mRecorder.isStarted()) {
            return this;
        }
        mCameraFacing = cameraFacing;
        return this;
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static VideoRecordManager instance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置录像的回调
     *
     * @param listener 录像的回调
     * @return 单例对象本身
     */
    public VideoRecordManager setRecordListener(VideoRecordListener listener) {
        if (mRecorder != null && mRecorder.isStarted()) {
            return this;
        }
        mListener = listener;
        return this;
    }

    /**
     * 设置视频的保存路径
     *
     * @param savePath 视频保存路径
     * @return 单例对象本身
     */
    public VideoRecordManager setAudioSavePath(String savePath) {
        // Stores mVideoSavePath, which startVideo hands to the permission check and startRecorder
        // hands to the VideoRecorder.
        if (mRecorder != null && mRecorder.isStarted()) {
            return this;
        }
        mVideoSavePath = savePath;
        return this;
    }

    public VideoRecordManager setPreviewSize(int width, int height) {
        if (mRecorder != null && mRecorder.isStarted()) {
            return this;
        }
        previewWidth = width;
        previewHeight = height;
        return this;
    }

    public VideoRecordManager setFrameRate(int frame) {
        if (mRecorder != null && mRecorder.isStarted()) {
            return this;
        }
        frameRate = frame;
        return this;
    }

    /**
     * 设置 Camera 的回调
     *
     * @param callback Camera 的回调
     * @return 单例对象本身
     */
    public VideoRecordManager setCameraCallback(VideoRecordListener.OnCameraCallback callback) {
        if (mRecorder != null && mRecorder.isStarted()) {
            return this;
        }
        mCameraCallback = callback;
        return this;
    }

    /**
     * 设置录像时的回调
     *
     * @param callback 录像回调
     * @return 单例对象本身
     */
    public VideoRecordManager setRecordCallback(VideoRecordListener.OnRecordCallback callback) {
        if (mRecorder != null && mRecorder.isStarted()) {
            return this;
        }
        mRecordCallback = callback;
        return this;
    }

    /**
     * 设置是否开启 log
     *
     * @param enable
     * @return 单例对象本身
     */
    public VideoRecordManager setLogEnabled(boolean enable) {
        // This setter has no recording guard, so logging can be switched on or off while
        // recording.
        VRLog.isLogging = enable;
        return this;
    }

    /**
     * 开启录像
     *
     * @param context 上下文对象
     * @return 开启录像成功与否
     */
    public boolean startVideo(Context context, SurfaceView surfaceView) {
        // 检查权限
        if (!VideoPermUtil.checkPermission(context, mVideoSavePath)) {
            return false;
        }
        // A second start while the recorder runs is refused rather than restarting it.
        if (mRecorder != null && mRecorder.isStarted()) {
            return false;
        }
        if (surfaceView == null) {
            return false;
        }

        //录像前先初始化相机
        boolean cameraInitSuccess = initCamera(surfaceView);
        //初始化相机成功后，录像前的准备结束，启动录像线程
        boolean recordInitSuccess = false;
        // The recorder starts only if the camera started. A failed camera start returns false
        // without invoking any record callback.
        if (cameraInitSuccess) {
            recordInitSuccess = startRecorder();
        }
        return cameraInitSuccess && recordInitSuccess;
    }


    /**
     * Fires beforeCameraInit, then reuses the existing CameraManager or builds one with this
     * class's surface and preview callbacks, and starts it. Any Exception or Error is logged and
     * becomes false.
     */
    private boolean initCamera(SurfaceView mPreview) {

        if (null != mCameraCallback) {
            mCameraCallback.beforeCameraInit();
        }
        boolean success = false;
        try {
            if (mCameraManager == null) {
                mCameraManager = new CameraManager(mPreview, mSurfaceCallback, mPreviewCallback, mCameraCallback, mCameraFacing);
            }
            mCameraManager.start();
            success = true;
        } catch (Exception e) {
            success = false;
            VRLog.e(VideoRecordManager.TAG, "initCamera exception:", e);
        } catch (Error e) {
            success = false;
            VRLog.e(VideoRecordManager.TAG, "initCamera error:", e);
        }
        return success;
    }

    /**
     * Builds a fresh VideoRecorder from the current listener, path, size and frame rate, then
     * starts it. afterRecordStarted receives the outcome whether start succeeded or threw.
     */
    private boolean startRecorder() {
        if (null != mRecordCallback) {
            mRecordCallback.beforeRecordStart();
        }
        boolean success = false;
        try {
            mRecorder = new VideoRecorder(mListener, mVideoSavePath, previewWidth, previewHeight, frameRate);
            mRecorder.start();
            success = true;
        } catch (Exception e) {
            success = false;
            VRLog.e(VideoRecordManager.TAG, "startRecorder exception:", e);
        } catch (Error e) {
            success = false;
            VRLog.e(VideoRecordManager.TAG, "initCamera error:", e);
        }
        if (null != mRecordCallback) {
            mRecordCallback.afterRecordStarted(success);
        }
        return success;
    }


    /**
     * 预览容器的回调
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                VRLog.d("mediacode_log","mSurfaceCallback surfaceCreated");
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                VRLog.d("mediacode_log","mSurfaceCallback surfaceChanged");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
               VRLog.d("mediacode_log","mSurfaceCallback surfaceDestroyed");
            }
    };

    /**
     * 相机用来获取数据的回调，onPreviewFrame方法的参数byte[]就是采集存图的数据帧
     */
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            // The null check only guards the log line. Frames that reach this callback while
            // mRecorder is null, such as after stopRecorder has cleared it, are dropped.
            if (bytes != null) {
                VRLog.d("mediacode_log", "onPreviewFrame data：" + bytes.length + ", thread:" + Thread.currentThread().getName());
            }
            if (mRecorder != null) {
                mRecorder.addFrame(bytes);
            }
        }
    };

    /**
     * 设置相机的自动对焦
     */
    public void setAutoFocus(){
        // Autofocus and zoom do nothing until startVideo has built the CameraManager, and again
        // after stopVideo clears it.
        if(mCameraManager!=null){
            mCameraManager.setCameraAutoFocus();
        }
    }

    /**
     * 设置变焦，放大
     */
    public void zoomIn(){
        if(mCameraManager!=null){
            mCameraManager.zoomIn();
        }
    }

    /**
     * 设置变焦，缩小
     */
    public void zoomOut(){
        if(mCameraManager!=null){
            mCameraManager.zoomOut();
        }
    }




    /**
     * 停止录像
     */
    public void stopVideo() {
        // The camera is stopped before the recorder. Afterwards the settings return to their
        // defaults, but the camera facing and the log flag keep their values.
        stopCamera();
        stopRecorder();
        this.mListener = null;
        this.mVideoSavePath = null;

        previewWidth = 1280;
        previewHeight = 720;
        frameRate = 20;
    }

    private void stopCamera() {
        if (mCameraManager != null) {
            // A failure while stopping is logged and the manager is dropped anyway, so the next
            // startVideo builds a new one.
            try {
                mCameraManager.stopCamera();
            } catch (Exception e) {
                VRLog.e(VideoRecordManager.TAG, "stopCamera exception", e);
            }

        }
        mCameraManager = null;
    }

    private void stopRecorder() {
        // exit is called only on a started recorder, yet the listener, callbacks and recorder
        // reference are cleared in every case. Callbacks must therefore be set again before the
        // next startVideo.
        if (mRecorder != null && mRecorder.isStarted()) {
            try {
                mRecorder.exit();
            } catch (Exception e) {
                VRLog.e(VideoRecordManager.TAG, "stopRecorder exception", e);
            }

        }
        this.mListener = null;
        this.mCameraCallback = null;
        this.mRecordCallback = null;

        this.mRecorder = null;
    }

}

/*
 * Opens a legacy android.hardware.Camera on its own thread and streams preview frames to a
 * caller-supplied callback. run first attaches the surface callback to the SurfaceView's holder.
 * It then opens the camera, sets an NV21 1280x720 preview on that holder with the frame callback,
 * and reports a status code through OnCameraCallback. Autofocus, one-step zoom and stopCamera act
 * on the opened mCamera afterwards; stopCamera releases the camera and drops every held reference.
 * isPreview is static, so its state is shared by all instances.
 */
package com.brivitor.libvideorecord;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraManager extends Thread {

    /**
     * Codes passed to afterCameraInit: 0 preview started, 1 camera opened but configuring or
     * starting the preview failed, 2 the camera could not be opened.
     */
    public static final int START_PREVIEW_SUCCESS = 0;
    public static final int START_PREVIEW_FINA = 1;
    public static final int OPEN_CAMERA_ERROR = 2;

    private static final String TAG = "CameraManager";

    private Camera mCamera = null;
    private SurfaceHolder mSurfaceHolder = null;
    private SurfaceView surfaceView;
    private static boolean isPreview; //是否正在预览

    private SurfaceHolder.Callback mSurfaceCallback;
    private Camera.PreviewCallback mPreviewCallback;
    private VideoRecordListener.OnCameraCallback mCameraCallback;
    private int mCameraFacing;

    CameraManager(SurfaceView surfaceView, SurfaceHolder.Callback surfaceCallback,
                  Camera.PreviewCallback previewCallback,
                  VideoRecordListener.OnCameraCallback cameraCallback, int cameraFacing) {
        this.setName("CameraManager#" + this.hashCode());
        this.surfaceView = surfaceView;
        this.mSurfaceCallback = surfaceCallback;
        this.mPreviewCallback = previewCallback;
        this.mCameraCallback = cameraCallback;

        // A facing of 1 picks the front camera; any other value picks the back one.
        mCameraFacing = cameraFacing == 1 ?
                Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public void run() {
        super.run();
        // The holder must be fetched before initCamera, which hands mSurfaceHolder to
        // setPreviewDisplay.
        initSurfaceView(surfaceView, mSurfaceCallback);
        int code = initCamera(mSurfaceHolder, mPreviewCallback);
        if (mCameraCallback != null) {
            mCameraCallback.afterCameraInit(code);
        }
    }

    private void initSurfaceView(SurfaceView surfaceView, SurfaceHolder.Callback surfaceCallback) {
        // Skipped when a holder already exists, so the callback is added once until stopCamera
        // clears the holder.
        if (surfaceView == null || mSurfaceHolder != null) return;
        mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.addCallback(surfaceCallback);
    }

    /**
     * 初始化摄像头
     *
     * @param holder        显示句柄
     * @param previewCb     摄像头预览回调
     * @return START_PREVIEW_SUCCESS、START_PREVIEW_FINA 或 OPEN_CAMERA_ERROR
     */
    private int initCamera(SurfaceHolder holder, Camera.PreviewCallback previewCb) {
        try {
            // The facing constant is used as the camera id: back is 0, front is 1.
            mCamera = Camera.open(mCameraFacing);
        } catch (Exception e) {
            // opening failed; handled by the null check below
        }
        if (mCamera == null) { return OPEN_CAMERA_ERROR; }

        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            parameters.getSupportedPictureSizes();
            // Fixed preview size; EncodeUtil.yuv420RotateDegrees assumes the same 1280x720 frames.
            parameters.setPreviewSize(1280, 720);
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(previewCb);//采样回调
            mCamera.startPreview();      //开启预览
            isPreview = true;

            VRLog.d(TAG, "startPreview：");
        } catch (RuntimeException e) {
            // RuntimeExceptions from the parameter or preview calls give code 1 without logging;
            // other exceptions are logged first. The camera stays open in both cases.
            return START_PREVIEW_FINA;
        } catch (Exception e) {
            VRLog.e(TAG, "initCamera exception", e);
            return START_PREVIEW_FINA;
        }
        return START_PREVIEW_SUCCESS;
    }

    void setCameraAutoFocus() {
        // Autofocus is requested only while a preview is running; its result is just logged by
        // autoFocusCallback.
        if (mCamera != null && isPreview) {
            mCamera.autoFocus(autoFocusCallback);//自动聚焦
            VRLog.d(TAG, "setCameraAutoFocus");
        }
    }

    void stopCamera() {
        if (mCamera != null) {
            try {
                // Turning the flash off reads and writes parameters, which can throw; catching
                // here lets the release below still run.
                openCloseCameraFlash(false);
            } catch (RuntimeException e) {
                VRLog.e(TAG, "close flash exception", e);
            }
            // The frame callback is cleared before stopping so no frame arrives after release.
            mCamera.setPreviewCallback(null);     //关闭预览并释放资源
            mCamera.stopPreview();
            isPreview = false;
            mCamera.cancelAutoFocus();
            mCamera.release();
            mCamera = null;
        }
        // References are dropped even when no camera was opened.
        surfaceView = null;
        mCameraCallback = null;
        mPreviewCallback = null;
        mSurfaceCallback = null;
        mSurfaceHolder = null;

    }

    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            VRLog.d(TAG, "onAutoFocus success = " + success);
        }
    };

    /**
     * 开启和关闭摄像头闪光灯
     *
     * @param flash true 打开闪光灯
     * @return 摄像头存在时返回 true
     */
    private boolean openCloseCameraFlash(boolean flash) {
        boolean result = false;
        if (null != mCamera) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
            result = true;
        }
        return result;
    }

    /**
     * 放大录制比例
     */
    public void zoomOut() {
        // Raises the zoom by one level; nothing changes when zoom is unsupported or already at the
        // maximum, e.g. level 30 of max 30 would become 31 and is not applied.
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            if (!parameters.isZoomSupported()) {
                return;
            }

            int newZoom = parameters.getZoom();
            newZoom++;//缩放级别加1
            //不超过摄像头支持的最大缩放级别
            int maxZoom = parameters.getMaxZoom();
            if (newZoom <= maxZoom) {
                parameters.setZoom(newZoom);
                mCamera.setParameters(parameters);
            }
        }
    }

    /**
     * 缩小录制比例
     */
    public void zoomIn() {
        // Lowers the zoom by one level, stopping at 0: from level 0 the new value -1 is not
        // applied.
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            if (!parameters.isZoomSupported()) {
                return;
            }

            int newZoom = parameters.getZoom();
            newZoom--;//初始为0 缩小无效
            if (newZoom >= 0) {
                parameters.setZoom(newZoom);
                mCamera.setParameters(parameters);
            }

        }
    }
}

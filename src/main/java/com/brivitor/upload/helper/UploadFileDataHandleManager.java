/*
 * Sorts upload entities into six lists by their upload status and hands the lists to a listener.
 * Each public method builds an AspectJ join point and wraps its arguments in a closure. The
 * closure goes to an aspect: ThreadRunAspectj.runThread for sorting and
 * MainThreadRunAspectj.mainUIThread for the callback. The aspect runs the closure, which calls the
 * matching static body. The sorting body ends by calling the public onCallBack, so the results
 * also pass through the main-thread aspect. Entities with status 1 are also registered with
 * UploadFileChooseManager and marked as checked.
 */
package com.brivitor.upload.helper;

import android.content.Context;

import com.android.baselibrary.utils.AppsInfoUtils;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.MainThreadRunAspectj;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.upload.manager.UploadFileChooseManager;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UploadFileDataHandleManager {
    /**
     * Static parts are built once in the static initializer, ajc$tjp_0 for uploadFileDataHandle
     * and ajc$tjp_1 for onCallBack, and every call makes a fresh join point from them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UploadFileDataHandleManager.java", UploadFileDataHandleManager.class);
        // The parameter type and name strings must stay in step with the real method signatures.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "uploadFileDataHandle",
                        "com.brivitor.upload.helper.UploadFileDataHandleManager",
                        "android.content.Context:java.util.List:com.brivitor.upload.helper.UploadFileDataHandleManager$OnUploadFileDataHandleListener",
                        "context:uploadFileEntities:listener", "", "void"), 25);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCallBack", "com.brivitor.upload.helper.UploadFileDataHandleManager",
                        "java.util.List:java.util.List:java.util.List:java.util.List:java.util.List:java.util.List:com.brivitor.upload.helper.UploadFileDataHandleManager$OnUploadFileDataHandleListener",
                        "notUploads:uploadings:dataFails:dataSuccess:pausds:reads:listener", "", "void"), 79);
    }

    /**
     * Sorts the entities by upload status; executed on a worker thread through the aspect.
     */
    static final void uploadFileDataHandle_aroundBody0(UploadFileDataHandleManager manager, Context context,
                                                       List<UploadFileEntity> uploadFileEntities,
                                                       OnUploadFileDataHandleListener listener, JoinPoint point) {
        // A null or empty list returns here without calling onCallBack, so the listener is never
        // called for such input.
        if (uploadFileEntities != null && uploadFileEntities.size() > 0) {
            List<UploadFileEntity> notUploads = new ArrayList<>();
            List<UploadFileEntity> uploadings = new ArrayList<>();
            List<UploadFileEntity> dataFails = new ArrayList<>();
            List<UploadFileEntity> dataSuccess = new ArrayList<>();
            List<UploadFileEntity> pausds = new ArrayList<>();
            List<UploadFileEntity> reads = new ArrayList<>();
            for (UploadFileEntity fileEntity : uploadFileEntities) {

                // Every entity gets an icon from its path before sorting, whatever its status.
                fileEntity.setIcon(AppsInfoUtils.getInstance().getApkIcon(context, fileEntity.getPath()));

                // Example: status 1 goes to dataSuccess, status -1 to dataFails. A status matching
                // no branch, such as the 5 set by UploadFileStartMagaer.deleteUpload, lands in no
                // list and is dropped.
                int uploadStatus = fileEntity.getUploadStatus();
                if (uploadStatus == 2) {
                    notUploads.add(fileEntity);
                } else if (uploadStatus == 0) {
                    uploadings.add(fileEntity);
                } else if (uploadStatus == -1) {
                    dataFails.add(fileEntity);
                } else if (uploadStatus == 1) {
                    // Only status 1 entities are registered with the chooser; both check flags are
                    // set so they appear selected.
                    UploadFileChooseManager.getInstance().add(fileEntity);
                    fileEntity.setCheckStatus(true);
                    fileEntity.setCheck(true);
                    dataSuccess.add(fileEntity);
                } else if (uploadStatus == 3) {
                    pausds.add(fileEntity);
                } else if (uploadStatus == 4) {
                    reads.add(fileEntity);
                }
            }
            // This calls the public onCallBack rather than its static body, so delivery goes
            // through MainThreadRunAspectj. All six lists are created for this call and are never
            // null.
            manager.onCallBack(notUploads, uploadings, dataFails, dataSuccess, pausds, reads, listener);
        }
    }

    @ThreadRun
    public void uploadFileDataHandle(Context context, List<UploadFileEntity> uploadFileEntities, OnUploadFileDataHandleListener listener) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{context, uploadFileEntities, listener});
        ThreadRunAspectj aspectj = ThreadRunAspectj.aspectOf();
        // This order must match the casts in UploadFileDataHandleManager$AjcClosure1.run.
        Object[] args = {this, context, uploadFileEntities, listener, point};
        aspectj.runThread(new UploadFileDataHandleManager$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @MainThreadRun
    public void onCallBack(List<UploadFileEntity> notUploads, List<UploadFileEntity> uploadings,
                           List<UploadFileEntity> dataFails, List<UploadFileEntity> dataSuccess, List<UploadFileEntity> pausds
            , List<UploadFileEntity> reads, OnUploadFileDataHandleListener listener) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this,
                new Object[]{notUploads, uploadings, dataFails, dataSuccess, pausds, reads, listener});
        MainThreadRunAspectj aspectj = MainThreadRunAspectj.aspectOf();
        // This order must match the casts in UploadFileDataHandleManager$AjcClosure3.run.
        Object[] args = {this, notUploads, uploadings, dataFails, dataSuccess, pausds, reads, listener, point};
        aspectj.mainUIThread(new UploadFileDataHandleManager$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delivers the sorted lists; executed on the main thread through the aspect.
     */
    static final void onCallBack_aroundBody2(UploadFileDataHandleManager manager, List<UploadFileEntity> notUploads,
                                             List<UploadFileEntity> uploadings, List<UploadFileEntity> dataFails,
                                             List<UploadFileEntity> dataSuccess, List<UploadFileEntity> pausds,
                                             List<UploadFileEntity> reads, OnUploadFileDataHandleListener listener,
                                             JoinPoint point) {
        // With a null listener the sorted lists are discarded.
        if (listener != null) {
            listener.onUploadFileDataHandle(notUploads, uploadings, dataFails, dataSuccess, pausds, reads);
        }
    }

    /**
     * The six lists arrive in fixed order: notUploads, uploadings, dataFails, dataSuccess, pausds,
     * reads. When they come from uploadFileDataHandle, any of them may be empty.
     */
    public interface OnUploadFileDataHandleListener {

        public void onUploadFileDataHandle(List<UploadFileEntity> notUploads, List<UploadFileEntity> uploadings,
                                           List<UploadFileEntity> dataFails, List<UploadFileEntity> dataSuccess, List<UploadFileEntity> pausds
                , List<UploadFileEntity> reads);

    }
}

package com.brivitor.device.helper;

import android.content.Context;

import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;
import com.brivitor.databaseapi.update.OnUpdateGradeDatabaseListener;
import com.brivitor.databaseapi.update.OnUpdatePadDatabaseListener;
import com.brivitor.databaseapi.update.PadUpdateBaseDatabaseManager;

import java.util.List;

/**
 * Stores the pads chosen for a grade upgrade and the grades they may go to, replacing the grades
 * of an earlier choice, then tells the caller (on the main thread).
 */
public class UpdateDatabasePadHelper {

    private static UpdateDatabasePadHelper instance;
    private OnUpdateDatabaseListener mListener;

    public interface OnUpdateDatabaseListener {
        void onFinish();
    }

    public static synchronized UpdateDatabasePadHelper getInstance() {
        if (instance == null) {
            instance = new UpdateDatabasePadHelper();
        }
        return instance;
    }

    public void updateUpdateDatabase(Context context, List<UpdatePadEntity> pads, List<UpdateGradeEntity> grades, OnUpdateDatabaseListener listener) {
        mListener = listener;
        PadUpdateBaseDatabaseManager db = PadUpdateBaseDatabaseManager.getInstance();
        db.clearUpdateGrades(context, new GradeStep() {
            @Override
            public void onDelete() {
                db.insertUpdateGradles(context, grades, new GradeStep() {
                    @Override
                    public void onUpdate(List<UpdateGradeEntity> entity) {
                        db.insertUpdatePads(context, pads, new OnUpdatePadDatabaseListener() {
                            @Override
                            public void onQuerys(List<UpdatePadEntity> entity) {
                            }

                            @Override
                            public void onDelete() {
                            }

                            @Override
                            public void onUpdate(List<UpdatePadEntity> entity) {
                                if (mListener != null) {
                                    mListener.onFinish();
                                }
                            }

                            @Override
                            public void onFail(int code) {
                            }
                        });
                    }
                });
            }
        });
    }

    /** Drops the caller's listener (the screen is gone). */
    public void recycle() {
        mListener = null;
    }

    private abstract static class GradeStep implements OnUpdateGradeDatabaseListener {
        @Override
        public void onQuerys(List<UpdateGradeEntity> entity) {
        }

        @Override
        public void onDelete() {
        }

        @Override
        public void onUpdate(List<UpdateGradeEntity> entity) {
        }

        @Override
        public void onFail(int code) {
        }
    }
}

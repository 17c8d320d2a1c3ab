/*
 * An app-init hook that, on onInitCreate, reads display-mode definitions from the asset
 * pad_display_mode_config.json, merges them with the modes already stored in the database and
 * writes the result back. readPadModeJson and refactData carry @ThreadRun and pass their bodies to
 * ThreadRunAspectj.runThread through the two closure classes. The static join-point descriptors
 * must already exist before either method is called. Control runs readPadModeJson, then
 * queryPadModes (a database query answered by a listener), then refactData from whichever callback
 * fires, then updateDatabase. The singleton keeps only the application context from the first
 * getInstance call.
 */
package com.brivitor.deviceapi.manager;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.base.BaseAppInit;
import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.pad.OnPadModeDatabaseListener;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PadInitManager implements BaseAppInit {

    public static final String TAG = "PadInitManager";
    /**
     * Static descriptors of the two annotated methods, filled once by initJoinPoints and reused to
     * build each call's JoinPoint.
     */
    private static JoinPoint.StaticPart readPadModeJsonJoinPoint;
    private static JoinPoint.StaticPart refactDataJoinPoint;
    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance.
     */
    private static volatile PadInitManager instance;
    private Context context;

    static {
        initJoinPoints();
    }

    // Join point descriptions used by ThreadRunAspectj
    private static void initJoinPoints() {
        Factory factory = new Factory("PadInitManager.java", PadInitManager.class);
        // The signature strings give the name, declaring class and return type of each method, and
        // for refactData its parameter types and names in declaration order. They must stay in
        // step with the real method declarations.
        readPadModeJsonJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "readPadModeJson", "com.brivitor.deviceapi.manager.PadInitManager", "", "",
                        "", "void"), 65);
        refactDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "refactData", "com.brivitor.deviceapi.manager.PadInitManager",
                        "android.content.Context:java.util.List:java.util.List", "context:oldPadModes:modeEntities", "", "void"),
                152);
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static PadInitManager getInstance(Context context) {
        if (null == instance) {
            synchronized (PadInitManager.class) {
                if (null == instance) {
                    instance = new PadInitManager(context);
                }
            }
        }
        return instance;
    }

    private PadInitManager(Context context) {
        // Keeps the application context rather than the caller's context, so the long-lived
        // singleton does not hold on to a shorter-lived one.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean onInitCreate(Application application) {
        // The return value does not depend on whether the asset exists or the import succeeds.
        readPadModeJson();
        return true;
    }

    @ThreadRun
    public void readPadModeJson() {
        // Builds the join point for this call and packs the instance and join point into the
        // closure; the body runs only when ThreadRunAspectj invokes that closure.
        JoinPoint joinPoint = Factory.makeJP(readPadModeJsonJoinPoint, this, this);
        ThreadRunAspectj aspectj = ThreadRunAspectj.aspectOf();
        Object[] args = {this, joinPoint};
        aspectj.runThread(new PadInitManager$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // Body of readPadModeJson, run through ThreadRunAspectj
    static final void readPadModeJson_aroundBody0(PadInitManager manager, JoinPoint joinPoint) {
        try {
            Context context = manager.context;
            if (context == null) {
                return;
            }

            // Lists the asset root first, so a missing config file is skipped quietly instead of
            // going through the IOException path of open().
            String[] files = context.getResources().getAssets().list("");
            boolean hasPadModeJson = false;
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if ("pad_display_mode_config.json".equals(files[i])) {
                        hasPadModeJson = true;
                        break;
                    }
                }
            }
            if (hasPadModeJson) {
                InputStream inputStream = context.getResources().getAssets().open("pad_display_mode_config.json");
                String json = FileUtils.readFile(inputStream);
                JSONObject jsonObject = JSON.parseObject(json);
                // Expects a top-level object whose "mode" array holds the entries. Without that
                // key, nothing is queried or written.
                JSONArray jsonArray = jsonObject.getJSONArray("mode");
                if (jsonArray != null) {
                    List<PadDisplayModeEntity> modeEntities = JSON.parseArray(jsonArray.toJSONString(), PadDisplayModeEntity.class);
                    LoggUtils.i(TAG, Thread.currentThread().getName() + " 模式数据:" + modeEntities);
                    manager.queryPadModes(context, modeEntities);
                }
            }
        } catch (IOException e) {
            // Only an IOException from listing, opening or reading the asset is caught; it is
            // logged and the import stops.
            e.printStackTrace();
            LoggUtils.i(TAG, "模式数据IOException:" + e);
        }
    }

    public void queryPadModes(final Context context, final List<PadDisplayModeEntity> modeEntities) {
        // Null arguments end the call silently. Every query outcome leads to refactData. A single
        // stored entity is wrapped in a one-element list. A failure passes null as the old list,
        // so the asset modes are written unchanged. Delete and update notifications do nothing.
        if (context == null || modeEntities == null) {
            return;
        }
        AppDatabaseManager.getInstance().getPadModes(context, new OnPadModeDatabaseListener() {
            @Override
            public void onQuerys(PadDisplayModeEntity padModeEntity) {
                List<PadDisplayModeEntity> padModeEntities = new ArrayList<>();
                padModeEntities.add(padModeEntity);
                refactData(context, padModeEntities, modeEntities);
            }

            @Override
            public void onQuerys(List<PadDisplayModeEntity> padModeEntities) {
                refactData(context, padModeEntities, modeEntities);
            }

            @Override
            public void onFail(int errorCode) {
                refactData(context, null, modeEntities);
            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onUpdate(List<PadDisplayModeEntity> padModeEntities) {

            }
        });
    }

    @ThreadRun
    public void refactData(Context context, List<PadDisplayModeEntity> oldPadModes, List<PadDisplayModeEntity> modeEntities) {
        // The join point records all three arguments, and args keeps the order that the closure
        // reads back.
        JoinPoint joinPoint = Factory.makeJP(refactDataJoinPoint, this, this, new Object[]{context, oldPadModes, modeEntities});
        ThreadRunAspectj aspectj = ThreadRunAspectj.aspectOf();
        Object[] args = {this, context, oldPadModes, modeEntities, joinPoint};
        aspectj.runThread(new PadInitManager$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    // Body of refactData, run through ThreadRunAspectj
    static final void refactData_aroundBody2(PadInitManager manager, Context context, List<PadDisplayModeEntity> oldPadModes,
                                             List<PadDisplayModeEntity> modeEntities, JoinPoint joinPoint) {
        // For each stored mode, every asset mode with the same mode number takes the stored
        // vertical and select values plus the current user id. User choices therefore survive
        // while the other fields come from the asset. Example: stored mode 2 with vertical true,
        // against asset modes 1 and 2, gives asset mode 2 vertical true and leaves mode 1 with its
        // asset values.
        if (oldPadModes != null) {
            if (modeEntities != null) {
                String userId = UserCacheManager.getInstance().getUserId();
                for (int i = 0; i < oldPadModes.size(); i++) {
                    PadDisplayModeEntity oldP = oldPadModes.get(i);
                    Integer oldMode = oldP.getMode();
                    for (int j = 0; j < modeEntities.size(); j++) {
                        PadDisplayModeEntity newP = modeEntities.get(j);
                        if (oldMode.intValue() == newP.getMode()) {
                            newP.setUserId(userId);
                            newP.setVertical(oldP.getVertical());
                            newP.setSelect(oldP.getSelect());
                        }
                    }
                }
                manager.updateDatabase(context, modeEntities);
            } else {
                // If stored modes exist but the asset list is null, the stored list is written
                // back as is. If both are null, nothing is written.
                manager.updateDatabase(context, oldPadModes);
            }
        } else {
            if (modeEntities != null) {
                manager.updateDatabase(context, modeEntities);
            }
        }
    }

    public void updateDatabase(Context context, List<PadDisplayModeEntity> padModeEntities) {
        // Passes null as the callback, so the outcome of the write is not reported back here.
        AppDatabaseManager.getInstance().updatePadMode(context, padModeEntities, null);
    }

    @Override
    public boolean onInitTerminal(Application application) {
        // Returns false and does no teardown.
        return false;
    }
}

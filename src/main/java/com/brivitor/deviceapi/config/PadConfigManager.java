/*
 * Keeps a process-wide list of PadIconEntity objects carrying decoded bitmaps and fills it from
 * the server or the database. getPadConfig asks the server through PadConfigPresenterImp: returned
 * entries become entities that replace the cache and are inserted into the database, and if the
 * icon request fails the stored icons are decoded instead. updatePadIconsFromLocal reloads from
 * the database only when checkPadIconAging reports the cache stale. Each cache replacement locks
 * on the list object itself, and conversion and decoding run on RFThreadPool.
 */
package com.brivitor.deviceapi.config;

import android.graphics.Bitmap;

import com.android.baselibrary.utils.BitmapUtil;
import com.android.baselibrary.utils.RFThreadPool;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadIconEntity;
import com.brivitor.deviceapi.bean.PadConfigBean;
import com.brivitor.deviceapi.listener.OnPadIconsListener;
import com.brivitor.deviceapi.manager.PadDaoManager;
import com.brivitor.deviceapi.manager.helper.PadIconHelper;
import com.brivitor.deviceapi.presenter.PadConfigPresenterImp;
import com.brivitor.deviceapi.view.PadConfigView;

import java.util.ArrayList;
import java.util.List;

public class PadConfigManager {
    private static final String TAG = "PadConfigManager";

    /**
     * Created lazily by getInstance; the manager has no instance fields, so all state lives in the
     * static icon list.
     */
    private static PadConfigManager instance;

    //图标缓存数据
    private static volatile List<PadIconEntity> mPadIconEntities = new ArrayList<>();

    private PadConfigManager() {

    }

    public static PadConfigManager getInstance() {
        if (instance == null) {
            synchronized (PadConfigManager.class) {
                if (instance == null) {
                    instance = new PadConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取配置信息
     */
    public void getPadConfig() {
        // Only onPadIcons and onPadIconsFail act; the other callbacks are empty, so an error, a
        // request failure or loading events leave the cache as it was.
        PadConfigPresenterImp perpaser = new PadConfigPresenterImp(new PadConfigView() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onPadIcons(final List<PadConfigBean.ResultInfoBean.PadClassifyIconDtoListBean> padClassifyIconDtoListBeans) {//服务器返回的图标数据，在子线程中处理
                RFThreadPool.runInPool(new Runnable() {
                    @Override
                    public void run() {
                        List<PadIconEntity> entities = PadIconHelper.createPadIconEntity(padClassifyIconDtoListBeans);//创建PadIconEntity对象

                        //替换缓存数据并写入数据库
                        try {
                            // Clearing and refilling under one lock keeps code that also locks on
                            // the list, like checkPadIconAging, from seeing it half-filled; the
                            // database write follows outside the lock.
                            synchronized (mPadIconEntities) {
                                mPadIconEntities.clear();
                                mPadIconEntities.addAll(entities);
                            }
                            PadDaoManager.getInstance().insertPadIconConfig(entities);
                        } catch (Throwable e) {
                            LoggerDebug.i("clear fail");
                        }
                    }
                });

            }

            @Override
            public void onRequestFail(int code, String message) {

            }

            // Fallback path: stored icons are read back and decoded on the pool; if the local read
            // also fails, the cache is left unchanged.
            @Override
            public void onPadIconsFail(int code, String message) {
                //请求失败时从本地读取图标
                PadDaoManager.getInstance().getPadsIcon(new OnPadIconsListener() {
                    @Override
                    public void onPadIconsFromLocal(final List<PadIconEntity> padIconEntities) {
                        RFThreadPool.runInPool(new Runnable() {
                            @Override
                            public void run() {
                                padIconBtyeToBitmap(padIconEntities);//转为bitmap，并进行数据的填充
                            }
                        });

                    }

                    @Override
                    public void onPadIconsFromLocalFail() {

                    }
                });
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onEnd() {

            }
        });
        perpaser.getPadConfig(null);
    }


    /**
     * 将服务器返回的图标数据与本地图标数据逐项对应
     *
     * @param serviceIconDatas 服务器返回的最新的数据
     */
    public void handleIcons(final List<PadConfigBean.ResultInfoBean.PadClassifyIconDtoListBean> serviceIconDatas) {
        PadDaoManager.getInstance().getPadsIcon(new OnPadIconsListener() {
            @Override
            public void onPadIconsFromLocal(List<PadIconEntity> list) {//本地返回的数据集合
                if (serviceIconDatas.size() == list.size()) {
                    for (int i = 0; i < list.size(); i++) {
                        PadConfigBean.ResultInfoBean.PadClassifyIconDtoListBean serverbean = serviceIconDatas.get(i);
                    }
                }
            }

            @Override
            public void onPadIconsFromLocalFail() {

            }
        });
    }

    /**
     * 获取缓存图标列表【里面含有bitmap图片】
     */
    public static List<PadIconEntity> getCachePadIconEntities() {
        // Returns the shared static list itself, not a copy; it is never reassigned, which lets
        // every writer lock on it, and callers can lock on the same object while iterating.
        return mPadIconEntities;
    }


    /**
     * 更新图标缓存
     */
    public void updatePadIcons() {
        getPadConfig();
    }


    /**
     * 直接从本地获取数据，更新图标缓存
     */
    public void updatePadIconsFromLocal() {
        // Runs the check on the pool and reads the database only when checkPadIconAging returns
        // false; the database callback then posts the decoding back to the pool, so the cache is
        // refreshed after this method has returned.
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                //检测缓存图标是否需要更新（包括缓存图标是否存在）
                if (!checkPadIconAging()) {

                    //从本地数据库读取缓存的图标
                    PadDaoManager.getInstance().getPadsIcon(new OnPadIconsListener() {
                        @Override
                        public void onPadIconsFromLocal(final List<PadIconEntity> padIconEntities) {
                            RFThreadPool.runInPool(new Runnable() {
                                @Override
                                public void run() {
                                    padIconBtyeToBitmap(padIconEntities);//转为bitmap，并进行数据的填充
                                }
                            });
                        }

                        @Override
                        public void onPadIconsFromLocalFail() {

                        }
                    });

                }
            }
        });
    }

    /**
     * 检测缓存图标是否需要更新【1：如果没有缓存图标，则更新   2：有图标地址但bitmap缺失，则更新】
     *
     * @return true 表示不需要进行更新，false表示需要进行更新
     */
    public boolean checkPadIconAging() {
        // Starts as true (no update needed) and turns false on the first stale entry. Example: a
        // cache of two entries where the second has both icon strings but a null iconBitmap
        // returns false; an entry whose classifyIcon is empty never counts, even with no bitmaps,
        // and an empty cache returns false.
        boolean update = true;
        synchronized (mPadIconEntities) {
            if (mPadIconEntities.size() > 0) {//有数据，则进行比较
                for (PadIconEntity entity : mPadIconEntities) {
                    LoggerDebug.i(TAG, "进行比较的icon：" + entity);
                    if ((!StringUtil.isEmpty(entity.getClassifyIcon()) && !StringUtil.isEmpty(entity.getClassifyTasteIcon())) && ((entity.getIconBitmap() == null || entity.getIconBasteBitmap() == null))) {//有图标地址但bitmap为空，则需要更新图标
                        update = false;
                        LoggerDebug.i(TAG, "需要更新图标2");

                        break;
                    }
                }
            } else {//没有缓存，需要更新
                update = false;
                LoggerDebug.i(TAG, "需要更新图标1");
            }
        }

        if (update) {
            LoggerDebug.i(TAG, "不需要更新图标");
        }
        return update;
    }

    /**
     * 将byte加载进入内存中，过程比较耗时
     */
    public void padIconBtyeToBitmap(List<PadIconEntity> list) {
        // A null or empty list changes nothing, so the existing cache survives.
        if (list != null && list.size() > 0) {//防止空指针发生
            for (int i = 0; i < list.size(); i++) {
                PadIconEntity entiy = list.get(i);

                Bitmap bitmap = BitmapUtil.byteToButmapOnUI(entiy.getIconByte());
                Bitmap btasteBitmap = BitmapUtil.byteToButmapOnUI(entiy.getIconTasteByte());

                // A null decode result leaves the entity's current bitmap in place instead of
                // clearing it.
                if (bitmap != null) {
                    entiy.setIconBitmap(bitmap);
                }
                if (btasteBitmap != null) {
                    entiy.setIconBasteBitmap(btasteBitmap);
                }
            }
            // Decoding ran without the lock and only the swap is locked; the cache then holds the
            // same entity objects as the caller's list.
            synchronized (mPadIconEntities) {
                LoggerDebug.i(TAG, "清除缓存图标");
                //清除缓存中的数据
                getCachePadIconEntities().clear();
                LoggerDebug.i(TAG, "重新添加");
                getCachePadIconEntities().addAll(list);
            }
        }
    }


}

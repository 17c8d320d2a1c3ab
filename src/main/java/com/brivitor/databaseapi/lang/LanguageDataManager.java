/*
 * Keeps the app's language list in the Room database through the DAO from BaseDatabaseManager.
 * init calls saveLangs(Context), which wraps saveLangsBody in a SaveLangsClosure and hands it to
 * ThreadRunAspectj. The body reads the list with LangReadHelper, flags the entry that matches the
 * saved or system language, and inserts the list with the three-argument saveLangs. getLangLocals
 * later reads the stored list back. Both database calls run on the io scheduler and report to an
 * OnLanguageListener on the main thread.
 */
package com.brivitor.databaseapi.lang;

import android.content.Context;

import com.android.basecomp.cache.SPCacheManager;
import com.android.baselibrary.utils.LanguageHelper;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.databaseapi.BaseDatabaseManager;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.databaseapi.lang.listener.OnLanguageListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LanguageDataManager extends BaseDatabaseManager {

    //saveLangs(Context) 的切点描述，交给 ThreadRunAspectj 在子线程执行
    private static JoinPoint.StaticPart saveLangsStaticPart;

    static {
        // The static join-point description is built once per class load, and every
        // saveLangs(Context) call reuses it.
        Factory factory = new Factory("LanguageDataManager.java", LanguageDataManager.class);
        saveLangsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "saveLangs", "com.brivitor.databaseapi.lang.LanguageDataManager",
                        "android.content.Context", "context", "", "void"), 106);
    }

    private static volatile LanguageDataManager instance;

    private LanguageDataManager() {
    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock make
     * racing first callers share one instance.
     */
    public static LanguageDataManager getInstance() {
        if (instance == null) {
            synchronized (LanguageDataManager.class) {
                if (instance == null) {
                    instance = new LanguageDataManager();
                }
            }
        }
        return instance;
    }

    public static final String TAG = "LanguageDataManager";

    public void init(Context context) {
        LoggUtils.i("LangReadHelper ", "开始保存凄凄切切群");
        //异步读取
        saveLangs(context);
        //外部需要语言列表的时候去手动获取，不做主动通知
    }

    //获取数据库中保存的语言列表
    public void getLangLocals(Context context, OnLanguageListener languageListener) {

        // Results and errors arrive on the main thread. An error reports code 2, and a null
        // listener means the outcome is simply dropped.
        getDao(context).getLangEntitys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LangEntity>>() {
                    @Override
                    public void accept(List<LangEntity> langEntities) throws Exception {
                        if (languageListener != null) {
                            languageListener.onQuerys(langEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (languageListener != null) {
                            languageListener.onFail(2);
                        }
                    }
                });
    }

    public void saveLangs(final Context context, final List<LangEntity> langEntities, final OnLanguageListener languageListener) {
        // A null list does nothing and never calls the listener, so a caller waiting for
        // onUpdateLang gets no callback.
        if (langEntities != null) {
            getDao(context).insertLangEntitys(langEntities)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            LoggUtils.i(TAG, "本地语言保存成功");
                            if (languageListener != null) {
                                languageListener.onUpdateLang();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoggUtils.i(TAG, "本地语言保存失败");
                            if (languageListener != null) {
                                languageListener.onFail(2);
                            }
                        }
                    });
        }
    }

    /**
     * Does the real save for saveLangs(Context) and is reached through SaveLangsClosure.run. The
     * JoinPoint is passed in but not used here.
     */
    static final void saveLangsBody(LanguageDataManager manager, Context context, JoinPoint joinPoint) {
        LoggUtils.i("LangReadHelper ", "开始保存");
        LoggUtils.i("LangReadHelper ", Thread.currentThread().getName());
        List<LangEntity> langEntities = LangReadHelper.read(context);
        // The current language is the value stored under language_key, or the system language when
        // nothing is stored.
        String lang = SPCacheManager.getInstance().get("language_key", LanguageHelper.systemLang(context));

        if (langEntities != null && langEntities.size() > 0) {
            for (int i = 0; i < langEntities.size(); i++) {
                LangEntity langEntity = langEntities.get(i);
                // For example, langCode zh and countryCode CN give zh_CN. Each entry gets an
                // explicit true or false, and true only where this code equals lang.
                String code = langEntity.getLangCode() + "_" + langEntity.getCountryCode();
                if (lang.equals(code)) {
                    langEntity.setLocalSet(true);
                } else {
                    langEntity.setLocalSet(false);
                }
            }
            //保存到数据库。暂不再保存中进行同步通知
            manager.saveLangs(context, langEntities, null);

            LoggUtils.i("LangReadHelper", Thread.currentThread().getName());
        }

    }

    @ThreadRun
    public void saveLangs(Context context) {
        // Packs the arguments as [manager, context, joinPoint], the order in which
        // SaveLangsClosure.run casts them back, so reordering them breaks those casts.
        JoinPoint joinPoint = Factory.makeJP(saveLangsStaticPart, this, this, context);
        ThreadRunAspectj aspectj = ThreadRunAspectj.aspectOf();
        Object[] args = {this, context, joinPoint};
        aspectj.runThread(new SaveLangsClosure(args).linkClosureAndJoinPoint(69648));
    }


}

/*
 * Lets the user pick a language and then applies the choice. onLangSelector either navigates to
 * the language-list route through ARouter or shows a list dialog through a LangListDialogHelper
 * that is created on first use and then reused. onLangChooseAction applies the chosen language
 * through LangLocalDationChangeAction and then, if the bean carries a page URL, opens that page.
 * The dialog helper is the only state kept between calls, and release dismisses and drops it.
 */
package com.brivitor.language.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.databaseapi.lang.listener.OnLanguageListener;
import com.brivitor.language.bean.LangOrderPathBean;
import com.brivitor.language.helper.LangListDialogHelper;
import com.brivitor.language.helper.LangLocalDationChangeAction;
import com.brivitor.language.helper.PageHandleHelper;

import java.util.List;

public class LangSelectorManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static LangSelectorManager instance;
    private LangListDialogHelper langListDialogHelper;
    private LangSelectorManager(){
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static LangSelectorManager getInstance(){
        if (instance == null){
            synchronized (LangSelectorManager.class){
                if (instance == null){
                    instance = new LangSelectorManager();
                }
            }
        }
        return instance;
    }

    public void onLangSelector(Activity activity, boolean isShowPage,String from,LangOrderPathBean
            langOrderPathBean){
       // On the page path, activity, from and langOrderPathBean are not used; only the dialog path
       // passes them on.
       if (isShowPage){
           //页面展示语言列表页面
           ARouter.getInstance().build("/language_layer/language_list").navigation();
       }else {
           //dialog展示语言列表
           if (langListDialogHelper == null){
               // After this, every dialog request reuses the same helper until release sets it
               // back to null.
               langListDialogHelper = new LangListDialogHelper();
           }
           langListDialogHelper.show(activity,from,langOrderPathBean);
       }
    }

    /**
     * 执行语言切换动作并跳转页面
     */
    public void onLangChooseAction(Activity activity, List<LangEntity> sysLangEntityList, LangEntity
            langEntity, LangOrderPathBean langOrderPathBean, OnLanguageListener
            onLanguageListener){
        //执行语言变更之后的相关动作
        new LangLocalDationChangeAction().langAction(activity,sysLangEntityList,langEntity,onLanguageListener);

        //执行跳转页面动作
        if (langOrderPathBean != null){
            // A null bean, or a null or empty page URL, means the language change is applied with
            // no navigation.
            if (!TextUtils.isEmpty(langOrderPathBean.getPageUrl())){
                //跳转到对应的页面
                PageHandleHelper.handleActivity(activity, langOrderPathBean, langOrderPathBean.getPageUrl());
            }
        }
    }

    /**
     * Does nothing if no dialog was ever requested; after it runs, the next dialog request builds
     * a new helper.
     */
    public void release(){
        if (langListDialogHelper != null){
            langListDialogHelper.dimiss();
            langListDialogHelper = null;
        }
    }
}

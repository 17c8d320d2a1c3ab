/*
 * Carries a page's UTM arguments (a PageUtmArgBean) into an activity and applies them to the
 * shared channel and user-property singletons while the page lives. The bean comes from ARouter
 * injection or, failing that, the launching Intent's "page_utm_arg" extra. onCreate pushes the
 * bean's non-empty fields into UserPropertyManager and ChannelManager. onDestroy re-reads the
 * app-wide defaults only when the bean's reset flag was set through needResetUTM.
 */
package com.android.basecomp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.basecomp.application.AppPropertyInit;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.baselibrary.utils.LoggUtils;

public abstract class BasePageArgMVPActivity extends BaseMVPActivity {

    @Autowired(name = "page_utm_arg")
    public PageUtmArgBean pageUtmArgBean;

    @Override
    public void loadDataforMvp() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Falls back to the Intent extra when injection has not filled the field; the field stays
        // null if that extra is absent.
        if (pageUtmArgBean==null){
            pageUtmArgBean = (PageUtmArgBean) getIntent().getSerializableExtra("page_utm_arg");
            LoggUtils.i("pageUtmArg","pageUtmArgBean:"+pageUtmArgBean);
        }
        // Runs before super.onCreate, so the UTM values are already applied when the base class's
        // creation work runs.
        setPageUTMArg();//在onCreate方法中回设置utm
        super.onCreate(savedInstanceState);
    }

    public void setPageUtmArgBean(PageUtmArgBean pageUtmArgBean) {
        this.pageUtmArgBean = pageUtmArgBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public PageUtmArgBean getPageUtmArgBean() {
        return pageUtmArgBean;
    }

    /**
     * 设置传递进入的utm数据
     */
    public void setPageUTMArg() {
        // Nothing is applied unless the bean exists and reports isSet. Each field is then applied
        // on its own, so an empty source leaves the current source untouched while a non-empty
        // medium still replaces the current one.
        if (pageUtmArgBean != null&&pageUtmArgBean.isSet()) {
            LoggUtils.i("重新设置umt参数：" + pageUtmArgBean);
            String source = pageUtmArgBean.getSource();
            String medium = pageUtmArgBean.getMedium();
            String campagin = pageUtmArgBean.getCampagin();
            String channelCode = pageUtmArgBean.getChannelCode();
            if (!TextUtils.isEmpty(source)) {//若传递来源就采用该source
                UserPropertyManager.getInstance().setSource(source);
            }
            if (!TextUtils.isEmpty(medium)) {//若传递来medium就采用该
                UserPropertyManager.getInstance().setMedium(medium);
            }
            if (!TextUtils.isEmpty(campagin)) {//若传递来campagin就采用
                UserPropertyManager.getInstance().setCampaign(campagin);
            }
            if (!TextUtils.isEmpty(channelCode)) {
                ChannelManager.getInstance().setChannel(channelCode);
            }
            UserPropertyManager.getInstance().print();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The restore happens on a background thread inside
        // initAppProperty, so the defaults come back only some time after the page is gone.
        resetPageUTMArg();
    }

    /**
     * 需要恢复时，重新从应用信息读取utm属性
     */
    public void resetPageUTMArg() {
        if (pageUtmArgBean != null&&pageUtmArgBean.isRest()) {
            LoggUtils.i("恢复umt参数："+pageUtmArgBean);
            AppPropertyInit.initAppProperty(getApplication(),null,false);
        }
    }

    /**
     * 标记页面销毁时需要恢复utm属性
     */
    public void needResetUTM(){
        if (pageUtmArgBean != null) {
            // With no bean there is nowhere to store the flag, so resetPageUTMArg will then do
            // nothing for this page.
            pageUtmArgBean.setRest(true);
        }
    }
    /**
     * Closes the page; with toLauncher the phone's home screen (the main launcher) is brought up
     * as well, as leaving the app from its first page does.
     */
    public void onFinishWithMainLauncher(boolean toLauncher) {
        if (toLauncher) {
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }

    /**
     * 判断传入的来源是否为unionvip
     */
    public boolean isUnionVip(){
        return getPageUtmArgBean()!=null&&"unionvip".equals(getPageUtmArgBean().getSource());
    }
}

/*
 * Sends share requests to one of three share backends, and shows a bottom-sheet dialog where the
 * user picks a share target. onShareUI builds the dialog text from the info bean and fills its
 * target list. On a pick it closes the dialog and calls onShareAction, which maps the chosen
 * item's type to a Share mode, builds a request with createShareRequest, and passes both to
 * onShare. The singleton holds the open dialog in shareDialog, and onDismiss and onRecycle close
 * and clear it.
 */
package com.brivitor.share.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basicshare.adapter.ShareChooseAdapter;
import com.brivitor.basicshare.basic.BasicShare;
import com.brivitor.basicshare.bean.ShareAppBean;
import com.brivitor.basicshare.helper.ShareChooseAdapterHelper;
import com.brivitor.localshare.manager.SpecifyThirdAppShareManager;
import com.brivitor.localshare.manager.SystemShareManager;
import com.brivitor.localshare.manager.TextShareManager;
import com.brivitor.share.R;
import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.bean.BaseShareResult;
import com.brivitor.shareapi.bean.ShareDialogInfoBean;
import com.brivitor.shareapi.constant.Share;
import com.brivitor.shareapi.constant.ShareApp;
import com.brivitor.shareapi.constant.ShareType;
import com.brivitor.shareapi.listener.OnShareListener;

/**
 * 普通的分享层
 */
public class ShareManager {
    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static ShareManager instance;
    /**
     * Holds the dialog most recently shown by onShareUI. It is set back to null only after a
     * dismiss call that does not throw.
     */
    private CommonDialog shareDialog;

    private ShareManager() {

    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test, under the lock,
     * stops two threads that both passed the outer test from each creating an instance.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }

        return instance;
    }


    /**
     * Fails with result code 30001 only when share, request and activity are all null. If any one
     * of them is given, the backend is chosen from the share mode alone.
     */
    public void onShare(@Nullable Activity activity, @Nullable BaseShareRequest baseShareRequest, @Nullable Share share, @Nullable OnShareListener onShareListener) {
        if (share == null && baseShareRequest == null && activity == null) {
            if(onShareListener!=null){
                BaseShareResult baseShareResult = new BaseShareResult();
                baseShareResult.setCode(30001);
                onShareListener.onShareResult(baseShareResult);
            }
            return;
        }else{
            BasicShare basicShare = null;
            // Each backend is the singleton from its own getInstance, and it receives the
            // activity, request, mode and listener as passed in.
            if (share == Share.APP_SHARE) { //分享给第三方应用
                basicShare = SpecifyThirdAppShareManager.getInstance();
            } else if (share == Share.SYSTEM_SHARE) {//系统分享
                basicShare = SystemShareManager.getInstance();
            } else if (share == Share.TEXT_SHARE) {
                basicShare = TextShareManager.getInstance();
            }
            // This is null when share is null or is not one of the three modes above. In that case
            // the call ends without calling the listener.
            if (basicShare!=null){
                basicShare.onShare(activity, baseShareRequest, share, onShareListener);
            }
        }

    }

    /**
     * 弹出dialog 给用户选择 分享方式
     */

    @MainThreadRun
    public void onShareUI(@Nullable final Activity activity, @Nullable final ShareDialogInfoBean shareDialogInfoBean) {
        LoggerDebug.i("当前线程1："+Thread.currentThread().getName());
        // The dialog text is the title plus a newline, then the URL, and each part is added only
        // when it is non-empty. For example, title Hi and URL u give "Hi\nu", while a null bean
        // gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (shareDialogInfoBean!=null&& !TextUtils.isEmpty(shareDialogInfoBean.getTitle())){
            stringBuffer.append(shareDialogInfoBean.getTitle());
            stringBuffer.append("\n");
        }

        if (shareDialogInfoBean!=null&& !TextUtils.isEmpty(shareDialogInfoBean.getUrl())){
            stringBuffer.append(shareDialogInfoBean.getUrl());
        }
        // The dialog is shown at once and kept in shareDialog so that onDismiss can close it
        // later.
        shareDialog = new CommonDialog.Builder(activity)
                .setBottom()
                .setFullWidth()
                .setAnimation(R.style.BasecompBottomSheelAnimation)
                .setText(R.id.share_content_tv, stringBuffer)
                .setContentView(R.layout.share_bottom_choose_dialog)
                .show();
        RecyclerView shareRV = shareDialog.getView(R.id.share_rv);
        // On a pick, the dialog is closed first. The chosen item is then shared with the same
        // activity and info bean that were captured from this call.
        new ShareChooseAdapterHelper().setChooseAdapter(activity, shareRV, new ShareChooseAdapter.OnShareListener() {
            @Override
            public void onShareChoose(@Nullable ShareAppBean shareAppBean, int position) {
                onDismiss();
                onShareAction(activity, shareDialogInfoBean, shareAppBean);
            }
        });
        ImageView appLogoImv = shareDialog.getView(R.id.app_logo_imv);
        // The logo is loaded only when the bean has a non-empty icon URL, and a launcher drawable
        // is also passed to the loader.
        if (shareDialogInfoBean!=null&& !TextUtils.isEmpty(shareDialogInfoBean.getIcon())){
            GlideLoadUtils.getInstance().glideLoad(activity, shareDialogInfoBean.getIcon(), appLogoImv, R.drawable.basecomp_icon_launcher_brivitor);
        }

    }


    /**
     * Type 0 is text share, type 1 is share to a specific app, and any other value falls back to
     * system share. A null choice or info bean does nothing. The listeners are empty, so results
     * are not observed.
     */
    public void onShareAction(@Nullable Activity activity, @Nullable ShareDialogInfoBean shareDialogInfoBean, @Nullable ShareAppBean shareAppBean) {
        if (shareAppBean==null||shareDialogInfoBean==null){
            return;
        }
        int actionType=shareAppBean.getType();
        if (actionType==0){
            // Both beans were null-checked above, so createShareRequest can read them without
            // failing. Each branch builds its own request.
            this.onShare(activity, createShareRequest(shareDialogInfoBean, shareAppBean), Share.TEXT_SHARE, new OnShareListener() {
                @Override
                public void onShareResult(BaseShareResult baseShareResult) {

                }

                @Override
                public void onShareApp(ShareApp shareApp) {

                }

                @Override
                public void onShareFinish() {

                }
            });
            return;
        }else if (actionType==1){
            this.onShare(activity, createShareRequest(shareDialogInfoBean, shareAppBean), Share.APP_SHARE, new OnShareListener() {
                @Override
                public void onShareResult(BaseShareResult baseShareResult) {

                }

                @Override
                public void onShareApp(ShareApp shareApp) {

                }

                @Override
                public void onShareFinish() {

                }
            });
        }else{
            this.onShare(activity, createShareRequest(shareDialogInfoBean, shareAppBean), Share.SYSTEM_SHARE, new OnShareListener() {
                @Override
                public void onShareResult(BaseShareResult baseShareResult) {

                }

                @Override
                public void onShareApp(ShareApp shareApp) {

                }

                @Override
                public void onShareFinish() {

                }
            });
        }

    }

    /**
     * Copies the title, content, URL and icon (as the logo URL) from the info bean, each only when
     * non-empty, so empty fields keep the request's defaults. The type is always the value of
     * ShareType.TEXT, whatever the chosen target, and the package comes from the chosen app. Both
     * arguments are read without a null check, so callers must pass non-null beans, as
     * onShareAction does.
     */
    public BaseShareRequest createShareRequest(@Nullable ShareDialogInfoBean shareDialogInfoBean,@Nullable ShareAppBean shareAppBean){
        //分享的标题
        String title=shareDialogInfoBean.getTitle();
        //分享的内容
        String content=shareDialogInfoBean.getContent();
        //分享的链接
        String url=shareDialogInfoBean.getUrl();
        //分享的icon
        String icon=shareDialogInfoBean.getIcon();
        BaseShareRequest baseShareRequest = new BaseShareRequest();
        baseShareRequest.setType(ShareType.TEXT.getType());
        if (!TextUtils.isEmpty(title)){
            baseShareRequest.setTitle(title);
        }
        if (!TextUtils.isEmpty(icon)){
            baseShareRequest.setLogoUrl(icon);
        }
        if (!TextUtils.isEmpty(url)){
            baseShareRequest.setUrl(url);
        }
        if (!TextUtils.isEmpty(content)){
            baseShareRequest.setContent(content);
        }
        baseShareRequest.setPk(shareAppBean.getPk());
        return baseShareRequest;
    }


    /**
     * Used as the release hook, and its only work is closing any open dialog.
     */
    public void onRecycle() {
        onDismiss();
    }

    /**
     * Does nothing when no dialog is held. If dismiss throws, the error is logged and shareDialog
     * keeps its reference, because the reset comes after dismiss inside the try.
     */
    public void onDismiss() {
        if (shareDialog != null) {
            try {
                shareDialog.dismiss();
                shareDialog = null;
            } catch (Throwable throwable) {
                LoggerDebug.i(throwable.toString());
            }

        }
    }


}

/*
 * Builds and shows a dialog telling the user about goods price changes, then reports the shown log
 * entries when the user closes it. priceNotifyCheck passes a list of price-change log beans to
 * generateData, which returns two strings: an HTML text for the dialog and a comma-joined id list.
 * It hands both to notify. The single shared instance holds at most one open dialog in
 * commonDialog. notify and the close buttons dismiss that dialog through onRelease, and the report
 * presenter is created on the first report and then reused.
 */
package com.brivitor.coupon.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.helper.DialogDismissListener;
import com.brivitor.basepay.helper.PriceHelper;
import com.brivitor.coupon.R;
import com.brivitor.coupon.bean.SysSenRewardBean;
import com.brivitor.coupon.presenter.RewardDialogLogReportPresenter;
import com.brivitor.coupon.presenter.imp.RewardDialogLogReportPresenterImp;

import java.util.List;

public class GoodsPriceChangeNotifyHelper {
    private static GoodsPriceChangeNotifyHelper instance;
    /**
     * Created on the first repor call and kept for later reports.
     */
    private RewardDialogLogReportPresenter rewardDialogLogReportPresenterImp;
    CommonDialog commonDialog;

    private GoodsPriceChangeNotifyHelper() {
    }

    /**
     * The first null test skips the lock once the instance exists; the second test, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static GoodsPriceChangeNotifyHelper getInstance() {
        if (instance == null) {
            synchronized (GoodsPriceChangeNotifyHelper.class) {
                if (instance == null) {
                    instance = new GoodsPriceChangeNotifyHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 检查商品价格变化提醒数据并显示弹窗
     */
    public boolean priceNotifyCheck(Context context, List<SysSenRewardBean.ResultInfoBean.GoodsPriceUserLogListBean> goodsPriceUserLogListBeans, DialogDismissListener dialogDismissListener) {
        String[] arr = generateData(context, goodsPriceUserLogListBeans);
        return notify(context, arr[0], arr[1], dialogDismissListener);
    }

    /**
     * 生成弹窗显示文本和弹窗上报接口所需的数据
     */
    public String[] generateData(Context context, List<SysSenRewardBean.ResultInfoBean.GoodsPriceUserLogListBean> goodsPriceUserLogListBeans) {
        // Slot 0 gets the dialog text and slot 1 the ids; with an empty list the loop never runs
        // and both are empty strings.
        String[] arr = new String[2];
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBufferId = new StringBuffer();
        String dh = context.getResources().getString(R.string.basecomp_comma);
        PriceHelper priceHelper = new PriceHelper();
        // Separators go only between entries: for ids 7 and 9 the id string is "7,9", and the text
        // is entry one, the localized comma, "<br/>", then entry two.
        for (int i = 0; i < goodsPriceUserLogListBeans.size(); i++) {
            SysSenRewardBean.ResultInfoBean.GoodsPriceUserLogListBean bean = goodsPriceUserLogListBeans.get(i);
            String goodsName = bean.getGoodsName();
            String date = DateUtil.getYmd(bean.getDeadlineTime());
            // Both the old and the new price are divided by 100 through PriceHelper, then get the
            // currency display code appended.
            String price = priceHelper.divide(bean.getFromGoodsPrice(), "100");
            String priceNew = price + bean.getCurrencyDisplayCode();
            String priceCurrency = priceHelper.divide(bean.getToGoodsPrice(), "100") + bean.getCurrencyDisplayCode();
            // The format string receives date, goods name, old price and new price, in that order.
            String content = String.format(context.getResources().getString(R.string.basecomp_goods_price_notify_content), date, goodsName, priceNew, priceCurrency);
            stringBuffer.append(content);
            stringBufferId.append(bean.getGoodsPriceUserLogId());
            if (i < goodsPriceUserLogListBeans.size() - 1) {
                stringBuffer.append(dh);
                stringBuffer.append("<br/>");
                stringBufferId.append(",");
            }
        }
        arr[0] = stringBuffer.toString();
        arr[1] = stringBufferId.toString();
        return arr;
    }


    /**
     * 显示价格变动弹窗
     *
     * @param contentStr            内容
     * @param goodsPriceLogIdList   ids
     */
    public boolean notify(final Context context, String contentStr, final String goodsPriceLogIdList, DialogDismissListener dialogDismissListener) {
        // Dismisses any dialog still open, so a new call replaces it instead of stacking a second
        // one.
        onRelease();
        commonDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.basecomp_notify_with_close_auto_dialog)
                .setText(R.id.tv_title, context.getResources().getString(R.string.basecomp_goods_price_notify_title))
                .setText(R.id.tv_content, Html.fromHtml(contentStr))
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm and the close icon both report the ids before dismissing, so the
                        // entries are reported whichever one is tapped.
                        repor(context, goodsPriceLogIdList);
                        onRelease();
                    }
                })
                .setOnClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        repor(context, goodsPriceLogIdList);
                        onRelease();
                    }
                })
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Clears the field only if the cancelled dialog is still the current one,
                        // so cancelling an older dialog keeps the reference to a newer one.
                        if (commonDialog == dialog) {
                            commonDialog = null;
                        }
                    }
                })
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Fires on every dismiss, including the ones onRelease causes.
                        if (dialogDismissListener != null) {
                            dialogDismissListener.onDialogDismiss();
                        }
                    }
                })
                .show();

        // The layout's cancel view is hidden, leaving only confirm and close.
        TextView textView = commonDialog.getView(R.id.tv_cancel);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * 上报消息
     */
    public void repor(Context context, String goodsPriceLogIdList) {
        if (rewardDialogLogReportPresenterImp == null) {
            rewardDialogLogReportPresenterImp = new RewardDialogLogReportPresenterImp();
        }
        rewardDialogLogReportPresenterImp.reporGoodsPriceLog(context, goodsPriceLogIdList);
    }

    public void onRelease() {
        // Any Throwable from dismiss is logged rather than thrown, and the field is cleared only
        // when dismiss returned normally.
        try {
            if (commonDialog != null) {
                commonDialog.dismiss();
                commonDialog = null;
            }
        } catch (Throwable e) {
            LoggerDebug.i(e.toString());
        }
    }
}

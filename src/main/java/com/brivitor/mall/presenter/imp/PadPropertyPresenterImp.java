/*
 * Requests pad property data for plan pages and returns it to a PadPropertyView. The exception is
 * the two lookups that take a Handler: they reshape the reply on a worker thread and deliver it as
 * a Message instead of a view call. Those two post classifyValue or activationCode to
 * PAD_PROPERTY_NEW_URL. The four-argument getPadProperty and getNewUpdateProperty post the same
 * three parameters to PAD_PROPERTY_PAD_CLASSIFY_URL but parse different beans, and
 * checkPadInventory posts the chosen options to the inventory URL. Every request is registered
 * through addSubscribe, and every view callback first checks getView().
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.brivitor.mall.bean.NewPadProperty;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.presenter.PadPropertyPresenter;
import com.brivitor.mall.view.PadPropertyView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PadPropertyPresenterImp extends PadPropertyPresenter {

    /**
     * The what value of every Message that the two Handler-based lookups send; the Handler passed
     * in should switch on it, and its obj is a PadPropertyAssistBean.
     */
    public static final int PROPERTY_ORIGIN_RECEVE_CODE = 0X12;
    /**
     * Log tag; only the activation-code lookup writes with it.
     */
    private String TAG = "PadPropertyPresenterImp";

    /**
     * Attaches no view, unlike the constructor below, so a view must be attached separately before
     * replies can reach one.
     */
    public PadPropertyPresenterImp() {
    }

    // the newer plan page (GoodsPlanFragment) creates its presenter on its own view
    public PadPropertyPresenterImp(PadPropertyView view) {
        // Attaching here means a request issued right after construction already has a view to
        // report to.
        attach(view);
    }

    /**
     * The newer plan page's form: the system version x IDC pairs of a class (as getNewUpdateProperty
     * asks them), answered to getPadPropertySuccess(NewPadProperty), failures to getPadPropertyFail.
     */
    public void getPadProperty(Context context, String classifyValue, String padGrade, String pageSource) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_PROPERTY_PAD_CLASSIFY_URL)
                .param("classifyValue", classifyValue)
                .param("padGrade", padGrade)
                .param("pageSource", pageSource)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<NewPadProperty>(context, NewPadProperty.class, false) {
                    @Override
                    public void onSuccess(NewPadProperty bean) {
                        if (getView() != null) {
                            getView().getPadPropertySuccess(bean);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(code, msg);
                        }
                    }
                }));
    }

    @Override
    public void getPadProperty(Context context, String classifyValue, Handler handler) {
        // Reply handling has two stages: the network callback checks the bean, then a worker
        // thread groups the properties and posts the result to handler. That handler must be
        // non-null and must expect PROPERTY_ORIGIN_RECEVE_CODE.
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_PROPERTY_NEW_URL)
                .param("classifyValue", classifyValue)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<PadPropertyBean>(context, PadPropertyBean.class, true) {
                    @Override
                    public void onSuccess(PadPropertyBean result_bean) {
                        // The view is checked only here; the worker never touches it, so the
                        // Message is sent even if the view detaches in the meantime.
                        if (getView() != null && result_bean != null) {
                            // A new thread for each reply does the grouping off the thread this
                            // callback runs on, and sendMessage then queues the result on the
                            // Handler's Looper.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<PadPropertyBean.ResultInfoBean> resultInfoBeans = new ArrayList<>();
                                    List<PadPropertyBean.ResultInfoBean> resultInfo = result_bean.getResultInfo();
                                    PadPropertyAssistBean padPropertyAssistBean = new PadPropertyAssistBean();
                                    List<Integer> needCheckPropertyGroupNum = new ArrayList<>();
                                    // First pass keeps each non-null group whose attribute list is
                                    // non-null. The condition reduces to attributes != null, so a
                                    // group with an empty list is kept and adds nothing in the
                                    // second pass.
                                    for (int i = 0; i < resultInfo.size(); i++) {
                                        if (resultInfo.get(i) != null) {
                                            PadPropertyBean.ResultInfoBean resultInfoBean = resultInfo.get(i);
                                            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = resultInfoBean.getAttributes();
                                            if (attributes != null || (attributes != null && attributes.size() > 0)) {
                                                resultInfoBeans.add(resultInfoBean);
                                            }
                                        }
                                    }
                                    // Second pass: i indexes the filtered list, not the server's
                                    // list, so the recorded numbers are positions in
                                    // padGroupPropertys. For example, server groups [A with null
                                    // attributes, B, C] give [B, C], and a flagged attribute in C
                                    // records 1, not 2.
                                    for (int i = 0; i < resultInfoBeans.size(); i++) {
                                        PadPropertyBean.ResultInfoBean resultInfoBean = resultInfoBeans.get(i);
                                        List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = resultInfoBean.getAttributes();
                                        for (int j = 0; j < attributes.size(); j++) {
                                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributes.get(j);
                                            if ("1".equals(attributesBean.getCheckFlag())) {
                                                resultInfoBean.setNeedCheck(true);
                                                // The index is added once for each flagged
                                                // attribute, so a group with two flagged attributes
                                                // appears twice, as [1, 1]; readers of the list
                                                // should not assume unique entries.
                                                needCheckPropertyGroupNum.add(i);
                                                if ("1".equals(attributesBean.getDefaultSelectFlag())) {  //默认选中指定项
                                                    // defaultSelectFlag is read only on attributes whose
                                                    // checkFlag is "1". It marks both the attribute and
                                                    // its group checked, and no step here clears a
                                                    // check.
                                                    attributesBean.setCheck(true);
                                                    resultInfoBean.setCheck(true);
                                                }
                                            } else {
                                                // Writes false only when needCheck is already false,
                                                // so a group marked by any of its attributes stays
                                                // marked, whatever order the attributes come in.
                                                if (!resultInfoBean.isNeedCheck()) {
                                                    resultInfoBean.setNeedCheck(false);
                                                }
                                            }
                                        }
                                    }
                                    // The assist bean carries the filtered groups, with their
                                    // needCheck and check flags set on the very objects from the
                                    // reply, plus the recorded indexes.
                                    padPropertyAssistBean.setNeedCheckPropertyGroupNum(needCheckPropertyGroupNum);
                                    padPropertyAssistBean.setPadGroupPropertys(resultInfoBeans);
                                    Message message = new Message();
                                    message.what = PadPropertyPresenterImp.PROPERTY_ORIGIN_RECEVE_CODE;
                                    message.obj = padPropertyAssistBean;
                                    handler.sendMessage(message);
                                }
                            }).start();
                        } else {
                            if (getView() != null && result_bean != null) {
                                getView().getPadPropertyFail(result_bean.getResultCode(), result_bean.getResultMsg());
                            }
                        }
                    }

                    @Override
                    protected void onError(int code, String result) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(code, result);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(errorCode, msg);
                        }
                    }

                }));
    }

    @Override
    public void getPadPropertyActivationCode(Context context, String activationCode, Handler handler) {
        // Same endpoint, checks and grouping as the classifyValue lookup above, but keyed by
        // activationCode and logging each flagged group. The grouping exists in both copies, so a
        // change to one needs the same change in the other.
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_PROPERTY_NEW_URL)
                .param("activationCode", activationCode)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<PadPropertyBean>(context, PadPropertyBean.class, true) {
                    @Override
                    public void onSuccess(PadPropertyBean result_bean) {
                        if (getView() != null && result_bean != null) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<PadPropertyBean.ResultInfoBean> resultInfoBeans = new ArrayList<>();
                                    List<PadPropertyBean.ResultInfoBean> resultInfo = result_bean.getResultInfo();
                                    PadPropertyAssistBean padPropertyAssistBean = new PadPropertyAssistBean();
                                    List<Integer> needCheckPropertyGroupNum = new ArrayList<>();
                                    // Same filter as above: any non-null attribute list, empty
                                    // included, keeps its group.
                                    for (int i = 0; i < resultInfo.size(); i++) {
                                        if (resultInfo.get(i) != null) {
                                            PadPropertyBean.ResultInfoBean resultInfoBean = resultInfo.get(i);
                                            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = resultInfoBean.getAttributes();
                                            if (attributes != null || (attributes != null && attributes.size() > 0)) {
                                                resultInfoBeans.add(resultInfoBean);
                                            }
                                        }
                                    }
                                    for (int i = 0; i < resultInfoBeans.size(); i++) {
                                        PadPropertyBean.ResultInfoBean resultInfoBean = resultInfoBeans.get(i);
                                        List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = resultInfoBean.getAttributes();
                                        for (int j = 0; j < attributes.size(); j++) {
                                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributes.get(j);
                                            if ("1".equals(attributesBean.getCheckFlag())) {
                                                // Logs the group once for every flagged attribute it
                                                // has, matching the repeated index entries below.
                                                LoggerDebug.i(TAG, "该设备属性设置了true：" + resultInfoBean);
                                                resultInfoBean.setNeedCheck(true);
                                                // Again the position in the filtered list, recorded
                                                // once per flagged attribute.
                                                needCheckPropertyGroupNum.add(i);
                                                if ("1".equals(attributesBean.getDefaultSelectFlag())) {  //默认选中指定项
                                                    attributesBean.setCheck(true);
                                                    resultInfoBean.setCheck(true);
                                                }
                                            } else {
                                                if (!resultInfoBean.isNeedCheck()) {
                                                    resultInfoBean.setNeedCheck(false);
                                                }
                                            }
                                        }
                                    }
                                    padPropertyAssistBean.setNeedCheckPropertyGroupNum(needCheckPropertyGroupNum);
                                    padPropertyAssistBean.setPadGroupPropertys(resultInfoBeans);
                                    Message message = new Message();
                                    message.what = PadPropertyPresenterImp.PROPERTY_ORIGIN_RECEVE_CODE;
                                    message.obj = padPropertyAssistBean;
                                    // Same what value and assist bean shape as the classifyValue
                                    // lookup, so one Handler can serve both.
                                    handler.sendMessage(message);
                                }
                            }).start();
                        } else {
                            if (getView() != null && result_bean != null) {
                                getView().getPadPropertyFail(result_bean.getResultCode(), result_bean.getResultMsg());
                            }
                        }
                    }

                    @Override
                    protected void onError(int code, String result) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(code, result);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(errorCode, msg);
                        }
                    }
                }));
    }

    @Override
    public void checkPadInventory(Context context,boolean isAutoRenewal, String goodsOptionsTypeValueJson, String classifyValue, String activationCode,String orderBizType) {
        // Success reports only the server's resultCode and resultMsg. onError goes to
        // checkPadPropertyError and requestFail to checkPadPropertyRequestFail, so unlike the
        // other requests the view can tell the two failure kinds apart.
        addSubscribe((Disposable) NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.PAD_PROPERTY_INVENTORY_URL)
                .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
                .param("classifyValue", classifyValue)
                .param("activationCode", activationCode)
                .param("orderBizType",orderBizType)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean result_bean) {
                        // A null bean with a view attached produces no callback at all.
                        if (getView() != null && result_bean != null) {
                            getView().checkPadPropertySuccess(result_bean.getResultCode(), result_bean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int code, String result) {
                        if (getView() != null) {
                            getView().checkPadPropertyError(code, result);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().checkPadPropertyRequestFail(errorCode, msg);
                        }
                    }
                }));
    }

    /**
     * The system version x IDC pairs a page (pageSource) offers in a class for a pad of grade
     * padGrade. The answer goes to getNewUpdatePropertySuccess, failures to getPadPropertyFail.
     */
    public void getNewUpdateProperty(Context context, String classifyValue, String padGrade, String pageSource) {
        // Failures share getPadPropertyFail with every lookup in this class, so a view running
        // several of them cannot tell from the callback which request failed.
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_PROPERTY_PAD_CLASSIFY_URL)
                .param("classifyValue", classifyValue)
                .param("padGrade", padGrade)
                .param("pageSource", pageSource)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<UpdateNewPadPropertyBean>(context, UpdateNewPadPropertyBean.class, false) {
                    @Override
                    public void onSuccess(UpdateNewPadPropertyBean bean) {
                        if (getView() != null) {
                            getView().getNewUpdatePropertySuccess(bean);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(code, msg);
                        }
                    }
                }));
    }
}

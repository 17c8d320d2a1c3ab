/*
 * Loads pad property groups and checks stock for a chosen option set, using NetworkManager
 * requests registered with addSubscribe. The property load filters and flags the groups on a fresh
 * thread and hands the result to the caller's Handler as message 18. Errors and the inventory
 * check go straight to the attached PadPropertyView. Results are produced only if getView() is
 * non-null when the response arrives.
 */
package com.brivitor.global.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示pad订单的动态属性
 *
 *
 */
public class PadPropertyPresenterImp extends PadPropertyPresenter {
    /**
     * The what value of the Message posted to the handler; its obj is a PadPropertyAssistBean.
     */
    public static final int PROPERTY_ORIGIN_RECEVE_CODE=18;
    @Override
    public void getPadPropertys(final Context context, boolean isShow, final Handler handler) {
        addSubscribe(
                NetworkManager.getInstance()
                        .postKeyValue().url(UrlConstant.PAD_PROPERTY_URL).execute().subscribeWith(new BaseCommonRequestResult<PadPropertyBean>(context, PadPropertyBean.class, false) {
                    @Override
                    public void onSuccess(final PadPropertyBean result_bean) {
                        // Work starts only when a view is attached and the bean is non-null. The
                        // view is not checked again before the handler message is sent.
                        if ((getView() != null) && (result_bean != null)){
                            // A new thread per response does the filtering, and the result returns
                            // through handler, so the receiver handles it on the handler's looper
                            // thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    final List<PadPropertyBean.ResultInfoBean> distinctList=new ArrayList<>();
                                    // resultInfo must be non-null: a null list throws inside this
                                    // thread and no message is sent.
                                    final List<PadPropertyBean.ResultInfoBean> resultInfo = result_bean.getResultInfo();
                                    final PadPropertyAssistBean padPropertyAssistBean = new PadPropertyAssistBean();
                                    final List<Integer> mNeedCheckPGNums=new ArrayList<>();
                                    // Keeps only non-null groups with at least one attribute. For
                                    // example, [A(2 attrs), null, B(0 attrs), C(1 attr)] becomes
                                    // [A, C].
                                    for(int i=0;i<resultInfo.size();i++)
                                    {
                                        PadPropertyBean.ResultInfoBean model = resultInfo.get(i);
                                        if(model!=null)
                                        {
                                            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = model.getAttributes();
                                            if((attributes!=null)&&(attributes.size()>0))
                                            {
                                                distinctList.add(model);
                                            }
                                        }
                                    }
                                    // Indices recorded here point into distinctList, not
                                    // resultInfo. With [A, C] above and only C flagged,
                                    // mNeedCheckPGNums is [1], not 3.
                                    for (int i=0; i<distinctList.size();i++) {
                                        PadPropertyBean.ResultInfoBean resultInfoBean = distinctList.get(i);
                                        List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = resultInfoBean.getAttributes();
                                        // needCheck is true when any attribute's flag is "1",
                                        // and the index is then added once.
                                        for(int j=0;j<attributes.size();j++)
                                        if("1".equals(attributes.get(j).getCheckFlag())){
                                            // The literal-first equals keeps a null checkFlag from
                                            // throwing.
                                            resultInfoBean.setNeedCheck(true);
                                            mNeedCheckPGNums.add(i);
                                            break;
                                        }else{
                                            // Written for each non-matching attribute before a
                                            // match, so a group with no 1 flag ends with needCheck
                                            // false.
                                            resultInfoBean.setNeedCheck(false);
                                        }
                                    }

                                    // Both lists travel together in one assist bean so the
                                    // receiver can map each index back to its group.
                                    padPropertyAssistBean.setNeedCheckPropertyGroupNum(mNeedCheckPGNums);
                                    padPropertyAssistBean.setPadGroupPropertys(distinctList);
                                    Message msg=new Message();
                                    msg.what =PROPERTY_ORIGIN_RECEVE_CODE;
                                    msg.obj=padPropertyAssistBean;
                                    handler.sendMessage(msg);

                                }
                            }).start();

                        }else if((getView()!=null)&&(result_bean != null)){
                            getView().getPadPropertysFail(result_bean.getResultCode(), result_bean.getResultMsg());
                        }

                    }
                    @Override
                    protected void onError(int resultCode, String resultMsg) {
                        if (getView() != null) {
                            getView().getPadPropertysFail(resultCode, resultMsg);
                        }
                    }
                    // onError and requestFail both end in getPadPropertysFail, so the view cannot
                    // tell a server error from a failed request by method.
                    @Override
                    public void requestFail(int resultCode, String resultMsg) {
                        if (getView() != null) {
                            getView().getPadPropertysFail(resultCode, resultMsg);
                        }
                    }
                }));
    }

    @Override
    public void checkPadInventory(final Context context, boolean isShow, String optionValueJson) {
        // Sends optionValueJson unchanged as goodsOptionsTypeValueJson. Unlike the property load,
        // every outcome goes directly to the view.
        addSubscribe(
                NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_PROPERTY_INVENTORY_URL).param("goodsOptionsTypeValueJson",optionValueJson).execute().subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if ((getView() != null)&&(httpMsgBean != null)) {
                                // A success still carries the server's result code and message for
                                // the view to interpret.
                                getView().checkPadPropertySuccess(httpMsgBean.getResultCode(),httpMsgBean.getResultMsg());
                        }
                    }


                    // Each outcome maps to its own view method: onError to checkPadPropertyError
                    // and requestFail to checkPadPropertyRequestFail.
                    @Override
                    protected void onError(int resultCode, String resultMsg) {
                        if (getView() != null) {
                            getView().checkPadPropertyError(resultCode, resultMsg);
                        }
                    }
                    @Override
                    public void requestFail(int resultCode, String resultMsg) {
                        if (getView() != null) {
                            getView().checkPadPropertyRequestFail(resultCode, resultMsg);
                        }
                    }
                })
        );
    }

}

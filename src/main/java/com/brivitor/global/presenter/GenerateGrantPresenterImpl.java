/*
 * Creates two kinds of pad grants and reports them to a GenerateGrantView: generating a grant
 * code, and granting a pad to a named account. Both methods call startLoad, build a parameter map,
 * pass it through BrivitorApi.baseParamII and post it to the BaseOsfingerauth host. Every callback
 * path calls endLoad first and then a result method, so the loading state closes on each outcome.
 * The only state the two requests share is the view field.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.AuthorizationCode;
import com.brivitor.global.view.GenerateGrantView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.baselibrary.utils.GsonUtil;
import com.android.basecomp.httpRx.callback.ACallback;

public class GenerateGrantPresenterImpl implements GenerateGrantPresenter {

    private GenerateGrantView view;

    public GenerateGrantPresenterImpl(GenerateGrantView view) {
        this.view = view;
    }

    /**
     * No cleanup; the view is kept for the whole lifetime of this object.
     */
    @Override
    public void destroy() {
    }

    /**
     * 生成授权码
     *
     * @param padCode
     * @param grantOperate
     * @param grantDays
     */
    @Override
    public void generateGrantCode(String padCode, String grantOperate, String grantDays) {
        if (view != null) {
            view.startLoad();
        }
        // grantOperate and grantDays are sent as the strings the caller formatted; nothing here
        // checks their values or ranges.
        Map<String, String> codeMap = new HashMap<>();
        codeMap.put("padCode", padCode);
        codeMap.put("grantOperate", grantOperate);
        codeMap.put("grantDays", grantDays);

        RxHttpUtils.POST("grant/generateGrantCode.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(codeMap))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (view != null) {
                            view.endLoad();
                            // endLoad runs before parsing, so the loading state closes even if
                            // Gson cannot map the response. The fastjson object is turned back
                            // into text with toString, and Gson then reads that text into
                            // AuthorizationCode by field name.
                            AuthorizationCode authorizationCode = GsonUtil.gson().fromJson(jsonObject.toString(), AuthorizationCode.class);
                            view.generateGrantByCodeSuccess(authorizationCode);
                        }
                    }

                    @Override
                    public void onFail(int i, String returncode) {
                        if (view != null) {
                            view.endLoad();
                            // Non-success results keep their raw form: onFail passes the code and
                            // string to generateGrantByCodeonError, and onError passes the
                            // JSONObject to generateGrantByCodeFail.
                            view.generateGrantByCodeonError(i,returncode);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (view != null) {
                            view.endLoad();
                            view.generateGrantByCodeFail(jsonObject);
                        }
                    }
                });
    }

    /**
     * 通过账号授权
     *
     * @param padCode
     * @param granteeAccount
     * @param grantOperate
     * @param grantDays
     */
    @Override
    public void grantByAccount(String padCode, String granteeAccount, String grantOperate, String grantDays) {
        if (view != null) {
            view.startLoad();
        }

        // Same request shape as generateGrantCode, plus granteeAccount, the account that is to
        // receive the grant.
        Map<String, String> aCodeMap = new HashMap<>();
        aCodeMap.put("padCode", padCode);
        aCodeMap.put("granteeAccount", granteeAccount);
        aCodeMap.put("grantOperate", grantOperate);
        aCodeMap.put("grantDays", grantDays);

        RxHttpUtils.POST("grant/grantPad2Account.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(aCodeMap))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (view != null) {
                            view.endLoad();
                            // Message fallback chain: read resultMsg; if that throws, read
                            // resultInfo; if that also throws, use the literal "success". For
                            // example, when reading resultMsg throws and resultInfo holds "done",
                            // the view receives "done".
                            String resultMessage;
                            try {
                                resultMessage = jsonObject.getString("resultMsg");
                            } catch (Exception e) {
                                try {
                                    resultMessage = jsonObject.getString("resultInfo");
                                } catch (Exception e2) {
                                    resultMessage = "success";
                                }
                            }
                            view.applyAuthoriAccountSuccess(resultMessage);
                        }
                    }

                    @Override
                    public void onFail(int i, String returncode) {
                        if (view != null) {
                            view.endLoad();
                            // Failures mirror generateGrantCode: onFail's code and string go to
                            // applyAuthorionAccountError, and onError's JSONObject goes to
                            // applyAuthoriAccountFail.
                            view.applyAuthorionAccountError(i,returncode);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (view != null) {
                            view.endLoad();
                            view.applyAuthoriAccountFail(jsonObject);
                        }
                    }
                });

    }
}

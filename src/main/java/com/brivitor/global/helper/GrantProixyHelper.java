/*
 * Copies grantProtocolUrl from the result's resultInfo into Constant.GRANT_TERMS_URL and turns
 * null into an empty string. If the key is absent, the earlier value stays.
 */
package com.brivitor.global.helper;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.utils.StringUtil;

public class GrantProixyHelper {
   public static void handle(JSONObject jsonObject) {
        JSONObject runPodJsonInfo = jsonObject.getJSONObject("resultInfo");
        if(runPodJsonInfo.containsKey("grantProtocolUrl")){
           Constant.GRANT_TERMS_URL = runPodJsonInfo.getString("grantProtocolUrl");
           if(StringUtil.isEmpty(Constant.GRANT_TERMS_URL)){
               Constant.GRANT_TERMS_URL = "";
           }
        }
    }
}

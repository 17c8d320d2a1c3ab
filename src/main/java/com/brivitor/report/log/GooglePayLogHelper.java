/*
 * Sends one payment log entry to the server: type and status are turned into strings with
 * String.valueOf, and all seven values are posted as key-value form fields to the pay router URL.
 */
package com.brivitor.report.log;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.SilentRequestResult;
import com.jalvinia.libnetwork.NetworkManager;

import java.util.HashMap;
import java.util.Map;

public class GooglePayLogHelper {
    public static void report(int type,String goodsId,String orderId,String outId,
                              String padCode,int status,String remark){
        Map<String,String> requestParam=new HashMap<>();
        requestParam.put("type",String.valueOf(type));
        requestParam.put("goodsId",goodsId);
        requestParam.put("orderId",orderId);
        requestParam.put("outId",outId);
        requestParam.put("padCode",padCode);
        requestParam.put("status",String.valueOf(status));
        requestParam.put("remark",remark);
        // Nothing is returned to the caller; the response is handed to a new SilentRequestResult
        // subscriber.
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAY_ROUTER_URL).paramMap(requestParam).execute().subscribe(new SilentRequestResult());
    }
}

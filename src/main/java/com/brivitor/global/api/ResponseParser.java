package com.brivitor.global.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.bean.FaultType;
import com.brivitor.global.bean.MessageBean;
import com.brivitor.global.bean.OrderBean;
import com.brivitor.global.bean.PadInfo;

import java.util.List;

/** Reads the old account API's answers into the screens' lists. */
public class ResponseParser {

    private static final ResponseParser INSTANCE = new ResponseParser();

    public static ResponseParser getInstance() {
        return INSTANCE;
    }

    /** resultInfo.padList: one PadInfo a pad. */
    public void parsePadList(JSONObject jo, List<PadInfo> pads) {
        JSONObject info = jo.getJSONObject("resultInfo");
        JSONArray list = info == null ? null : info.getJSONArray("padList");
        for (int i = 0; list != null && i < list.size(); i++) {
            pads.add(new PadInfo(list.getJSONObject(i).getString("padCode")));
        }
    }

    /** resultInfo: the messages. */
    public void parseMessageList(JSONObject jo, List<MessageBean> messages) {
        messages.addAll(JSON.parseArray(jo.getString("resultInfo"), MessageBean.class));
    }

    /** resultInfo.orderList: one page of orders, added after the earlier pages. */
    public void parseOrderList(JSONObject jo, List<OrderBean> orders) {
        JSONObject info = jo.getJSONObject("resultInfo");
        if (info != null && info.getString("orderList") != null) {
            orders.addAll(JSON.parseArray(info.getString("orderList"), OrderBean.class));
        }
    }

    /** resultInfo: [{faultTypeId, faultTypeName}]. */
    public void parseFaultTypes(JSONObject jo, List<FaultType> faultTypes) {
        JSONArray list = jo.getJSONArray("resultInfo");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject type = list.getJSONObject(i);
            faultTypes.add(new FaultType(type.getIntValue("faultTypeId"), type.getString("faultTypeName")));
        }
    }
}

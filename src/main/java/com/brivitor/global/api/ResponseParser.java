package com.brivitor.global.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.c.FaultType;
import com.brivitor.global.c.PadInfo;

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

    /** resultInfo: [{faultTypeId, faultTypeName}]. */
    public void parseFaultTypes(JSONObject jo, List<FaultType> faultTypes) {
        JSONArray list = jo.getJSONArray("resultInfo");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject type = list.getJSONObject(i);
            faultTypes.add(new FaultType(type.getIntValue("faultTypeId"), type.getString("faultTypeName")));
        }
    }
}

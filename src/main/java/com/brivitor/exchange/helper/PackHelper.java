package com.brivitor.exchange.helper;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.global.bean.ExchangeSapphireBean;

import java.util.List;

public class PackHelper {
    /**
     * 在该list中匹配套餐天数，找出当前套餐天数的位置，
     * 若不存在，则返回-1
     * @param day 套餐天数
     * @param exchangeList 套餐列表
     * @return 匹配的位置，不存在时为-1
     */
    public static int dynamicMatchPack(long day, List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> exchangeList) {
        if (exchangeList == null || exchangeList.size() <= 0) {
            return -1;
        }
        String convertDayStr = String.valueOf(day);
        LoggUtils.i("exchange_log", "比较的内容：" + convertDayStr);
        for (int i = 0; i < exchangeList.size(); i++) {
            ExchangeSapphireBean.ResultInfoBean.ExchangeListBean exchangeListBean = exchangeList.get(i);
            if (exchangeListBean.getExchangeDay().equals(convertDayStr)) {
                return i;
            }
        }
        return -1;
    }
}

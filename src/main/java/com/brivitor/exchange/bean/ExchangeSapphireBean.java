package com.brivitor.exchange.bean;

/**
 * 蓝宝石兑换套餐（SAPPHIRE_INFO_URL 的结果）：与 global.bean.ExchangeSapphireBean 同一结构，沿用其字段与内部类
 */
public class ExchangeSapphireBean extends com.brivitor.global.bean.ExchangeSapphireBean {
}

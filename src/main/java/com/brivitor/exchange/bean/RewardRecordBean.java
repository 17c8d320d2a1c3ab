package com.brivitor.exchange.bean;

/**
 * 蓝宝石收支记录（SAPPHIRE_RECORD_URL 的结果）：与 global.bean.RewardRecordBean 同一结构，沿用其字段与内部类
 */
public class RewardRecordBean extends com.brivitor.global.bean.RewardRecordBean {
}

package com.brivitor.global.bean;

import com.brivitor.message.bean.MessageRecordBean;

/**
 * One notice of the message list; the app's older name for the message module's notice row.
 */
public class MessageBean extends MessageRecordBean.NoticesBean {
}

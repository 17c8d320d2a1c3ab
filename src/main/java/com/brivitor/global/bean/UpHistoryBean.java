package com.brivitor.global.bean;

/**
 * One row of the upload history list; the app's upload record ({@link UploadBean}) under the adapter's name.
 */
public class UpHistoryBean extends UploadBean {
}

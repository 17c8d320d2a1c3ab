package com.brivitor.global.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills UploadHistoryActivity's @Autowired fields from the intent extras "pad_name" and
 * "batch_upload" (what ARouter's annotation processor generates; the build runs no processor).
 */
public class UploadHistoryActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    UploadHistoryActivity substitute = (UploadHistoryActivity)target;
    substitute.mPadName = substitute.getIntent().getExtras() == null ? substitute.mPadName : substitute.getIntent().getExtras().getString("pad_name", substitute.mPadName);
    substitute.mIsBatchUpload = substitute.getIntent().getBooleanExtra("batch_upload", substitute.mIsBatchUpload);
  }
}

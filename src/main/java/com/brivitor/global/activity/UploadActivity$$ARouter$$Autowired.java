package com.brivitor.global.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills UploadActivity's @Autowired fields from the intent extras "pad_code", "pad_name" and
 * "batch_upload" (what ARouter's annotation processor generates; the build runs no processor).
 */
public class UploadActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    UploadActivity substitute = (UploadActivity)target;
    substitute.mPadCode = substitute.getIntent().getExtras() == null ? substitute.mPadCode : substitute.getIntent().getExtras().getString("pad_code", substitute.mPadCode);
    substitute.mPadName = substitute.getIntent().getExtras() == null ? substitute.mPadName : substitute.getIntent().getExtras().getString("pad_name", substitute.mPadName);
    substitute.mIsBatchUpload = substitute.getIntent().getBooleanExtra("batch_upload", substitute.mIsBatchUpload);
  }
}

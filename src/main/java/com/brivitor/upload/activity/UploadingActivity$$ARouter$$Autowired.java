package com.brivitor.upload.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

public class UploadingActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    UploadingActivity substitute = (UploadingActivity)target;
    // Sent with withStringArrayList; a missing extra leaves padIds null.
    substitute.padIds = (ArrayList<String>) substitute.getIntent().getSerializableExtra("padIds");
  }
}

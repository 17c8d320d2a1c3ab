package com.brivitor.webview.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.brivitor.webviewapi.bean.WebRequestBean;

public class WebActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    WebActivity substitute = (WebActivity)target;
    // Sent with withSerializable; a missing extra leaves webRequestBean null.
    substitute.webRequestBean = (WebRequestBean) substitute.getIntent().getSerializableExtra("webview_request");
  }
}

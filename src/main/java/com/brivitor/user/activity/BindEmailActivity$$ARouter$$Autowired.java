/*
 * Copies the "email" route extra into BindEmailActivity.mEmail when ARouter injects the activity.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindEmailActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindEmailActivity substitute = (BindEmailActivity) target;
    // With no extras, or no "email" key, mEmail keeps its current value.
    substitute.mEmail = substitute.getIntent().getExtras() == null ? substitute.mEmail : substitute.getIntent().getExtras().getString("email", substitute.mEmail);
        }
      }

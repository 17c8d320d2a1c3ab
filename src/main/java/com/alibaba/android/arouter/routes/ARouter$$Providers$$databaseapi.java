/*
 * Supplies an empty provider table: loadInto adds nothing and leaves the received map unchanged.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$databaseapi implements IProviderGroup {
  public ARouter$$Providers$$databaseapi() {
  }

  public void loadInto(Map<String, RouteMeta> providers) {
  }
}

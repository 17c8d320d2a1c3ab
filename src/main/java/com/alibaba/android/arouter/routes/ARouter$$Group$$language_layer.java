package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.language.activity.LanguageActivity;

import java.util.Map;

public class ARouter$$Group$$language_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/language_layer/language_list", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/language_layer/language_list", "language_layer", null, -1, Integer.MIN_VALUE));
  }
}

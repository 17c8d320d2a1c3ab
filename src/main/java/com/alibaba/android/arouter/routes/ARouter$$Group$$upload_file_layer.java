package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.upload.activity.UploadingActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$upload_file_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/upload_file_layer/upload_ing_layer", RouteMeta.build(RouteType.ACTIVITY, UploadingActivity.class, "/upload_file_layer/upload_ing_layer", "upload_file_layer", new HashMap<String, Integer>() {{put("padIds", 9); }}, -1, Integer.MIN_VALUE));
  }
}

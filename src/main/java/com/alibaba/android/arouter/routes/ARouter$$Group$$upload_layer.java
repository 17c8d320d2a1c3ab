/*
 * Adds the two activity routes of the "upload_layer" group, an upload screen and its history, to
 * the path table that loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.global.activity.UploadActivity;
import com.brivitor.global.activity.UploadHistoryActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$upload_layer implements IRouteGroup {
  public ARouter$$Group$$upload_layer() {
  }

  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key is the name of an extra the target screen accepts, and each value is its type code.
    // The double-brace map is a fresh anonymous HashMap subclass on every call.
    atlas.put("/upload_layer/upload", RouteMeta.build(RouteType.ACTIVITY, UploadActivity.class, "/upload_layer/upload", "upload_layer", new HashMap<String, Integer>() {
      {
        this.put("batch_upload", 0);
        this.put("pad_name", 8);
        this.put("pad_code", 8);
      }
    }, -1, -2147483648));
    // This route declares the upload route's keys without "pad_code", so only batch_upload and
    // pad_name carry type codes here.
    atlas.put("/upload_layer/upload_history", RouteMeta.build(RouteType.ACTIVITY, UploadHistoryActivity.class, "/upload_layer/upload_history", "upload_layer", new HashMap<String, Integer>() {
      {
        this.put("batch_upload", 0);
        this.put("pad_name", 8);
      }
    }, -1, -2147483648));
  }
}

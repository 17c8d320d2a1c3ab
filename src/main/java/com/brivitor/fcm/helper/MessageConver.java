package com.brivitor.fcm.helper;

import com.google.firebase.messaging.RemoteMessage;
import com.brivitor.pushapi.bean.PushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a received FCM message, or the extras of a tapped notification (already renamed to
 * messageId/sentTime/pk/platfrom), into a PushMessage.
 */
public class MessageConver {

    public static PushMessage convert(RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>(remoteMessage.getData());
        map.put("messageId", remoteMessage.getMessageId());
        map.put("sentTime", remoteMessage.getSentTime());
        map.put("from", remoteMessage.getFrom());
        map.put("pk", remoteMessage.getCollapseKey());
        map.put("platfrom", "google_fcm");
        return convert(map);
    }

    public static PushMessage convert(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        PushMessage message = new PushMessage();
        message.setId(str(map.get("id")));
        message.setMessageId(str(map.get("messageId")));
        message.setPlatfrom(str(map.get("platfrom")));
        message.setPk(str(map.get("pk")));
        message.setFrom(str(map.get("from")));
        message.setAction(str(map.get("action")));
        message.setUrl(str(map.get("url")));
        message.setAndroidUrl(str(map.get("androidUrl")));
        Object sentTime = map.get("sentTime");
        if (sentTime instanceof Number) {
            message.setSentTime(((Number) sentTime).longValue());
        } else if (sentTime != null) {
            try {
                message.setSentTime(Long.parseLong(sentTime.toString()));
            } catch (NumberFormatException e) {
            }
        }
        Object front = map.get("isFrontNotify");
        message.setFrontNotify(Boolean.TRUE.equals(front) || "true".equals(front));
        return message;
    }

    private static String str(Object value) {
        return value == null ? null : value.toString();
    }
}

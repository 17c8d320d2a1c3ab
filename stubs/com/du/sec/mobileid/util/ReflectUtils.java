/*
 * Stand-in for internals of the device-fingerprint SDK (com.du.sec), which is not served
 * anywhere: the identifiers are read from the platform TelephonyManager (each read throws
 * SecurityException where the app lacks the phone-state permission; MobileId catches it).
 */
package com.du.sec.mobileid.util;

import java.lang.reflect.Method;

public class ReflectUtils {
    /** Calls the method (static when target is null); null when it cannot be called or throws. */
    public static Object invoke(Method method, Object target, Object... args) {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        return clazz.getMethod(name, parameterTypes);
    }
}

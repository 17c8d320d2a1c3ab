package com.du.sec.mobileid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.du.sec.common.telephony.SimInfoProvider;
import com.du.sec.mobileid.util.ExceptionLogger;
import com.du.sec.mobileid.util.ReflectUtils;

import java.lang.reflect.Method;

/**
 * A class responsible for obtaining device identifiers
 */
@SuppressWarnings("unused")
public class MobileId {

    // Cached device identifiers found by reflection on older platforms
    private static String firstDeviceId;
    /**
     * These fields are touched only from code reached through the synchronized public methods, so
     * the class lock guards them.
     */
    private static String secondDeviceId;

    /**
     * Returns ANDROID_ID
     *
     * @param context context
     * @return the ANDROID_ID or empty
     */
    @SuppressWarnings("ConstantConditions")
    public static synchronized String getAid(Context context) {
        String aid;
        try {
            // A null from the provider is returned unchanged; only an exception yields "".
            aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            aid = "";
            ExceptionLogger.log(e);
        }
        return aid;
    }

    /**
     * Return the device identifiers
     *
     * @param context context
     * @return 0: primary device id for first slot
     *         1: primary device id for second slot
     *         2: device id for first slot
     *         3: device id for second slot
     *         4: secondary device id for first slot
     *         5: secondary device id for second slot
     */
    public static synchronized String[] getDeviceId(Context context) {
        String[] did = new String[6];
        try {
            String[] slotIds = getSlotDeviceIds(context);
            String[] slotImis = getSlotIds(context);
            // Null or empty entries are normalized to "", so a normal return holds no nulls.
            if (TextUtils.isEmpty(slotIds[0])) slotIds[0] = "";
            if (TextUtils.isEmpty(slotIds[1])) slotIds[1] = "";
            if (TextUtils.isEmpty(slotIds[2])) slotIds[2] = "";
            if (TextUtils.isEmpty(slotIds[3])) slotIds[3] = "";

            if (TextUtils.isEmpty(slotImis[0])) slotImis[0] = "";
            if (TextUtils.isEmpty(slotImis[1])) slotImis[1] = "";
            did[0] = slotIds[0];
            did[1] = slotIds[1];
            did[2] = slotIds[2];
            did[3] = slotIds[3];
            did[4] = slotImis[0];
            did[5] = slotImis[1];
        } catch (Throwable e) {
            // If an exception escapes before the copies below, the unfilled entries of did stay
            // null.
            ExceptionLogger.log(e);
        }
        return did;
    }

    /**
     * Return the number of slots
     *
     * @param context context
     * @return count of sim
     */
    public static synchronized int getSimCount(Context context) {
        int flag = 1;
        try {
            int permission = context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid());
            // Without the permission a single slot is reported.
            if (permission == PackageManager.PERMISSION_DENIED) return flag;

            // Above 22 the count comes from getPhoneCount2. Below that, two slots are assumed only
            // if both slot IDs are non-empty, with reflection as a second try.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                return getPhoneCount2(context);
            }
            String[] DeviceIds = getTelephonyDeviceIds(context);
            if (!TextUtils.isEmpty(DeviceIds[0]) && !TextUtils.isEmpty(DeviceIds[1])) flag = 2;
            if (flag >= 2) return flag;
            DeviceIds = getReflectedDeviceIds(context);
            if (!TextUtils.isEmpty(DeviceIds[0]) && !TextUtils.isEmpty(DeviceIds[1])) flag = 2;
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return flag;
    }

    /**
     * Returns primary identifiers and device identifiers of both slots
     *
     * @param c context
     * @return 0: primary device identifier for first slot
     *         1: primary device identifier for second slot
     *         2: device identifier for first slot
     *         3: device identifier for second slot
     */
    private static String[] getSlotDeviceIds(Context c) {
        String p1 = "";
        String s1 = "";
        String p2 = "";
        String s2 = "";
        try {
            //noinspection ConstantConditions
            int pc = c.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid());
            if (pc == PackageManager.PERMISSION_DENIED) return new String[]{"", "", "", ""};
            // Above 25, primary and device IDs come from separate calls. From 23 to 25, and on
            // older levels, one pair fills both the primary and the device entries.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                if (getPhoneCount2(c) > 1) {
                    String[] a0 = getPrimarySlotIds(c);
                    p1 = a0[0];
                    s1 = a0[1];

                    String[] a1 = getSimIds(c);
                    p2 = a1[0];
                    s2 = a1[1];
                } else {
                    // With a single slot, only p1 and p2 are set; s1 and s2 stay empty.
                    p1 = getPrimaryId(c);
                    p2 = getDefaultImsi(c);
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (getPhoneCount2(c) > 1) {
                    String[] a0 = getSimIds(c);
                    p1 = a0[0];
                    s1 = a0[1];
                    p2 = a0[0];
                    s2 = a0[1];
                } else {
                    p1 = getDefaultImsi(c);
                    p2 = p1;
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                if (getSimCount(c) > 1) {
                    String[] a1 = getTelephonyDeviceIds(c);
                    p1 = a1[0];
                    s1 = a1[1];
                    p2 = a1[0];
                    s2 = a1[1];
                } else {
                    p1 = getDefaultImsi(c);
                    p2 = p1;
                }
            } else {
                String[] a1 = getReflectedDeviceIds(c);
                p1 = a1[0];
                s1 = a1[1];
                p2 = a1[0];
                s2 = a1[1];
            }
            // An empty primary ID, from any branch or a single slot, falls back to the default
            // device ID.
            if (TextUtils.isEmpty(p1)) p1 = getDefaultImsi(c);
            if (TextUtils.isEmpty(p2)) p2 = getDefaultImsi(c);
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return new String[]{p1, s1, p2, s2};
    }

    /**
     * Returns secondary device identifiers for two slots
     *
     * @param c context
     * @return 0: secondary device identifier for first slot
     *         1: secondary device identifier for second slot
     */
    private static String[] getSlotIds(Context c) {
        String p1 = "";
        String p2 = "";
        try {
            //noinspection ConstantConditions
            int pc = c.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid());
            if (pc == PackageManager.PERMISSION_DENIED) return new String[]{"", ""};
            // Secondary IDs are read only above level 25; on older levels both entries stay empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                if (getPhoneCount2(c) > 1) {
                    String[] a0 = getSecondarySlotIds(c);
                    p1 = a0[0];
                    p2 = a0[1];
                } else {
                    p1 = getSecondaryId(c);
                }
            }
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return new String[]{p1, p2};
    }

    /**
     * Return the number of slots
     *
     * @param c context
     * @return count of sim
     */
    @SuppressLint("MissingPermission")
    private static int getPhoneCount2(Context c) {
        int flag = 1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = ((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneCount();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                flag = SubscriptionManager.from(c).getActiveSubscriptionInfoCount();
            }
            // A count of 0, for example no active subscriptions, is treated as one slot, so
            // callers always see at least 1.
            if (flag == 0) flag = 1;
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return flag;
    }

    /**
     * Returns device identifiers obtained using reflection methods
     *
     * @param c context
     * @return 0: device id for first slot
     *         1: device id for second slot
     */
    @SuppressLint("MissingPermission")
    private static String[] getReflectedDeviceIds(Context c) {
        try {
            // The lookup runs only while both cached IDs are empty; once either is set, later
            // calls return the cached pair without further reflection.
            if (TextUtils.isEmpty(firstDeviceId) && (TextUtils.isEmpty(secondDeviceId))) {
                firstDeviceId = ((TelephonyManager) GetTelephonyManager.getDefaultTm(c)).getDeviceId();
                Method[] gtm = GetTelephonyManager.class.getDeclaredMethods();
                Method[] mid = GetDeviceId.class.getDeclaredMethods();

                for (Method value : gtm) {
                    Object o = ReflectUtils.invoke(value, null, c);
                    if (o != null) {
                        for (Method method : mid) {
                            // Each candidate method is invoked statically with the arguments (1,
                            // manager, context); a null result means no ID, and the next method is
                            // tried.
                            Object ob = ReflectUtils.invoke(method, null, 1, o, c);
                            if (ob != null) {
                                String id = (String) ob;
                                // Only a non-empty ID that differs from the first one is taken, so
                                // the same ID is not reported for both slots.
                                if (!TextUtils.isEmpty(id) && (!id.equals(firstDeviceId))) {
                                    secondDeviceId = id;
                                    // This break leaves only the inner loop, so a later manager
                                    // object can still replace secondDeviceId.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return new String[]{firstDeviceId, secondDeviceId};
    }

    /**
     * Returns the device identifiers of both slots from the default TelephonyManager
     *
     * @param c context
     * @return 0: device id for first slot
     *         1: device id for second slot
     */
    private static String[] getTelephonyDeviceIds(Context c) {
        String[] s = new String[2];
        try {
            TelephonyManager tm = (TelephonyManager) GetTelephonyManager.getDefaultTm(c);

            // getDeviceId(int) is not in the public API before level 23, so it is looked up by
            // reflection; either result may be null.
            Method imeiM = ReflectUtils.getMethod(tm.getClass(), "getDeviceId", int.class);
            String id1 = (String) ReflectUtils.invoke(imeiM, tm, 0);
            String id2 = (String) ReflectUtils.invoke(imeiM, tm, 1);
            s[0] = id1;
            s[1] = id2;
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return s;
    }

    /**
     * Returns the device identifiers of both slots
     *
     * @param c context
     * @return 0: device id for first slot
     *         1: device id for second slot
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    private static String[] getSimIds(Context c) {
        String[] s = new String[2];
        try {
            // If the first call throws, both entries stay null.
            s[0] = SimInfoProvider.getInstance(c).getDeviceId(0);
            s[1] = SimInfoProvider.getInstance(c).getDeviceId(1);
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return s;
    }

    @SuppressLint("MissingPermission")
    private static String getDefaultImsi(Context context) {
        try {
            // Any failure, including a missing permission, yields "" rather than null.
            return SimInfoProvider.getInstance(context).getDefaultDeviceId();
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return "";
    }

    /**
     * Returns the primary device identifiers
     *
     * @param c context
     * @return 0: primary device identifier for first slot
     *         1: primary device identifier for second slot
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    private static String[] getPrimarySlotIds(Context c) {
        String[] s = new String[2];
        try {
            s[0] = SimInfoProvider.getInstance(c).getPrimaryId(0);
            s[1] = SimInfoProvider.getInstance(c).getPrimaryId(1);
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return s;
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    private static String getPrimaryId(Context c) {
        try {
            String s = SimInfoProvider.getInstance(c).getPrimaryId(0);
            // Slot 0 is preferred; slot 1 is read only when slot 0 gives an empty ID.
            if (TextUtils.isEmpty(s)) s = SimInfoProvider.getInstance(c).getPrimaryId(1);
            return s;
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return "";
    }

    /**
     * Returns the secondary device identifiers
     *
     * @param c context
     * @return 0: secondary device identifier for first slot
     *         1: secondary device identifier for second slot
     */
    @SuppressLint("NewApi")
    private static String[] getSecondarySlotIds(Context c) {
        String[] s = new String[2];
        try {
            s[0] = SimInfoProvider.getInstance(c).getSecondaryId(0);
            s[1] = SimInfoProvider.getInstance(c).getSecondaryId(1);
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return s;
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    private static String getSecondaryId(Context c) {
        try {
            String s = SimInfoProvider.getInstance(c).getSecondaryId(0);
            // Same order as getPrimaryId: slot 0 first, then slot 1.
            if (TextUtils.isEmpty(s)) s = SimInfoProvider.getInstance(c).getSecondaryId(1);
            return s;
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return "";
    }
}

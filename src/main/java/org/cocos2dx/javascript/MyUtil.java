/*
 * Resolves a device identifier once and caches it in a static field for later reads. init must run
 * before getIMEI returns anything but the empty string. getIMEI1 first tries the per-slot IMEIs
 * through reflection, then getDeviceId, then the ANDROID_ID secure setting.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class MyUtil {
    private static String tag = "MyUtil";

    public static String imei = "";

    public static String getIMEI() {
        Log.i("","获取设备的id:"+imei);

        return imei;
    }

    /**
     * 获取设备IMEI串号
     *
     * @param context 上下文
     * @return 设备IMEI
     */
    private static String getIMEI1(Context context) {
        String imei1 = "";
        String imei2 = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Looked up by reflection, so if the method is absent or either invoke throws, the
            // catch block supplies the fallback.
            Method getImei = tm.getClass().getMethod("getImei", int.class);
            imei1 = (String) getImei.invoke(tm, 0);
            imei2 = (String) getImei.invoke(tm, 1);
            if (TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
                // Neither slot has an IMEI: take the fallback below.
                throw new Exception("no IMEI");
            }
            // If slot 1 is empty, slot 0 is returned.
            if (TextUtils.isEmpty(imei2)) {
                return imei1;
            } else {
                if (TextUtils.isEmpty(imei1)) {
                    // If slot 0 is empty while slot 1 has a value, slot 1 is returned.
                    return imei2;
                } else {
                    // Both slots have a value, so the lexicographically smaller one wins and the
                    // result does not depend on slot order, e.g. "35" and "86" give "35".
                    if(imei1.compareTo(imei2) > 0 ){
                        return imei2;
                    }else{
                        return imei1;
                    }
                }
            }
        } catch (Exception e) {
            try{
                // getDeviceId is called again to return its value; if either call throws, the
                // inner catch falls back to ANDROID_ID.
                if(tm.getDeviceId()!= null){
                    return tm.getDeviceId();
                } else {
                    return Settings.Secure.getString(context.getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID);
                }
            }
            catch (Exception e1){
                return Settings.Secure.getString(context.getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID);
            }
        }
    }

    public static void init(Context context){
        MyUtil.imei = getIMEI1(context);
    }


}

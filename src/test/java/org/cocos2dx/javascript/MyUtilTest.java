/*
 * Tests how MyUtil picks a device id from the shadowed TelephonyManager. Each case sets the IMEIs
 * of both SIM slots, reruns MyUtil.init and reads getIMEI.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class MyUtilTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowTelephonyManager phone =
            shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

    private String deviceId(String slot0, String slot1) {
        phone.setImei(0, slot0);
        phone.setImei(1, slot1);
        MyUtil.init(context);
        return MyUtil.getIMEI();
    }

    @Test
    public void deviceIdFollowsTheSlotRules() {
        // With both slots filled, slot 1 wins: ("222", "111") gives "111". An empty slot is
        // skipped, so the non-empty one is returned.
        assertEquals("111", deviceId("222", "111"));
        assertEquals("222", deviceId("222", ""));
        assertEquals("111", deviceId("", "111"));
    }

    @Test
    public void refusedPermissionFallsBackToAndroidId() {
        // ANDROID_ID is seeded before READ_PHONE_STATE is refused, so the IMEIs set by deviceId
        // are expected to be ignored and "a1b2" returned.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        phone.setReadPhoneStatePermission(false);
        assertEquals("a1b2", deviceId("222", "111"));
    }
}

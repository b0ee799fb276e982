/*
 * Checks one launch of AppActivity under Robolectric. A fake IMEI is set on the shadowed
 * TelephonyManager and the static WeChat handle is cleared before launch. After setup, the test
 * confirms that MyUtil reports that IMEI and that WXHelper holds an API object.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launches the app as Android does; the README's start command runs this class alone. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startReadsDeviceIdAndRegistersWithWeChat() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setImei(0, "356938035643809");
        // Clearing wxApi first makes the non-null check below prove that this launch set it, not a
        // value left in the static field.
        WXHelper.wxApi = null;

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertEquals("356938035643809", MyUtil.getIMEI());
        assertNotNull(WXHelper.wxApi);
        assertEquals("com.braravia.smartBrain", activity.getPackageName());
    }
}

package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WXHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installWeChat() throws Exception {
        WeChatStandIn.install();
        WXHelper.wxApi = null;
    }

    /**
     * Counts every register broadcast sent so far, so the expected values below are running
     * totals, not counts per step.
     */
    private long registrations() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(i.getAction())).count();
    }

    @Test
    public void startRegistersAndWeChatRefreshRegistersAgain() {
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(1, registrations());

        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // The refresh broadcast is delivered on the main looper, so the looper must be idled
        // before the second registration shows.
        ShadowLooper.idleMainLooper();
        assertEquals(2, registrations());
    }

    @Test
    public void loginSendsOneRequestOnlyAfterStart() {
        // Before any start, wxApi is null and login is expected to start no activity.
        WXHelper.wxLogin();
        assertNull(shadowOf(app).getNextStartedActivity());

        Robolectric.buildActivity(AppActivity.class).setup();
        WXHelper.wxLogin();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
        // The state must be the fixed prefix plus one to three digits. The final null check
        // confirms that one login started only one request.
        assertTrue(request.getStringExtra("_wxapi_sendauth_req_state").matches("wechat_sdk_demo_test\\d{1,3}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

package com.braravia.smartBrain.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.WeChatStandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Before
    public void startWithWeChat() throws Exception {
        WeChatStandIn.install();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> scriptsToJs() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    private static WXEntryActivity open(Intent intent) {
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void loginCodeReachesJsEscaped() {
        WXEntryActivity activity = open(WeChatStandIn.reply(BaseResp.ErrCode.ERR_OK, "0a'b%"));

        assertEquals(List.of("cc.onWXLoginSucc('0a\\u0027b\\u0025')"), scriptsToJs());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledOrForeignRepliesReachNothing() {
        assertTrue(open(WeChatStandIn.reply(BaseResp.ErrCode.ERR_USER_CANCEL, null)).isFinishing());
        open(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));

        assertEquals(List.of(), scriptsToJs());
    }
}

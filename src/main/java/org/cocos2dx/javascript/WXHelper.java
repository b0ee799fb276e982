/*
 * Holds the WeChat API handle that the login entry activity reads, and passes results back to
 * Cocos JavaScript. init must run first, because it creates and registers wxApi, and wxLogin sends
 * an auth request only when wxApi is set. The login response arrives in WXEntryActivity, which
 * hands a script to callJS.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class WXHelper{
    private static String tag = "WXHelper";
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI wxApi;

    private static AppActivity appContext;

    /**
     * Queues evalString on the GL thread, so this returns before the script runs; exceptions from
     * the script are printed, not rethrown.
     */
    public static void callJS(final String jsText) {
        Log.i(tag,"通知js====>>"+jsText);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString(jsText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void init(AppActivity context){
        appContext = context;
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        boolean resultCode = wxApi.registerApp(APP_ID);
        // Each refresh broadcast from the WeChat client makes the app register with the same
        // APP_ID again.
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(APP_ID);
            }
        };
        context.registerReceiver(mReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        Log.i(tag, "微信注册"+resultCode);

    }

    public static void wxLogin(){
        //一个随机数，你可以随便设置
        Random random = new SecureRandom();
        if (wxApi != null) {
            Log.i(tag, "注册了");
            SendAuth.Req req = new SendAuth.Req();//这里的req就是那个要向微信请求数据的req
            req.scope = "snsapi_userinfo";
            // The state is the fixed prefix plus a number from 0 to 999, e.g. the prefix followed
            // by 42.
            req.state = "wechat_sdk_demo_test" + random.nextInt(1000);
            wxApi.sendReq(req);
        } else {
            Log.i(tag,"没有注册。。。");
        }
    }
}

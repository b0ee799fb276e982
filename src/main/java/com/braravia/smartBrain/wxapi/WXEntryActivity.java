package com.braravia.smartBrain.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.WXHelper;

/**
 * Screen WeChat opens with its result. A successful login code is passed to the JS side as
 * cc.onWXLoginSucc('<code>').
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String tag = "WXEntryActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(tag,"wxEntryActivity onCreate");
        try {
            // Routes the intent to onReq or onResp. wxApi is set only by WXHelper.init, so if init
            // has not run the resulting exception is caught here and the screen closes.
            WXHelper.wxApi.handleIntent(getIntent(),this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(tag, "发送请求给微信客户端");

        } 

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(tag, "微信发送的响应信息回调" + baseResp.errCode);
        // Only successful responses reach JS. Cancelled or denied logins only close this screen.
        if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
            SendAuth.Resp resp = (SendAuth.Resp)baseResp;
            String code = resp.code;
            Log.i(tag, "用户换取access_token的code==" +code);

            String jsFormat = "cc.onWXLoginSucc('" + toJsStringContent(code) + "')";
            // toJsStringContent escapes every quote and '%', so the code cannot close the JS
            // string early and format finds no specifiers.
            String jsText = String.format(jsFormat);
            // callJS only queues the script on the GL thread, so finishing first does not stop
            // delivery.
            finish();
            //通知js
            WXHelper.callJS(jsText);


        } else {
            finish();
        }
    }

    private static String toJsStringContent(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}

// Test stand-in for the WeChat app, a sign-in service not rebuilt here: it installs com.tencent.mm
// with the certificate that the WeChat SDK checks, and sends login replies as WeChat does.
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

public class WeChatStandIn {
    public static void install() throws Exception {
        // Reads by reflection the certificate string that the SDK checks, so the fake package
        // carries exactly that signature; setAccessible lets the read pass even if the field is
        // not public.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        // Registers com.tencent.mm with Robolectric's package manager, so the SDK's lookups of
        // WeChat find it with the signature above.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The intent that WeChat starts in the app with a login reply. */
    public static Intent reply(int errCode, String code) {
        // Builds the reply as WeChat does: the auth response, with the given error code and code,
        // is written into a bundle, tagged with the token key and addressed to this app's package.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        // Robolectric records the activity start that send makes instead of running it, so the
        // recorded intent is taken back for the test to launch.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }
}

/*
 * Runs the base Cocos2dxActivity setup first, then initializes MyUtil and then WXHelper, each
 * given this activity.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's start: reads the device id and registers the app with WeChat.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyUtil.init(this);
        WXHelper.init(this);
    }
}

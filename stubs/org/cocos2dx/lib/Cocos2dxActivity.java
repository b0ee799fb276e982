// Stand-in for the Cocos2d-x engine's Cocos2dxActivity, which is not served: a plain Activity.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * The body is empty, so no GL surface or native engine is set up, unlike Cocos2d-x's activity.
 */
public class Cocos2dxActivity extends Activity {
}

// Stand-in for the Cocos2d-x engine's JS bridge, which is not served. There is no JS engine here:
// a script that would reach the JS side is logged, so a run shows what JS would evaluate.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Cocos2d-x evaluates the string in its JS engine. This stub only logs it at info level under
     * the class-name tag, which tests read back.
     */
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}

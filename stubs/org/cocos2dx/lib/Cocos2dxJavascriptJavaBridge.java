// Stand-in for the Cocos2d-x JS bridge: with no JS engine here, each script is logged under TAG so
// that a run can read what JS was sent.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}

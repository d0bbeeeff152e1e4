// Stand-in for the Cocos Creator project's activity: nothing but the engine's activity.
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
}

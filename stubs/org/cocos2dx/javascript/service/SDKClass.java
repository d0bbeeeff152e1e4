// Stand-in for the Cocos Creator SDK service base class: it keeps the context it is given.
package org.cocos2dx.javascript.service;

import android.content.Context;

public class SDKClass {
    private Context mainActive;

    public void init(Context context) {
        mainActive = context;
    }

    public Context getContext() {
        return mainActive;
    }
}

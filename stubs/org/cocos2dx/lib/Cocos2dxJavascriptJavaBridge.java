// Stand-in for the Cocos2d-x engine's JavaScript bridge, not the engine's code: there is no
// script engine here, so each script is logged under the tag CocosJs for the reader.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("CocosJs", script);
    }
}

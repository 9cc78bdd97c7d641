/*
 * Builds JavaScript call strings and evaluates them through the Cocos2d-x bridge. Each method
 * queues the work with runOnGLThread, so the script runs on the GL thread whatever thread the
 * caller is on.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class SDKHelper {
    /**
     * JSONObject.quote makes a quoted, escaped string literal. U+2028 and U+2029 are escaped as
     * well because older JavaScript treats them as line breaks inside string literals. A null
     * value becomes the text null, so a null info gives GL.onAppLogin(0,"null",9).
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value))
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @SuppressLint("DefaultLocale")
    public void onAppLogin(final int errcode, final String info, final int loginType) {
        // Example: errcode 0, info ab, loginType 9 gives GL.onAppLogin(0,"ab",9).
        final  String script = String.format("GL.onAppLogin(%d,%s,%d)", errcode, toJsString(info), loginType);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                try {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    @SuppressLint("DefaultLocale")
    public void onShare(final int errcode) {
        final  String script = String.format("GL.onShare(%d)", errcode);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                try {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public void senClient(String fun, JSONObject dat) {
        final String pFun = fun;
        final JSONObject pDat = dat;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The function name becomes part of the format pattern, so it must contain no %.
                // For example, GL.getPoto with {"a":1} evaluates GL.getPoto({"a":1}).
                final String script = String.format(pFun + "(%s)", pDat.toString());
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
    public void senClientString(String fun, String dat) {
        final String pFun = fun;
        final String pDat = dat;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // dat is inserted as it is, so it must already be a JavaScript expression, such as
                // a quoted string.
                final String script = String.format( pFun + "(%s)", pDat);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public void senClientNull(String fun) {
        final String pFun = fun;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Formatting an empty argument gives a call with no arguments, such as GL.foo().
                final String script = String.format( pFun + "(%s)", "");
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}

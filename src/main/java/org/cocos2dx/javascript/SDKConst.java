package org.cocos2dx.javascript;

/**
 * Login type codes, sent last in GL.onAppLogin and compared against in TalkingDataSdk to choose a
 * profile type.
 */
public class SDKConst {
    // Google登录
    public static final int SDK_Google = 9;
    public static final int SDK_FaceBook = 10;
}

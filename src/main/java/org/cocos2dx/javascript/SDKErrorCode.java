/*
 * Result codes are success 0, failure 1 and cancel 2, held as mutable static fields.
 */
package org.cocos2dx.javascript;

public class SDKErrorCode {
    // 返回码
    public static int SDK_ERROR_SUCCESS = 0;
	public static int SDK_ERROR_FAIL = 1;
	public static int SDK_ERROR_CANCEL = 2;

}

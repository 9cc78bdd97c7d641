/*
 * Pairs an error code with an error message, both null after the no-argument constructor; toString
 * prints them as Error{errorCode=..., errorMsg='...'}.
 */
package com.ralnezo.model;

public class InstallError {
    //错误码
    private String errorCode;
    //错误描述
    private String errorMessage;

    //默认构造函数
    public InstallError() {

    }

    //构造函数
    public InstallError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "Error{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMessage + '\'' +
                '}';
    }
}

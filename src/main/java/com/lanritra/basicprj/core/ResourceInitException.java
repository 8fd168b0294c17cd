/*
 * Carries a failure message and an optional int code; the one-argument constructor leaves code at
 * 0.
 */
package com.lanritra.basicprj.core;

/**
 * 资源初始化/请求失败异常
 */
public class ResourceInitException extends Exception {
    private int code;

    public ResourceInitException(String msg) {
        super(msg);
    }

    public ResourceInitException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

/*
 * Base of the server replies. state is text and is compared as a string, and RequestTask takes msg
 * from any result that extends this class.
 */
package com.lanritra.basicprj.bean.response;

/**
 * 服务端应答: state "1" 为成功
 */
public class ResultWrapper {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}

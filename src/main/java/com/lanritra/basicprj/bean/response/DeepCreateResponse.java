package com.lanritra.basicprj.bean.response;

/**
 * 下单应答
 */
public class DeepCreateResponse extends ResultWrapper {
}

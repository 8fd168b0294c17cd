/* Stand-in for the HaoYu (com.yyjia.sdk) channel SDK: login and logout listener ("1" is success). */
package com.yyjia.sdk.listener;

public interface LoginListener {
    void loginSuccessed(String result);

    void logcancelSuccessed(String result);

    void logoutSuccessed(String result);
}

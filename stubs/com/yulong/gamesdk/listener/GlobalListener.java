/* Stand-in for the JunZi (com.yulong.gamesdk) channel SDK: the process-wide listener given to initSDK. */
package com.yulong.gamesdk.listener;

public interface GlobalListener {
    void initSuccess();

    void initFailed();

    void loginSuccess(String userId, String userName);

    void getToken(String token);

    void logout();

    void reportSuccess();

    void reportFailed();
}

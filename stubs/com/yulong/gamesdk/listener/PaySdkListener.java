/* Stand-in for the JunZi (com.yulong.gamesdk) channel SDK: pay result listener. */
package com.yulong.gamesdk.listener;

public interface PaySdkListener {
    void onPayEnd(String orderId);

    void onPayFailure(String orderId);
}

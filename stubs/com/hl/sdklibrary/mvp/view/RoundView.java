/* Stand-in for the HunLuo (com.hl.sdklibrary) channel SDK: its float ball, shown after login. */
package com.hl.sdklibrary.mvp.view;

import android.app.Activity;

import standin.StandIn;

public class RoundView {
    private static final RoundView INSTANCE = new RoundView();

    public static RoundView getInstance() {
        return INSTANCE;
    }

    public void showRoundView(Activity activity) {
        StandIn.showFloat(activity, "HL", () -> StandIn.confirm(activity, "HL", "用户中心", () -> { }, null));
    }
}

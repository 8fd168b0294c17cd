/*
 * Declares one call that hands an Activity and a PayModel to a channel, along with a PolyListener
 * to answer on.
 */
package org.talvedor.sdk.base.inter;

import android.app.Activity;

import org.talvedor.sdk.base.model.PayModel;

/**
 * A channel that makes its own order id.
 */
public interface IOrder {
    void getOrderId(Activity activity, PayModel payModel, PolyListener listener);
}

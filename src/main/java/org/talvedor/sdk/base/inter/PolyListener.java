/*
 * Declares the single callback through which results reach the caller, as an int code plus an
 * untyped result.
 */
package org.talvedor.sdk.base.inter;

/**
 * 聚合SDK回调, every result arrives here keyed by a CallbackCode value.
 */
public interface PolyListener {
    void onSuccess(int code, Object result);
}

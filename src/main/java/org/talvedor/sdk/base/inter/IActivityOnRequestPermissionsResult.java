/*
 * Declares one hook that passes a permission request's code, the permission names and the grant
 * results.
 */
package org.talvedor.sdk.base.inter;

/**
 * Permission results a channel may take.
 */
public interface IActivityOnRequestPermissionsResult {
    void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults);
}

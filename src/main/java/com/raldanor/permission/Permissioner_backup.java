/*
 * Walks an array of Android permissions one entry at a time: it asks for each one that is missing
 * and calls the result callback's onSuccess once the walk passes the last entry, or onFail when
 * the user cancels one of its dialogs. The string markers "ACTION_MANAGE_OVERLAY_PERMISSION" and
 * "ACTION_MANAGE_WRITE_SETTINGS" are special entries that open the matching system settings screen
 * instead of making a runtime request. The host Activity must forward its onActivityResult,
 * onRequestPermissionsResult and onResume calls here. Each of them checks the star flag and the
 * shared index mRequestPosition, then continues the walk through requestPermission. star(boolean)
 * starts the walk, and interfaceStar blocks a second start while one is running. A flag stored per
 * permission name separates a first request from a later refusal, and a later refusal leads to a
 * dialog that points to the app details settings.
 */
package com.raldanor.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 用来解决Android 6.0以后权限管理的方法
 */
@Deprecated
public class Permissioner_backup {
    /**
     * Set at the start of star() and cleared on every success or fail path, so star() does nothing
     * while a walk (or its intro dialog) is in progress.
     */
    private boolean interfaceStar = false;
    /**
     * True only from starRequestPermission until the walk ends; the three Activity callbacks
     * ignore events while it is false, including while the intro dialog is still open.
     */
    private boolean star = false;
    /**
     * Advances only when the current entry is granted; reaching mPermissions.length means every
     * entry is done.
     */
    private int mRequestPosition = 0;// 当前申请的权限的位置
    private String[] mPermissions;
    private int mRequestCode;
    /**
     * Every ending path clears both flags before calling onSuccess or onFail, so the walk can be
     * started again from inside the callback.
     */
    private PUDOnRequestPermissionsResultCallback mResultCallback;
    private Activity mPermissionActivity;
    /**
     * Entry for which a settings screen was opened; onResume re-checks it when the user comes
     * back, and onActivityResult clears it after handling the return itself.
     */
    private String mOnResumePermission;
    /** 返回键或点击外部关闭权限对话框, 与"取消"相同 */
    private final DialogInterface.OnCancelListener mCancelAsRefused = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
            // Resetting both flags here lets a later star() call begin a fresh walk.
            star = false;
            interfaceStar = false;
            mResultCallback.onFail();
        }
    };

    /**
     * requestCode is used for both the runtime request and startActivityForResult, so both result
     * callbacks filter on it; a null or empty permissions array is accepted and handled in star().
     */
    public Permissioner_backup(String[] permissions, Activity permissionActivity, int requestCode, PUDOnRequestPermissionsResultCallback resultCallback) {
        mPermissions = permissions;
        mPermissionActivity = permissionActivity;
        mRequestCode = requestCode;
        mResultCallback = resultCallback;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission(int position) {
        // With three entries, position 3 ends the walk and reports success.
        if (position >= mPermissions.length) {
            star = false;
            interfaceStar = false;
            mResultCallback.onSuccess();
        } else {

            // The system prompt is asked for one permission at a time; element 0 is also the key
            // of the stored "not yet asked" flag.
            String[] permissions = {mPermissions[position]};

            // The marker entries cannot be checked with checkSelfPermission, so their own Settings
            // checks run first and allowed ones are skipped.
            if ("ACTION_MANAGE_OVERLAY_PERMISSION".equals(mPermissions[position]) && Settings.canDrawOverlays(mPermissionActivity)) {

                mRequestPosition++;
                requestPermission(mRequestPosition);

            } else if ("ACTION_MANAGE_WRITE_SETTINGS".equals(mPermissions[position]) && Settings.System.canWrite(mPermissionActivity)) {

                mRequestPosition++;
                requestPermission(mRequestPosition);

            } else {

                // 已获取权限
                if (ContextCompat.checkSelfPermission(mPermissionActivity, mPermissions[position])
                        == PackageManager.PERMISSION_GRANTED) {

                    mRequestPosition++;
                    requestPermission(mRequestPosition);

                } else {// 未获取权限

                    if ("ACTION_MANAGE_OVERLAY_PERMISSION".equals(mPermissions[position])) {

                        // Remembered so that onResume re-checks this entry when the user returns
                        // from the overlay settings screen.
                        mOnResumePermission = mPermissions[position];

                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mPermissionActivity.getPackageName()));
                        mPermissionActivity.startActivityForResult(intent, mRequestCode);

                    } else if ("ACTION_MANAGE_WRITE_SETTINGS".equals(mPermissions[position])) {

                        // Same as above, for the write-settings screen.
                        mOnResumePermission = mPermissions[position];

                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + mPermissionActivity.getPackageName()));
                        mPermissionActivity.startActivityForResult(intent, mRequestCode);

                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity, mPermissions[position])
                            || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(permissions[0], true)) {

                        // 申请权限
                        ActivityCompat.requestPermissions(mPermissionActivity, permissions, mRequestCode);
                        // Marks the permission as asked once. After this, the branch above is
                        // taken only when the system says a rationale should be shown; otherwise
                        // the explanation dialog below is used.
                        PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).saveBooleanKey(permissions[0], false);

                    } else {

                        // Reached for a refused permission that the system would no longer prompt
                        // for: "设置" opens the app details screen, while "取消" or dismissing ends
                        // the walk with onFail.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mPermissionActivity);
                        builder.setTitle("提示");
                        builder.setMessage("需要赋予权限：" + mPermissions[mRequestPosition] + "，不开启将无法正常工作！");

                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                                star = false;
                                interfaceStar = false;
                                mResultCallback.onFail();

                            }
                        });
                        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Recorded so onResume re-checks the permission after the user
                                // leaves the app details screen.
                                mOnResumePermission = mPermissions[mRequestPosition];
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                                mPermissionActivity.startActivityForResult(intent, mRequestCode);

                            }
                        });
                        // Back key or a touch outside counts the same as "取消".
                        builder.setOnCancelListener(mCancelAsRefused);
                        AlertDialog dialog = builder.create();
                        dialog.show();

                    }
                }
            }
        }
    }

    /**
     * Resets the index to 0, so a restart checks every entry again from the first; entries that
     * are already granted are passed over by requestPermission without any prompt.
     */
    private void starRequestPermission() {
        star = true;
        mRequestPosition = 0;
        requestPermission(mRequestPosition);
    }

    public boolean isInterfaceStar() {
        return interfaceStar;
    }

    /**
     * True only while the walk is running, not while the intro dialog from star() is showing.
     */
    public boolean isStar() {
        return star;
    }

    /**
     * Handles the return from any settings screen opened with mRequestCode, then decides whether
     * to advance, ask again or show the explanation dialog.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!star || requestCode != mRequestCode) return;

        // Below Android 6.0, or with a lower target SDK, runtime permissions do not apply and no
        // walk is pending.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPermissionActivity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M)
            return;

        if (mRequestPosition >= mPermissions.length) return;

        // onActivityResult runs before the Activity's onResume, so clearing this makes the
        // following onResume return early and not handle the same return twice.
        mOnResumePermission = null;

        if ("ACTION_MANAGE_OVERLAY_PERMISSION".equals(mPermissions[mRequestPosition])) {
            if (Settings.canDrawOverlays(mPermissionActivity)) {

                // With two entries, position 1 is the last one, so the walk reports success
                // instead of advancing.
                if (mRequestPosition >= mPermissions.length - 1) {
                    star = false;
                    interfaceStar = false;
                    mResultCallback.onSuccess();
                } else {
                    mRequestPosition++;
                    requestPermission(mRequestPosition);
                }
            } else {
                // Still not allowed: after the toast, requestPermission on the same index opens
                // the overlay settings screen again.
                Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                requestPermission(mRequestPosition);
            }

        } else if ("ACTION_MANAGE_WRITE_SETTINGS".equals(mPermissions[mRequestPosition])) {
            if (Settings.System.canWrite(mPermissionActivity)) {

                if (mRequestPosition >= mPermissions.length - 1) {
                    star = false;
                    interfaceStar = false;
                    mResultCallback.onSuccess();
                } else {
                    mRequestPosition++;
                    requestPermission(mRequestPosition);
                }
            } else {
                Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                requestPermission(mRequestPosition);
            }

        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity, mPermissions[mRequestPosition])
                || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(mPermissions[mRequestPosition], true)) {

            // A runtime permission that can still be prompted for is simply asked again.
            requestPermission(mRequestPosition);

        } else {

            // Any other runtime permission: granted from the app details screen means move on;
            // otherwise the explanation dialog is shown again.
            if (ActivityCompat.checkSelfPermission(mPermissionActivity, mPermissions[mRequestPosition])
                    == PackageManager.PERMISSION_GRANTED) {

                mRequestPosition++;
                requestPermission(mRequestPosition);

            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(mPermissionActivity);
                builder.setTitle("提示");
                builder.setMessage("需要赋予权限：" + mPermissions[mRequestPosition] + "，不开启将无法正常工作！");

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                        star = false;
                        interfaceStar = false;
                        mResultCallback.onFail();
                    }
                });
                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        mOnResumePermission = mPermissions[mRequestPosition];

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                        mPermissionActivity.startActivityForResult(intent, mRequestCode);

                    }
                });
                builder.setOnCancelListener(mCancelAsRefused);
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        }
    }

    /**
     * Receives the answer to the single-permission system prompt made by requestPermission and
     * either advances, asks again or shows the explanation dialog.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!star || requestCode != mRequestCode) return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPermissionActivity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            return;
        }

        // 判断用户是否同意获取权限
        if (!(grantResults.length > 0) || !(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

            // 判断是否勾选禁止后不再询问

            String refusedPermission = null;

            // Looks for the answer that matches the current entry; if none matches, the result
            // belongs to a different request and the method returns below.
            for (String permission : permissions) {

                if (mRequestPosition >= mPermissions.length) break;

                if (permission.equals(mPermissions[mRequestPosition])) {
                    refusedPermission = permission;
                }
            }

            if (TextUtils.isEmpty(refusedPermission)) return;

            // A rationale flag of true means the user denied without choosing "don't ask again",
            // so the prompt is shown again after the toast.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity, refusedPermission)
                    || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(refusedPermission, true)) {

                Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();

                requestPermission(mRequestPosition);

            } else {

                // The system would not prompt again; the dialog is shown only if the permission is
                // still denied.
                if (ActivityCompat.checkSelfPermission(mPermissionActivity, refusedPermission)
                        != PackageManager.PERMISSION_GRANTED) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(mPermissionActivity);
                    builder.setTitle("提示");
                    builder.setMessage("需要赋予权限：" + mPermissions[mRequestPosition] + "，不开启将无法正常工作！");

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                            star = false;
                            interfaceStar = false;
                            mResultCallback.onFail();
                        }
                    });
                    builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            mOnResumePermission = mPermissions[mRequestPosition];

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                            mPermissionActivity.startActivityForResult(intent, mRequestCode);

                        }
                    });
                    builder.setOnCancelListener(mCancelAsRefused);
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }

            }
        } else {

            // Granted: finish on the last entry, otherwise advance by one and keep walking.
            if (mRequestPosition >= mPermissions.length - 1) {
                star = false;
                interfaceStar = false;
                mResultCallback.onSuccess();
            } else {
                mRequestPosition++;
                requestPermission(mRequestPosition);
            }

        }
    }

    /**
     * Re-checks the entry held in mOnResumePermission when the user returns from a settings
     * screen. It finds that entry's index in mPermissions and calls requestPermission from there.
     */
    public void onResume() {
        // Returns when no walk is running, the walk is past the end, or no settings screen is
        // pending.
        if (!star || mRequestPosition >= mPermissions.length || TextUtils.isEmpty(mOnResumePermission))
            return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPermissionActivity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M)
            return;

        // requestPermission skips the entry if it is now allowed, or opens the settings screen
        // again if it is not.
        if ("ACTION_MANAGE_OVERLAY_PERMISSION".equals(mOnResumePermission)) {

            Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();

            for (int i = 0; i < mPermissions.length; i++) {
                if (mOnResumePermission.equals(mPermissions[i])) {
                    requestPermission(i);
                    return;
                }
            }

        } else if ("ACTION_MANAGE_WRITE_SETTINGS".equals(mPermissions[mRequestPosition])) {

            for (int i = 0; i < mPermissions.length; i++) {
                if (mOnResumePermission.equals(mPermissions[i])) {
                    requestPermission(i);
                    return;
                }
            }

        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity, mOnResumePermission)
                || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(mOnResumePermission, true)) {

            // A permission that can still be prompted for is requested again from its own index.
            for (int i = 0; i < mPermissions.length; i++) {
                if (mOnResumePermission.equals(mPermissions[i])) {
                    requestPermission(i);
                    return;
                }
            }

        } else {

            // Granted from the app details screen: the walk continues with the next index, so an
            // entry at index 1 leads to requestPermission(2).
            if (ActivityCompat.checkSelfPermission(mPermissionActivity, mOnResumePermission)
                    == PackageManager.PERMISSION_GRANTED) {

                for (int i = 0; i < mPermissions.length; i++) {
                    if (mOnResumePermission.equals(mPermissions[i])) {
                        requestPermission(i + 1);
                        return;
                    }
                }

            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(mPermissionActivity);
                builder.setTitle("提示");
                builder.setMessage("需要赋予权限：" + mOnResumePermission + "，不开启将无法正常工作！");

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                        star = false;
                        interfaceStar = false;
                        mResultCallback.onFail();
                    }
                });
                // mOnResumePermission stays set, so the next onResume after this screen repeats
                // the same check.
                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                        mPermissionActivity.startActivityForResult(intent, mRequestCode);

                    }
                });
                builder.setOnCancelListener(mCancelAsRefused);
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        }
    }

    /**
     * Starts the walk, optionally after a one-time intro dialog; calls made while a walk is active
     * are ignored.
     */
    public void star(boolean isShowDialog) {
        if (isInterfaceStar()) return;

        interfaceStar = true;

        // Nothing to ask for counts as success at once.
        if (mPermissions == null || mPermissions.length == 0) {
            interfaceStar = false;
            star = false;
            mResultCallback.onSuccess();
            return;
        }

        // Runtime permissions do not apply here, so success is reported without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPermissionActivity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            interfaceStar = false;
            star = false;
            mResultCallback.onSuccess();
            return;
        }

        // The intro dialog is shown at most once across launches: it is skipped when the caller
        // passes false or the stored "isShowDialog" flag is already true.
        boolean dialogShown = PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey("isShowDialog", false);
        if (!isShowDialog || dialogShown) {
            starRequestPermission();
            return;
        }

        // Saved before the dialog appears, so a later call skips the dialog even if the user
        // presses "取消".
        PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).saveBooleanKey("isShowDialog", true);

        AlertDialog.Builder builder = new AlertDialog.Builder(mPermissionActivity);
        builder.setTitle("提示");
        builder.setMessage("即将开始权限申请，请勿拒绝任何一个权限，否则将导致游戏无法进入，谢谢");
        builder.setPositiveButton("开始", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                starRequestPermission();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(mPermissionActivity, "您已取消权限申请，游戏初始化失败", Toast.LENGTH_LONG).show();
                star = false;
                interfaceStar = false;
                mResultCallback.onFail();
            }
        });
        // The dialog cannot be dismissed, so the user must choose "开始" or "取消", and each of those
        // paths updates the flags.
        builder.setCancelable(false);
        builder.show();
    }
}

/*
 * Splash activity shown at app start. It loads a permission list and a guide config from assets,
 * builds its screen through ReflectResource, and runs a Timer that posts to a main-thread Handler
 * every 250 ms to cycle four indicator dots. On the fourth tick it starts a chain of checks: first
 * overlay permission, which may round-trip through system settings via onActivityResult, then the
 * runtime permission request, whose answer in onRequestPermissionsResult sets the static
 * authorized flag. Once at least 12 ticks have passed and authorized is true, the tick handler
 * launches the main page by class name, by action and category, or by package-name action, then
 * finishes. tickCount, tipIndex, jumpDone and authorized are shared between the tick handler and
 * the permission callbacks, all on the main thread.
 */
package com.lanritra.basicprj.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritra.basicprj.bean.PermissionBean;
import com.lanritra.basicprj.dialog.DialogManager2;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.common.ChannelConfig;
import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.core.ResourceInitException;
import com.lanritra.basicprj.plugin.ReflectResource;
import com.lanritra.basicprj.utils.ChannelPrefs;
import com.lanritra.basicprj.utils.FileUtil;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.JsonUtil;
import com.lanritra.basicprj.utils.DensityUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * 
 * 启动引导页
 * @Title: SplashCsdkActivity.java
 * 
 */
@SuppressLint("NewApi")
public class SplashCsdkActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

	/**
	 * Static, so the value outlives a single instance of this page; the jump step resets it to
	 * false so each new launch must pass the permission checks again before leaving.
	 */
	private static boolean authorized = false; // 是否已经被授权，默认是否
	/**
	 * Manifest permission names read from the asset JSON by loadPermissionList; it stays null when
	 * that file cannot be read or parsed, and checkOverlayPermission then closes the page.
	 */
	private String[] permissions;
	/**
	 * Value of MAIN_ACTIVITY_NAME from the asset config; when non-null it takes priority over
	 * startAction and startCategory and is resolved as a class in this app's own package.
	 */
	private String mainActivityName;
	/**
	 * Drives the tick loop; it is cancelled at the jump and again in onDestroy so no tick reaches
	 * a finished activity.
	 */
	private Timer timer;
	private View authLayout;
	private RelativeLayout rootLayout;
	private LinearLayout logoLayout;
	private ImageView logoView;
	private LinearLayout tipLayout;
	private ImageView tipImage1;
	private ImageView tipImage2;
	private ImageView tipImage3;
	private ImageView tipImage4;
	private LinearLayout bottomTipLayout;
	private ImageView bottomTipImage1;
	private ImageView bottomTipImage2;
	private ImageView bottomTipImage3;
	private ImageView bottomTipImage4;
	private TextView versionText;
	private String backgroundName;
	private boolean showLogoLayout;  // logo 布局是否显示
	private boolean showLogoView;   // logo 图片是否显示
	private boolean showTipLayout;  // 提示点布局是否显示
	private String tipLayoutGravity;  // 提示点布局的位置  top:中间上方位置 bottom:底部位置，默认上方
	private int logoViewWidth;   // logo 图片的宽度
	private int logoViewHeight;   // logo 图片的高度
	private String orientationKey;

	private int tipIndex = 0;   // 提示点索引
	private int tickCount = 0;  // 每个索引显示计数器
	private boolean jumpDone = false; // 主页是否跳转过
	/**
	 * These defaults are replaced in onCreate by whatever the asset config returns, null included,
	 * and that decides which launch branch is taken.
	 */
	private String startAction ="quick_action_default";   // 配置文件中 main activity 相关的 <action android:name="" />
	private String startCategory ="quick_category_default"; // 配置文件中 main activity 相关的 <category android:name="" />
	private boolean floatPermissionEnabled = true; // 悬浮窗权限申请 默认开启

	// 系统需要申请的权限列表
	static {
		String[] defPermissions = {
		    Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.READ_SMS,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.CAMERA,
			Manifest.permission.ACCESS_FINE_LOCATION, 
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.CALL_PHONE
		};
	}

	// 加载指定文件夹下的图片，进行图片的显示
	private Drawable loadGuideDrawable(String fileName) {
		// Every failure, OutOfMemoryError included, is printed and becomes a null return, so
		// callers get null instead of an exception; passing that null to setImageDrawable simply
		// leaves the view blank.
		InputStream is = null;
		Drawable drawable = null;
		try {
			is = SplashCsdkActivity.this.getResources().getAssets().open("ylcsdk_guide_res/" + fileName);
			drawable = Drawable.createFromStream(is, null);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return drawable;
	}

	// 系统权限检测
	@SuppressLint("NewApi")
	private void checkPermissions(Activity activity) {
		// Runtime permissions apply only when both the device and the app's target are API 23 or
		// higher; otherwise the page counts as authorized at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
			boolean isGrant = true;
			for (int i = 0; i < permissions.length; i++) {
				int permissionState = ContextCompat.checkSelfPermission(activity, permissions[i]);
				if (permissionState != PackageManager.PERMISSION_GRANTED) {
					isGrant = false;
					LOG_I("-----[无权限" + permissions[i] + "]-----");
				}
			}
			// Both branches clear the flag and request the full list; authorized becomes true only
			// later in onRequestPermissionsResult, so the jump waits for the user's answer.
			if (isGrant) {
				authorized = false;
				LOG_I("-----[所有权限均已具备，准备再次确认]-----");
				requestSystemPermissions(activity);
			} else {
				authorized = false;
				LOG_I("-----[权限不全，准备授权]-----");
				requestSystemPermissions(activity);
			}
		} else {
			authorized = true;
		}
	}

	// 启动提示点的动画，此功能依赖 Timer 定时器 和 Handler 异步消息操作
	private void startTipAnimation(final View tipParentView) {
		// The id is captured so the handler knows which of the two dot rows to animate; each tick
		// lights one dot orange and the other three dark.
		final int tipParentViewId = tipParentView.getId();
		timer = new Timer();
		// Created on the thread that calls this method (the main thread, via onCreate), so
		// messages sent from the Timer's background thread are handled where views may be touched.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Both images are reloaded from assets on every tick; a null from a failed load
				// leaves the dots blank.
				Drawable darkTip = loadGuideDrawable("ylcsdk_auth_tip_dark.png");
				Drawable orangeTip = loadGuideDrawable("ylcsdk_auth_tip_orange.png");
				if (tipParentViewId == tipLayout.getId()) {
					if (tipIndex == 0) {
						tipImage1.setImageDrawable(orangeTip);
						tipImage2.setImageDrawable(darkTip);
						tipImage3.setImageDrawable(darkTip);
						tipImage4.setImageDrawable(darkTip);
					} else if (tipIndex == 1) {
						tipImage1.setImageDrawable(darkTip);
						tipImage2.setImageDrawable(orangeTip);
						tipImage3.setImageDrawable(darkTip);
						tipImage4.setImageDrawable(darkTip);
					} else if (tipIndex == 2) {
						tipImage1.setImageDrawable(darkTip);
						tipImage2.setImageDrawable(darkTip);
						tipImage3.setImageDrawable(orangeTip);
						tipImage4.setImageDrawable(darkTip);
					} else if (tipIndex == 3) {
						tipImage1.setImageDrawable(darkTip);
						tipImage2.setImageDrawable(darkTip);
						tipImage3.setImageDrawable(darkTip);
						tipImage4.setImageDrawable(orangeTip);
					}
				} else if (tipParentViewId == bottomTipLayout.getId()) {
					if (tipIndex == 0) {
						bottomTipImage1.setImageDrawable(orangeTip);
						bottomTipImage2.setImageDrawable(darkTip);
						bottomTipImage3.setImageDrawable(darkTip);
						bottomTipImage4.setImageDrawable(darkTip);
					} else if (tipIndex == 1) {
						bottomTipImage1.setImageDrawable(darkTip);
						bottomTipImage2.setImageDrawable(orangeTip);
						bottomTipImage3.setImageDrawable(darkTip);
						bottomTipImage4.setImageDrawable(darkTip);
					} else if (tipIndex == 2) {
						bottomTipImage1.setImageDrawable(darkTip);
						bottomTipImage2.setImageDrawable(darkTip);
						bottomTipImage3.setImageDrawable(orangeTip);
						bottomTipImage4.setImageDrawable(darkTip);
					} else if (tipIndex == 3) {
						bottomTipImage1.setImageDrawable(darkTip);
						bottomTipImage2.setImageDrawable(darkTip);
						bottomTipImage3.setImageDrawable(darkTip);
						bottomTipImage4.setImageDrawable(orangeTip);
					}
				}
				// tickCount only grows. The first tick runs at 0 ms, so tick 4 arrives at about
				// 750 ms and starts the overlay check; the equality test makes this happen once.
				tickCount++;
				if (tickCount == 4) {
					checkOverlayPermission();
				}
				// tipIndex cycles 0,1,2,3,0…, so with a 250 ms period each dot stays lit for 250
				// ms and a full cycle takes one second.
				if (tipIndex >= 3) {
					tipIndex = 0;
				} else {
					tipIndex++;
				}

				// A jump needs at least 12 ticks (the earliest is the tick at 2750 ms), no earlier
				// jump, and authorized set; if authorization only arrives around tick 30, the jump
				// happens on the next tick.
				if (tickCount < 12 || jumpDone || !authorized) {
					return;
				}
				jumpDone = true;  // 标记为已经跳转完成，以便防止多次跳转主页
				authorized = false;  // 修改标记值，以便下次仍需做验证
				// Stops further ticks; any message already queued is stopped by jumpDone.
				timer.cancel();
				timer.purge();
				if (mainActivityName != null) {
					Intent startMainIntent = new Intent();
					startMainIntent.setComponent(new ComponentName(getPackageName(), mainActivityName));
					startActivity(startMainIntent);
				} else if (startAction != null || startCategory != null) {
					Intent startMainIntent = new Intent();
					startMainIntent.setAction(startAction);
					startMainIntent.addCategory(startCategory);
					startActivity(startMainIntent);
				} else {
					// The single-string Intent constructor uses the package name as the intent's
					// action.
					startActivity(new Intent(getPackageName()));
				}
				// Finishing after the start removes the splash page from the back stack.
				finish();
			}
		};
		// 启动定时器，第一次立即执行，每隔250ms执行一次
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 0, 250);
	}

	// 检测启动时 launch filter
	private void filterLaunch() {
		// Not being the task root means other activities already sit below this one, for example
		// when the launcher icon is tapped while the app is running; a launcher-started copy then
		// closes itself.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			if (intent != null) {
				String action = intent.getAction();
				if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
					Log.e(LogUtil.TAG, "App Start Filter: 启动过滤执行！");
					finish();
				}
			}
		}
	}

	// 每次提交一组提示，等待用户回应此提示结果
	private void requestSystemPermissions(Activity activity) {
		// Request code 321 is matched in onRequestPermissionsResult; the whole list goes in one
		// request and the system answers once the user has responded.
		ActivityCompat.requestPermissions(activity, permissions, 321);
	}

	// 悬浮窗权限检测
	@SuppressLint("NewApi")
	private void checkOverlayPermission() {
		// Without a permission list the check chain cannot continue, so the page shows a toast and
		// closes.
		if (permissions == null || permissions.length == 0) {
			Toast.makeText(this, "获取权限列表失败！", Toast.LENGTH_SHORT).show();
			LOG_I("获取权限列表失败！");
			finish();
			return;
		}
		// 检测当前渠道是否配置需要申请悬浮窗权限，默认是开启的
		String floatAuthStr = FileUtil.getStrConfigFassets(this, "IS_OPEN_FLOAT_PERMISSION");
		// Only the exact strings "true" or "false" change the setting; an empty or other value
		// keeps the current one, which starts as true.
		if (!TextUtils.isEmpty(floatAuthStr) && (floatAuthStr.equals("true") || floatAuthStr.equals("false"))) {
			floatPermissionEnabled = Boolean.parseBoolean(floatAuthStr);
		}
		if (!floatPermissionEnabled) { // 禁用
			LOG_I("-----[跳过悬浮权限申请，准备检查其他权限]-----");
			checkPermissions(this);
			return;
		}

		// Below API 23 on device or target, this path marks the page authorized directly and skips
		// the runtime permission request too.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
			boolean result = Settings.canDrawOverlays(this);
			if (!result) { // 无权限
				LOG_I("-----[无悬浮权限，进行提示]-----");
				// Dialog flag 1 means confirm and 3 means refuse; only these two are handled.
				DialogManager2.getInstance().showActionDialog(this, "为了更好的体验游戏乐趣，我们需要您授权开启悬浮窗权限！", new ActionCallBack() {
					@Override
					public void onActionResult(int flag, Object object) {
						if (flag == 1) { // 确认
							DialogManager2.getInstance().dismissActionDialog();
							// After 400 ms it opens the system overlay settings for this package;
							// the return comes back through onActivityResult with code 123.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									LOG_I("-----[无悬浮权限，准备跳转授权页面]-----");
									@SuppressLint("InlinedApi")
									Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
									startActivityForResult(intent, 123);
								}
							}, 400);
						} else if (flag == 3) { // 拒绝
							DialogManager2.getInstance().dismissActionDialog();
							LOG_I("-----[拒绝悬浮权限，准备检查其他权限]-----");
							// Refusing overlay access does not stop the flow; it moves on to the
							// runtime permission request.
							checkPermissions(SplashCsdkActivity.this);
						}
					}
				});
			} else { // 有权限
				// Dismisses any dialog still showing from an earlier round, such as after
				// returning from the settings page.
				DialogManager2.getInstance().dismissActionDialog();
				LOG_I("-----[有悬浮权限，准备检查其他权限]-----");
				checkPermissions(this);
			}
		} else {
			authorized = true;
		}
	}

	// 获取当前 屏幕 及 手机 的方向
	private int getScreenOrientation() {
		// Combines the configured orientation with the real pixel size: 1 when both say landscape,
		// 2 when both say portrait, 0 when they disagree or the configuration is undefined.
		// Example: landscape config on 1920x1080 gives level 1 and pos 1, so 1; portrait config on
		// a 1080x1080 display gives level 2 but pos 1, so 0.
		int orientation = getResources().getConfiguration().orientation;
		int level = 0;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			level = 1;
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			level = 2;
		}

		DisplayMetrics disp = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(disp);
		int width = disp.widthPixels;
		int height = disp.heightPixels;
		int pos; // 1为横向, 2为竖向
		// Equal width and height count as landscape here.
		if (height > width) {
			pos = 2;
		} else {
			pos = 1;
		}

		// 当level为1（横向）并且pos为1（横向），那么显示的应该是：横向显示
		// 当level为2（竖向）并且pos为2（竖向），那么显示的应该是：竖向显示
		if (level == 1 && pos == 1) {
			return 1;
		} else if (level == 2 && pos == 2) {
			return 2;
		}
		return 0;
	}

	// 载入引导页配置文件
	private void loadGuideConfig() {
		// Resets the tick counter and jump guard so a fresh countdown starts each time the config
		// is loaded.
		tickCount = 0;
		jumpDone = false;
		InputStream is = null;
		Properties properties = null;
		try {
			properties = new Properties();
			is = SplashCsdkActivity.this.getResources().getAssets().open("ylcsdk_guide_res/ylcsdk_guide_config.ini");
			properties.load(is);
			// Boolean.parseBoolean yields true only for "true" in any case. A missing key makes
			// get return null and toString throw; the catch keeps the values already set and
			// leaves later fields at their defaults (false, null or 0).
			showLogoLayout = Boolean.parseBoolean(properties.get("IsShowLogoLayout").toString());
			showLogoView = Boolean.parseBoolean(properties.get("IsShowLogoView").toString());
			showTipLayout = Boolean.parseBoolean(properties.get("IsShowTipLayout").toString());
			tipLayoutGravity = properties.get("TipLayoutGravity").toString();
			// The integer values go through DensityUtil.dip2px before initViews uses them as the
			// logo's layout width and height.
			logoViewWidth = DensityUtil.dip2px(SplashCsdkActivity.this, Integer.parseInt(properties.get("LogoViewWidth").toString()));
			logoViewHeight = DensityUtil.dip2px(SplashCsdkActivity.this, Integer.parseInt(properties.get("LogoViewHeight").toString()));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Only result 1 selects the landscape background; both 0 and 2 fall to the portrait image.
		orientationKey = String.valueOf(getScreenOrientation());
		if ("1".equals(orientationKey)) {
			backgroundName = "ylcsdk_auth_background_land.png";
		} else {
			backgroundName = "ylcsdk_auth_background_port.png";
		}
	}

	// 加载权限列表文件
	@SuppressWarnings("unchecked")
	private void loadPermissionList() {	
		try {
			// The file is read into a buffer sized by available(), decoded as UTF-8 JSON, and each
			// PermissionBean adds its permission string in list order.
			InputStream in = getAssets().open("yl-csdkPermissionList.info");
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			String permissionJson = new String(buffer, "UTF-8");
			ArrayList<PermissionBean> permissionList = (ArrayList<PermissionBean>) JsonUtil.fromJson(permissionJson, ArrayList.class, PermissionBean.class);
			permissions = new String[permissionList.size()];
			for (int i = 0; i < permissionList.size(); i++) {
				permissions[i] = permissionList.get(i).getPermission();
			}
		} catch (JSONException ex) {
			LOG_I("yl-csdkPermissionList.info 文件内容格式不正确:   " + ex.getMessage());
			ex.printStackTrace();
		} catch (IOException ioex) {
			LOG_I("找不到指定的文件xzgame_permission.info:   " + ioex.getMessage());
			ioex.printStackTrace();
		} catch (Exception e) {
			LOG_I(e.getMessage());
			e.printStackTrace();
		}
	}
	
	// 初始化页面控件，并且生成显示相关的控件
	private void initViews() {
		// Views are looked up by resource name inside authLayout, so onCreate must inflate it
		// first; loadGuideConfig must also have run, since backgroundName and the show flags are
		// read below.
		rootLayout = (RelativeLayout) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_rootlayout");
		logoLayout = (LinearLayout) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_logolayout");
		logoView = (ImageView) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_logo");
		tipLayout = (LinearLayout) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_tiplayout");
		tipImage1 = (ImageView) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_tip1");
		tipImage2 = (ImageView) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_tip2");
		tipImage3 = (ImageView) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_tip3");
		tipImage4 = (ImageView) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_tip4");
		bottomTipLayout = (LinearLayout) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_tiplayout_bottom");
		bottomTipImage1 = (ImageView) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_bottom_tip1");
		bottomTipImage2 = (ImageView) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_bottom_tip2");
		bottomTipImage3 = (ImageView) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_bottom_tip3");
		bottomTipImage4 = (ImageView) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"ylcsdk_auth_bottom_tip4");
		versionText = (TextView) ReflectResource.getInstance(SplashCsdkActivity.this).findViewByName(authLayout,"basic_sdk_version");
		rootLayout.setBackgroundDrawable(loadGuideDrawable(backgroundName)); // 背景图片显示
		versionText.setText("v3.93"); // 初始化版本显示
		
		// 初始化内部控件及其显示配置
		if (showLogoLayout) { // 布局显示
			logoLayout.setVisibility(View.VISIBLE);
			if (showLogoView) { // 图片显示
				logoView.setVisibility(View.VISIBLE);
				// The cast requires logoView's parent in the inflated layout to be a LinearLayout.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logoView.getLayoutParams();
				layoutParams.width = logoViewWidth;
				layoutParams.height = logoViewHeight;
				logoView.setLayoutParams(layoutParams);
				logoView.setImageDrawable(loadGuideDrawable("ylcsdk_auth_logo.png"));
			} else { // 图片隐藏
				logoView.setVisibility(View.INVISIBLE);
			}
			if (showTipLayout) { // 提示点显示
				// Any value other than "bottom", including null after a failed config read, uses
				// the upper dot row.
				if ("bottom".equals(tipLayoutGravity)) {
					bottomTipLayout.setVisibility(View.VISIBLE);
					tipLayout.setVisibility(View.GONE);
					startTipAnimation(bottomTipLayout);
				} else {
					tipLayout.setVisibility(View.VISIBLE);
					bottomTipLayout.setVisibility(View.GONE);
					startTipAnimation(tipLayout);
				}
			} else { // 提示点隐藏
				tipLayout.setVisibility(View.INVISIBLE);
				bottomTipLayout.setVisibility(View.INVISIBLE);
			}
		} else { // 布局隐藏
			// Both dot rows are hidden here, yet the animation still starts on the bottom row
			// because the tick loop also drives the permission checks and the jump.
			logoLayout.setVisibility(View.INVISIBLE);
			tipLayout.setVisibility(View.GONE);
			bottomTipLayout.setVisibility(View.GONE);
			startTipAnimation(bottomTipLayout);
		}
	}
	
	// 调试日志输出
	public void LOG_I(String str) {
		// Logging is off until onCreate reads the switch from ChannelPrefs, which defaults to
		// false.
		if (ChannelConfig.logSwitch) {
			Log.i(LogUtil.TAG, str);
		}
	}

	@SuppressLint({ "InlinedApi", "HandlerLeak", "InflateParams" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Steps run in a fixed order: resources, layout, logging, launch targets, launch filter,
		// permission list, guide config, then views. initViews starts the timer, and its later
		// ticks need the permission list and launch targets loaded before it.
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, which is why it comes right
		// after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏

		try {
			// Resources must be ready before ReflectResource can inflate the layout; on failure
			// the page marks them not ready, shows a toast and returns before any view is set.
			FileUtil.initResourceApk(this); // 初始化 获取 游戏资源包
		} catch (ResourceInitException e1) { // 资源拉取失败 显示
			ChannelConfig.resourceInited = false;
			Toast.makeText(this, "资源初始化失败！", Toast.LENGTH_SHORT).show();
			e1.printStackTrace();
			finish();
			return;
		}
		authLayout = ReflectResource.getInstance(SplashCsdkActivity.this).inflateLayout("ylcsdk_auth_layout"); // 游戏内提示页布局加载
		setContentView(authLayout); // 设置游戏内渲染页
		LogUtil.initLog(this); // 初始化日志工具
		ChannelConfig.logSwitch = ChannelPrefs.getInstance(SplashCsdkActivity.this).getBoolean(CsdkContants.LOG_SWITCH_ONLINE_KEY, false);

		// 尝试获取指定游戏入口action category
		startAction = FileUtil.getStrConfigFassets(SplashCsdkActivity.this, "START_ACTION");
		startCategory = FileUtil.getStrConfigFassets(SplashCsdkActivity.this, "START_CATEGORY");
		mainActivityName = FileUtil.getStrConfigFassets(this, "MAIN_ACTIVITY_NAME");
		LOG_I("action:" + startAction + ";action:" + startCategory);
        
		// 尝试进行启动过滤 launch filter
		filterLaunch();
		// 载入权限列表文件
		loadPermissionList();
		// 载入引导页配置信息
		loadGuideConfig();
		// 初始化页面元素
		initViews();
	}	
		
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping the timer keeps ticks from touching views or starting activities after the page
		// is gone.
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		// 释放静态持有的本页面的插件Context
		if (ReflectResource.pluginContext != null && ReflectResource.pluginContext.getBaseContext() == this) {
			ReflectResource.pluginContext = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the default back handling, so back does not
		// close the splash page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the request code used by requestSystemPermissions is handled.
		if (requestCode == 321) {
			for (int i = 0; i < permissions.length; i++) {
				// The length check keeps the log from indexing grantResults past its end when the
				// two arrays differ in size.
				if (permissions.length == grantResults.length) {
					LOG_I(permissions.length + ":" + "-----[" + grantResults[i] + "," + permissions[i] + "]-----");
				}
			}
			boolean isGranted = true;
			// isGranted stays true when no result is PERMISSION_DENIED, including an empty
			// grantResults array, and then authorizes the jump.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				for (int result: grantResults) {
					if (result == PackageManager.PERMISSION_DENIED) {
						isGranted = false;
					}
				}
				if (isGranted) {
					authorized = true;
				} else {
					// 弹框提示
					DialogManager2.getInstance().showActionDialog(this, "权限获取失败，你可以到应用详情页中权限相关内容自行授权！", new ActionCallBack() {
						@Override
						public void onActionResult(int flag, Object object) {
							if (flag == 1) { // 确认
								DialogManager2.getInstance().dismissActionDialog();
								Intent settingsIntent = new Intent();
								settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
								startActivity(settingsIntent);
								finish();
								// killProcess followed by System.exit ends the whole app just
								// after the settings page is started, so the user's next return is
								// a fresh launch.
								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(0);
							} else if (flag == 3) { // 拒绝
								authorized = true;
							}
						}
					});
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 123 is the overlay settings request; after 600 ms the overlay check runs again,
		// showing the dialog once more if access is still missing or moving on to runtime
		// permissions.
		if (requestCode == 123) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					checkOverlayPermission();
				}
			}, 600);
		}
	}
}

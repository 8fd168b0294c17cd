/*
 * Reports a result as an action code plus a payload whose type depends on that code. For example,
 * DefaultCsdkView passes a CsdkLoginBean on login success and a String on failure.
 */
package com.lanritra.basicprj.callback;

/**
 * 通用动作回调
 * action: 1 成功, 2 失败(dataObj 为消息), 3 取消, 4 支付检测中, 5 渠道无退出界面
 */
public interface ActionCallBack {
    void onActionResult(int action, Object dataObj);
}

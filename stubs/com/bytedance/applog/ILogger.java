/*
 * Stand-in for the ByteDance applog (Ocean Engine) collector SDK, not served here: the logger
 * hook of InitConfig.
 */
package com.bytedance.applog;

public interface ILogger {
    void log(String s, Throwable throwable);
}

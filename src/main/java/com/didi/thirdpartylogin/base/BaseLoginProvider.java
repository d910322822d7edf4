/*
 * Abstract base for one third-party login platform: subclasses give its name and platform, start
 * login and take back the activity result. A stored callback gets the outcome through
 * notifySuccess or notifyFailure, and each of them clears it after use. Logging goes to
 * LoginManager's shared logger.
 */
package com.didi.thirdpartylogin.base;

import android.app.Activity;
import android.content.Intent;

//抽象出平台
public abstract class BaseLoginProvider {
    protected String appId = null;

    protected LoginCallback callback = null;

    protected String token;

    protected int resultCode;

    public BaseLoginProvider(final String appId) {
        this.appId = appId;
    }

    /**
     * 获得第三方的阶段
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Only the first success or failure reaches the callback, because it is set to null after the
     * call; later notifications are only logged.
     */
    protected void notifySuccess(String type, String token) {
        this.log(this.getName() + "获取成功");
        if (callback != null) {
            callback.onSuccess(type, token);
            callback = null;
        }
    }

    protected void notifyFailure(final Exception e) {
        // A null exception is allowed and logs only the name and failure text.
        this.log(this.getName() + "获取失败" + (e == null ? "" : e.toString()));
        if (callback != null) {
            callback.onFailure(e);
            callback = null;
        }
    }

    protected void log(final String text) {
        LoginManager.log(text);
    }

    public abstract String getName();

    public abstract String getPlatform();

    public abstract void login(final Activity activity, final LoginCallback callback);

    public abstract void onActivityResult(final int requestCode, final int resultCode, final Intent data);

    public boolean isAvailable() {
        return true;
    }

    public boolean supportsPreLogin() {
        return false;
    }
}

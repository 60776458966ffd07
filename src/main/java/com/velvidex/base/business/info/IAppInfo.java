/*
 * Contract through which shared code reads the app's build and runtime facts: identity, channel
 * and flavor, version, device ids, login and lock state, and JSON configs. BaseApp gets its one
 * implementation from createAppInfo and hands it out through getAppInfo.
 */
package com.velvidex.base.business.info;

import com.velvidex.base.business.bean.BuglyConf;

import org.json.JSONObject;

public interface IAppInfo {

    String pkgId();
    String appId();
    String channel();
    String companyName();
    String appName();
    String product();
    String applicationId();
    String gameType();
    String publicKeyG1();
    String jsKeyG10();
    String flavor();
    String wxAppId();
    BuglyConf buglyConf();
    boolean isDebug();
    String appVersion();
    int appVersionCode();
    String adSdkVersion();
    boolean showPrivacyConfirm();
    String oaid();
    String deviceId();
    String androidId();
    String keFuId();
    String os();
    boolean isLogin();
    boolean isLockOne();
    boolean isLockTwo();
    boolean isLock();
    boolean containA();
    /**
     * ShellConfigUtils reads boolean switches from this object.
     */
    JSONObject getAppShellConfig();
    JSONObject getJsPrams();
    String group();
    String marketChannelUi();
    boolean showGuestLoginButton();
    String getOppoKey();
    String getOppoSecret();
}

/*
 * Holds what is sent when registering for push: token, platform, app id, Android id and UserData.
 * Each setter returns this so calls can be chained. Only androidId and userData have getters.
 */
package com.ci2.horioncrossfitiruka.model;

/**
 * The device registered for push notifications.
 */
public class Device {
    private String token;
    private String platform;
    private int idApp;
    private String androidId;
    private UserData userData;

    public Device setToken(String token) {
        this.token = token;
        return this;
    }

    public Device setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public Device setIdApp(int idApp) {
        this.idApp = idApp;
        return this;
    }

    public String getAndroidId() {
        return androidId;
    }

    public Device setAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public UserData getUserData() {
        return userData;
    }

    public Device setUserData(UserData userData) {
        this.userData = userData;
        return this;
    }
}

/*
 * Holds the device details sent with a Device: system and app versions, model, language and
 * country. Each setter returns this for chaining. Only systemVersion and language have getters.
 */
package com.ci2.horioncrossfitiruka.model;

/**
 * What the device tells the server about itself.
 */
public class UserData {
    private String systemVersion;
    private String appVersion;
    private String model;
    private String language;
    private String country;

    public String getSystemVersion() {
        return systemVersion;
    }

    public UserData setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
        return this;
    }

    public UserData setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public UserData setModel(String model) {
        this.model = model;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public UserData setLanguage(String language) {
        this.language = language;
        return this;
    }

    public UserData setCountry(String country) {
        this.country = country;
        return this;
    }
}

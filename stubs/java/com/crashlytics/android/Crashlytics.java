/*
 * Stand-in for the Crashlytics crash reporter (not served here): it only lets the app start.
 */
package com.crashlytics.android;

public class Crashlytics {
}

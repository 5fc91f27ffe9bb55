/*
 * Builds the request URLs by passing each value through encodeParam and then into the matching
 * ComunicationConstants template with String.format. Most builders also add the device locale from
 * GcmHelper.getLocale into an idi slot, so callers do not pass it. The class only builds strings
 * and sends nothing itself.
 */
package com.ci2.horioncrossfitiruka.comunications;

import com.ci2.horioncrossfitiruka.push.GcmHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Comunication utils. Manages and constructs the API URL's.
 */
public class ComunicationUtils {
    private ComunicationUtils() {}

    /**
     * Arguments fill LOGIN_106 in order: ent, usu, cla, key, the locale as idi, then ver and gcm.
     */
    public static String getLogin106Url(String entorno, String usu, String cla, String key, String ver, String gcm) {
        return String.format(ComunicationConstants.LOGIN_106, encodeParam(entorno),
                encodeParam(usu), encodeParam(cla), encodeParam(key), encodeParam(GcmHelper.getLocale()), encodeParam(ver), encodeParam(gcm));
    }

    public static String getLoginUrl(String entorno, String usu, String cla, String key, String idi) {
        return String.format(ComunicationConstants.LOGIN, encodeParam(entorno),
                encodeParam(usu), encodeParam(cla), encodeParam(key), encodeParam(GcmHelper.getLocale()), encodeParam(idi));
    }

    public static String getLogoutUrl(String tok, String key) {
        return String.format(ComunicationConstants.LOGOUT, encodeParam(tok), encodeParam(key), encodeParam(GcmHelper.getLocale()));
    }

    public static String getEntornosUrl(String tok) {
        return String.format(ComunicationConstants.ENTORNOS, encodeParam(tok), encodeParam(GcmHelper.getLocale()));
    }

    /**
     * Without an entorno id, the root URL is returned.
     */
    public static String getEntornoUrl(String ent, String tok, String idi) {
        // A null or empty id chooses the root URL template, and a non-empty id chooses the ENTORNO
        // template.
        if (ent == null || ent.equals("")) {
            return String.format(ComunicationConstants.HORION_ROOT_URL, encodeParam(tok), encodeParam(GcmHelper.getLocale()), encodeParam(idi));
        } else {
            return String.format(ComunicationConstants.ENTORNO, ent, encodeParam(tok), encodeParam(GcmHelper.getLocale()), encodeParam(idi));
        }
    }

    /**
     * The template already fixes so=android and res=json, so only the encoded values are placed
     * into its slots.
     */
    public static String getIdentificarUrl(String key, String so, String idi, String ver, String gcm) {
        return String.format(ComunicationConstants.IDENTIFICAR, encodeParam(key), encodeParam(idi), encodeParam(ver), encodeParam(gcm), encodeParam(GcmHelper.getLocale()));
    }

    /**
     * Unlike the other builders, the caller supplies idi here, and GcmHelper's locale is not used.
     */
    public static String getSettingsUrl(String ent, String tok, String key, String idi, String avi, String cla) {
        return String.format(ComunicationConstants.SETTINGS, encodeParam(ent), encodeParam(tok), encodeParam(key), encodeParam(idi), encodeParam(avi), encodeParam(cla));
    }

    public static String getNotificarUrl(String tok, String key) {
        return String.format(ComunicationConstants.NOTIFICAR, encodeParam(tok), encodeParam(key), encodeParam(GcmHelper.getLocale()));
    }

    /**
     * Form-encodes a value as UTF-8 so it cannot break the query string: "a b&c" becomes
     * "a+b%26c". UTF-8 is always supported, so the fallback to the raw value is not expected to
     * run.
     */
    private static String encodeParam(String param) {
        String result;
        try {
            result = URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            result = param;
        }
        return result;
    }
}

/*
 * Keeps the server endpoints as String.format templates whose %s slots ComunicationUtils fills in
 * order with encoded values. Every template starts from HORION_ROOT_URL, which is read once when
 * the class loads, and its met parameter picks the server operation. The class also holds a fixed
 * password-recovery page and the content-type strings for request headers.
 */
package com.ci2.horioncrossfitiruka.comunications;

/**
 * Comunication constants.
 */
public final class ComunicationConstants {
    private ComunicationConstants() {}

    /** The JVM system property horion.root.url, when set, replaces the server's address. */
    public static final String HORION_ROOT_URL = System.getProperty("horion.root.url", "http://backend.example/app/app.php");

    /**
     * Each %s is positional, so a caller's argument order must match the parameter order here
     * exactly.
     */
    public static final String IDENTIFICAR = HORION_ROOT_URL + "?met=ide&key=%s&idi=%s&so=android&ver=%s&gcm=%s&idi=%s&res=json";
    public static final String LOGIN = HORION_ROOT_URL + "?ent=%s&met=lin&usu=%s&cla=%s&key=%s&idi=%s";
    public static final String LOGIN_106 = HORION_ROOT_URL + "?ent=%s&met=lin&usu=%s&cla=%s&key=%s&idi=%s&so=android&ver=%s&gcm=%s";
    public static final String LOGOUT = HORION_ROOT_URL + "?met=lou&tok=%s&key=%s&idi=%s";
    public static final String ENTORNOS = HORION_ROOT_URL + "?met=ens&tok=%s";
    public static final String ENTORNO = HORION_ROOT_URL + "?met=ent&ent=%s&tok=%s&idi=%s";
    public static final String SETTINGS = HORION_ROOT_URL + "?ent=%s&met=cfg&tok=%s&key=%s&idi=%s&avi=%s&cla=%s";
    public static final String NOTIFICAR = HORION_ROOT_URL + "?met=not&tok=%s&key=%s&idi=%s";

    public static final String PASS_LOST_URL = "http://portal.example/public/index.php?Opcion=Modulo&Id=3007";

    // Cabecera URL
    public static final String CHARSET_UTF_8 = "charset=UTF-8";
    /**
     * Full JSON content-type value, while CHARSET_UTF_8 holds only the charset part.
     */
    public static final String APPLICATION_JSON_CHARSET_UTF_8 = "application/json;charset=UTF-8";

}

/*
 * Holds integer IDs for the app's operations (app data, detail, news, events, gallery, list, map,
 * RSS and URL), numbered 0 to 8, plus a NO_RETURN marker. Nothing in the class reads them; they
 * are only shared values.
 */
package com.ci2.horioncrossfitiruka.comunications;

/**
 * Operation IDs and supply of possible operations of the application
 */
public class OperationConstants {
    private OperationConstants() {
    }

    public static final int ID_OP_GET_APP_DATA = 0;
    public static final int ID_OP_GET_DETAIL = 1;
    public static final int ID_OP_GET_NEWS = 2;
    public static final int ID_OP_GET_EVENTS = 3;
    public static final int ID_OP_GET_GALLERY = 4;
    public static final int ID_OP_GET_LIST = 5;
    public static final int ID_OP_GET_MAP = 6;
    public static final int ID_OP_GET_RSS = 7;
    public static final int ID_OP_GET_URL = 8;
    /**
     * At -1 it lies outside the 0 to 8 range, so it never matches an operation ID.
     */
    public static final int NO_RETURN = -1;
}

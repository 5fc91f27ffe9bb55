/*
 * Holds a shared integer constant; it has no behavior.
 */
package com.ci2.horioncrossfitiruka.utility;

public class AppConstants {

    public static final int ENTORNO_IRUKA = 62;
}

/*
 * Converts JSON text into the app's model objects using Gson. Each parse method builds a new
 * default Gson through getGson, so no parser state is shared between calls.
 */
package com.ci2.horioncrossfitiruka.utility;

import com.ci2.horioncrossfitiruka.model.Entorno;
import com.ci2.horioncrossfitiruka.model.Entornos;
import com.ci2.horioncrossfitiruka.model.GenericResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Jsons {
    private static final String APPINFO = "appinfo";
    private static final String MENU = "menu";
    private static final String LANGUAGES = "languages";
    private static final String THEME = "theme";

    /**
     * Private so the class is only used through its static helpers.
     */
    private Jsons() {

    }

    public static Gson getGson() {
        return new GsonBuilder().create();
    }

    /**
     * Gson returns null for null or empty input instead of throwing, so callers must check.
     */
    public static Entornos entornosFromJson(String json) throws Exception {
        return getGson().fromJson(json, Entornos.class);
    }

    public static Entorno entornoFromJson(String json) throws Exception {
        return getGson().fromJson(json, Entorno.class);
    }

    public static GenericResponse genericResponseFromJson(String json) throws Exception {
        return getGson().fromJson(json, GenericResponse.class);
    }
}

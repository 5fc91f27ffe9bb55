package com.ci2.horioncrossfitiruka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the entornos call: the list of entornos to choose from.
 */
public class Entornos {
    @Expose
    @SerializedName("entornos")
    private List<EntornoLite> entornos;

    public List<EntornoLite> getEntornos() {
        return entornos;
    }
}

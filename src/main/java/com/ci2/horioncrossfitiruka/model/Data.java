/*
 * Gson model for a JSON object holding an Ent under the key "ent" and a Usu under "usu"; either
 * field stays null when its key is absent.
 */
package com.ci2.horioncrossfitiruka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    @Expose
    @SerializedName("ent")
    private Ent ent;
    @Expose
    @SerializedName("usu")
    private Usu usu;

    public Ent getEnt() {
        return ent;
    }

    public void setEnt(Ent ent) {
        this.ent = ent;
    }

    public Usu getUsu() {
        return usu;
    }

    public void setUsu(Usu usu) {
        this.usu = usu;
    }

}

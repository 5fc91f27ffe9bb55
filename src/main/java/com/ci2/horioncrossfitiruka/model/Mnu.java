package com.ci2.horioncrossfitiruka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An entry of the user's menu: its title, icon URL, the page it opens and its child entries.
 */
public class Mnu {
    @Expose
    @SerializedName("titulo")
    private String titulo;
    @Expose
    @SerializedName("icono")
    private String icono;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("hijos")
    private List<Mnu> hijos;

    public String getTitulo() {
        return titulo;
    }

    public String getIcono() {
        return icono;
    }

    public String getUrl() {
        return url;
    }

    public List<Mnu> getHijos() {
        return hijos;
    }
}

/*
 * Serializable Gson model for a pair read from the JSON keys "Valor" and "Descripcion".
 */
package com.ci2.horioncrossfitiruka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pais implements Serializable{

    /**
     * A fixed serialVersionUID keeps stored instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 8587899173422462534L;

    @Expose
    @SerializedName("Valor")
    private String Valor;
    @Expose
    @SerializedName("Descripcion")
    private String Descripcion;

    public String getValor() {
        return Valor;
    }

    public void setValor(String Valor) {
        this.Valor = Valor;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String Descripcion) {
        this.Descripcion = Descripcion;
    }

    /**
     * Returns only the description, so lists that render items through toString show it; it is
     * null when "Descripcion" was absent.
     */
    @Override
    public String toString() {
        return this.Descripcion;
    }

}

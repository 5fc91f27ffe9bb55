/*
 * Gson model holding one JSON object's values, each stored as a String under the key named in its
 * @SerializedName annotation. Gson fills the private fields directly, so the getters and setters
 * only serve code that reads or edits the parsed result, and a key missing from the JSON leaves
 * its field null. It has the same key set as EntornoLite but is neither Serializable nor adjusted
 * by a checkColor step, so values reach callers exactly as parsed.
 */
package com.ci2.horioncrossfitiruka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ent {
    @Expose
    @SerializedName("Id")
    private String id;
    @Expose
    @SerializedName("Codigo")
    private String codigo;
    @Expose
    @SerializedName("Nombre")
    private String nombre;
    @Expose
    @SerializedName("Servidor")
    private String servidor;
    /**
     * Kept as a String even where the JSON sends a number or boolean; Gson reads such values into
     * a String field as their text, so true arrives as "true" and any comparison or parsing is
     * left to callers.
     */
    @Expose
    @SerializedName("Activo")
    private String activo;
    @Expose
    @SerializedName("IdUsuAdmin")
    private String idUsuAdmin;
    @Expose
    @SerializedName("IdPerAdmin")
    private String idPerAdmin;
    @Expose
    @SerializedName("CreaIdUsuario")
    private String creaIdUsuario;
    /**
     * Held as raw text; nothing here parses or validates it as a date, so format checks belong to
     * whoever reads it.
     */
    @Expose
    @SerializedName("CreaFechaHora")
    private String creaFechaHora;
    @Expose
    @SerializedName("TokenSat")
    private String tokenSat;
    @Expose
    @SerializedName("Espacio")
    private String espacio;
    @Expose
    @SerializedName("Idioma")
    private String idioma;
    @Expose
    @SerializedName("StyleUrlLogo")
    private String styleUrlLogo;
    @Expose
    @SerializedName("StyleUrlLogoMini")
    private String styleUrlLogoMini;
    @Expose
    @SerializedName("StyleUrlEncabezado")
    private String styleUrlEncabezado;
    /**
     * Style values stay exactly what the JSON sent, including an empty string; unlike EntornoLite,
     * nothing in this class substitutes a default color.
     */
    @Expose
    @SerializedName("StyleResaltarFondo")
    private String styleResaltarFondo;
    @Expose
    @SerializedName("StyleResaltarTexto")
    private String styleResaltarTexto;
    @Expose
    @SerializedName("StyleVistaFondo")
    private String styleVistaFondo;
    @Expose
    @SerializedName("StyleVistaTexto")
    private String styleVistaTexto;
    @Expose
    @SerializedName("UrlInicio")
    private String urlInicio;
    /**
     * The annotation, not the field name, fixes the JSON key "APP", so the field can be renamed
     * without changing what Gson reads; the accessors are getAPP and setAPP.
     */
    @Expose
    @SerializedName("APP")
    private String aPP;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public String getActivo() {
        return activo;
    }

    public void setActivo(String activo) {
        this.activo = activo;
    }

    public String getIdUsuAdmin() {
        return idUsuAdmin;
    }

    public void setIdUsuAdmin(String idUsuAdmin) {
        this.idUsuAdmin = idUsuAdmin;
    }

    public String getIdPerAdmin() {
        return idPerAdmin;
    }

    public void setIdPerAdmin(String idPerAdmin) {
        this.idPerAdmin = idPerAdmin;
    }

    public String getCreaIdUsuario() {
        return creaIdUsuario;
    }

    public void setCreaIdUsuario(String creaIdUsuario) {
        this.creaIdUsuario = creaIdUsuario;
    }

    public String getCreaFechaHora() {
        return creaFechaHora;
    }

    public void setCreaFechaHora(String creaFechaHora) {
        this.creaFechaHora = creaFechaHora;
    }

    public String getTokenSat() {
        return tokenSat;
    }

    public void setTokenSat(String tokenSat) {
        this.tokenSat = tokenSat;
    }

    public String getEspacio() {
        return espacio;
    }

    public void setEspacio(String espacio) {
        this.espacio = espacio;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public String getStyleUrlLogo() {
        return styleUrlLogo;
    }

    public void setStyleUrlLogo(String styleUrlLogo) {
        this.styleUrlLogo = styleUrlLogo;
    }

    public String getStyleUrlLogoMini() {
        return styleUrlLogoMini;
    }

    public void setStyleUrlLogoMini(String styleUrlLogoMini) {
        this.styleUrlLogoMini = styleUrlLogoMini;
    }

    public String getStyleUrlEncabezado() {
        return styleUrlEncabezado;
    }

    public void setStyleUrlEncabezado(String styleUrlEncabezado) {
        this.styleUrlEncabezado = styleUrlEncabezado;
    }

    public String getStyleResaltarFondo() {
        return styleResaltarFondo;
    }

    public void setStyleResaltarFondo(String styleResaltarFondo) {
        this.styleResaltarFondo = styleResaltarFondo;
    }

    public String getStyleResaltarTexto() {
        return styleResaltarTexto;
    }

    public void setStyleResaltarTexto(String styleResaltarTexto) {
        this.styleResaltarTexto = styleResaltarTexto;
    }

    public String getStyleVistaFondo() {
        return styleVistaFondo;
    }

    public void setStyleVistaFondo(String styleVistaFondo) {
        this.styleVistaFondo = styleVistaFondo;
    }

    public String getStyleVistaTexto() {
        return styleVistaTexto;
    }

    public void setStyleVistaTexto(String styleVistaTexto) {
        this.styleVistaTexto = styleVistaTexto;
    }

    public String getUrlInicio() {
        return urlInicio;
    }

    public void setUrlInicio(String urlInicio) {
        this.urlInicio = urlInicio;
    }

    public String getAPP() {
        return aPP;
    }

    public void setAPP(String aPP) {
        this.aPP = aPP;
    }
}

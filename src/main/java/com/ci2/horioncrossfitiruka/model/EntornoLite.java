/*
 * Gson model for the same JSON keys as Ent, made Serializable so instances can pass through Java
 * serialization, such as Bundle or Intent extras. Besides plain field access, checkColor fills
 * default hex colors into the four view and highlight style fields when the JSON sent them as
 * empty strings. Neither the constructor nor Gson runs checkColor, so callers must invoke it after
 * parsing for the defaults to apply.
 */
package com.ci2.horioncrossfitiruka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing members changes it, and instances serialized before such a change no longer
 * deserialize.
 */
public class EntornoLite implements Serializable {

    /**
     * Sets nothing, so every field starts null until Gson or a setter fills it.
     */
    public EntornoLite() {
    }

    /**
     * Fields mirror Ent key for key; each is a String that Gson fills from the matching JSON key,
     * with numbers and booleans read as their text.
     */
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
     * The annotation fixes the JSON key "APP", so the field name aPP can change without affecting
     * parsing.
     */
    @Expose
    @SerializedName("APP")
    private String aPP;

    /**
     * Replaces only an exact empty string: a null field from a missing key, or a value of spaces,
     * stays as is because no trimming happens. For example StyleVistaFondo "" becomes "#FFFFFF"
     * while a null StyleVistaFondo stays null. Running it twice changes nothing more, since the
     * defaults are not empty.
     */
    public void checkColor(){
        // Putting the literal on the left keeps a null field from throwing NullPointerException;
        // "".equals(null) is just false.
        if("".equals(this.getStyleVistaFondo())){
            this.setStyleVistaFondo("#FFFFFF");
        }
        if("".equals(this.getStyleVistaTexto())){
            // Text fields take a different default from background fields, so a view's background
            // and its text never both fall back to the same color.
            this.setStyleVistaTexto("#bd007b");
        }
        // The highlight pair follows the same rule as the view pair, with the same two defaults.
        if("".equals(this.getStyleResaltarFondo())){
            this.setStyleResaltarFondo("#FFFFFF");
        }
        if("".equals(this.getStyleResaltarTexto())){
            this.setStyleResaltarTexto("#bd007b");
        }
    }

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

    /**
     * Returns the parsed value, or "#FFFFFF" only after checkColor has run on an empty value.
     */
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

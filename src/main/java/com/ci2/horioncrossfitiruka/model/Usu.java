/*
 * Gson model for a user record: String fields read from mostly PascalCase JSON keys plus a list of
 * Mnu objects under the lowercase key "mnu". Gson fills the private fields directly and leaves any
 * field whose key is absent at null, so callers must null-check before use. Unlike EntornoLite and
 * Pais it does not implement Serializable, so it cannot be put into a Bundle or Intent as a
 * Serializable extra.
 */
package com.ci2.horioncrossfitiruka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Usu {
    /**
     * Ids and counters are kept as Strings; Gson reads a JSON number into a String field as its
     * text, so "Id": 7 arrives as "7".
     */
    @Expose
    @SerializedName("Id")
    private String id;
    @Expose
    @SerializedName("IdEntidad")
    private String idEntidad;
    @Expose
    @SerializedName("Gestor")
    private String gestor;
    @Expose
    @SerializedName("Usuario")
    private String usuario;
    @Expose
    @SerializedName("Nombre")
    private String nombre;
    /**
     * Holds whatever the JSON sent under "Clave", with no transformation on read or write.
     */
    @Expose
    @SerializedName("Clave")
    private String clave;
    /**
     * The accessors keep the capitalised prefix as getIDPerfil and setIDPerfil, matching the key's
     * case rather than the field's.
     */
    @Expose
    @SerializedName("IDPerfil")
    private String iDPerfil;
    @Expose
    @SerializedName("Activo")
    private String activo;
    @Expose
    @SerializedName("IPs")
    private String iPs;
    @Expose
    @SerializedName("IDModulo")
    private String iDModulo;
    @Expose
    @SerializedName("Exclusivo")
    private String exclusivo;
    /**
     * Stays text like every field here; callers that count or compare it must parse it, and
     * Integer.parseInt fails on null or on input such as "3a".
     */
    @Expose
    @SerializedName("Intentos")
    private String intentos;
    @Expose
    @SerializedName("FechaClave")
    private String fechaClave;
    @Expose
    @SerializedName("Aviso")
    private String aviso;
    @Expose
    @SerializedName("UltimoAcceso")
    private String ultimoAcceso;
    @Expose
    @SerializedName("UltimoRefresco")
    private String ultimoRefresco;
    @Expose
    @SerializedName("AccesoMultiple")
    private String accesoMultiple;
    @Expose
    @SerializedName("Idioma")
    private String idioma;
    @Expose
    @SerializedName("UltimaIP")
    private String ultimaIP;
    @Expose
    @SerializedName("AppAvisos")
    private String appAvisos;
    /**
     * Unlike most keys, "imagen" and "mnu" are lowercase; the annotation must match the JSON's
     * case exactly, because Gson matches keys case-sensitively.
     */
    @Expose
    @SerializedName("imagen")
    private String imagen;
    /**
     * Gson replaces this with a new list when "mnu" is present, an empty list for [], and leaves
     * it null when the key is missing or the value is JSON null.
     */
    @Expose
    @SerializedName("mnu")
    private List<Mnu> mnu = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdEntidad() {
        return idEntidad;
    }

    public void setIdEntidad(String idEntidad) {
        this.idEntidad = idEntidad;
    }

    public String getGestor() {
        return gestor;
    }

    public void setGestor(String gestor) {
        this.gestor = gestor;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getIDPerfil() {
        return iDPerfil;
    }

    public void setIDPerfil(String iDPerfil) {
        this.iDPerfil = iDPerfil;
    }

    public String getActivo() {
        return activo;
    }

    public void setActivo(String activo) {
        this.activo = activo;
    }

    public String getIPs() {
        return iPs;
    }

    public void setIPs(String iPs) {
        this.iPs = iPs;
    }

    public String getIDModulo() {
        return iDModulo;
    }

    public void setIDModulo(String iDModulo) {
        this.iDModulo = iDModulo;
    }

    public String getExclusivo() {
        return exclusivo;
    }

    public void setExclusivo(String exclusivo) {
        this.exclusivo = exclusivo;
    }

    public String getIntentos() {
        return intentos;
    }

    public void setIntentos(String intentos) {
        this.intentos = intentos;
    }

    public String getFechaClave() {
        return fechaClave;
    }

    public void setFechaClave(String fechaClave) {
        this.fechaClave = fechaClave;
    }

    public String getAviso() {
        return aviso;
    }

    public void setAviso(String aviso) {
        this.aviso = aviso;
    }

    public String getUltimoAcceso() {
        return ultimoAcceso;
    }

    public void setUltimoAcceso(String ultimoAcceso) {
        this.ultimoAcceso = ultimoAcceso;
    }

    public String getUltimoRefresco() {
        return ultimoRefresco;
    }

    public void setUltimoRefresco(String ultimoRefresco) {
        this.ultimoRefresco = ultimoRefresco;
    }

    public String getAccesoMultiple() {
        return accesoMultiple;
    }

    public void setAccesoMultiple(String accesoMultiple) {
        this.accesoMultiple = accesoMultiple;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public String getUltimaIP() {
        return ultimaIP;
    }

    public void setUltimaIP(String ultimaIP) {
        this.ultimaIP = ultimaIP;
    }

    public String getAppAvisos() {
        return appAvisos;
    }

    public void setAppAvisos(String appAvisos) {
        this.appAvisos = appAvisos;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    /**
     * Returns the stored list itself, so changes to the returned list alter this object's list.
     */
    public List<Mnu> getMnu() {
        return mnu;
    }

    /**
     * Stores the caller's list without copying, so later changes made through that reference show
     * up through getMnu.
     */
    public void setMnu(List<Mnu> mnu) {
        this.mnu = mnu;
    }
}

package com.ci2.horioncrossfitiruka.activity;

public interface IonCallback {

    /***
     * Método que se invoca cuando el API devuelve un resultado
     ***/
    public void callback(Object result);

    /***
     * Método que se nvoca si el API devuelve un error
     ***/
    public void error(String error);
}

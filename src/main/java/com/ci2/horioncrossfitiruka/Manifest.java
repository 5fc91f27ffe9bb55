package com.ci2.horioncrossfitiruka;

/*
* Clase generada para poder obtener los permisos de tipo de recepción
* de mensajes C2D
* */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.ci2.horioncrossfitiruka.permission.C2D_MESSAGE";
    }
}

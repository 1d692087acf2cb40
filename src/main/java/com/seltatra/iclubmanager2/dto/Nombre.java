package com.seltatra.iclubmanager2.dto;

public class Nombre {

    /* Clase con un nombre y su país */

    public String nombre;
    public String pais;

    /**
     * Both values are stored as given; neither is checked for null or empty.
     */
    public Nombre(String nombre, String pais) {
        this.nombre = nombre;
        this.pais = pais;
    }


}

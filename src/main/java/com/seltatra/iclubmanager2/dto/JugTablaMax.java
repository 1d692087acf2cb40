/*
 * Holds a nombre, an equipo and one float parametro, all set once by the constructor.
 */
package com.seltatra.iclubmanager2.dto;

public class JugTablaMax {

    public String nombre;
    public String equipo;
    public float parametro;

    public JugTablaMax(String nombre, String equipo, float parametro) {

        this.nombre=nombre;
        this.equipo=equipo;
        this.parametro=parametro;
    }
}

/*
 * Carries one row of per-manager attendance figures for a jornada as public fields copied straight
 * from the constructor. precio and ingresos are float while aforo and asistencia are double. No
 * relation between them, such as asistencia staying within aforo, is checked here.
 */
package com.seltatra.iclubmanager2.dto;

public class Estadistica_Asistencia {

    public int id_manager;
    public float precio;
    public double aforo;
    public double asistencia;
    public float ingresos;
    public int jornada;
    public int indice;

    public Estadistica_Asistencia(int id_manager, float precio, double aforo,
                                  double asistencia, float ingresos, int jornada, int indice) {

        this.id_manager =  id_manager;
        this.precio = precio;
        this.aforo = aforo;
        this.asistencia = asistencia;
        this.ingresos =  ingresos;
        this.jornada = jornada;
        this.indice = indice;

    }
}

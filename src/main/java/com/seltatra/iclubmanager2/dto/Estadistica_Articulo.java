/*
 * Carries one row of per-manager, per-article figures for a jornada as public fields that the
 * constructor sets once. Nothing stops callers from changing them later. precio and ingresos are
 * float while stock and unidades_vendidas are double, so arithmetic that mixes them widens to
 * double.
 */
package com.seltatra.iclubmanager2.dto;

public class Estadistica_Articulo {

    public int id_manager;
    public int id_articulo;
    public float precio;
    public double stock;
    public double unidades_vendidas;
    public float ingresos;
    public int jornada;
    public int indice;

    /**
     * Arguments map one-to-one onto the fields with no validation or conversion.
     */
    public Estadistica_Articulo(int id_manager, int id_articulo, float precio, double stock,
                                double unidades_vendidas, float ingresos, int jornada, int indice) {

        this.id_manager =  id_manager;
        this.id_articulo = id_articulo;
        this.precio = precio;
        this.stock = stock;
        this.unidades_vendidas =  unidades_vendidas;
        this.ingresos =  ingresos;
        this.jornada = jornada;
        this.indice = indice;
    }

}

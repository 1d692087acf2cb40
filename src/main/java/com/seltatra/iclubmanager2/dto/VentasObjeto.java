/*
 * Pairs sales revenue with units sold. The empty constructor starts both at zero.
 */
package com.seltatra.iclubmanager2.dto;

public class VentasObjeto {
    public float ingresos;
    public int unidades;

    public VentasObjeto(float ingresos, int unidades) {
        this.ingresos = ingresos;
        this.unidades = unidades;
    }

    public VentasObjeto() {
    }
}

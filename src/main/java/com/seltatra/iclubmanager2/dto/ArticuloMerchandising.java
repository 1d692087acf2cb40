/*
 * Pairs an Articulo with a unit price, a quantity to produce and a product id; every value is set
 * once by the constructor and exposed as a public field.
 */
package com.seltatra.iclubmanager2.dto;

public class ArticuloMerchandising {

    public Articulo articulo;
    public float precio_unidad;
    public double unidades_fabricar;
    public int id_producto;

    public ArticuloMerchandising(Articulo articulo, float precio_unidad, double unidades_fabricar, int id_producto) {
        this.articulo = articulo;
        this.precio_unidad = precio_unidad;
        this.unidades_fabricar = unidades_fabricar;
        this.id_producto = id_producto;
    }
}

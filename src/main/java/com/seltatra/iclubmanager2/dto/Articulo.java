/*
 * Holds one merchandise article and the cost rules for producing it. Article ids 1 to 5 select
 * both the localized name and the base unit cost. calculaCosteTotalFabricacion multiplies the unit
 * cost by the quantity, and that unit cost is lowered by a volume tier that
 * calcula_porcentaje_reduccion picks from the same quantity.
 */
package com.seltatra.iclubmanager2.dto;

import android.content.Context;

import com.seltatra.iclubmanager2.R;

public class Articulo {

    public int id_articulo;
    public float precio;
    public double stock;
    public double auto_fabricar;

    public Articulo(int id_articulo, float precio, double stock, double auto_fabricar) {
        this.id_articulo = id_articulo;
        this.precio = precio;
        this.stock = stock;
        this.auto_fabricar = auto_fabricar;
    }

    /**
     * Maps id_articulo to a string resource; an id outside 1 to 5 matches no case and returns the
     * empty string the method starts with.
     */
    public String devuelve_texto_nombre_articulo(Context context) {
        String texto_articulo = new String();

        switch (this.id_articulo) {
            case 1:
                texto_articulo = context.getResources().getString(R.string.shirts);
                break;

            case 2:
                texto_articulo = context.getResources().getString(R.string.balls);
                break;

            case 3:
                texto_articulo = context.getResources().getString(R.string.scarfs);
                break;

            case 4:
                texto_articulo = context.getResources().getString(R.string.flags);
                break;

            case 5:
                texto_articulo = context.getResources().getString(R.string.caps);
                break;
        }

        return texto_articulo;
    }

    /**
     * The batch size serves both as the tier selector and as the multiplier. For example, 4000
     * shirts (id 1) fall in the 0.9 tier, so each costs 13.5 and the batch costs 54000. The double
     * product is narrowed to float on return.
     */
    public static float calculaCosteTotalFabricacion(double unidades, int id_articulo) {
        double coste_total_para_fabricar_articulo = (calculaCosteUnidad(unidades, id_articulo) * unidades);

        return (float) coste_total_para_fabricar_articulo;
    }

    /**
     * Base costs are 15, 10, 5, 5 and 1 for ids 1 to 5, each scaled by the tier factor; any other
     * id costs 0.
     */
    public static float calculaCosteUnidad(double inventario, int id_articulo){
        float coste_unidad = 0;
        float porcentaje_reduccion_coste = calcula_porcentaje_reduccion(inventario);

        switch (id_articulo) {
            case 1:
                coste_unidad = (float) (porcentaje_reduccion_coste * 15.0);
                break;

            case 2:
                coste_unidad = porcentaje_reduccion_coste * 10;
                break;

            case 3:
                coste_unidad = porcentaje_reduccion_coste * 5;
                break;

            case 4:
                coste_unidad = porcentaje_reduccion_coste * 5;
                break;

            case 5:
                coste_unidad = porcentaje_reduccion_coste * 1;
                break;
        }

        return coste_unidad;
    }

    /**
     * Tiers: below 3000 keeps the full price (1.0), 3000 to 4999 gives 0.9, 5000 to 7999 gives
     * 0.8, and 8000 or more gives 0.7.
     */
    private static float calcula_porcentaje_reduccion(double inventario) {
        float porcentaje = 0;

        if (inventario < 3000) {
            porcentaje = (float) 1.0;

        } else if (inventario >= 3000 && inventario < 5000) {
            porcentaje = (float) 0.9;

        } else if (inventario >= 5000 && inventario < 8000) {
            porcentaje = (float) 0.8;

        } else if (inventario >= 8000) {
            porcentaje = (float) 0.7;
        }

        return porcentaje;
    }
}

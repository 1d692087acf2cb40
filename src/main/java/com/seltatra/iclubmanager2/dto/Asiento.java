/*
 * Represents one accounting entry and turns its type code into a localized description line.
 * Either constructor fills the public fields, and devuelve_texto_concepto_para_id_equipo then
 * switches on tipo_asiento, reading only tipo_asiento and unidades from the entry. Cases that name
 * a league, cup or champions competition read the General record, and sometimes the team's Equipo
 * row, through GlobalMethods on every call. All other cases only load string resources.
 */
package com.seltatra.iclubmanager2.dto;

import android.content.Context;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

public class Asiento {
    /**
     * Code from 0 to 32 that picks the description case; any other value produces an empty
     * description.
     */
    public int tipo_asiento;
    /**
     * Quantity printed by the attendance, sales, storage and production cases with no decimals;
     * the fixed-label and TV cases ignore it.
     */
    public double unidades;
    /**
     * The description method never reads cantidad, ingreso, gasto or jornada.
     */
    public float cantidad;
    public int ingreso;
    public int gasto;
    public int jornada;

    /**
     * Stores all six values exactly as given, with no range checks.
     */
    public Asiento(int tipo_asiento, double unidades, float cantidad, int ingreso, int gasto, int jornada) {
        this.tipo_asiento = tipo_asiento;
        this.unidades = unidades;
        this.cantidad = cantidad;
        this.ingreso = ingreso;
        this.gasto = gasto;
        this.jornada = jornada;
    }

    /**
     * Leaves every field at its default, so tipo_asiento is 0 and the description is the total
     * label until the fields are set.
     */
    public Asiento() {
    }

    /**
     * id_equipo is consulted only by cases 1, 2, 29 and 30, where the team's liga value chooses
     * the competition name. The context supplies both the string resources and the GlobalMethods
     * instance.
     */
    public String devuelve_texto_concepto_para_id_equipo(int id_equipo, Context context) {
        String texto = new String();

        switch (this.tipo_asiento) {
            // Code 0 labels a totals line.
            case 0:
                texto = context.getResources().getString(R.string.total);
                break;

            case 1:
                // The General record holds four league names; the team's liga value of 1 to 4
                // picks one, and any other value leaves the name empty.
                General general = GlobalMethods.getInstance(context).generalDB.datosGeneral();
                Equipo equipo = GlobalMethods.getInstance(context).equipoDB.datosEquipo(id_equipo);
                String nombre_liga = new String();
                switch (equipo.liga) {
                    case 1:
                        nombre_liga = general.liga_1;
                        break;
                    case 2:
                        nombre_liga = general.liga_2;
                        break;
                    case 3:
                        nombre_liga = general.liga_3;
                        break;
                    case 4:
                        nombre_liga = general.liga_4;
                        break;
                }

                // The "%.0f" format rounds the units, so 12345.6 prints as 12346. The result has
                // the form attendance label, the league name in parentheses, the count, then the
                // people label.
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.stadium_attendance), nombre_liga, this.unidades, context.getResources().getString(R.string.people));
                break;

            // Uses the same lookup as code 1, but the team's liga number selects among the four
            // cup names instead.
            case 2:
                General general1 = GlobalMethods.getInstance(context).generalDB.datosGeneral();
                Equipo equipo1 = GlobalMethods.getInstance(context).equipoDB.datosEquipo(id_equipo);
                String nombre_copa = new String();

                switch (equipo1.liga) {
                    case 1:
                        nombre_copa = general1.copa_1;
                        break;
                    case 2:
                        nombre_copa = general1.copa_2;
                        break;
                    case 3:
                        nombre_copa = general1.copa_3;
                        break;
                    case 4:
                        nombre_copa = general1.copa_4;
                        break;
                }

                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.stadium_attendance), nombre_copa, this.unidades, context.getResources().getString(R.string.people));
                break;

            // Uses the single champions name from General, so no Equipo row is loaded and
            // id_equipo is ignored.
            case 3:
                General general2 = GlobalMethods.getInstance(context).generalDB.datosGeneral();
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.stadium_attendance), general2.champions, this.unidades, context.getResources().getString(R.string.people));
                break;

            // Codes 4 to 10 are fixed labels with no quantity.
            case 4:
                texto = context.getResources().getString(R.string.players_wages);
                break;

            case 5:
                texto = context.getResources().getString(R.string.training_cost);
                break;

            case 6:
                texto = context.getResources().getString(R.string.stadium_renovation_works);
                break;

            case 7:
                texto = context.getResources().getString(R.string.sell_player);
                break;

            case 8:
                texto = context.getResources().getString(R.string.player_signing);
                break;

            case 9:
                texto = context.getResources().getString(R.string.credit_return);
                break;

            case 10:
                texto = context.getResources().getString(R.string.credit_granted);
                break;

            // Codes 11 to 15 are sales per article, in the same order as Articulo ids 1 to 5
            // (shirts, balls, scarfs, flags, caps). For example, code 13 with 40 units reads as
            // the sales label, scarfs, then 40 units.
            case 11:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.sales), context.getResources().getString(R.string.shirts), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 12:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.sales), context.getResources().getString(R.string.balls), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 13:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.sales), context.getResources().getString(R.string.scarfs), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 14:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.sales), context.getResources().getString(R.string.flags), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 15:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.sales), context.getResources().getString(R.string.caps), this.unidades, context.getResources().getString(R.string.units));
                break;

            // Codes 16 to 20 repeat that article order for storage cost, so the code equals 15
            // plus the article id.
            case 16:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.storage_cost), context.getResources().getString(R.string.shirts), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 17:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.storage_cost), context.getResources().getString(R.string.balls), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 18:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.storage_cost), context.getResources().getString(R.string.scarfs), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 19:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.storage_cost), context.getResources().getString(R.string.flags), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 20:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.storage_cost), context.getResources().getString(R.string.caps), this.unidades, context.getResources().getString(R.string.units));
                break;

            // Codes 21 to 25 repeat the order again for production, so the code equals 20 plus the
            // article id.
            case 21:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.production), context.getResources().getString(R.string.shirts), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 22:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.production), context.getResources().getString(R.string.balls), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 23:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.production), context.getResources().getString(R.string.scarfs), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 24:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.production), context.getResources().getString(R.string.flags), this.unidades, context.getResources().getString(R.string.units));
                break;

            case 25:
                texto = String.format("%s (%s): %.0f %s", context.getResources().getString(R.string.production), context.getResources().getString(R.string.caps), this.unidades, context.getResources().getString(R.string.units));
                break;

            // Codes 26 to 28 are fixed labels.
            case 26:
                texto = context.getResources().getString(R.string.dismissal);
                break;

            case 27:
                texto = context.getResources().getString(R.string.tracking_players);
                break;

            case 28:
                texto = context.getResources().getString(R.string.reports_of_players);
                break;

            // TV revenue lines name the competition but print no quantity. Code 29 uses the team's
            // league name, code 30 its cup name and code 31 the champions name, mirroring
            // attendance codes 1 to 3.
            case 29:
                General general3 = GlobalMethods.getInstance(context).generalDB.datosGeneral();
                Equipo equipo2 = GlobalMethods.getInstance(context).equipoDB.datosEquipo(id_equipo);
                String nombre_liga1 = new String();

                switch (equipo2.liga) {
                    case 1:
                        nombre_liga1 = general3.liga_1;
                        break;
                    case 2:
                        nombre_liga1 = general3.liga_2;
                        break;
                    case 3:
                        nombre_liga1 = general3.liga_3;
                        break;
                    case 4:
                        nombre_liga1 = general3.liga_4;
                        break;
                }

                texto = String.format("%s (%s)", context.getResources().getString(R.string.revenue_from_tv), nombre_liga1);
                break;

            case 30:
                General general4 = GlobalMethods.getInstance(context).generalDB.datosGeneral();
                Equipo equipo3 = GlobalMethods.getInstance(context).equipoDB.datosEquipo(id_equipo);
                String nombre_copa3 = new String();

                switch (equipo3.liga) {
                    case 1:
                        nombre_copa3 = general4.copa_1;
                        break;
                    case 2:
                        nombre_copa3 = general4.copa_2;
                        break;
                    case 3:
                        nombre_copa3 = general4.copa_3;
                        break;
                    case 4:
                        nombre_copa3 = general4.copa_4;
                        break;
                }

                texto = String.format("%s (%s)", context.getResources().getString(R.string.revenue_from_tv), nombre_copa3);
                break;

            case 31:
                General general5 = GlobalMethods.getInstance(context).generalDB.datosGeneral();
                texto = String.format("%s (%s)", context.getResources().getString(R.string.revenue_from_tv), general5.champions);
                break;

            // Code 32 is a fixed label.
            case 32:
                texto = context.getResources().getString(R.string.maintenance_of_facilities);
                break;
        }

        // Any code without a case returns the empty text the method started with.
        return texto;
    }
}

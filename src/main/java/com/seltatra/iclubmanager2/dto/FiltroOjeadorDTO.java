/*
 * Describes one filter: its FilterType, an on/off flag and a stepperValue that picks a bucket,
 * plus a listener for changes. devuelveDatoTexto dispatches on filterType to one devuelve_rango_*
 * method, which turns stepperValue into a display label. The numeric types use fixed range
 * strings. Position, division and role build their text through Jugador or Android string
 * resources via the given Context. The constructor does not set minValue or maxValue, so they
 * start at 0.
 */
package com.seltatra.iclubmanager2.dto;

import android.content.Context;

import com.seltatra.iclubmanager2.R;

public class FiltroOjeadorDTO {

    /**
     * Each constant selects exactly one devuelve_rango_* method in devuelveDatoTexto.
     */
    public enum FilterType {
        FILTER_TYPE_AVERAGE,
        FILTER_TYPE_AGE,
        FILTER_TYPE_VALUE,
        FILTER_TYPE_WAGE,
        FILTER_TYPE_POSITION,
        FILTER_TYPE_DIVISION,
        FILTER_TYPE_ROLE
    }

    public FilterType filterType;
    public boolean filterOn;
    /**
     * No constructor or method shown here assigns these two fields, so they stay 0 unless set
     * directly.
     */
    public int minValue;
    public int maxValue;
    /**
     * How this bucket index is read depends on filterType: 1-10 for average and value, 1-5 for age
     * and division, 1-9 for wage. Position and role pass it to Jugador unchanged.
     */
    public int stepperValue;
    public FiltroOjeadorListener filtroOjeadorListener;

    public FiltroOjeadorDTO(FilterType filterType, boolean filterOn, int stepperValue, FiltroOjeadorListener filtroOjeadorListener) {

        this.filterType = filterType;
        this.filterOn = filterOn;
        this.stepperValue = stepperValue;
        this.filtroOjeadorListener = filtroOjeadorListener;
    }

    public boolean isFilterOn() {

        return filterOn;
    }

    /**
     * Only updates the flag and does not call filtroOjeadorListener, so callers that need the
     * listener informed must call onFilterChanged themselves.
     */
    public void setFilterOn(boolean filterOn) {

        this.filterOn = filterOn;
    }

    /**
     * Returns an empty string if filterType is null, because every == comparison then fails. Only
     * the position, division and role branches use the Context.
     */
    public String devuelveDatoTexto(Context context) {

        String dato = "";

        if (filterType == FilterType.FILTER_TYPE_AVERAGE) {

            dato = devuelve_rango_medias();

        } else if (filterType == FilterType.FILTER_TYPE_AGE) {

            dato = devuelve_rango_edad();

        } else if (filterType == FilterType.FILTER_TYPE_VALUE) {

            dato = devuelve_rango_precio();


        } else if (filterType == FilterType.FILTER_TYPE_WAGE) {

            dato = devuelve_rango_ficha();

        } else if (filterType == FilterType.FILTER_TYPE_POSITION) {

            dato = devuelve_rango_demarcacion(context);

        } else if (filterType == FilterType.FILTER_TYPE_DIVISION) {

            dato = devuelve_rango_division(context);

        } else if (filterType == FilterType.FILTER_TYPE_ROLE) {

            dato = devuelve_rango_posicion_rol(context);

        }

        return dato;

    }

    /**
     * Maps stepperValue to an average band. For example, 4 gives "60 - 65" and 10 gives the open
     * band "+90". Neighbouring bands share their boundary value, and values outside 1-10 return an
     * empty string.
     */
    public String devuelve_rango_medias() {

        String dato = "";

        switch (stepperValue) {

            case 1:
                dato = "0 - 40";
                break;

            case 2:
                dato = "40 - 50";
                break;

            case 3:
                dato = "50 - 60";
                break;

            case 4:
                dato = "60 - 65";
                break;

            case 5:
                dato = "65 - " + "70";
                break;
            case 6:
                dato = "70 - " + "75";
                break;
            case 7:
                dato = "75 - " + "80";
                break;
            case 8:
                dato = "80 - " + "85";
                break;
            case 9:
                dato = "85 - " + "90";
                break;
            case 10:
                dato = "+" + "90";
                break;

        }

        return dato;

    }

    /**
     * For example, stepperValue 3 gives "25 - 30" and 5 gives the open top band "+35". Any other
     * value yields an empty string.
     */
    public String devuelve_rango_edad() {

        String dato = "";

        switch (stepperValue) {

            case 1:
                dato = "15 - 20";
                break;
            case 2:
                dato = "20 - 25";
                break;
            case 3:
                dato = "25 - 30";
                break;
            case 4:
                dato = "30 - 35";
                break;
            case 5:
                dato = "+" + "35";
                break;
        }

        return dato;

    }

    /**
     * For example, 5 gives "1m - 5m" and 10 gives the open band "+25m". Values outside 1-10 give
     * an empty string.
     */
    public String devuelve_rango_precio() {

        String dato = "";

        switch (stepperValue) {

            case 1:
                dato = "0 - 100 k";
                break;

            case 2:
                dato = "100k - 300k";
                break;
            case 3:
                dato = "300k - 600k";
                break;
            case 4:
                dato = "600k - 1m";
                break;
            case 5:
                dato = "1m - 5m";
                break;
            case 6:
                dato = "5m - 10m";
                break;
            case 7:
                dato = "10m - 15m";
                break;
            case 8:
                dato = "15m - 20m";
                break;
            case 9:
                dato = "20m - 25m";
                break;
            case 10:
                dato = "+25m";
                break;

        }

        return dato;

    }

    /**
     * There are only nine bands, so a stepperValue of 10 returns an empty string. For example, 4
     * gives "100k - 250k" and 9 gives "+1m".
     */
    public String devuelve_rango_ficha() {

        String dato = "";

        switch (stepperValue) {

            case 1:
                dato = "0 - 10k";
                break;
            case 2:
                dato = "10k - 50k";
                break;
            case 3:
                dato = "50k - 100k";
                break;
            case 4:
                dato = "100k - 250k";
                break;
            case 5:
                dato = "250k - 350k";
                break;
            case 6:
                dato = "350k - 500k";
                break;
            case 7:
                dato = "500k - 750k";
                break;
            case 8:
                dato = "750k - 1m";
                break;
            case 9:
                dato = "+" + "1m";
                break;

        }

        return dato;

    }

    /**
     * Builds a temporary Jugador whose posicion is stepperValue and reuses its position text, so
     * this label follows whatever position numbering Jugador uses.
     */
    public String devuelve_rango_demarcacion(Context context) {

        Jugador jugador = new Jugador();
        jugador.posicion = stepperValue;
        return jugador.devuelve_posicion_en_texto(context);

    }

    /**
     * Joins the localized division_capital string with the number. For example, stepperValue 2
     * gives that string followed by " 2". Values outside 1-5 give an empty string.
     */
    public String devuelve_rango_division(Context context) {

        String dato = "";

        switch (stepperValue) {

            case 1:
                dato = String.format("%s 1", context.getResources().getString(R.string.division_capital));
                break;
            case 2:
                dato = String.format("%s 2", context.getResources().getString(R.string.division_capital));
                break;
            case 3:
                dato = String.format("%s 3", context.getResources().getString(R.string.division_capital));
                break;
            case 4:
                dato = String.format("%s 4", context.getResources().getString(R.string.division_capital));
                break;
            case 5:
                dato = String.format("%s 5", context.getResources().getString(R.string.division_capital));
                break;
        }

        return dato;
    }

    /**
     * Passes stepperValue to Jugador's static role-text lookup as the role code.
     */
    public String devuelve_rango_posicion_rol(Context context) {

        return Jugador.devuelve_texto_rol_jugador(stepperValue, context);
    }

    /**
     * Receives the changed filter object itself, so one listener can tell several filters apart.
     */
    public interface FiltroOjeadorListener {

        void onFilterChanged(FiltroOjeadorDTO filtroOjeadorDTO);

    }

}

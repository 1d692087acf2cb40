package com.seltatra.iclubmanager2.helper;

import android.content.Context;

import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.Locale;

/**
 * Amounts arrive in euros. Every text output converts them first with the currency code from
 * datosGeneral, and parsing converts back to euros.
 */
public class MoneyHelper {

    private static final String LOG_TAG = MoneyHelper.class.getName();

    /**
     * Convertir un valor de dinero desde millones de euros a
     * texto limpio con la moneda correspondiente
     */
    public static String convierte_dinero_millones_a_texto(Context context, float dinero) {
        // Convertimos al tipo de moneda
        dinero = convierte_euros_a_moneda(context, dinero);

        // En el caso de que no lleguemos a un millón ponemos en miles
        if (dinero >= 1.0f) {
            // The threshold is checked after conversion. 2.5 gives "2.50m" plus the symbol, while
            // 0.75 gives "750.00k".
            return String.format(Locale.US, "%.2fm %s", dinero, devuelve_moneda_texto(context));
        } else {
            return String.format(Locale.US, "%.2fk %s", dinero * 1000, devuelve_moneda_texto(context));
        }
    }

    /**
     * Convertir un valor de dinero desde millones de euros a
     * texto limpio con la moneda correspondiente
     */
    public static String convierte_dinero_millones_a_texto_caja_texto(Context context, float dinero) {

        // Convertimos al tipo de moneda
        dinero = convierte_euros_a_moneda(context, dinero);
        // En el caso de que no lleguemos a un millón ponemos en miles
        if (dinero >= 1.0f) {
            // %f always prints six decimals, e.g. "2.500000". Below one million the number is in
            // thousands, which matches the unit from devuelve_unidad_dinero_millones.
            return String.format(Locale.US, "%f", dinero);
        } else {
            return String.format(Locale.US, "%f", dinero * 1000);
        }
    }

    /**
     * Averiguar la unidad para un valor de dinero en millones
     */
    public static String devuelve_unidad_dinero_millones(Context context, float dinero) {
        // Uses the same converted threshold as the text methods, so this unit matches the number
        // they print.
        dinero = convierte_euros_a_moneda(context, dinero);
        // En el caso de que no lleguemos a un millón ponemos en miles
        if (dinero >= 1.0f) {
            return String.format(Locale.US, "m %s", devuelve_moneda_texto(context));
        } else {
            return String.format(Locale.US, "k %s", devuelve_moneda_texto(context));
        }
    }

    /**
     * Convertir un valor de dinero desde euros a
     * texto limpio con la moneda correspondiente
     */
    public static String convierte_dinero_equipo_a_texto(Context context, float dinero) {
        // Convertimos al tipo de moneda
        dinero = convierte_euros_a_moneda(context, dinero);
        // Averiguamos en qué unidad hay que poner el dinero
        if (dinero >= 1000000 || dinero <= -1000000) {
            // The input here is in plain units: 2,500,000 gives "2.50m". The lower bound covers
            // negatives, so -3,000,000 gives "-3.00m".
            return String.format(Locale.US, "%.2fm %s", dinero / 1000000.0f, devuelve_moneda_texto(context));
        } else {
            return String.format(Locale.US, "%.2fk %s", dinero / 1000.0f, devuelve_moneda_texto(context));
        }
    }

    /**
     * Convertir un valor de dinero desde euros a
     * texto limpio en unidades con la moneda correspondiente
     */
    public static String convierte_dinero_unidades_a_texto(Context context, float dinero) {
        // Convertimos al tipo de moneda
        dinero = convierte_euros_a_moneda(context, dinero);
        // Devolvemos el resultado
        return String.format(Locale.US, "%.2f %s", dinero, devuelve_moneda_texto(context));
    }

    /**
     * Convertir un valor de dinero desde euros a
     * texto limpio en unidades, miles o millones
     */
    public static String convierte_dinero_unidades_a_texto_en_u_k_m(Context context, float dinero) {
        // Convertimos al tipo de moneda
        dinero = convierte_euros_a_moneda(context, dinero);
        // Averiguamos en qué unidad hay que poner el dinero
        if (dinero >= 1000000) {
            // Only positive thresholds are checked, so any negative amount falls through to plain
            // units.
            return String.format(Locale.US, "%.2fm %s", dinero / 1000000.0f, devuelve_moneda_texto(context));
        } else if (dinero >= 1000) {
            return String.format(Locale.US, "%.2fk %s", dinero / 1000.0f, devuelve_moneda_texto(context));
        } else {
            return String.format(Locale.US, "%.2f %s", dinero, devuelve_moneda_texto(context));
        }
    }

    /**
     * Convertir un valor de dinero con su unidad a millones de euros
     */
    public static float convierte_dinero_texto_y_unidad_a_millones(Context context, String valor, String unidad) {
        // Stays 0 when the value or unit is null or empty, the number does not parse, or the unit
        // is neither m nor k.
        float dinero = 0;
        if (valor != null) {
            if (valor.length() > 0 && unidad != null && unidad.length() > 0) {
                // Only the first space-separated token counts, so "k €" reads as k. This matches
                // the strings built by devuelve_unidad_dinero_millones.
                String unidadParte = unidad.split(" ")[0];
                try {
                    if (unidadParte.equals("m")) {
                        // Valor expresado en millones
                        dinero = Float.parseFloat(valor);
                    }
                    // Thousands become millions: "750" with unit k gives 0.75.
                    if (unidadParte.equals("k")) {
                        // Valor expresado en miles
                        dinero = Float.parseFloat(valor) / 1000.0f;
                    }
                } catch (NumberFormatException e) {
                    // Hacemos que el dinero sea cero
                }
            }
        }
        // Convertir moneda a euros y devolver el dinero convertido a euros
        return convierte_moneda_a_euros(context, dinero);
    }

    /**
     * Convertir euros a la moneda
     */
    public static float convierte_euros_a_moneda(Context context, float dinero) {
        // Reads the general settings on every call. Code 0 leaves euros unchanged, codes 1 to 10
        // multiply by a fixed factor, and any other code yields 0.
        General general = GlobalMethods.getInstance(context).generalDB.datosGeneral();

        if (general.moneda != 0) {
            if (general.moneda == 1) {
                dinero = (float) (dinero * 0.8);
            } else if (general.moneda == 2) {
                dinero = (float) (dinero * 1.25);
            } else if (general.moneda == 3) {
                dinero = dinero * 114.0f;
            } else if (general.moneda == 4) {
                dinero = (float) (dinero * 8.13);
            } else if (general.moneda == 5) {
                dinero = (float) (dinero * 2.66);
            } else if (general.moneda == 6) {
                dinero = (float) (dinero * 6.44);
            } else if (general.moneda == 7) {
                dinero = (float) (dinero * 16.72);
            } else if (general.moneda == 8) {
                dinero = (float) (dinero * 39.58);
            } else if (general.moneda == 9) {
                dinero = (float) (dinero * 1.25);
            } else if (general.moneda == 10) {
                dinero = (float) (dinero * 1.21);
            } else {
                dinero = 0;
            }
        }

        return dinero;
    }

    /**
     *
     * Convertir la moneda a euros
     *
     */
    public static float convierte_moneda_a_euros(Context context, float dinero) {
        // Each code multiplies by the inverse of the factor used in convierte_euros_a_moneda, so a
        // round trip returns the input up to float rounding.
        General general = GlobalMethods.getInstance(context).generalDB.datosGeneral();

        if (general.moneda != 0) {
            if (general.moneda == 1) {
                dinero = (float) (dinero * 1.25);
            } else if (general.moneda == 2) {
                dinero = (float) (dinero * 0.80);
            } else if (general.moneda == 3) {
                dinero = (float) (dinero * (1 / 114.0));
            } else if (general.moneda == 4) {
                dinero = (float) (dinero * (1 / 8.13));
            } else if (general.moneda == 5) {
                dinero = (float) (dinero * (1 / 2.66));
            } else if (general.moneda == 6) {
                dinero = (float) (dinero * (1 / 6.44));
            } else if (general.moneda == 7) {
                dinero = (float) (dinero * (1 / 16.72));
            } else if (general.moneda == 8) {
                dinero = (float) (dinero * (1 / 39.58));
            } else if (general.moneda == 9) {
                dinero = (float) (dinero * (0.8));
            } else if (general.moneda == 10) {
                dinero = (float) (dinero * (1 / 1.21));
            } else {
                dinero = 0;
            }
        }

        return dinero;
    }

    /**
     *
     * Devuelve la moneda
     *
     */
    public static String devuelve_moneda_texto(Context context) {
        General general = GlobalMethods.getInstance(context).generalDB.datosGeneral();

        // Stays null for codes outside 0 to 10, and String.format then prints it as "null".
        String moneda = null;

        if (general.moneda == 0) {
            moneda = "€";
        } else if (general.moneda == 1) {
            moneda = "£";
        } else if (general.moneda == 3 ||
                general.moneda == 4) {
            moneda = "¥";
        } else if (general.moneda == 2 ||
                general.moneda == 6 ||
                general.moneda == 7 ||
                general.moneda == 9) {
            moneda = "$";
        } else if (general.moneda == 8) {
            moneda = "p.";
        } else if (general.moneda == 5) {
            moneda = "R$";
        } else if (general.moneda == 10) {
            moneda = "Fr.";
        }

        return moneda;
    }

}

/*
 * Formats the labels of a classification chart's points by undoing how each plotted value was
 * transformed. With normalized data, the value is multiplied back by graphDataDTO.normalization
 * and shown as money for types 6, 7, 11 and 15, or as an inverted position for type 0. Without
 * normalization, type 1 values have a per-division offset removed.
 */
package com.seltatra.iclubmanager2.helper;

import android.content.Context;

import com.seltatra.iclubmanager2.dto.GraphDataDTO;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GraficaClasificacionValueFormatter implements ValueFormatter {

    private NumberFormat numberFormat;
    private GraphDataDTO graphDataDTO;
    private Context context;
    private boolean normalizedData;

    /**
     * normalizedData is unboxed into a primitive, so passing null throws a NullPointerException.
     */
    public GraficaClasificacionValueFormatter(Context context, GraphDataDTO graphDataDTO, Boolean normalizedData) {
        this.graphDataDTO = graphDataDTO;
        setNumberFormat();
        this.normalizedData = normalizedData;
        this.context = context;
    }

    private void setNumberFormat() {
        // Tipo de dato para la salida numérica formateada
        numberFormat = DecimalFormat.getInstance();
        // FLOOR rounds toward negative infinity, so 3.456 prints as 3.45 and -1.234 prints as
        // -1.24.
        numberFormat.setRoundingMode(RoundingMode.FLOOR);

        // Atributos para la salida numérica de números decimales
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(2);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (normalizedData) {
            // Example: a value of 0.5 with a normalization of 20 gives 21 - 10 = 11.
            if (graphDataDTO.type == 0) {
                // La posición se representa invertida
                return numberFormat.format(21.0f - (value * graphDataDTO.normalization));
            } else if (graphDataDTO.type == 6 || graphDataDTO.type == 7
                    || graphDataDTO.type == 15 || graphDataDTO.type == 11) {
                // Tipos de gráfica con valores de dinero
                return MoneyHelper.convierte_dinero_equipo_a_texto(context, (value * graphDataDTO.normalization));
            } else {
                return numberFormat.format(value * graphDataDTO.normalization);
            }
        } else {
            // Example: a division value of 3 at this x index subtracts 20 × 2 = 40, so a plotted
            // 45 is shown as 5.
            if (graphDataDTO.type == 1) {
                // Se descuenta el desplazamiento aplicado por división
                return numberFormat.format(value - 20 * (graphDataDTO.divisionVals.get(entry.getXIndex()).intValue() - 1));
            } else {
                return numberFormat.format(value);
            }
        }
    }
}

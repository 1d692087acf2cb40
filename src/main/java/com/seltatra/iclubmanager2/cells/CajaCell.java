/*
 * Row view for one cash-book entry. bind fills the concept and amount from the entry's asiento,
 * shows a section header when the entry opens the income or expense block, and colors the row. The
 * view fields start null and are assigned by the CajaCell_ subclass after it inflates its layout,
 * so bind needs an inflated instance. bind also stores the DTO, which setBackgroundColorForRow
 * then reads.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.CajaDTO;
import com.seltatra.iclubmanager2.headers.CajaHeader;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.views.BindableView;

public class CajaCell extends BindableView<CajaDTO> {

    LinearLayout fondoCelda;
    TextView conceptText;
    TextView amountText;
    CajaHeader cajaHeader;

    private CajaDTO cajaDTO;

    public CajaCell(Context context) {
        super(context);
    }

    public CajaCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(CajaDTO cajaDTO, int position, int managerId) {
        if (null == cajaDTO) {
            return;
        }

        this.cajaDTO = cajaDTO;

        // With no asiento, both texts keep whatever they held before, which on a reused row is the
        // previous entry's text.
        if (null != cajaDTO.asiento) {

            conceptText.setText(cajaDTO.asiento.devuelve_texto_concepto_para_id_equipo(cajaDTO.id_miequipo, getContext()));
            amountText.setText(MoneyHelper.convierte_dinero_equipo_a_texto(getContext(), cajaDTO.asiento.cantidad));
        }

        // The income flag wins if both flags are set. GONE rather than INVISIBLE keeps a hidden
        // header from taking up space.
        if (cajaDTO.showIncomeHeader) {

            cajaHeader.setVisibility(View.VISIBLE);
            cajaHeader.setSectionTitle(getResources().getString(R.string.income));

        } else if (cajaDTO.showExpenseHeader) {

            cajaHeader.setVisibility(View.VISIBLE);
            cajaHeader.setSectionTitle(getResources().getString(R.string.expenses));

        } else {

            cajaHeader.setVisibility(View.GONE);
        }

        setBackgroundColorForRow(position);
    }

    /**
     * Totals rows get their own colors, and all other rows alternate: position 4 uses COMMON_1 and
     * position 5 uses COMMON_2. This needs a prior non-null bind, since it reads the stored DTO.
     */
    public void setBackgroundColorForRow(int position) {

        if (cajaDTO.isTotalIncome()) {

            fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_FINANCES_TOTAL_INCOME_ROW));

        } else if (cajaDTO.isTotalExpense()) {

            fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_FINANCES_TOTAL_EXPENSE_ROW));

        } else {

            if (position % 2 == 0) {

                fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_1));

            } else {

                fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_2));
            }
        }
    }
}

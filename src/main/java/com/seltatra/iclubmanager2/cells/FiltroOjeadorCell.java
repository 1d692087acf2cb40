/*
 * Renders one filter row and lets the user edit it in place. bind copies a FiltroOjeadorDTO into
 * the title, the switch, the value text and the row colour. The switch and the minus and plus
 * buttons then write straight back into that same DTO object, so the caller's instance holds every
 * edit made here. FiltroOjeadorCell_ assigns the views and routes the switch and button events to
 * switchChanged, lessButtonPressed and moreButtonPressed. Those handlers assume bind has already
 * run with a non-null DTO.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.FiltroOjeadorDTO;
import com.seltatra.iclubmanager2.views.BindableView;

public class FiltroOjeadorCell extends BindableView<FiltroOjeadorDTO> {
    /**
     * Assigned from the inflated layout in FiltroOjeadorCell_.onViewChanged. Every method here
     * uses these views without a null check, so they cannot be used until that has run.
     */
    LinearLayout fondoCelda;

    TextView filterTitle, filterData;

    Switch switchButton;

    /**
     * DTO from the last non-null bind. The event handlers read and mutate it, and a null bind
     * leaves the previous one in place.
     */
    private FiltroOjeadorDTO filtroOjeadorDTO;

    public FiltroOjeadorCell(Context context) {
        super(context);
    }

    public FiltroOjeadorCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(FiltroOjeadorDTO dto, int position, int modo) {
        if (dto != null) {
            filtroOjeadorDTO = dto;

            switchButton.setChecked(filtroOjeadorDTO.isFilterOn());
            setFilterActiveOrNot(dto);
            setFilterName();
            configureStepperForFilterDTO(dto);
            filterData.setText(dto.devuelveDatoTexto(getContext()));

            setBackgroundForRow(position);
        }
    }

    /**
     * Chooses the title string by filter type. A type not listed here leaves the previous title in
     * place.
     */
    private void setFilterName() {
        if (filtroOjeadorDTO.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_AVERAGE) {
            filterTitle.setText(getResources().getString(R.string.average));
        } else if (filtroOjeadorDTO.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_AGE) {
            filterTitle.setText(getResources().getString(R.string.age));
        } else if (filtroOjeadorDTO.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_VALUE) {
            filterTitle.setText(getResources().getString(R.string.value));
        } else if (filtroOjeadorDTO.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_WAGE) {
            filterTitle.setText(getResources().getString(R.string.wage));
        } else if (filtroOjeadorDTO.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_POSITION) {
            filterTitle.setText(getResources().getString(R.string.position));
        } else if (filtroOjeadorDTO.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_DIVISION) {
            filterTitle.setText(getResources().getString(R.string.division_capital));
        } else if (filtroOjeadorDTO.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_ROLE) {
            filterTitle.setText(getResources().getString(R.string.position));
        }
    }

    /**
     * Dims the value text to half opacity while the filter is off: isFilterOn false gives alpha
     * 0.5, true gives 1.0.
     */
    private void setFilterActiveOrNot(FiltroOjeadorDTO dto) {
        filterData.setAlpha((float) (dto.isFilterOn() ? 1.0 : 0.5));
    }

    /**
     * Writes the stepper bounds for the filter type into the DTO itself, for example 1..5 for
     * FILTER_TYPE_AGE and 1..18 for FILTER_TYPE_ROLE. stepperValue is not adjusted to fit the new
     * bounds, and an unlisted type keeps the bounds it had.
     */
    private void configureStepperForFilterDTO(FiltroOjeadorDTO dto) {
        if (dto.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_AVERAGE) {
            dto.minValue = 1;
            dto.maxValue = 10;
        } else if (dto.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_AGE) {
            dto.minValue = 1;
            dto.maxValue = 5;
        } else if (dto.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_VALUE) {
            dto.minValue = 1;
            dto.maxValue = 10;
        } else if (dto.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_WAGE) {
            dto.minValue = 1;
            dto.maxValue = 9;
        } else if (dto.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_POSITION) {
            dto.minValue = 0;
            dto.maxValue = 3;
        } else if (dto.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_DIVISION) {
            dto.minValue = 1;
            dto.maxValue = 5;
        } else if (dto.filterType == FiltroOjeadorDTO.FilterType.FILTER_TYPE_ROLE) {
            dto.minValue = 1;
            dto.maxValue = 18;
        }
    }

    /**
     * Reads the state from switchButton rather than from the checked argument, updates the
     * dimming, then notifies the DTO's listener if one is set. This also runs during bind whenever
     * setChecked changes the state.
     */
    void switchChanged(CompoundButton button, boolean checked) {
        filtroOjeadorDTO.filterOn = switchButton.isChecked();
        setFilterActiveOrNot(filtroOjeadorDTO);
        if (filtroOjeadorDTO.filtroOjeadorListener != null) {
            filtroOjeadorDTO.filtroOjeadorListener.onFilterChanged(filtroOjeadorDTO);
        }
    }

    /**
     * Steps down only while above minValue, so an AGE filter at 1 stays at 1. The text is
     * refreshed either way.
     */
    void lessButtonPressed() {
        if (filtroOjeadorDTO.stepperValue > filtroOjeadorDTO.minValue) {
            filtroOjeadorDTO.stepperValue--;
        }
        filterData.setText(filtroOjeadorDTO.devuelveDatoTexto(getContext()));
    }

    /**
     * Steps up only while below maxValue, so an AGE filter at 5 stays at 5. The text is refreshed
     * either way.
     */
    void moreButtonPressed() {
        if (filtroOjeadorDTO.stepperValue < filtroOjeadorDTO.maxValue) {
            filtroOjeadorDTO.stepperValue++;
        }
        filterData.setText(filtroOjeadorDTO.devuelveDatoTexto(getContext()));
    }

    /**
     * Alternates row colours by parity: position 0 gets COMMON_1, position 1 gets COMMON_2, and
     * position 2 gets COMMON_1 again.
     */
    public void setBackgroundForRow(int position) {
        int backgroundDependingOn1or2;
        if (position % 2 == 0) {
            backgroundDependingOn1or2 = getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_1);
            fondoCelda.setBackgroundColor(backgroundDependingOn1or2);
        } else {
            backgroundDependingOn1or2 = getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_2);
            fondoCelda.setBackgroundColor(backgroundDependingOn1or2);
        }
    }
}

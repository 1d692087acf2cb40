package com.seltatra.iclubmanager2.activities.editor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.BaseAppCompatActivity;
import com.seltatra.iclubmanager2.adapters.RecyclerViewBaseAdapter;
import com.seltatra.iclubmanager2.cells.PositionSelectorCell;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.PositionSelectorDTO;
import com.seltatra.iclubmanager2.helper.ListEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the 18 role codes in a three-column grid, with the player's codes (lista_posiciones)
 * highlighted. A tap toggles a code: a code switched on becomes the preferred one (first in the
 * list), a code switched off is dropped, and the last code left cannot be dropped. After every
 * change the edited player is set as the result (code 2021, extra "jugador"), so leaving the
 * screen returns it; leaving without a change returns RESULT_CANCELED.
 */
public class ActivityPositionSelector extends BaseAppCompatActivity {

    /* Extras */

    Jugador jugador;

    /* View Outlets */

    RecyclerView recyclerView;

    /* Members */

    private RecyclerViewBaseAdapter<PositionSelectorDTO, PositionSelectorCell> recyclerViewAdapter;
    private List<PositionSelectorDTO> positionSelectorDTOList;
    /**
     * The player's role codes in lista_posiciones order; the first one is pos_preferida.
     */
    private List<Integer> posiciones;

    /* Activity Functions */

    void initViews() {
        // shouldFinishActivity comes from the base class. When it is set, no view is configured.
        if (shouldFinishActivity) return;

        // Requires a theme with an action bar, since getSupportActionBar returns null otherwise.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getString(R.string.editor_title));

        configureRecyclerView();
    }

    public void onBack() {
        finish();
    }

    /* Functions */

    private void configureRecyclerView() {
        fillPositionList();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        if (positionSelectorDTOList != null) {
            recyclerViewAdapter = new RecyclerViewBaseAdapter<>(
                    PositionSelectorDTO.class,
                    PositionSelectorCell.class,
                    PositionSelectorCell.layoutResourceId,
                    positionSelectorDTOList);
            recyclerViewAdapter.setListEventListener(new ListEventListener() {
                @Override
                public void onListEvent(int eventCode, Object object, View view) {
                    if (object instanceof PositionSelectorDTO) {
                        PositionSelectorDTO positionDTO = (PositionSelectorDTO)object;
                        Integer position = positionDTO.getPosition();

                        if (positionDTO.isSelected()) {
                            // The player keeps at least one position.
                            if (posiciones.size() <= 1) return;
                            posiciones.remove(position);
                            positionDTO.setSelected(false);
                        } else {
                            posiciones.add(0, position);
                            positionDTO.setSelected(true);
                        }
                        recyclerViewAdapter.notifyDataSetChanged();

                        // lista_posiciones uses ", " between codes, as in "3, 5, 7".
                        jugador.pos_preferida = posiciones.get(0);
                        jugador.lista_posiciones = TextUtils.join(", ", posiciones);

                        Intent returnIntent = new Intent();
                        Bundle extras = new Bundle();
                        extras.putParcelable("jugador", jugador);
                        returnIntent.putExtras(extras);

                        // The caller must test for result code 2021, not RESULT_OK. The screen
                        // stays open; the result is delivered when it is left.
                        setResult(Constantes.RESULT_ACTIVITY_POSITION_SELECTOR_CLOSED, returnIntent);
                    }
                }
            });
            recyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    private void fillPositionList() {
        // Role codes run from 1 to 18 inclusive (drawables campo_pos1 to campo_pos18).
        int maxPositionId = 18;

        posiciones = new ArrayList<>();

        // lista_posiciones is built as "3, 5, 7", so the pieces are trimmed before parsing.
        if (jugador.lista_posiciones != null) {
            for (String posicion : jugador.lista_posiciones.split(",")) {
                if (posicion.trim().length() != 0) {
                    posiciones.add(Integer.valueOf(posicion.trim()));
                }
            }
        }

        positionSelectorDTOList = new ArrayList<>();

        for (int i = 1; i <= maxPositionId; i++) {
            PositionSelectorDTO position = new PositionSelectorDTO(i, posiciones.contains(i));
            positionSelectorDTOList.add(position);
        }
    }
}

/*
 * Lets the user pick an escudo id from a grid and returns the chosen id to the caller. The list
 * holds entries with ids 1 to 126, shown four per row. A tap on an entry puts its id under
 * "escudoId" in the result Intent, sets result code 2018 and finishes. initViews expects
 * recyclerView to be bound first, which ActivityEscudoSelector_ does before calling it.
 */
package com.seltatra.iclubmanager2.activities.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.BaseAppCompatActivity;
import com.seltatra.iclubmanager2.adapters.RecyclerViewBaseAdapter;
import com.seltatra.iclubmanager2.cells.EscudoSelectorCell;
import com.seltatra.iclubmanager2.dto.EscudoSelectorDTO;
import com.seltatra.iclubmanager2.helper.ListEventListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityEscudoSelector extends BaseAppCompatActivity {

    /* View Outlets */

    RecyclerView recyclerView;

    /* Members */

    private RecyclerViewBaseAdapter<EscudoSelectorDTO, EscudoSelectorCell> recyclerViewAdapter;
    private List<EscudoSelectorDTO> escudoSelectorDTOList;

    /* Activity Functions */

    void initViews() {
        // When this inherited flag is set, the screen is left unconfigured, with no action bar
        // changes and no adapter.
        if (shouldFinishActivity) return;

        ActionBar actionBar = getSupportActionBar();
        // Shows the Up arrow, whose tap reaches onBack through onOptionsItemSelected in
        // ActivityEscudoSelector_.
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
        // Must run before the adapter is built, since the adapter is given this list.
        fillEscudoList();

        // The 126 entries over 4 columns fill 31 full rows plus a last row of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        if (escudoSelectorDTOList != null) {
            recyclerViewAdapter = new RecyclerViewBaseAdapter<>(
                    EscudoSelectorDTO.class,
                    EscudoSelectorCell.class,
                    EscudoSelectorCell.layoutResourceId,
                    escudoSelectorDTOList);
            recyclerViewAdapter.setListEventListener(new ListEventListener() {
                @Override
                public void onListEvent(int eventCode, Object object, View view) {
                    // Only EscudoSelectorDTO payloads act; eventCode and view are ignored, so any
                    // event on a cell selects it.
                    if (object instanceof EscudoSelectorDTO) {
                        EscudoSelectorDTO escudoDTO = (EscudoSelectorDTO)object;

                        Intent returnIntent = new Intent();
                        Bundle extras = new Bundle();
                        extras.putInt("escudoId", escudoDTO.escudoId);
                        returnIntent.putExtras(extras);

                        // The caller must compare the result code with 2018; it is not RESULT_OK,
                        // so a check for RESULT_OK never matches.
                        setResult(2018, returnIntent);
                        finish();
                    }
                }
            });
            recyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    private void fillEscudoList() {
        // The bound is inclusive, so the loop makes exactly 126 entries, with ids 1 through 126.
        int maxEscudoId = 126;

        escudoSelectorDTOList = new ArrayList<>();

        for (int i = 1; i <= maxEscudoId; i++) {
            EscudoSelectorDTO escudo = new EscudoSelectorDTO(i);
            escudoSelectorDTOList.add(escudo);
        }
    }
}

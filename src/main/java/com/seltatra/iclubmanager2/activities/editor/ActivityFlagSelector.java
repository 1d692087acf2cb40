package com.seltatra.iclubmanager2.activities.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.BaseAppCompatActivity;
import com.seltatra.iclubmanager2.adapters.RecyclerViewBaseAdapter;
import com.seltatra.iclubmanager2.cells.FlagSelectorCell;
import com.seltatra.iclubmanager2.dto.FlagSelectorDTO;
import com.seltatra.iclubmanager2.helper.ListEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a flag id from a four-column grid and returns it to the caller as a result,
 * together with the row the caller passed in.
 */
public class ActivityFlagSelector extends BaseAppCompatActivity {

    /* Extras */

    int row;

    /* View Outlets */

    RecyclerView recyclerView;

    /* Members */

    private RecyclerViewBaseAdapter<FlagSelectorDTO, FlagSelectorCell> recyclerViewAdapter;
    private List<FlagSelectorDTO> flagSelectorDTOList;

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
        fillFlagList();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), Constantes.FLAG_COLUMNS);
        recyclerView.setLayoutManager(gridLayoutManager);

        if (flagSelectorDTOList != null) {
            recyclerViewAdapter = new RecyclerViewBaseAdapter<>(
                    FlagSelectorDTO.class,
                    FlagSelectorCell.class,
                    FlagSelectorCell.layoutResourceId,
                    flagSelectorDTOList);
            recyclerViewAdapter.setListEventListener(new ListEventListener() {
                @Override
                public void onListEvent(int eventCode, Object object, View view) {
                    if (object instanceof FlagSelectorDTO) {
                        FlagSelectorDTO flagDTO = (FlagSelectorDTO)object;

                        Intent returnIntent = new Intent();
                        Bundle extras = new Bundle();
                        extras.putInt("flagId", flagDTO.flagId);
                        // The row is sent back unchanged, so the caller knows which league the
                        // flag belongs to.
                        extras.putInt("row", row);
                        returnIntent.putExtras(extras);

                        // The caller must test for result code 2016, not RESULT_OK.
                        setResult(Constantes.RESULT_ACTIVITY_FLAG_SELECTOR_CLOSED, returnIntent);
                        finish();
                    }
                }
            });
            recyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    private void fillFlagList() {
        // Flag ids are the country ids, 1 to NumeroPaises inclusive (drawables flag1 to flag41).
        int maxFlagId = Constantes.NumeroPaises;

        flagSelectorDTOList = new ArrayList<>();

        for (int i = 1; i <= maxFlagId; i++) {
            FlagSelectorDTO flag = new FlagSelectorDTO(i);
            flagSelectorDTOList.add(flag);
        }
    }
}

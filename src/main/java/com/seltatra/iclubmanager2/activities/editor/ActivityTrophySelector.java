package com.seltatra.iclubmanager2.activities.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.activities.BaseAppCompatActivity;
import com.seltatra.iclubmanager2.adapters.RecyclerViewBaseAdapter;
import com.seltatra.iclubmanager2.cells.TrophySelectorCell;
import com.seltatra.iclubmanager2.dto.TrophySelectorDTO;
import com.seltatra.iclubmanager2.helper.ListEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a trophy id from a two-column grid and returns it to the caller as a result,
 * together with the row the caller passed in.
 */
public class ActivityTrophySelector extends BaseAppCompatActivity {

    /* Extras */

    int row;

    /* View Outlets */

    RecyclerView recyclerView;

    /* Members */

    private RecyclerViewBaseAdapter<TrophySelectorDTO, TrophySelectorCell> recyclerViewAdapter;
    private List<TrophySelectorDTO> trophySelectorDTOList;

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
        fillTrophyList();

        // Two columns: each cell makes its row half the screen width high (at most 250dp).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), Constantes.TROPHY_COLUMNS);
        recyclerView.setLayoutManager(gridLayoutManager);

        if (trophySelectorDTOList != null) {
            recyclerViewAdapter = new RecyclerViewBaseAdapter<>(
                    TrophySelectorDTO.class,
                    TrophySelectorCell.class,
                    TrophySelectorCell.layoutResourceId,
                    trophySelectorDTOList);
            recyclerViewAdapter.setListEventListener(new ListEventListener() {
                @Override
                public void onListEvent(int eventCode, Object object, View view) {
                    if (object instanceof TrophySelectorDTO) {
                        TrophySelectorDTO trophyDTO = (TrophySelectorDTO)object;

                        Intent returnIntent = new Intent();
                        Bundle extras = new Bundle();
                        extras.putInt("trophyId", trophyDTO.trophyId);
                        // The row is sent back unchanged, so the caller knows which competition
                        // the trophy belongs to.
                        extras.putInt("row", row);
                        returnIntent.putExtras(extras);

                        // The caller must test for result code 2015, not RESULT_OK.
                        setResult(Constantes.RESULT_ACTIVITY_TROPHY_SELECTOR_CLOSED, returnIntent);
                        finish();
                    }
                }
            });
            recyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    private void fillTrophyList() {
        trophySelectorDTOList = new ArrayList<>();

        // Trophy ids start at 1 and run as long as a drawable "copa" plus the id exists.
        int i = 1;
        while (getResources().getIdentifier("copa" + i, "drawable", ActivityiClubManager.PACKAGE_NAME) != 0) {
            TrophySelectorDTO trophy = new TrophySelectorDTO(i);
            trophySelectorDTOList.add(trophy);
            i++;
        }
    }
}

/*
 * Edits a team's tactics: the blackboard view shows equipo, and two seek bars set agresividad and
 * juego_corto_largo, each kept in a field as the bar moves. saveTaticButtonPressed takes the team
 * back from the blackboard, applies both values, stores it through equipoDB and sets a result code
 * for the caller. Saving does not close the screen; only close() does that.
 */
package com.seltatra.iclubmanager2.activities;

import android.widget.Button;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.TacticBlackboardView;

public class ActivityTactica extends BaseAppCompatActivity {

    TacticBlackboardView tacticsBlackboardView;
    SeekBar agresividadSeekBar;
    SeekBar cortoLargoSeekBar;
    Button saveTacticButton;

    Equipo equipo;

    /**
     * Working copies in the range -5..5, read from equipo in initViews and written back only on
     * save.
     */
    private int agresividadValue;
    private int cortoLargoValue;

    boolean fromEditor;

    public void initViews() {
        if (!shouldFinishActivity) {
            // Action Bar
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.tactics));
            }

            // equipo must already be set before initViews runs, since its fields are read here
            // without a null check.
            tacticsBlackboardView.bind(equipo, true, false);

            agresividadValue = equipo.agresividad;
            cortoLargoValue = equipo.juego_corto_largo;

            // Seek bars range 0..10 map to values -5..5
            agresividadSeekBar.setProgress(agresividadValue + 5);
            cortoLargoSeekBar.setProgress(cortoLargoValue + 5);

            // Listeners are attached after the initial setProgress calls, and any progress change
            // maps back through progress - 5. For example, progress 7 stores 2 and progress 0
            // stores -5.
            agresividadSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    agresividadValue = progress - 5;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            cortoLargoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    cortoLargoValue = progress - 5;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    // Button Actions
    void homeButtonPressed() {
        close();
    }

    public void onCloseButtonPressed() {
        close();
    }

    void saveTaticButtonPressed() {
        // The team returned by saveTactic replaces equipo, so the seek bar values are applied on
        // top of it rather than on the team first loaded.
        equipo = tacticsBlackboardView.saveTactic();
        equipo.agresividad = agresividadValue;
        equipo.juego_corto_largo = cortoLargoValue;

        // Guarda los datos
        GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(equipo);

        // Only sets the result; the activity stays open until close or up is pressed.
        setResult(2004);
    }

    private void close() {
        finish();
    }
}

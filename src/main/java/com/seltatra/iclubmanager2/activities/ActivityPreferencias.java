/*
 * Settings screen that loads the single General record, shows its currency, match mode and two
 * sound flags, and writes the record back after each change. initViews sets up the action bar and
 * calls inicio, which reads the record into the general field and sets the buttons and switches.
 * The dialog callbacks and switch handlers all mutate that same object and persist it with
 * actualizaGeneral, so inicio must run before any of them. Leaving by back, up or close finishes
 * the screen with result code 2014.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_preferencias)
public class ActivityPreferencias extends BaseAppCompatActivity {
	
	/**
	 * Shared state for every handler; null until inicio has run.
	 */
	private General general;
	/**
	 * Built lazily on the first currency tap and reused afterwards, in the same order as the
	 * currency_values array.
	 */
	private List<String> currencyOptions;
	
	@ViewById(R.id.fondo_vista) RelativeLayout fondoVista;
	@ViewById(R.id.gameplay_button) Button gameplayButton;
	@ViewById(R.id.currency_button) Button currencyButton;
	@ViewById(R.id.sound_effects_switch) Switch soundEffectsSwitch;
	@ViewById(R.id.match_sound_switch) Switch matchSoundSwitch;
	
	@AfterViews
	public void initViews() {
		// When shouldFinishActivity is set, nothing is initialised, general stays null and the
		// handlers must not run.
		if (!shouldFinishActivity) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDisplayShowTitleEnabled(true);
				Resources res = getResources();
				actionBar.setTitle(res.getString(R.string.settings));
			}
			
			inicio();
		}
	}
	
	private void inicio() {
		GlobalMethods global = GlobalMethods.getInstance(getBaseContext());
		
		// The record is loaded once; later saves write this same instance back.
		general = global.generalDB.datosGeneral();
		
		currencyButton.setText(devuelve_nombre_moneda());
		
		// Only modes 0 and 1 have a label; any other value leaves the button's layout text
		// unchanged.
		switch (general.modo_jugar) {
			case 0:
				gameplayButton.setText(getResources().getString(R.string.result));
				break;
			case 1:
				gameplayButton.setText(getResources().getString(R.string.minute_by_minute));
				break;
		}
		// The flag is stored as an int, and only 1 counts as on; any other value shows the switch
		// off.
		if (general.sonido_efectos == 1) {
			soundEffectsSwitch.setChecked(true);
		} else {
			soundEffectsSwitch.setChecked(false);
		}
		if (general.sonido_partido == 1) {
			matchSoundSwitch.setChecked(true);
		} else {
			matchSoundSwitch.setChecked(false);
		}
	}
	
	private String devuelve_nombre_moneda() {
		String nombre_moneda;
		String[] monedas = crea_array_monedas();
		// The stored value is a direct index: moneda 2 shows the third entry of currency_values. A
		// value outside the array throws ArrayIndexOutOfBoundsException.
		nombre_moneda = monedas[general.moneda];
		return nombre_moneda;
	}
	
	//crea un array de monedas
	private String[] crea_array_monedas() {
		return getResources().getStringArray(R.array.currency_values);
	}
	
	private void showGameplayPicker() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
		builder.setTitle(getResources().getString(R.string.choose_the_gameplay_of_the_matches));
		// Item order matters: index 0 is the result mode and index 1 minute-by-minute, matching
		// the values stored in modo_jugar.
		CharSequence[] items = new CharSequence[] {getResources().getString(R.string.result),
		                                           getResources().getString(R.string.minute_by_minute)};
		builder.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// which is 0 or 1 for this two-item list; the default of 0 only applies to any
				// other index.
				int modo = 0;
				switch (which) {
					case 0:
						modo = 0;
						
						gameplayButton.setText(getResources().getString(R.string.result));
						break;
					case 1:
						modo = 1;
						
						gameplayButton.setText(getResources().getString(R.string.minute_by_minute));
						break;
				}
				
				// The in-memory record changes first, then the whole record is saved, so other
				// fields are rewritten with their current values.
				general.modo_jugar = modo;
				
				GlobalMethods global = GlobalMethods.getInstance(getBaseContext());
				global.generalDB.actualizaGeneral(general);
			}
		});
		
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	@Click(R.id.gameplay_button)
	void gameplayButtonPressed() {
		// The picker opens only when the helper returns true.
		if (PremiumVersionHelper.shouldAllowFeatureOrBuyDialog(this)) {
			showGameplayPicker();
		}
	}
	
	@Click(R.id.currency_button)
	void currencyButtonPressed() {
		// The list is copied from the resource array once; later taps reuse it.
		if (currencyOptions == null) {
			currencyOptions = new ArrayList<>(); 
			for (String string : crea_array_monedas()) {
				currencyOptions.add(string);
			}
		}
		
		// The dialog index therefore equals the array index, which is why which can be stored
		// directly as moneda.
		CharSequence[] monedas = currencyOptions.toArray(new CharSequence[currencyOptions.size()]);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
		builder.setTitle(getResources().getString(R.string.choose_the_currency));
		builder.setItems(monedas, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Button text and the saved index come from the same position, so display and
				// storage stay consistent; choosing entry 1 saves moneda 1.
				currencyButton.setText(currencyOptions.get(which));
				
				general.moneda = which;
				
				GlobalMethods global = GlobalMethods.getInstance(getBaseContext());
				global.generalDB.actualizaGeneral(general);
			}
		});
		builder.show();
	}
	
	/**
	 * Each toggle saves immediately: on stores 1 and off stores 0.
	 */
	@CheckedChange(R.id.sound_effects_switch)
	void soundEffectsSwitchChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			general.sonido_efectos = 1;
		} else {
			general.sonido_efectos = 0;
		}
		
		GlobalMethods global = GlobalMethods.getInstance(getBaseContext());
		global.generalDB.actualizaGeneral(general);
	}
	
	/**
	 * Same immediate 1/0 save for the match-sound flag.
	 */
	@CheckedChange(R.id.match_sound_switch)
	void matchSoundSwitchChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			general.sonido_partido = 1;
		} else {
			general.sonido_partido = 0;
		}
		
		GlobalMethods global = GlobalMethods.getInstance(getBaseContext());
		global.generalDB.actualizaGeneral(general);
	}
	
	@OptionsItem(android.R.id.home)
	void homeButtonPressed() {
		// Up goes through onBackPressed, so it ends in close like the back key.
		onBackPressed();
	}
	
	@OptionsItem(R.id.close_button)
	public void onCloseButtonPressed() {
		close();
	}
	
	/**
	 * The base back handling is replaced, so back always sets the result before finishing.
	 */
	@Override
	public void onBackPressed() {
		close();
	}
	
	private void close() {
		// The caller receives result code 2014 on every exit path, whether back, up or close.
		setResult(2014);
		finish();
	}
	
}

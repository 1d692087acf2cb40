/*
 * Shows an editor list of thirteen rows, each an EditorLigasDTO built from the shared General
 * record, and writes the user's edits back to that record. Rows 0-3 map to the liga_ fields, rows
 * 4-7 to the copa_ fields, row 8 to champions, and rows 9-12 to the divinferior trophy fields.
 * Names are edited in a dialog, while flag and trophy changes open selector activities whose
 * results return through onActivityResult. Each setter assigns fields of general, saves the record
 * with generalDB.actualizaGeneral and rebuilds the rows so the list shows the new values.
 */
package com.seltatra.iclubmanager2.activities.editor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.BaseAppCompatActivity;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.EditorLigasCell_;
import com.seltatra.iclubmanager2.dto.EditorLigasDTO;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.List;

public class ActivityEditorLigas extends BaseAppCompatActivity {

	private static final String LOG_TAG = ActivityEditorLigas.class.getName();

	LinearLayout fondoVista;
	ListView listView;

	/**
	 * Renders editorLigasDTOList through EditorLigasCell_ views. It is created once in
	 * configureListView and notified after every rebuild.
	 */
	private AABaseAdapter<EditorLigasDTO, EditorLigasCell_> adapter;
	private List<EditorLigasDTO> editorLigasDTOList = new ArrayList<>();
	/**
	 * The General record loaded in inicio. The setters change it in place and save it, and
	 * onGeneralUpdated can replace it with a new instance.
	 */
	private General general;

	public void initViews() {
		// When the base class has flagged the activity to finish, neither the action bar nor the
		// list is set up.
		if (!shouldFinishActivity) {
			final ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle(getResources().getString(R.string.editor_title));

			inicio();
		}
	}

	public void onBack() {
		finish();
	}

	private void inicio() {
		// general must be loaded before creaArrayEditorLigasDTO, which hands it to every row.
		// configureListView must run first because the rebuild calls adapter.notifyDataSetChanged.
		general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
		configureListView();
		creaArrayEditorLigasDTO();
	}

	private void configureListView() {
		adapter = new AABaseAdapter<>(EditorLigasDTO.class, EditorLigasCell_.class, editorLigasDTOList);
		listView.setAdapter(adapter);
	}

	private void creaArrayEditorLigasDTO() {
		// Clearing in place keeps the same list object that configureListView passed to the
		// adapter.
		if (editorLigasDTOList == null) {
			editorLigasDTOList = new ArrayList<>();
		} else {
			editorLigasDTOList.clear();
		}

		// Builds thirteen rows, indexes 0 to 12, matching the cases handled by setNewTrophy and
		// setNewFlag.
		for (int i = 0; i < 13; i++) {
			EditorLigasDTO e = new EditorLigasDTO(general, i, new EditorLigasDTO.EditorLigasListener() {
				@Override
				public void onGeneralUpdated(General general) {
					// A row that changed the record itself passes back the new General. It
					// replaces the field, and the rows are rebuilt from it without saving here.
					ActivityEditorLigas.this.general = general;
					editorLigasDTOList.clear();
					creaArrayEditorLigasDTO();
				}

				@Override
				public void onCambiaPaisPressed(int i) {
					changeFlag(i);
				}

				@Override
				public void onCambiaTrofeoPressed(int i) {
					changeTrophy(i);
				}

				@Override
				public void onLeagueNamePressed(EditorLigasDTO dto) {
					editLeagueName(dto);
				}
			});
			editorLigasDTOList.add(e);
		}

		adapter.notifyDataSetChanged();
	}

	private void editLeagueName(final EditorLigasDTO editorLigasDTO) {
		final AppCompatEditText textInput;
		final AlertDialog.Builder popDialog = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_input, (ViewGroup) findViewById(R.id.dialog_root));

		popDialog.setView(layout);

		popDialog.setTitle(getResources().getString(R.string.enter_the_name));

		// Input
		textInput = (AppCompatEditText) layout.findViewById(R.id.text_input);

		// Prefills the field with the row's current name; rows 9 to 12 fall to the default case
		// and get an empty string.
		String leagueName = getLeagueName(editorLigasDTO);
		textInput.setText(leagueName);

		// Buttons
		popDialog.setPositiveButton(getResources().getString(R.string.accept), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface popDialog, int i) {
				String name = textInput.getText().toString();

				// An empty entry leaves the name unchanged. Any other text, even spaces only, is
				// saved for that row.
				if (name.length() != 0) {
					setNewLeagueName(name, editorLigasDTO.row);
				}
			}
		});

		popDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
		});

		popDialog.show();
	}

	private void changeFlag(int row) {
		// The selector receives the row so it can return it alongside the chosen flagId in the
		// result extras.
		ActivityFlagSelector_
				.intent(this)
				.row(row)
				.startForResult(Constantes.RESULT_ACTIVITY_FLAG_SELECTOR);
	}

	private void changeTrophy(int row) {
		ActivityTrophySelector_
				.intent(this)
				.row(row)
				.startForResult(Constantes.RESULT_ACTIVITY_TROPHY_SELECTOR);
	}

	private void setNewTrophy(final int trophyId, final int row) {
		// For example, row 4 stores trophyId in trofeo_copa_1. A row outside 0-12 changes no
		// field, but the record is still saved and the rows rebuilt.
		switch (row) {
			case 0:
				general.trofeo_liga_1 = trophyId;
				break;
			case 1:
				general.trofeo_liga_2 = trophyId;
				break;
			case 2:
				general.trofeo_liga_3 = trophyId;
				break;
			case 3:
				general.trofeo_liga_4 = trophyId;
				break;
			case 4:
				general.trofeo_copa_1 = trophyId;
				break;
			case 5:
				general.trofeo_copa_2 = trophyId;
				break;
			case 6:
				general.trofeo_copa_3 = trophyId;
				break;
			case 7:
				general.trofeo_copa_4 = trophyId;
				break;
			case 8:
				general.trofeo_champions = trophyId;
				break;
			case 9:
				general.trofeo_liga_divinferior_1 = trophyId;
				break;
			case 10:
				general.trofeo_liga_divinferior_2 = trophyId;
				break;
			case 11:
				general.trofeo_liga_divinferior_3 = trophyId;
				break;
			case 12:
				general.trofeo_liga_divinferior_4 = trophyId;
				break;
		}
		GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);
		creaArrayEditorLigasDTO();
	}

	private void setNewFlag(final int flagId, final int row) {
		// Flags are shared across rows. Rows 1, 5 and 10 all write bandera_2, so choosing a flag
		// through row 5 overwrites the value set through row 1 or row 10.
		switch (row) {
			case 0:
			case 4:
			case 9:
				general.bandera_1 = flagId;
				break;
			case 1:
			case 5:
			case 10:
				general.bandera_2 = flagId;
				break;
			case 2:
			case 6:
			case 11:
				general.bandera_3 = flagId;
				break;
			case 3:
			case 7:
			case 12:
				general.bandera_4 = flagId;
				break;
		}
		GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);
		creaArrayEditorLigasDTO();
	}

	private void setNewLeagueName(String name, int row) {
		// Only rows 0 to 8 have a name field. For rows 9 to 12 the record is saved unchanged and
		// the rows are rebuilt.
		switch (row) {
			case 0:
				general.liga_1 = name;
				break;
			case 1:
				general.liga_2 = name;
				break;
			case 2:
				general.liga_3 = name;
				break;
			case 3:
				general.liga_4 = name;
				break;
			case 4:
				general.copa_1 = name;
				break;
			case 5:
				general.copa_2 = name;
				break;
			case 6:
				general.copa_3 = name;
				break;
			case 7:
				general.copa_4 = name;
				break;
			case 8:
				general.champions = name;
				break;
		}
		GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);
		creaArrayEditorLigasDTO();
	}

	private String getLeagueName(final EditorLigasDTO editorLigasDTO) {
		String leagueName;
		switch (editorLigasDTO.row) {
			case 0:
				leagueName = general.liga_1;
				break;
			case 1:
				leagueName = general.liga_2;
				break;
			case 2:
				leagueName = general.liga_3;
				break;
			case 3:
				leagueName = general.liga_4;
				break;
			case 4:
				leagueName = general.copa_1;
				break;
			case 5:
				leagueName = general.copa_2;
				break;
			case 6:
				leagueName = general.copa_3;
				break;
			case 7:
				leagueName = general.copa_4;
				break;
			case 8:
				leagueName = general.champions;
				break;
			default:
				leagueName = "";
				break;
		}
		return leagueName;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are matched by the request code passed in changeTrophy or changeFlag. They are
		// applied only when the selector returned its matching CLOSED result code.
		switch (requestCode) {
			case Constantes.RESULT_ACTIVITY_TROPHY_SELECTOR:
				if (resultCode == Constantes.RESULT_ACTIVITY_TROPHY_SELECTOR_CLOSED) {
					Log.d(LOG_TAG, "Trophy selected");
					Bundle extras = data.getExtras();
					if (extras != null) {
						// Bundle.getInt returns 0 for a missing key, so a result without trophyId
						// or row applies trophy 0 or targets row 0.
						int trophyId = extras.getInt("trophyId");
						int row = extras.getInt("row");

						// Ignores a row past the built list, such as 13, and leaves general
						// untouched.
						if (editorLigasDTOList == null || row >= editorLigasDTOList.size()) {// do nothing.
							break;
						}

						setNewTrophy(trophyId, row);
					}
				}
			case Constantes.RESULT_ACTIVITY_FLAG_SELECTOR:
				if (resultCode == Constantes.RESULT_ACTIVITY_FLAG_SELECTOR_CLOSED) {
					Log.d(LOG_TAG, "Flag selected");
					Bundle extras = data.getExtras();
					if (extras != null) {
						int flagId = extras.getInt("flagId");
						int row = extras.getInt("row");

						if (editorLigasDTOList == null || row >= editorLigasDTOList.size()) {// do nothing.
							break;
						}

						setNewFlag(flagId, row);
					}
				}
				break;
		}
	}
}

/*
 * Lists the editor database files whose names end in "_editor.db" and lets the user create, open
 * for editing or delete them. carga_lista_partidas scans DbHelperiClub.DB_PATH into customDbList,
 * which AdapterCargaPartida shows in listView. A tap stores the row position in indexChoosenDb,
 * and the chosen dialog action then reads that index. Opening an editor first points the shared
 * DbHelperiClub.DB_NAME at the chosen file through carga_base_datos, so the editor activities
 * started afterwards work on that copy. A new database is made by copying the original database
 * file under "<name>_editor.db".
 */
package com.seltatra.iclubmanager2.activities.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.BaseAppCompatActivity;
import com.seltatra.iclubmanager2.adapters.AdapterCargaPartida;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.FileHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActivityEditorPrincipal extends BaseAppCompatActivity {

	ListView listView;

	RelativeLayout loadingView;

	/**
	 * Sentinel for "no row chosen"; it is negative, so it can never match a list position.
	 */
	private static final int NO_DB_CHOOSEN = -1000;
	
	private AdapterCargaPartida adapter;
	/**
	 * Position in customDbList of the row last tapped; deleting resets it to NO_DB_CHOOSEN.
	 */
	private int indexChoosenDb = NO_DB_CHOOSEN;
	/**
	 * File names such as "liga_editor.db", shared with the adapter, so it is refilled in place
	 * rather than replaced.
	 */
	private List<String> customDbList = new ArrayList<String>();
	private String exportedDbName;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Runs only after listView and loadingView are bound, because inicio sets the adapter on
	 * listView; it is skipped when the base activity has flagged that it should finish.
	 */
	public void initViews() {
		if(!shouldFinishActivity) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDisplayShowHomeEnabled(false);
				actionBar.setDisplayUseLogoEnabled(false);
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setTitle(getString(R.string.editor_title));
			}
			setStadiumImageBackground();
			inicio();
		}
	}

	public void onBack() {
		finish();
	}

	private void inicio() {
		
		// Fill the list before the adapter is built on it.
		carga_lista_partidas();
		
		adapter = new AdapterCargaPartida(customDbList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				// Stored before the dialog opens, because the dialog callbacks below read the
				// index rather than receiving the position.
				indexChoosenDb = position;
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityEditorPrincipal.this, R.style.ThemeMaterialDialog);

		        CharSequence[] items = new CharSequence[] {
		        		getResources().getString(R.string.edit_leagues),
		        		getResources().getString(R.string.edit_teams_and_players),
		        		getResources().getString(R.string.delete),
		        		getResources().getString(R.string.cancel)
		        };
		        
		        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
		        	
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                // Positions follow the items array: 0 leagues, 1 teams and players, 2
		                // delete; 3 (cancel) falls to default and only closes the dialog.
		                switch (which) {
						case 0:
							// DB_NAME must be switched before the editor starts so it opens the
							// chosen file.
							carga_base_datos();
                            abre_editor_ligas();
							break;
		                case 1:
		                    carga_base_datos();
		                    abre_editor_equipos();
		                    break;
		                case 2:
		                    deleteSelectedDatabase();
		                    break;
		                default:
		                    break;
		                }
		            }
		        });
		        alertDialog.create().show();
			}
		});

		// RESULT_OK is set as soon as the screen is set up, whatever the user does afterwards.
		setResult(Activity.RESULT_OK);
	}

	private void deleteSelectedDatabase() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityEditorPrincipal.this, R.style.ThemeMaterialDialog);
		builder.setMessage(getResources().getString(R.string.are_you_sure));
		builder.setPositiveButton(getResources().getString(R.string.delete),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Read the name before removing the row, since remove shifts later entries
						// down.
						String dbName = customDbList.get(indexChoosenDb);

						customDbList.remove(indexChoosenDb);
						// Context.deleteDatabase removes the database of that name from the app's
						// databases storage.
						deleteDatabase(dbName);
						adapter.actualiza();
						
						// Reset so a later load or export without a fresh tap shows the "select a
						// database" warning.
						indexChoosenDb = NO_DB_CHOOSEN;
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
		builder.create().show();
	}

	/**
	 * Rebuilds customDbList from the files in DB_PATH and, once the adapter exists, tells it the
	 * data changed.
	 */
	private void carga_lista_partidas() {

		if(customDbList == null) {
			customDbList = new ArrayList<String>();
		}
		else {
			customDbList.clear();
		}
		
		File directory = new File(DbHelperiClub.DB_PATH);
    	File[] list = directory.listFiles();
    	
    	if(list != null) {
    		for(int i = 0; i < list.length; i++) {
        		String dbName = list[i].getName();
        		// Example: "liga_editor.db" splits into ["liga", "editor.db"] and is kept;
        		// "a_b_editor.db" gives ["a", "b", "editor.db"], whose second part "b" fails the
        		// check, so it is left out.
        		String[] dbNameArray = dbName.split("_");
        		
        		String dbSufijo = "";
        		if(dbNameArray.length > 1) {
        			dbSufijo = dbNameArray[1];
        		}
        		
        		// Only editor databases ("<name>_editor.db") are listed
        		if((dbName.endsWith(".db")) && (dbSufijo.equals("editor.db"))) {
        			customDbList.add(dbName);
        		}
        	}
    	}
    	
    	if(adapter != null){
    		adapter.notifyDataSetChanged();
    	}
	}
	
	/**
	 * Example: "liga_editor.db" split on "." gives ["liga_editor", "db"], so DB_NAME becomes
	 * "liga_editor.db" again before the global helper is rebuilt and its version update runs.
	 */
	private void carga_base_datos() {
		
		if(indexChoosenDb != NO_DB_CHOOSEN) {
			String[] dbNameArray = customDbList.get(indexChoosenDb).split("\\.");
			DbHelperiClub.DB_NAME = dbNameArray[0] + ".db";
			GlobalMethods.getInstance(getBaseContext()).redefine_base_datos(getBaseContext());
			GlobalMethods.getInstance(getBaseContext()).actualizaVersionBaseDatos();
		}else{
			new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.you_must_select_a_database), getResources().getString(R.string.accept), this);
		}
	}
	
	private void abre_editor_ligas() {
		ActivityEditorLigas_.intent(this).start();
	}
	
	private void abre_editor_equipos() {
		ActivityEditorEquipos_.intent(this).start();
	}

	private void exportar_base_datos() {
		
		if(indexChoosenDb != NO_DB_CHOOSEN){
			AlertDialog.Builder builder = new AlertDialog.Builder(ActivityEditorPrincipal.this, R.style.ThemeMaterialDialog);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        final View dialogView = inflater.inflate(R.layout.dialog_input, (ViewGroup) findViewById(R.id.dialog_root));
	        builder.setView(dialogView);
	        builder.setTitle(getResources().getString(R.string.enter_the_name));
			
			final AppCompatEditText inputEditText = (AppCompatEditText) dialogView.findViewById(R.id.text_input);
			
			builder.setPositiveButton(getResources().getString(R.string.accept),
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							// Kept in a field so it outlives this callback.
							exportedDbName = inputEditText.getText().toString();

							// Empty input closes the dialog and does nothing.
							if(exportedDbName.length() != 0) {
								
								// Names with "." or "_" are refused because the listing and
								// loading code split file names on those characters.
								if((exportedDbName.indexOf(".") != -1) || (exportedDbName.indexOf("_") != -1)){
									
									new DialogoInformativo(
											getResources().getString(R.string.warning),
											getResources().getString(R.string.not_dot_or_underscore_in_name),
											getResources().getString(R.string.accept), ActivityEditorPrincipal.this);
								}else{
				
									confirma_exportar();
								}
							}
						}
					});
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
		}else{
			new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.you_must_select_a_database), getResources().getString(R.string.accept), this);
		}
	}
	
	/**
	 * Runs procesado_exportacion on a background thread with no parameters.
	 */
	private void confirma_exportar() {
		
		procesado_exportacion tarea = new procesado_exportacion();
		tarea.execute();
	}
	
	private void mostrar_dialogo_exportacion_correcta() {

		new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.editor_database_has_been_exported), getResources().getString(R.string.accept), this);		
	}

	/**
	 * Handler for the create menu item: asks for a name, then copies the original database under
	 * it.
	 */
	void createMenuButtonPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityEditorPrincipal.this, R.style.ThemeMaterialDialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialogView = inflater.inflate(R.layout.dialog_input, (ViewGroup) findViewById(R.id.dialog_root));
		builder.setView(dialogView);
		builder.setTitle(getResources().getString(R.string.enter_the_name));
		
		final AppCompatEditText inputEditText = (AppCompatEditText) dialogView.findViewById(R.id.text_input);
		
		builder.setPositiveButton(getResources().getString(R.string.accept), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String customDbName = inputEditText.getText().toString();

				if(customDbName.length() != 0) {
					
					// Example: "my.club" would become "my.club_editor.db", which carga_base_datos
					// would cut at the first "." to "my.db", so dots and underscores are refused
					// here.
					if((customDbName.indexOf(".") != -1) || (customDbName.indexOf("_") != -1)){
						
						new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.not_dot_or_underscore_in_name), getResources().getString(R.string.accept), ActivityEditorPrincipal.this);
					}else{
						
						final boolean added = createNewCustomDb(customDbName);
		    			
		    			if(added) {
		    				// Runs after createNewCustomDb, which has already reloaded the list
		    				// when the copy succeeded.
		    				carga_lista_partidas();
		    			}
					}
				}
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}
	
	/**
	 * Returns true only when no database of that name existed and the file copy succeeded; each
	 * failure shows its own warning dialog.
	 */
	private boolean createNewCustomDb(String customDbName) {
		
		boolean copiado = false;
		Boolean existe_base_datos = false;
		
		// Same name built again in the copyFile call below.
		String customDbFullName = customDbName + "_editor.db";
		SQLiteDatabase dataBase = null;
		
		// Opening succeeds only if a database with that name already exists
		try{
			// OPEN_READONLY without a create flag throws SQLiteException when the file is missing,
			// so dataBase stays null in that case.
			dataBase = SQLiteDatabase.openDatabase(DbHelperiClub.DB_PATH + customDbFullName, null, SQLiteDatabase.OPEN_READONLY);
			dataBase.close();
		}catch(SQLiteException e){
			
		};
		
		// Non-null only if the open succeeded, meaning the name is already taken.
		existe_base_datos = dataBase != null ? true : false;
		
		if(!existe_base_datos){
			
			// Source and target folders are both DB_PATH; only the file name changes.
			copiado = FileHelper.copyFile(DbHelperiClub.DB_PATH,
											DbHelperiClub.DB_PATH, 
											Constantes.NombreBaseDatosOriginal, 
											customDbName + "_editor.db");
			if(!copiado){
				
				new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.editor_error_create_database), getResources().getString(R.string.accept), this);
			}else{
				
				carga_lista_partidas();
			}
		}else{
			
			new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.there_is_already_a_database), getResources().getString(R.string.accept), this);
		}
		return copiado;
	}
	
	/**
	 * Background task for exporting the chosen database; a modal progress dialog blocks the screen
	 * until onPostExecute.
	 */
	private class procesado_exportacion extends AsyncTask<URL, Integer, Long> {

		private boolean success = false;
		
		protected void onPreExecute(){

			progressDialog = ProgressDialog.show(ActivityEditorPrincipal.this, "", getResources().getString(R.string.loading), true);
			// Not cancellable, so the user cannot leave the dialog while the task runs.
			progressDialog.setCancelable(false);
			loadingView.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected Long doInBackground(URL... params) {

			// Reads the shared list from the worker thread, so indexChoosenDb must still point at
			// a valid row.
			String dbName = customDbList.get(indexChoosenDb);
			String[] dbNameArray = dbName.split("_");
			// Example: "liga_editor.db" reduces to "liga".
			dbName = dbNameArray[0];
			
			return 0L;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		protected void onPostExecute(Long result) {

			progressDialog.dismiss();
			
			// The success dialog appears only when the success flag is true.
			if(success) mostrar_dialogo_exportacion_correcta();
		}
	}
}

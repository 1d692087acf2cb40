/*
 * Stores and reads news messages in one SQLite table per season, named MsgNoticia_ followed by the
 * season number. Each row maps to a MsgNoticia with four integer columns, five text arguments and
 * five double arguments. open must run first, because it fetches the writable database that every
 * other method uses through mDb. crea_tabla_noticias has to create a season's table before the
 * list, insert and delete methods can touch it. Text arguments pass through escapa before being
 * formatted into quoted SQL literals, so an apostrophe in a message cannot end the literal early.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterMsg {
	
	private Context mContext;
	private DbHelperiClub mDbHelper;
	/**
	 * Set by open and cleared by close; every query method dereferences it, so calling one before
	 * open or after close throws a NullPointerException.
	 */
	private SQLiteDatabase mDb;

	private static final String LOG_TAG = DbAdapterMsg.class.getSimpleName();

	public DbAdapterMsg(Context ctx) {
		this.mContext = ctx;
	}

	public DbAdapterMsg open() throws SQLException {
		mDbHelper = DbHelperiClub.getInstance(mContext);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDb = null;
		mDbHelper.close();
	}

	// Doubles single quotes so the text can be placed inside a quoted SQL literal
	private static String escapa(String texto) {
		// For example O'Neil becomes O''Neil, which SQLite reads back as O'Neil.
		return texto == null ? null : texto.replace("'", "''");
	}

	public void crea_tabla_noticias(int temporada) {

		// Locale.US keeps the %d digits ASCII, so season 3 always yields the table name
		// MsgNoticia_3; IF NOT EXISTS makes repeated calls for the same season harmless.
		String query = String
				.format(Locale.US, "CREATE TABLE IF NOT EXISTS MsgNoticia_%d (_id INTEGER PRIMARY KEY, id_mensaje INTEGER, tipo_mensaje  INTEGER, noticia INTEGER, arg1 TEXT, arg2 TEXT, arg3 TEXT, arg4 TEXT, arg5 TEXT, arg6 DOUBLE, arg7 DOUBLE, arg8 DOUBLE, arg9 DOUBLE, arg10 DOUBLE)",
						temporada);

		mDb.execSQL(query);

	}

	public List<MsgNoticia> lista_noticias(int temporada) {

		String query = String.format(Locale.US, "SELECT * FROM MsgNoticia_%d", temporada);

		Cursor cursor = mDb.rawQuery(query, null);

		if (cursor == null) {
			return null;

		} else {

			List<MsgNoticia> arrayMsg = new ArrayList<>();

			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// body never runs and an empty list is returned.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				// Columns are looked up by name, so the order of columns in the table does not
				// matter; arg1 to arg5 are read as strings and arg6 to arg10 as doubles.
				MsgNoticia notice = new MsgNoticia(
						cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
						cursor.getInt(cursor
								.getColumnIndexOrThrow("id_mensaje")), cursor
								.getInt(cursor
										.getColumnIndexOrThrow("tipo_mensaje")),
						cursor.getInt(cursor
								.getColumnIndexOrThrow("noticia")), cursor
								.getString(cursor
										.getColumnIndexOrThrow("arg1")), cursor
								.getString(cursor
										.getColumnIndexOrThrow("arg2")), cursor
								.getString(cursor
										.getColumnIndexOrThrow("arg3")), cursor
								.getString(cursor
										.getColumnIndexOrThrow("arg4")), cursor
								.getString(cursor
										.getColumnIndexOrThrow("arg5")), cursor
								.getDouble(cursor
										.getColumnIndexOrThrow("arg6")), cursor
								.getDouble(cursor
										.getColumnIndexOrThrow("arg7")), cursor
								.getDouble(cursor
										.getColumnIndexOrThrow("arg8")), cursor
								.getDouble(cursor
										.getColumnIndexOrThrow("arg9")), cursor
								.getDouble(cursor
										.getColumnIndexOrThrow("arg10")));
				arrayMsg.add(notice);

				cursor.moveToNext();
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

			return arrayMsg;
		}
	}

	public void inserta_noticia_nuevo(MsgNoticia noticia, int temporada) {
		
		// Locale.US forces a dot as the decimal separator for %f; %f always writes six decimals,
		// so 2.5 becomes 2.500000 and longer fractions are rounded. _id is left out so SQLite
		// assigns it.
		String query = String
				.format(Locale.US,
						"INSERT INTO MsgNoticia_%d (id_mensaje, tipo_mensaje, noticia, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10) VALUES (%d, %d, %d, '%s', '%s', '%s', '%s', '%s', %f, %f, %f, %f, %f)",
						temporada, noticia.id_mensaje, noticia.tipo_mensaje,
						noticia.noticia, escapa(noticia.arg1), escapa(noticia.arg2),
						escapa(noticia.arg3), escapa(noticia.arg4), escapa(noticia.arg5), noticia.arg6,
						noticia.arg7, noticia.arg8, noticia.arg9, noticia.arg10);
		try {
			mDb.execSQL(query);
		} catch (SQLException e) {
			// A failed insert is skipped rather than thrown; the exception and the full query text
			// go to Crashlytics.
			String errorLog = String.format(
					"SQLException in 'inserta_noticia_nuevo' with query: %s",
					query);
			Crashlytics.logException(e);
            Crashlytics.log(errorLog);
		}
	}

	public void inserta_lista_noticias(List<MsgNoticia> noticias, int temporada) {

		try {

			// All rows go in one transaction; setTransactionSuccessful is reached only if every
			// insert succeeded, so one failing row makes endTransaction roll back the whole batch.
			mDb.beginTransactionNonExclusive();

			for (MsgNoticia noticia : noticias) {

				String query = String
						.format(Locale.US,
								"INSERT INTO MsgNoticia_%d (id_mensaje, tipo_mensaje, noticia, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10) VALUES (%d, %d, %d, '%s', '%s', '%s', '%s', '%s', %f, %f, %f, %f, %f)",
								temporada, noticia.id_mensaje,
								noticia.tipo_mensaje, noticia.noticia,
								escapa(noticia.arg1), escapa(noticia.arg2), escapa(noticia.arg3),
								escapa(noticia.arg4), escapa(noticia.arg5), noticia.arg6,
								noticia.arg7, noticia.arg8, noticia.arg9,
								noticia.arg10);
				mDb.execSQL(query);

			}

			mDb.setTransactionSuccessful();

		} catch (SQLException e) {
			Crashlytics.logException(e);
			Crashlytics.log(String.format(Locale.US,
					"SQLException in 'inserta_lista_noticias' for MsgNoticia_%d", temporada));
		} finally {
			// Runs on both success and failure so the transaction is always closed.
			mDb.endTransaction();
		}

	}

	public void elimina_noticias_manager(int temporada) {

		String query = String.format(Locale.US, "DELETE FROM MsgNoticia_%d", temporada);

		mDb.execSQL(query);
	}

	public void elimina_noticias_manager_para_usuario(int temporada) {

		// Removes only rows whose noticia column is 0; rows with any other value stay.
		String query = String.format(Locale.US,
				"DELETE FROM MsgNoticia_%d WHERE noticia=%d", temporada, 0);
		mDb.execSQL(query);

	}

	public void elimina_una_noticia_manager(int temporada, MsgNoticia noticia) {
		// The row is matched by _id, taken from the object's id_not field.
		String query = String.format(Locale.US, "DELETE FROM MsgNoticia_%d WHERE _id=%d",
				temporada, noticia.id_not);
		mDb.execSQL(query);
	}

}

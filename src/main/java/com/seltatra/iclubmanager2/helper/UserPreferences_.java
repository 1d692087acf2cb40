/*
 * Typed access to the private SharedPreferences file UserPreferences: introMusicOn reads the
 * stored flag, defaulting to true when nothing is saved, and edit returns a chained editor whose
 * introMusicOn field writes the same key.
 */
package com.seltatra.iclubmanager2.helper;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class UserPreferences_
    extends SharedPreferencesHelper
{

    public UserPreferences_(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        super(context.getSharedPreferences("UserPreferences", 0));
    }

    public UserPreferences_.UserPreferencesEditor_ edit() {
        return new UserPreferences_.UserPreferencesEditor_(getSharedPreferences());
    }

    public BooleanPrefField introMusicOn() {
        return booleanField("introMusicOn", true);
    }

    public final static class UserPreferencesEditor_
        extends EditorHelper<UserPreferences_.UserPreferencesEditor_>
    {

        UserPreferencesEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public BooleanPrefEditorField<UserPreferences_.UserPreferencesEditor_> introMusicOn() {
            // The key must match the reader's key above so that reads see what the editor writes.
            return booleanField("introMusicOn");
        }

    }

}

/*
 * Declares the app's single boolean preference, introMusicOn.
 */
package com.seltatra.iclubmanager2.helper;

public interface UserPreferences {

    boolean introMusicOn();

}

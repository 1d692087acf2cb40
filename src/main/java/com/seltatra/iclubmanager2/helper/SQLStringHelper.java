/*
 * Replaces every single quote with an acute accent, so text carries no single quotes.
 */
package com.seltatra.iclubmanager2.helper;

public class SQLStringHelper {

    public static String replaceUnwantedCharacters(String string){
        String comillaSimple = "'" ;
        String acentoAgudo = "´";
        return string.replaceAll(comillaSimple, acentoAgudo);
    }

}

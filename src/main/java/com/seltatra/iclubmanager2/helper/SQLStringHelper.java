package com.seltatra.iclubmanager2.helper;

public class SQLStringHelper {

    /**
     * Every ' becomes ´, so the result contains no single quotes.
     */
    public static String replaceUnwantedCharacters(String string){
        String serializerKillerSign = "'" ;
        String utf8Sign = "´";
        string = string.replaceAll(serializerKillerSign, utf8Sign);
        return string;
    }

}

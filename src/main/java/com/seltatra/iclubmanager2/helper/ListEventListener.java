package com.seltatra.iclubmanager2.helper;

import android.view.View;

/**
 * Nuestro interface para las notificaciones personalizadas entre
 * el adaptador y la vista
 *
 * @param <T> con T el tipo de objeto del Recyclerview
 */
public interface ListEventListener<T> {

    /**
     * Método que se invoca con cada notificación
     *
     * @param notificationID Clave de la notificación
     * @param payload Elemento del Recyclerview
     * @param view View que ha generado la notificación
     */
    void onListEvent(int notificationID, T payload, View view);
}

package com.seltatra.iclubmanager2.helper;

/**
 * Callback that tells its implementer which indexed button was pressed.
 */
public interface HeaderListener {

    void onButtonPressed(int index);
}

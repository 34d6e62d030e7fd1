package com.telnono.motoristphoenix.ui.ralvetor.presenter;

/**
 * The activity hosting the first-launch fuel selector; told how many fuels were chosen when it closes.
 */
public interface TorbeRexHost {
    void onTorbeRexClosed(int selectedFuelCount);
}

/*
 * Keeps the list of fuels selected for filtering. It seeds the list from the local config and then
 * toggles entries on user action. After each load or toggle, it reports to the translator whether
 * any fuel is selected.
 */
package com.telnono.motoristphoenix.ui.ralvetor.presenter;

import com.cynovia.common.AppState;
import app.business.StationRepository;
import com.cynovia.common.model.global.ralvetor.Fuel;

import java.util.ArrayList;
import java.util.List;

public class TorbeRexPresenter {

	private List<Fuel> selectedFuels = new ArrayList<>();
	FirstTimeTorbeRexTranslator translator;

	public TorbeRexPresenter(FirstTimeTorbeRexTranslator translator) {
		this.translator = translator;
	}

	/**
	 * Appends selected config fuels to the existing list without clearing it first.
	 */
	public void loadSelectedFuels() {
		for (int i = 0; i < AppState.getLocalConfig().getFuels().size(); i++) {
			if (AppState.getLocalConfig().getFuels().get(i).isSelected())
				selectedFuels.add(AppState.getLocalConfig().getFuels().get(i));
		}
		translator.onFilterStateChanged(!selectedFuels.isEmpty());
	}

	public List<Fuel> getSelectedFuels() {
		return selectedFuels;
	}

	/**
	 * Persists the fuel, then adds it if absent or removes it if present; contains and remove rely
	 * on Fuel equality.
	 */
	public void toggleFuel(Fuel fuel) {
		StationRepository.saveFuel(fuel);
		if (!selectedFuels.contains(fuel))
			selectedFuels.add(fuel);
		else
			selectedFuels.remove(fuel);

		if (selectedFuels.isEmpty()) {
			translator.onFilterStateChanged(false);
		} else {
			translator.onFilterStateChanged(true);
		}
	}
}

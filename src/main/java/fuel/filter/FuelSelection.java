/*
 * Tracks the fuels the user has picked and, after each change, tells the SelectionListener whether
 * at least one fuel is selected.
 */
package fuel.filter;

import com.cynovia.common.model.global.ralvetor.Fuel;

import java.util.ArrayList;
import java.util.List;

import app.business.StationRepository;
import app.session.AppSession;

public class FuelSelection {
    private List <Fuel> selectedFuels = new ArrayList <>();
    SelectionListener listener;

    public FuelSelection(SelectionListener listener) {
        this.listener = listener;
    }

    public void toggle(Fuel selectedFuel) {
        // Each toggle is persisted before the local list changes; contains and remove rely on Fuel
        // equality.
        StationRepository.saveFuel(selectedFuel);
        if (!selectedFuels.contains(selectedFuel)) {
            selectedFuels.add(selectedFuel);
        } else {
            selectedFuels.remove(selectedFuel);
        }

        if (selectedFuels.isEmpty()) {
            listener.onSelectionChanged(false);
        } else {
            listener.onSelectionChanged(true);
        }
    }

    /**
     * Adds the fuels flagged selected in the session's local config to the current list without
     * clearing it first.
     */
    public void restoreSelection() {

        for (int i = 0; i < AppSession.getLocalConfig().getFuels().size(); i++) {
            if (AppSession.getLocalConfig().getFuels().get(i).isSelected()) {
                selectedFuels.add(AppSession.getLocalConfig().getFuels().get(i));
            }
        }

        listener.onSelectionChanged(!selectedFuels.isEmpty());
    }

    /**
     * Returns the live list, so callers see later toggles.
     */
    public List <Fuel> getSelectedFuels() {
        return selectedFuels;
    }
}

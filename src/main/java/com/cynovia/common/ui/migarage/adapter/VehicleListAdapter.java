/*
 * Binds the vehicles to row_migarage_vehicle rows through VehicleViewHolder, which reports taps
 * back through onVehicleClicked, onImageClicked and onDeleteClicked. A delete request goes to the
 * VehicleActionListener together with the holder; the holder's removeVehicle then calls this
 * adapter's removeVehicle, which remembers the vehicle and its index so that restoreVehicle can
 * reinsert it. Only the last removal is remembered.
 */
package com.cynovia.common.ui.migarage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.ui.migarage.MiGarageVehicleListActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The vehicles of the MiGarage list. A vehicle being deleted leaves the list at once and comes back
 * at its place when the deletion fails.
 */
public class VehicleListAdapter extends RecyclerView.Adapter<VehicleViewHolder> {

    public interface VehicleActionListener {
        void onVehicleClicked(RobbinsVehicle vehicle);

        void onVehicleDeleteRequested(RobbinsVehicle vehicle, VehicleViewHolder viewHolder);

        void disallowParentIntercept();
    }

    private final LayoutInflater inflater;
    private final VehicleActionListener listener;
    private final MiGarageVehicleListActivity.OnMakeModelSelectedListener makeModelListener;
    /**
     * Null until setVehicles gets a list; getItemCount then reports 0, and removeVehicle and
     * restoreVehicle need it set.
     */
    private List<RobbinsVehicle> vehicles;
    private RobbinsVehicle selectedVehicle;
    private RobbinsVehicle removedVehicle;
    private int removedPosition;

    public VehicleListAdapter(Context context, VehicleActionListener listener,
                              MiGarageVehicleListActivity.OnMakeModelSelectedListener makeModelListener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.makeModelListener = makeModelListener;
    }

    public List<RobbinsVehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<RobbinsVehicle> vehicles) {
        // Copied, so removing and restoring rows never changes the caller's list.
        this.vehicles = vehicles != null ? new ArrayList<>(vehicles) : null;
        notifyDataSetChanged();
    }

    /** The vehicle whose picture the user is changing. */
    public RobbinsVehicle getSelectedVehicle() {
        return selectedVehicle;
    }

    void onVehicleClicked(RobbinsVehicle vehicle) {
        listener.onVehicleClicked(vehicle);
    }

    void onImageClicked(RobbinsVehicle vehicle) {
        // Remembered for getSelectedVehicle before the make and model names go to the listener.
        selectedVehicle = vehicle;
        makeModelListener.onMakeModelSelected(vehicle.getMakeName(), vehicle.getModelName());
    }

    void onDeleteClicked(RobbinsVehicle vehicle, VehicleViewHolder holder) {
        // The parent is asked not to intercept touches; then the request goes on with the holder,
        // through which the listener later removes the row or cancels.
        listener.disallowParentIntercept();
        listener.onVehicleDeleteRequested(vehicle, holder);
    }

    void removeVehicle(RobbinsVehicle vehicle) {
        // Found with equals; a vehicle not in the list leaves all state unchanged.
        int position = vehicles.indexOf(vehicle);
        if (position >= 0) {
            removedVehicle = vehicle;
            removedPosition = position;
            vehicles.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Puts the vehicle whose deletion failed back at its place. */
    public void restoreVehicle(RobbinsVehicle vehicle) {
        // Restores only the most recently removed vehicle, and only if it is not already back;
        // e.g. a vehicle removed at index 4 returns at index 3, the end, if the list now holds 3
        // rows.
        if (vehicle.equals(removedVehicle) && !vehicles.contains(vehicle)) {
            vehicles.add(Math.min(removedPosition, vehicles.size()), vehicle);
            notifyDataSetChanged();
        }
        // Cleared in every case, so a second call for the same vehicle does nothing.
        removedVehicle = null;
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_migarage_vehicle, parent, false);
        return new VehicleViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(VehicleViewHolder holder, int position) {
        holder.bind(vehicles.get(position));
    }

    @Override
    public int getItemCount() {
        return vehicles != null ? vehicles.size() : 0;
    }
}

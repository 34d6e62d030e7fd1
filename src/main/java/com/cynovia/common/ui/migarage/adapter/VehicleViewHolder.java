/*
 * Holds one row's views and the vehicle last bound to it, and forwards its three taps (row,
 * picture, delete) to VehicleListAdapter with that vehicle. The click listeners are set once in
 * the constructor and read the vehicle field when tapped, so a recycled row always acts on the
 * vehicle bound most recently. The delete button stays disabled from its tap until cancelDelete or
 * the next bind.
 */
package com.cynovia.common.ui.migarage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * One vehicle of the MiGarage list: its picture (tap to change it), name and model, and a delete
 * button whose deletion the list confirms.
 */
public class VehicleViewHolder extends RecyclerView.ViewHolder {

    private final VehicleListAdapter adapter;
    private final ImageView imageView;
    private final TextView nameView;
    private final TextView modelView;
    private final View deleteButton;
    private RobbinsVehicle vehicle;

    public VehicleViewHolder(View itemView, VehicleListAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        imageView = (ImageView) itemView.findViewById(R.id.migarage_vehicle_image);
        nameView = (TextView) itemView.findViewById(R.id.migarage_vehicle_name);
        modelView = (TextView) itemView.findViewById(R.id.migarage_vehicle_model);
        deleteButton = itemView.findViewById(R.id.migarage_vehicle_delete);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VehicleViewHolder.this.adapter.onVehicleClicked(vehicle);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VehicleViewHolder.this.adapter.onImageClicked(vehicle);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps cannot send more delete requests while one is
                // pending.
                deleteButton.setEnabled(false);
                VehicleViewHolder.this.adapter.onDeleteClicked(vehicle, VehicleViewHolder.this);
            }
        });
    }

    public void bind(RobbinsVehicle vehicle) {
        this.vehicle = vehicle;
        nameView.setText(vehicle.getShowName());
        modelView.setText(vehicle.getModelName());
        // Re-enabled because a recycled row may still carry a button disabled by an earlier delete
        // tap.
        deleteButton.setEnabled(true);
        AvatarUtils.loadImage(itemView.getContext(), imageView, vehicle.getLocalPicture(), vehicle.getImageUrl(),
                R.drawable.placeholder, R.drawable.placeholder, null);
    }

    /** The user confirmed the deletion: the row leaves the list. */
    public void removeVehicle(RobbinsVehicle vehicle) {
        // Passes the vehicle on; the adapter drops the row only if that vehicle is still in its
        // list.
        adapter.removeVehicle(vehicle);
    }

    /** The user kept the vehicle. */
    public void cancelDelete() {
        deleteButton.setEnabled(true);
    }
}

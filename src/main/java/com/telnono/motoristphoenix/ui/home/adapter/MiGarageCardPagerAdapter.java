/*
 * Builds one ViewPager page per vehicle on demand. setVehicles swaps the list and notifies the
 * pager, instantiateItem inflates, fills and attaches a page, and destroyItem detaches it. The
 * page view itself is the key object that isViewFromObject compares.
 */
package com.telnono.motoristphoenix.ui.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the MiGarage home card: one per vehicle, with its picture, name and model.
 */
public class MiGarageCardPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Never null: it starts empty and setVehicles replaces null with an empty list, so getCount
     * and get always have a list.
     */
    private List<RobbinsVehicle> vehicles = new ArrayList<>();

    public MiGarageCardPagerAdapter(Context context) {
        this.context = context;
    }

    public void setVehicles(List<RobbinsVehicle> vehicles) {
        // The caller's list is stored by reference, so later edits to it reach the pager only
        // after another setVehicles or notifyDataSetChanged.
        this.vehicles = vehicles != null ? vehicles : new ArrayList<RobbinsVehicle>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vehicles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RobbinsVehicle vehicle = vehicles.get(position);
        // Inflated without attaching, because a PagerAdapter must add the page to the container
        // itself, as done below.
        View page = LayoutInflater.from(context).inflate(R.layout.row_migarage_vehicle, container, false);
        ((TextView) page.findViewById(R.id.migarage_vehicle_name)).setText(vehicle.getShowName());
        ((TextView) page.findViewById(R.id.migarage_vehicle_model)).setText(vehicle.getModelName());
        // The shared row layout has a delete control, which these pages hide.
        page.findViewById(R.id.migarage_vehicle_delete).setVisibility(View.GONE);
        // Both the local picture and the image URL are passed to the loader, with the placeholder
        // given for both drawable arguments.
        AvatarUtils.loadImage(context, (ImageView) page.findViewById(R.id.migarage_vehicle_image), vehicle.getLocalPicture(),
                vehicle.getImageUrl(), R.drawable.placeholder, R.drawable.placeholder, null);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    /** Pages are rebuilt when the vehicles change. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

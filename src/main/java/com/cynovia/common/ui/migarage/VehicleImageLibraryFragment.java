package com.cynovia.common.ui.migarage;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.T;

import app.imagepicker.ImagePickerUtil;

/**
 * The photo library page of the vehicle picture screen: the user picks a picture from the
 * device's gallery; the screen receives it as the gallery pick result.
 */
public class VehicleImageLibraryFragment extends Fragment {

    public static VehicleImageLibraryFragment newInstance() {
        return new VehicleImageLibraryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView cameraRoll = new TextView(getActivity());
        cameraRoll.setGravity(Gravity.CENTER);
        cameraRoll.setText(T.vehicleChangeImage.cameraRoll);
        cameraRoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getActivity().startActivityForResult(pick, ImagePickerUtil.getPickResultCode());
            }
        });
        return cameraRoll;
    }
}

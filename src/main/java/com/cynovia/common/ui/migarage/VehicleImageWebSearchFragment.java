/*
 * Builds a three-column grid of web pictures for the manufacturer and model passed as arguments:
 * newInstance stores both strings, onCreateView reads them back and starts the search, and the
 * results fill an ArrayAdapter when the callback succeeds. A tapped picture is downloaded in a
 * background task of the hosting MiGarageAddVehicleImageActivity into a new image file, whose
 * absolute path is the task's result. The fragment must be created through newInstance and hosted
 * by that activity, since onCreateView and download rely on both.
 */
package com.cynovia.common.ui.migarage;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.vehiclesearch.VehicleSearchImage;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import app.imagepicker.ImagePickerUtil;

/**
 * The web page of the vehicle picture screen: pictures of the make and model found on the web;
 * the picked one is downloaded to a local file and returned.
 */
public class VehicleImageWebSearchFragment extends Fragment {

    private static final String MANUFACTURER = "manufacturer";
    private static final String MODEL = "model";

    public static VehicleImageWebSearchFragment newInstance(String manufacturerOriginal, String modelOriginal) {
        VehicleImageWebSearchFragment fragment = new VehicleImageWebSearchFragment();
        Bundle args = new Bundle();
        args.putString(MANUFACTURER, manufacturerOriginal);
        args.putString(MODEL, modelOriginal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        final GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        final TextView noResults = new TextView(getActivity());
        noResults.setText(T.vehicleChangeImage.noResults);
        // Hidden until a search answers with an empty list.
        noResults.setVisibility(View.GONE);
        root.addView(grid);
        root.addView(noResults);

        // Resource id 0 because getView builds its own ImageView instead of inflating a layout.
        final ArrayAdapter<VehicleSearchImage> adapter = new ArrayAdapter<VehicleSearchImage>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                view.setAdjustViewBounds(true);
                VehicleSearchImage image = getItem(position);
                // The grid shows the thumbnail when the image data carries one and falls back to
                // the full link otherwise, while a tap always downloads the full link.
                String thumbnail = image.getImageData() != null ? image.getImageData().getThumbnailLink() : image.getLink();
                AvatarUtils.loadImage(getContext(), view, null, thumbnail, R.drawable.placeholder, R.drawable.placeholder, null);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                download(adapter.getItem(position).getLink());
            }
        });

        // getArguments() is non-null only for instances made by newInstance.
        VehicleSearchBusiness.searchImages(getArguments().getString(MANUFACTURER), getArguments().getString(MODEL),
                new WebServiceCallback<List<VehicleSearchImage>>() {
                    @Override
                    public void onSuccess(List<VehicleSearchImage> images) {
                        adapter.addAll(images);
                        // An empty answer shows the message over the grid; a later non-empty
                        // answer hides it again.
                        noResults.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
        return root;
    }

    private void download(String link) {
        // The cast throws ClassCastException if another activity hosts this fragment.
        MiGarageAddVehicleImageActivity activity = (MiGarageAddVehicleImageActivity) getActivity();
        activity.showLoading();
        new MiGarageAddVehicleImageActivity.ActivityTask<String>(activity) {
            @Override
            protected String runInBackground(Activity activity, String... links) {
                try {
                    // The destination file is created first; if that or the download throws
                    // IOException, the task yields null instead of a path.
                    File file = ImagePickerUtil.createImageFileAndSave(activity, false);
                    try (InputStream in = new URL(links[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies 8192 bytes at a time; read returns -1 at end of stream, which
                        // ends the loop, and try-with-resources closes both streams before the
                        // path is returned.
                        for (int read; (read = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, read);
                        }
                    }
                    return file.getAbsolutePath();
                } catch (IOException e) {
                    return null;
                }
            }
        }.execute(link);
    }
}

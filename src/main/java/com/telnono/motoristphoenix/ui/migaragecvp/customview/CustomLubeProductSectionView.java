/*
 * Builds one titled section of lube detail rows for a single vehicle application, inflating its
 * own layout and filling it as soon as it is constructed. populateRows adds one
 * CustomLubeDetailsView per product, or one bare row when there are none. refreshRows later walks
 * those same rows to refresh their PDF buttons. Capacity text is built from the application's
 * capacity options, converted between liters and gallons according to the country code and the
 * user's volume unit.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.customview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynovia.common.T;
import com.cynovia.common.AppSettings;
import com.cynovia.common.AppConfig;
import com.cynovia.common.model.vehicle.Application;
import com.cynovia.common.model.vehicle.CapacityOptions;
import com.cynovia.common.model.vehicle.Product;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class CustomLubeProductSectionView extends LinearLayout {
    @InjectView(R.id.lube_product_rows_container)
    protected ViewGroup productRowsContainer;
    @InjectView(R.id.lube_product_header)
    protected MGTextView titleView;
    private Application application;
    private String capacity;
    private Activity activity;
    /**
     * The same factor serves both directions: liters are multiplied by it to get gallons, and
     * gallons are divided by it to get liters.
     */
    private static double gallonsPerLiter = 0.264172d;

    public CustomLubeProductSectionView(Activity activity, Application app, String capacity) {
        super(activity);
        this.application = app;
        this.capacity = capacity;
        this.activity = activity;
        // The layout is attached to this view itself, so injection binds titleView and
        // productRowsContainer here; populateRows must come after this line because it writes to
        // both.
        ButterKnife.inject(LayoutInflater.from(activity).inflate(R.layout.layout_lube_product_section, this, true), this);
        populateRows();
    }

    private void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Each child is cast to CustomLubeDetailsView, which holds because populateRows adds only that
     * type; any other child in the container would throw ClassCastException here.
     */
    public final void refreshRows() {
        for (int i = 0; i < this.productRowsContainer.getChildCount(); i++) {
            CustomLubeDetailsView row = (CustomLubeDetailsView) this.productRowsContainer.getChildAt(i);
            row.refreshPdfButtons();
        }
    }

    /**
     * With products, each one gets a row, and a null entry still gets a row with no title, name or
     * PDF links; tier names are used as row titles only when there are several products. The
     * section title is the application's display name in both branches.
     */
    private void populateRows() {
        if (this.application.getProducts() != null && !this.application.getProducts().isEmpty()) {
            // only the first product row shows the capacity
            boolean capacityShown = true;
            setTitle(this.application.getDisplayName());
            for (Product p : this.application.getProducts()) {
                CustomLubeDetailsView row = new CustomLubeDetailsView(this.activity);
                if (this.application.getProducts().size() > 1) {
                    row.setTitle(p != null ? p.getTierName() : null);
                } else {
                    row.setTitle(null);
                }
                // Example: name "X", lube ref "1" and capacity ref "2" give "X (1, 2)"; only
                // capacity ref "2" gives "X (2)"; with neither reference the result stays "X "
                // with its trailing space.
                String subtitle = (p != null ? p.getName() : "") + " ";
                if (this.application.getDisplayLubeNotesRef() != null) {
                    subtitle = subtitle + "(" + this.application.getDisplayLubeNotesRef();
                }
                if (this.application.getDisplayCapacityNotesRef() != null && this.application.getDisplayLubeNotesRef() != null) {
                    subtitle = subtitle + ", " + this.application.getDisplayCapacityNotesRef();
                } else if (this.application.getDisplayCapacityNotesRef() != null) {
                    subtitle = subtitle + "(" + this.application.getDisplayCapacityNotesRef();
                }
                if (this.application.getDisplayLubeNotesRef() != null || this.application.getDisplayCapacityNotesRef() != null) {
                    subtitle = subtitle + ")";
                }
                row.setSubtitle(subtitle);
                if (this.application.getCapacityObject() != null && capacityShown) {
                    // Details are an empty string when getCapacityText is null. Clearing
                    // capacityShown keeps the capacity on the first row that had it and off every
                    // later row.
                    row.setDetails(this.application.getCapacityText() != null ? T.lubematchRecommendations.capacityText + " " + formatCapacity(this.application.getCapacityObject().getOption()) : "");
                    capacityShown = false;
                }
                if (p != null) {
                    row.setPdfUrls(p.getMsdsPdfUrl(), p.getTdsPdfUrl());
                    row.setAnalyticsSource(this.application.getDisplayName());
                } else {
                    row.setPdfUrls(null, null);
                }
                this.productRowsContainer.addView(row);
            }
            return;
        }
        // Fallback for a null or empty product list: the subtitle rules are the same but start
        // from an empty string, so both references give "(1, 2)" and neither gives "".
        setTitle(this.application.getDisplayName());
        CustomLubeDetailsView row = new CustomLubeDetailsView(this.activity);
        String subtitle = "";
        if (this.application.getDisplayLubeNotesRef() != null) {
            subtitle = subtitle + "(" + this.application.getDisplayLubeNotesRef();
        }
        if (this.application.getDisplayCapacityNotesRef() != null && this.application.getDisplayLubeNotesRef() != null) {
            subtitle = subtitle + ", " + this.application.getDisplayCapacityNotesRef();
        } else if (this.application.getDisplayCapacityNotesRef() != null) {
            subtitle = subtitle + "(" + this.application.getDisplayCapacityNotesRef();
        }
        if (this.application.getDisplayLubeNotesRef() != null || this.application.getDisplayCapacityNotesRef() != null) {
            subtitle = subtitle + ")";
        }
        row.setSubtitle(subtitle);
        if (this.application.getCapacityObject() != null) {
            row.setDetails(this.application.getCapacityText() != null ? T.lubematchRecommendations.capacityText + " " + formatCapacity(this.application.getCapacityObject().getOption()) : "");
        }
        row.setPdfUrls(null, null);
        this.productRowsContainer.addView(row);
    }

    /**
     * In the US, a liters setting converts each value from gallons, and any other setting shows
     * the raw values with " G". Elsewhere, a gallons setting converts from liters, and any other
     * setting shows the raw values with " L". The empty seed keeps the first value free of a
     * separator.
     */
    private String formatCapacity(ArrayList<CapacityOptions> capacityArray) {
        String capacityText = "";
        if (AppSettings.country.getCountryCode().equalsIgnoreCase("US")) {
            if (AppSettings.getUserSettings().getVolumeUnit() == AppConfig.LITERS) {
                return joinLiters(capacityText, capacityArray) + " L";
            }
            return joinCapacities(capacityText, capacityArray) + " G";
        } else if (AppSettings.getUserSettings().getVolumeUnit() == AppConfig.GALLONS) {
            return joinGallons(capacityText, capacityArray) + " G";
        } else {
            return joinCapacities(capacityText, capacityArray) + " L";
        }
    }

    /**
     * Joins with " / ", so ["4.5", "5"] gives "4.5 / 5". An empty list returns the empty seed,
     * which leaves only the unit suffix.
     */
    private static String joinCapacities(String capacityText, ArrayList<CapacityOptions> capacityArray) {
        for (CapacityOptions capacity : capacityArray) {
            if (capacityText.length() == 0) {
                capacityText = capacity.getValue();
            } else {
                capacityText = capacityText + " / " + capacity.getValue();
            }
        }
        return capacityText;
    }

    /**
     * Like joinCapacities, but converts each value first: "5" becomes 5 × 0.264172 = 1.32086,
     * shown as "1.32".
     */
    private String joinGallons(String capacityText, ArrayList<CapacityOptions> capacityArray) {
        for (CapacityOptions capacity : capacityArray) {
            if (capacityText.length() == 0) {
                capacityText = litersToGallons(capacity.getValue());
            } else {
                capacityText = capacityText + " / " + litersToGallons(capacity.getValue());
            }
        }
        return capacityText;
    }

    /**
     * Converts each value from gallons: "1" becomes 1 / 0.264172 ≈ 3.7854, shown as "3.79".
     */
    private String joinLiters(String capacityText, ArrayList<CapacityOptions> capacityArray) {
        for (CapacityOptions capacity : capacityArray) {
            if (capacityText.length() == 0) {
                capacityText = gallonsToLiters(capacity.getValue());
            } else {
                capacityText = capacityText + " / " + gallonsToLiters(capacity.getValue());
            }
        }
        return capacityText;
    }

    private static String litersToGallons(String volume) {
        double capacityValue = Double.valueOf(volume).doubleValue();
        return String.valueOf(roundTwoPlaces(capacityValue * gallonsPerLiter, 2));
    }

    private static String gallonsToLiters(String volume) {
        double capacityValue = Double.valueOf(volume).doubleValue();
        return String.valueOf(roundTwoPlaces(capacityValue / gallonsPerLiter, 2));
    }

    /**
     * Sets scale 2 with half-even rounding: BigDecimal.valueOf keeps 1.325 as exactly 1.325, which
     * becomes 1.32, while 1.335 becomes 1.34.
     */
    private static double roundTwoPlaces(double value, int places) {
        BigDecimal bd = BigDecimal.valueOf(value);
        return bd.setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }
}

package com.telnono.motoristphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageAddVehicleAddImageActivity;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchActivity;

/**
 * The zalmevo version of the advanced search activity
 */
public class ZalmevoVehicleSearchAdvancedSearchActivity extends VehicleSearchAdvancedSearchActivity {

    /**
     * Starts this activity
     *
     * @param caller        from which activity it is called
     * @param family        equipment type
     * @param familyGroup   subcategory
     * @param searchCvpType cvp type
     */
    public static void launch(Activity caller, FamilyGroup family, Family familyGroup, SearchCvpType searchCvpType) {
        // The parameter names are the reverse of their types. family is the FamilyGroup and goes
        // under EQUIPMENT_TYPE. familyGroup is the Family and goes under SUBCATEGORY.
        Intent intent = new Intent(caller.getApplicationContext(), ZalmevoVehicleSearchAdvancedSearchActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", family);
        intent.putExtra("SUBCATEGORY", familyGroup);
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        // When launched from ZalmevoVehicleSearchActivity, request code 5 lands in its final OK
        // branch, which passes the result on upward.
        caller.startActivityForResult(intent, 5);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchActivity#launchModelChooser()
     */
    @Override
    protected final void launchModelChooser() {
        // The current make goes to the model chooser, together with the robbins vehicle id and the
        // cvp type.
        ZalmevoVehicleSearchAdvancedSearchChooseModelActivity.launch(this, familyGroup, family, make, 2, robbinsVehicleId, searchCvpType);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchActivity#launchMakeChooser()
     */
    @Override
    protected final void launchMakeChooser() {
        // The make chooser is opened with no make, only the equipment type, the subcategory and
        // the robbins vehicle id.
        ZalmevoVehicleSearchAdvancedSearchChooseMakeActivity.launch(this, familyGroup, family, 1, robbinsVehicleId, searchCvpType);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchActivity#addVehicle(com.cynovia.common.model.vehicle.Vehicle)
     */
    @Override
    protected final void addVehicle(Vehicle vehicle) {
        ZalmevoMiGarageAddVehicleAddImageActivity.startAddImage(this, vehicle);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchActivity#applyVehicleSelection()
     */
    @Override
    protected final void applyVehicleSelection() {
        // The equipment type and subcategory ids come from the chosen make, not from this screen's
        // fields. The argument order here is year, fuel type, engine size.
        ZalmevoMiGarageAddVehicleAddImageActivity.startAddImage(this, vehicle, true, null, make.getIdEquipmentType(), make.getIdSubcategory(), yearKey, fuelType, engineSize);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchActivity#discardSelection()
     */
    @Override
    protected final void discardSelection() {
        // The argument order here is year, engine size, fuel type. This differs from the
        // startAddImage call in applyVehicleSelection.
        ZalmevoVehicleSearchAdvancedSearchMissingModelActivity.launchWithDetails(this, familyGroup, family, make, robbinsVehicleId, searchCvpType, yearKey, engineSize, fuelType);
    }
}

/*
 * Specialises the shared Eurocard question screen. It logs the chosen answer to analytics before
 * the base submit runs. When moving on, it opens the vehicle list in profile-completion mode or
 * the next screen, then closes itself.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.usertype;

import android.os.Bundle;

import com.telnono.motoristphoenix.ui.migaragecvp.migarage.LubricantsMiGarageVehicleListActivity;
import com.cynovia.common.business.NavigationBusiness;
import com.cynovia.common.ui.usertype.EuroCardActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class LubricantsEurocardActivity extends EuroCardActivity {

    @Override
    protected final void goToNextScreen() {

        if (forProfileCompletion) {
            LubricantsMiGarageVehicleListActivity.start(LubricantsEurocardActivity.this, null, Boolean.TRUE);
        } else {
            NavigationBusiness.openNextScreen(this, null);
        }
        // finish runs after either route, so this screen is removed from the back stack whichever
        // branch was taken.
        finish();
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
    }

    @Override
    protected final void submit() {
        // Only Boolean.TRUE sends "true"; a null answer is reported as "false", the same as an
        // explicit false.
        GAEvent.ShelldriveLoginEurocardContinue.send(Boolean.TRUE.equals(selectedAnswer) ? "true" : "false");
        super.submit();
    }
}

package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import com.telnono.motoristphoenix.model.registrationform.RegistrationFormRewardOption;

/**
 * Implemented by the screen hosting the reward details; told which reward the user picked.
 */
public interface RewardSelectListener {

    void onRewardSelected(RegistrationFormRewardOption registrationFormRewardOption);
}

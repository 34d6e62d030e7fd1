package com.telnono.motoristphoenix.ui.shelldrive.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.ShelldriveTip;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEvent;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEventType;
import com.telnono.motoristphoenix.ui.shelldrive.tips.DriveTipDetailsActivity;

/**
 * The tooltip of a driving event on the journey map: what happened (harsh acceleration or abrupt
 * braking, at low or high speed) and a tip about it, which the button opens.
 */
public class EventTipDialog extends DialogFragment {

    private ShelldriveEvent event;
    private ShelldriveTip tip;

    public final void setEventAndTip(ShelldriveEvent event, ShelldriveTip tip) {
        this.event = event;
        this.tip = tip;
        // Kept in the arguments too, for the dialog that Android makes again after a rotation or
        // process death; the tip by its id, as DriveTipDetailsActivity passes it.
        Bundle arguments = new Bundle();
        arguments.putSerializable("event", event);
        arguments.putSerializable("tip", tip.getDynamoId());
        setArguments(arguments);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (event == null) {
            event = (ShelldriveEvent) getArguments().getSerializable("event");
            for (ShelldriveTip availableTip : AppSettings.getGlobalConfig().getAvailableShelldriveTips()) {
                if (availableTip.getDynamoId().equals(getArguments().getSerializable("tip"))) {
                    tip = availableTip;
                }
            }
        }
        ShelldriveEventType type = event.getType();
        String title = ShelldriveEventType.isAccelerationEvent(type) ? T.driveJourneyAnalysis.harshAccelerationText : T.driveJourneyAnalysis.abruptBreakingText;
        String speedText = ShelldriveEventType.isHighSpeedEvent(type) ? T.driveJourneyAnalysis.highSpeedTipText : T.driveJourneyAnalysis.lowSpeedTipText;
        String tipName = tip.getLocalizedName() != null ? tip.getLocalizedName() : tip.getName();
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(speedText + "\n\n" + tipName)
                .setPositiveButton(T.driveJourneyAnalysis.continueButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DriveTipDetailsActivity.start(getActivity(), tip);
                    }
                })
                .create();
    }
}

/*
 * Carries a connected-car navigation target between screens as a Parcelable. Factory methods build
 * an instance for a flow type, optionally adding a station or pump, site and transaction ids.
 * openFlowScreen maps the flow type to the activity or pair of activities to start, passing along
 * whatever extra data was stored. getAnalyticsScreen is a separate static mapping from a running
 * connected-car activity to its analytics screen. writeToParcel and the Parcel constructor must
 * read and write fields in the same order.
 */
package com.telnono.motoristphoenix.utils.connectedcar;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarClosestStationActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarFuellingValueActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMessageActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpAuthorisingActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpFillUpEnterCodeManuallyActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpFillUpEnterPumpActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpFuellingActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpMainActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpVerifyPinActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpVerifyPinFuellingActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpVerifyPinReceiptActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarReceiptActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarSafetyMessageActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarVehicleMovingActivity;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.googleanalitics.GAScreen;

/**
 * Helper class to let Connected screens knowing where to navigate in case of error or start
 */
public class ConnectedToCarFlowHelper implements Parcelable {

    /**
     * Each value selects one branch of openFlowScreen. The error kinds open the message screen
     * with a matching error type, and the rest open specific screens.
     */
    public enum ConnectedToCarFlowType {
        NOT_LOGGED,
        NOT_PAYMENT,
        DISABLED_LOCATION,
        STATION_LOCATOR,
        SECURITY_PIN,
        GENERIC_ERROR,
        NO_SELECTED_MARKET,
        FUG_NOT_AVAILABLE,
        CC_NOT_AVAILABLE,
        FUELLING_AFTER_CONNECTING,
        RECEIPT_AFTER_CONNECTING
    }

    /**
     * Required by Parcelable to rebuild instances from Intent extras through the protected Parcel
     * constructor.
     */
    public static final Creator<ConnectedToCarFlowHelper> CREATOR = new Creator<ConnectedToCarFlowHelper>() {
        @Override
        public ConnectedToCarFlowHelper createFromParcel(Parcel src) {
            return new ConnectedToCarFlowHelper(src);
        }

        @Override
        public ConnectedToCarFlowHelper[] newArray(int size) {
            return new ConnectedToCarFlowHelper[size];
        }
    };

    /**
     * The only field every factory sets; it alone decides which screen openFlowScreen opens.
     */
    private ConnectedToCarFlowType flowType;

    /**
     * Set only by forStationFlow and read only in the STATION_LOCATOR branch.
     */
    private final Station stationFlowHelper;

    /**
     * pumpId, siteId and transactionId are set only by forPumpFlow and read only in the
     * FUELLING_AFTER_CONNECTING branch.
     */
    private final String pumpId;

    private final String siteId;

    private final String transactionId;

    /**
     * The constructors are private, so the three factories and the Parcel constructor are the only
     * ways to build an instance; any field a constructor does not take is null.
     */
    private ConnectedToCarFlowHelper(ConnectedToCarFlowType flowType) {
        this.flowType = flowType;
        this.stationFlowHelper = null;
        this.pumpId = null;
        this.siteId = null;
        this.transactionId = null;
    }

    private ConnectedToCarFlowHelper(ConnectedToCarFlowType flowType, Station station) {
        this.flowType = flowType;
        this.stationFlowHelper = station;
        this.pumpId = null;
        this.siteId = null;
        this.transactionId = null;
    }

    private ConnectedToCarFlowHelper(ConnectedToCarFlowType flowType, String pumpId, String siteId,
                                     String transactionId) {
        this.flowType = flowType;
        this.pumpId = pumpId;
        this.siteId = siteId;
        this.transactionId = transactionId;
        this.stationFlowHelper = null;
    }

    /**
     * Returns a helper for navigating with a normal flow
     *
     * @param flowType The flow type
     * @return The connected car flow helper.
     */
    public static ConnectedToCarFlowHelper forFlow(ConnectedToCarFlowType flowType) {
        // Use for the flow types that need no extra data, such as the error screens, SECURITY_PIN
        // or RECEIPT_AFTER_CONNECTING.
        return new ConnectedToCarFlowHelper(flowType);
    }

    /**
     * Returns a helper with a station info given the type of flow
     *
     * @param flowType The flow type
     * @param station  The station to use for the helper
     * @return The connected car flow helper.
     */
    public static ConnectedToCarFlowHelper forStationFlow(ConnectedToCarFlowType flowType, Station station) {
        // The station is passed on only when flowType is STATION_LOCATOR; other types ignore it.
        return new ConnectedToCarFlowHelper(flowType, station);
    }

    /**
     * Returns a helper for a pump retrieval given the type of flow
     *
     * @param flowType      The flow type
     * @param pumpId        The pump id
     * @param siteId        The site id
     * @param transactionId The transaction id
     * @return The connected car flow helper.
     */
    public static ConnectedToCarFlowHelper forPumpFlow(ConnectedToCarFlowType flowType, String pumpId,
                                                       String siteId, String transactionId) {
        // Meant for FUELLING_AFTER_CONNECTING, the only branch that forwards these ids.
        return new ConnectedToCarFlowHelper(flowType, pumpId, siteId, transactionId);
    }

    /**
     * Open the flow screen given the current flow type.
     *
     * @param activity The activity to start the flow from.
     */
    public final void openFlowScreen(Activity activity) {
        // Switching on a null flowType throws NullPointerException. Every enum value has a case,
        // so a non-null type always launches something.
        switch (flowType) {
            case NOT_LOGGED:
                ConnectedCarMessageActivity.launch(activity, ConnectedCarMessageActivity.ConnectedCarErrorType.NOT_LOGGED);
                break;
            case NOT_PAYMENT:
                ConnectedCarMessageActivity.launch(activity, ConnectedCarMessageActivity.ConnectedCarErrorType.NOT_PAYMENT);
                break;
            case DISABLED_LOCATION:
                ConnectedCarMessageActivity.launch(activity, ConnectedCarMessageActivity.ConnectedCarErrorType.DISABLED_LOCATION);
                break;
            case STATION_LOCATOR:
                // Without a station, the closest-station screen is started with no preselected
                // station.
                if (stationFlowHelper != null) {
                    ConnectedCarClosestStationActivity.start(activity, stationFlowHelper);
                } else {
                    ConnectedCarClosestStationActivity.start(activity);
                }
                break;
            case SECURITY_PIN:
                ConnectedCarMpVerifyPinActivity.start(activity);
                break;
            case GENERIC_ERROR:
                ConnectedCarMessageActivity.launch(activity, ConnectedCarMessageActivity.ConnectedCarErrorType.GENERIC_ERROR);
                break;
            case NO_SELECTED_MARKET:
                ConnectedCarMessageActivity.launch(activity, ConnectedCarMessageActivity.ConnectedCarErrorType.NO_SELECTED_MARKET);
                break;
            case FUG_NOT_AVAILABLE:
                ConnectedCarMessageActivity.launch(activity,
                        ConnectedCarMessageActivity.ConnectedCarErrorType.SERVICE_NOT_AVAILABLE_FUG);
                break;
            case CC_NOT_AVAILABLE:
                ConnectedCarMessageActivity.launch(activity,
                        ConnectedCarMessageActivity.ConnectedCarErrorType.SERVICE_NOT_AVAILABLE_CONNECTED_CAR);
                break;
            case FUELLING_AFTER_CONNECTING:
                // Two activities are started in sequence, the main screen first and then PIN
                // verification with the stored ids. The ids are null if the helper was not built
                // by forPumpFlow.
                ConnectedCarMpMainActivity.start(activity);
                ConnectedCarMpVerifyPinFuellingActivity.start(activity, pumpId, siteId, transactionId);
                break;
            case RECEIPT_AFTER_CONNECTING:
                ConnectedCarMpMainActivity.start(activity);
                ConnectedCarMpVerifyPinReceiptActivity.start(activity);
                break;
        }
    }

    /**
     * Reads in exactly the write order: station, three strings, flow type. Changing one order
     * without the other would load values into the wrong fields. The class loaders let readValue
     * resolve the Station and enum classes.
     */
    protected ConnectedToCarFlowHelper(Parcel in) {
        this.stationFlowHelper = (Station) in.readValue(Station.class.getClassLoader());
        this.pumpId = in.readString();
        this.siteId = in.readString();
        this.transactionId = in.readString();
        this.flowType = (ConnectedToCarFlowType) in.readValue(ConnectedToCarFlowType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue handles a null station and writes the enum as a Serializable value, which
        // readValue restores as the same constant.
        dest.writeValue(stationFlowHelper);
        dest.writeString(pumpId);
        dest.writeString(siteId);
        dest.writeString(transactionId);
        dest.writeValue(flowType);
    }

    /**
     * The instanceof checks run in order and the first match wins, so an activity subclassing one
     * listed earlier gets the earlier screen. Any other activity yields null, which callers must
     * handle.
     */
    public static GAScreen getAnalyticsScreen(Activity activity){
        if (activity instanceof ConnectedCarClosestStationActivity) {
            return GAScreen.CCNearestStation;
        } else if (activity instanceof ConnectedCarMpAuthorisingActivity) {
            return GAScreen.CCAuthorisingPump;
        } else if (activity instanceof ConnectedCarMpFuellingActivity) {
            return GAScreen.CCStartFuelling;
        } else if (activity instanceof ConnectedCarMpMainActivity) {
            return GAScreen.CCFuagHome;
        } else if (activity instanceof ConnectedCarReceiptActivity) {
            return GAScreen.CCReceipt;
        } else if (activity instanceof ConnectedCarMpVerifyPinActivity) {
            return GAScreen.CCAuthenticationLoginPIN;
        } else if (activity instanceof ConnectedCarFuellingValueActivity) {
            return GAScreen.CCFuellingValueSelection;
        } else if (activity instanceof ConnectedCarMpFillUpEnterCodeManuallyActivity) {
            return GAScreen.CCStationPumpNumberInput;
        } else if (activity instanceof ConnectedCarMpFillUpEnterPumpActivity) {
            return GAScreen.CCSPumpNumberInput;
        } else if (activity instanceof ConnectedCarSafetyMessageActivity) {
            return GAScreen.CCSafetyMessage;
        } else if (activity instanceof ConnectedCarVehicleMovingActivity) {
            return GAScreen.CCVehicleMoving;
        }
        return null;
    }
}

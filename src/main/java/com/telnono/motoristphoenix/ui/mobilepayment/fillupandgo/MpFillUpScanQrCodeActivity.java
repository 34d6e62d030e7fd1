/*
 * Scans a pump QR code to find the station and pump, then opens the transaction confirmation
 * screen. QrScannerView reports back through onScanMatched, onScanUnmatched, onCameraAccessDenied,
 * hideLoadingText and restartScan. A matched text of the form stationId#pumpId is stored in
 * fields, and a scanRunnable posted 200 ms later looks the station up in PaymentValueStore. The
 * shared Handler is cleared on every pause and re-armed on every resume by startScanning, so a
 * pending navigation survives the pause. The dialogShown flag keeps the scan-error and
 * camera-permission dialogs from stacking. Manual code entry can be reached from the banner, the
 * error dialog and the permission dialog.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.QrScannerView;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.MpFillUpEmptyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.transactions.MpTransactionConfirmActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;
import java.util.Map;

public class MpFillUpScanQrCodeActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener, QrScannerView.QrScanListener
{
    private ViewGroup bottomPanel;
    private QrScannerView qrScannerView;
    private LinearLayout notWorkingContainer;
    private MGTextView notWorkingTitle;
    private MGTextView notWorkingSubtitle;
    private MGTextView cameraLoadingText;
    /**
     * Runs the delayed camera start and the delayed scan navigation. onPauseBase removes
     * everything queued on it.
     */
    private Handler handler;
    /**
     * Set between a match and its execution. Pausing drops the posted copy but keeps this
     * reference, which is how startScanning knows to post it again.
     */
    private Runnable scanRunnable;

    private View progressBar;
    private View progressContainer;

    /**
     * The station and pump ids are written by onScanMatched and read when scanRunnable runs, not
     * copied at match time. A later match before the run replaces them.
     */
    private String stationId;
    private String pumpId;

    /**
     * Request code 201 is the same one this activity checks in onActivityResult to restart
     * scanning.
     */
    public static void start(Activity activity)
    {
        Intent i = new Intent(activity, MpFillUpScanQrCodeActivity.class);
        activity.startActivityForResult(i,201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        logWithTag("create");

        bottomPanel = (ViewGroup) findViewById(R.id.bottom_panel);
        setTitles(T.paymentsQrScanCode.topTitle, T.paymentsQrScanCode.topSubtitle);
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setImageResource(R.drawable.info_icon);
        secondaryButton.setOnClickListener(this);
        qrScannerView = (QrScannerView) findViewById(R.id.camera_preview);
        handler = new Handler();
        bottomPanel = (ViewGroup) findViewById(R.id.bottom_panel);
        notWorkingContainer = (LinearLayout) findViewById(R.id.qr_not_working_container);
        notWorkingTitle = (MGTextView) findViewById(R.id.qr_not_working_title);
        notWorkingSubtitle = (MGTextView) findViewById(R.id.qr_not_working_subtitle);
        cameraLoadingText = (MGTextView) findViewById(R.id.camera_loading_text);
        cameraLoadingText.setText(T.paymentsQrScanCode.accessingCamera);
        qrScannerView.setListener(this);
        // The pattern from PaymentValueStore is handed to the scanner, whose results come back
        // through onScanMatched and onScanUnmatched.
        qrScannerView.setPattern(PaymentValueStore.getQrPattern());
        // Colours used by the scan overlay for success and error; startScanning resets the overlay
        // on each resume.
        qrScannerView.getScanOverlay().setSuccessColor(getResources().getColor(R.color.live_green));
        qrScannerView.getScanOverlay().setErrorColor(getResources().getColor(R.color.red));
        qrScannerView.resumeScanning();
        notWorkingContainer.setOnClickListener(this);

        notWorkingTitle.setText ( T.paymentsQrScanCode.buttonTitleEnterCode );
        notWorkingSubtitle.setText ( T.paymentsQrScanCode.buttonSubtitleEnterCode );

        progressContainer = findViewById(R.id.progress_container);
        progressBar = findViewById(R.id.progress_bar);
        PaymentValueStore.setCodeScanned (false);
    }

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.activity_mobile_payment_qr_code_scan;
    }

    @Override
    protected final void onResumeBase()
    {
        logWithTag("resume");
        super.onResumeBase();
        // Called on every resume, as the counterpart of onPauseBase stopping the camera and
        // clearing the handler.
        startScanning ();
    }

    private void startScanning ()
    {
        // Clears any success or error state the overlay kept from the last scan.
        qrScannerView.getScanOverlay().reset();
        cameraLoadingText.setVisibility(View.VISIBLE);
        // The camera starts 100 ms later on the handler. If the screen pauses first,
        // removeCallbacksAndMessages cancels this start.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                qrScannerView.startCamera();
            }
        }, 100);
        // A scanned code whose navigation a pause cancelled goes on now.
        if(scanRunnable != null)
        {
            handler.postDelayed(scanRunnable, 200);
        }
        // Shows the no-internet header when offline; onConnected and onDisconnected keep it in
        // step afterwards.
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public final void onConnected()
    {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }

    @Override
    public final void onDisconnected()
    {
        super.onDisconnected();
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    @Override
    protected final void onPauseBase()
    {
        super.onPauseBase();
        logWithTag("pause");
        // The camera is released on every pause, and the pending camera start and scan navigation
        // are dropped. scanRunnable stays set so the next resume can re-post it.
        qrScannerView.stopCamera();
        if(handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected final void onDestroyBase()
    {
        super.onDestroyBase();
        // The camera is stopped again on destroy, in addition to the stop on pause.
        qrScannerView.stopCamera();
    }

    @Override
    public final void hideLoadingText()
    {
        // Hides the "accessing camera" text; startScanning shows it again on each resume.
        if(cameraLoadingText.getVisibility() == View.VISIBLE)
        {
            cameraLoadingText.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the scan-error and camera-permission dialogs so only one is open at a time. Each
     * dialog's button clears it.
     */
    boolean dialogShown = false;
    @Override
    public final void onScanMatched(String result)
    {
        final String timescan = "onMatchedPattern = "+System.currentTimeMillis();
        Map<String,Object> data = new HashMap<String, Object>(  );
        data.put( "event", "scanQR" );
        data.put("status","scanSuccess");
        // The customer id falls back to "" when there is no session, no wallet user or no id.
        data.put("customerId", MpUserSession.getInstance ()!=null && MpUserSession.getInstance ().getWalletUser ()!=null && MpUserSession.getInstance ().getWalletUser ().getCustomerId ()!=null?MpUserSession.getInstance ().getWalletUser ().getCustomerId ():"");
        logWithTag("onMatchedPattern with result " + result );
        // Example: "ST01#3" splits into stationId "ST01" and pumpId "3". "ST01" gives one part and
        // "A#B#C" gives three, so both only record the event. "ST01#" also gives one part because
        // split drops trailing empty strings.
        String[] splited = result.split("#");
        if(splited!=null&&splited.length==2) {
            stationId = splited[0];
            pumpId = splited[1];
            // Scanning stops so that no further match overwrites the ids while navigation is
            // pending.
            qrScannerView.stopScanning ();
            data.put("stationId",splited[0]);
            data.put( "pumpId", splited[1] );
            CrashReporting.getInstance ().recordEvent ( data, "MPPEvent", "startTransaction" );
            scanRunnable = new Runnable ()
                                              {
                                                  @Override
                                                  public void run ( )
                                                  {
                                                      // Cleared first so that a later resume does not post
                                                      // a navigation that has already run.
                                                      scanRunnable = null;
                                                      GAEvent.ScanQRFillUpGoScanQR.send ( );
                                                      String timeinMpAuthorisingActivity = "MpAuthorisingActivity.startActivity = " + System.currentTimeMillis ( );
                                                      Station station=null;
                                                      // Linear search for the first stored station whose
                                                      // MPP station id equals the scanned id.
                                                      for(int i=0;i<PaymentValueStore.getStations ().size ();i++){
                                                          if(PaymentValueStore.getStations ().get ( i ).getMppStationId ().equals ( stationId) ) {
                                                              station = PaymentValueStore.getStations ().get ( i );
                                                              break;
                                                          }
                                                      }
                                                      if ( station != null )
                                                      {
                                                          // The confirmation screen gets the station, the
                                                          // pump, the current payment value and the source tag
                                                          // "ScanQR".
                                                          MpTransactionConfirmActivity.start(MpFillUpScanQrCodeActivity.this,station,pumpId, PaymentValueStore.getPaymentValue(),"ScanQR");

                                                      } else
                                                      {
                                                          // An id with no matching station opens the
                                                          // empty-state screen with the station-not-found
                                                          // error.
                                                          MpFillUpEmptyActivity.start ( MpFillUpScanQrCodeActivity.this, WalletErrorMapper.getStationNotFoundError(MpFillUpScanQrCodeActivity.this));
                                                      }

                                                  }
                                              };
            // The 200 ms delay runs on the shared handler; a pause inside that window cancels it
            // until the next resume re-posts it.
            handler.postDelayed ( scanRunnable, 200 );
        }else {
            // A matched text that does not split into exactly two parts is only logged.
            CrashReporting.getInstance ().recordEvent ( data, "MPPEvent", "startTransaction" );
        }
    }

    @Override
    public final void onScanUnmatched(String result)
    {
        logWithTag("onUnmatchedPattern with result " + result );
        Map<String,Object> data = new HashMap<String, Object>(  );
        data.put( "stage", "startTransaction" );
        data.put("status","scanError");
        data.put("customerId", MpUserSession.getInstance ()!=null && MpUserSession.getInstance ().getWalletUser ()!=null && MpUserSession.getInstance ().getWalletUser ().getCustomerId ()!=null?MpUserSession.getInstance ().getWalletUser ().getCustomerId ():"");
        String[] splited = result.split("#");
        // The station and pump ids are logged only when the unmatched text still splits into two
        // parts.
        if(splited!=null&&splited.length==2) {
            data.put("stationId",splited[0]);
            data.put( "pumpId", splited[1] );
        }
        CrashReporting.getInstance().recordEvent(data,"MPPEvent", "scanQR");
        GAEvent.ScanQRFillUpGoScanQRUnmatchedPattern.send();
        // An error dialog already on screen swallows further unmatched results, which are logged
        // but raise no second dialog.
        if ( !dialogShown )
        {
            dialogShown = true;
            DialogUtils.showDialog ( this,
                            new GenericDialogParam ( T.paymentsQrScanCode.alertTitleScanningError,
                                                     T.paymentsQrScanCode.alertMessageScanningError,
                                                     T.paymentsQrScanCode.alertButtonTryAgain,
                                                     T.paymentsQrScanCode.alertButtonManually,
                                                     false ),
                            new DialogListener ( )
                            {
                                @Override
                                public final void onPositiveButtonClicked ( )
                                {
                                    // Try again only clears the flag; the scanner itself is not
                                    // restarted here.
                                    GAEvent.ScanQRFillUpGoScanQrTryAgain.send ( );
                                    dialogShown = false;
                                }

                                @Override
                                public final void onNegativeButtonClicked ( )
                                {
                                    GAEvent.ScanQRFillUpGoScanQrGoManual.send ( "ScanQRError" );
                                    dialogShown = false;
                                    // Manual entry receives the currently stored payment value.
                                    MpFillUpEnterCodeManuallyActivity.startEnterCode ( MpFillUpScanQrCodeActivity.this, PaymentValueStore.getPaymentValue () );
                                }
                            } );
        }
    }

    @Override
    public final void restartScan()
    {
        // The scanner is stopped and resumed to reset it, then startScanning restarts the camera
        // and posts any pending navigation.
        qrScannerView.stopScanning();
        qrScannerView.resumeScanning();
        startScanning ();
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.secondaryButton:
                GAEvent.ScanQRFillUpGoClickHelpCenter.send();
                MpHelpCenterActivity.launchHelpCenter(this);
                break;
            case R.id.qr_not_working_container:
                openManualEntry();
                break;
        }
    }

    /**
     * Used by both the banner and the camera-permission dialog; both send the "ScanQRBanner"
     * label.
     */
    private void openManualEntry()
    {
        GAEvent.ScanQRFillUpGoScanQrGoManual.send ( "ScanQRBanner" );
        MpFillUpEnterCodeManuallyActivity.startEnterCode ( this, PaymentValueStore.getPaymentValue () );
    }

    @Override
    public final void onCameraAccessDenied()
    {
        // The camera will not open, so the loading text is removed before the permission dialog.
        cameraLoadingText.setVisibility(View.GONE);
        if ( !dialogShown )
        {
            dialogShown = true;
            DialogUtils.showDialog ( this,
                            new GenericDialogParam ( null,
                                                     T.paymentsQrScanCode.alertTitleSettings,
                                                     T.generalAlerts.buttonOk,
                                                     null,
                                                     false ),
                            new DialogListener ( )
                            {
                                @Override
                                public final void onPositiveButtonClicked ( )
                                {
                                    openManualEntry();
                                    dialogShown = false;
                                }
                            } );
        }
    }

    @Override
    public void onBackPressed()
    {
        // Records a cancelled-transaction event with the customer id before the usual back
        // handling.
        Map<String,Object> data = new HashMap<String, Object>(  );
        data.put( "stage", "startTransaction" );
        data.put("status","cancelledTransaction");
        data.put("customerId", MpUserSession.getInstance ()!=null && MpUserSession.getInstance ().getWalletUser ()!=null && MpUserSession.getInstance ().getWalletUser ().getCustomerId ()!=null?MpUserSession.getInstance ().getWalletUser ().getCustomerId ():"");
        CrashReporting.getInstance().recordEvent(data,"MPPEvent", "cancelTransaction");
        super.onBackPressed ();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity returning with request code 201 restarts the scanner.
        if(requestCode == 201)
        {
            restartScan();
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult)
    {
        // A failed Google API client connection only shows a short generic error toast.
        Toast.makeText(this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Lets the user pick fuels in a dialog with no title. onCreate sorts the fuel list from
 * AppSettings, clears every selection, wraps the list in a TorbeRexAdapter and takes the activity
 * as TorbeRexHost. onCreateDialog builds the view and asks TorbeRexPresenter to load selections.
 * Fuel taps go from the adapter to the presenter, and the presenter reports back through
 * onFilterStateChanged to enable or disable continue. On any dismissal the host gets the number of
 * selected fuels.
 */
package com.telnono.motoristphoenix.ui.ralvetor.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ui.ralvetor.adapters.TorbeRexAdapter;
import com.telnono.motoristphoenix.ui.ralvetor.presenter.TorbeRexHost;
import com.telnono.motoristphoenix.ui.ralvetor.presenter.TorbeRexPresenter;
import com.telnono.motoristphoenix.ui.ralvetor.presenter.FirstTimeTorbeRexTranslator;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Collections;
import java.util.List;

/**
 * First-launch fuel picker. It can't be cancelled and closes only through the continue button,
 * which the presenter enables. The hosting activity must implement TorbeRexHost.
 */
public class FirstTimeTorbeRexDialogFragment extends DialogFragment
        implements View.OnClickListener, TorbeRexAdapter.OnFuelSelectedListener, FirstTimeTorbeRexTranslator {

    private TorbeRexAdapter adapter;

    private Holder holder;

    private TorbeRexPresenter presenter;

    private TorbeRexHost host;

    public static FirstTimeTorbeRexDialogFragment newInstance() {
        FirstTimeTorbeRexDialogFragment f = new FirstTimeTorbeRexDialogFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // The presenter receives this fragment as its FirstTimeTorbeRexTranslator and reports
        // state back through onFilterStateChanged.
        presenter = new TorbeRexPresenter(this);
        // force not selected in the adapter captured list.
        List<Fuel> fuels = AppSettings.getInstance().getFuels();
        // A null or empty list skips the sort and reset, and it goes to the adapter unchanged.
        if (fuels != null && !fuels.isEmpty()) {
            // Sorts the list in place by Fuel.OrderComparator, so the adapter shows fuels in that
            // order.
            Collections.sort(fuels, new Fuel.OrderComparator());
            for (Fuel fuel : fuels) {
                // Null entries stay in the list but are skipped when clearing.
                if (fuel != null) {
                    fuel.setSelected(false);
                }
            }
        }
        adapter = new TorbeRexAdapter(getActivity(), fuels);
        adapter.setOnFuelSelectedListener(this);
        // Throws ClassCastException if the activity does not implement TorbeRexHost.
        host = (TorbeRexHost)getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogFuelSelector = super.onCreateDialog(savedInstanceState);
        // This must come before setContentView, because Android refuses window features once
        // content is set.
        dialogFuelSelector.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_first_time_fuel_filter_selector, null, false);
        holder = new Holder(v);
        holder.continueButton.setText(T.ralveTorFilters.titleFirstLaunchTorbeRexButton);
        holder.dialogTitle.setText(T.ralveTorFilters.titleFirstLaunchTorbeRex);
        holder.dialogSubtitle.setText(T.ralveTorFilters.subtitleFirstLaunchTorbeRex);
        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler_view_fuel_filters);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        dialogFuelSelector.setContentView(v);
        // Called last, after holder exists, because onFilterStateChanged dereferences holder and
        // the presenter reports through it.
        presenter.loadSelectedFuels();
        return dialogFuelSelector;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The second setLayout wins: 97% of width by 85% of height, truncated. For example, a
        // 1080x1920 screen gives 1047x1632.
        window.setLayout((int) (ActivityStateHelper.getScreenWidth()* 0.97), (int) (ActivityStateHelper.getScreenHeight()* 0.85));
    }

    @Override
    public final void onFilterStateChanged(boolean isActive) {
        // When active, the button becomes clickable, gets this listener and turns yellow.
        // Otherwise it loses both clickability and its listener and turns light grey, so taps on
        // it do nothing.
        if (isActive) {
            holder.continueButton.setClickable(true);
            holder.continueButton.setOnClickListener(this);
            holder.continueButton.setBackgroundColor(getResources().getColor(R.color.yellow));
        } else {
            holder.continueButton.setClickable(false);
            holder.continueButton.setOnClickListener(null);
            holder.continueButton.setBackgroundColor(getResources().getColor(R.color.light_grey));
        }
    }

    @Override
    public final void onFuelSelected(Fuel fuel) {
        // Selection state lives in the presenter, which onDismiss later asks for the count.
        presenter.toggleFuel(fuel);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continue_button:
                // Records the selector message through OneTimeMessageBusiness before dismissing;
                // dismiss then triggers onDismiss below.
                OneTimeMessageBusiness.markShownIfCountryKnown(OneTimeMessageBusiness.MessageId.TorbeRexSelector, null);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the one from continue, and tells the host how many
        // fuels the presenter holds as selected.
        host.onTorbeRexClosed(presenter.getSelectedFuels().size());
    }

    /**
     * The constructor binds the annotated views by id through ButterKnife; the recycler view is
     * looked up separately in onCreateDialog.
     */
    public static class Holder {

        @InjectView(R.id.continue_button)
        protected PhoenixTextViewLoading continueButton;

        @InjectView(R.id.dialog_title)
        protected MGTextView dialogTitle;

        @InjectView(R.id.dialog_subtitle)
        protected MGTextView dialogSubtitle;

        public Holder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}

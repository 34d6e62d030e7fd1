/*
 * Offline placeholder shown in place of a page. It fills in a title, text and retry label, and
 * asks its host to reload through ReloadListener when the user taps retry or when connectivity
 * returns. A close button finishes the host, except when the host is ZalmevoHomeActivity, where it
 * is hidden. The host must implement ReloadListener, since both reload paths cast getActivity() to
 * it.
 */
package com.telnono.motoristphoenix.ui.ralsatra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import app.log.NetworkMonitor;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Fragment that displays no connection message.
 */
public class NoInternetFragment extends BaseFragment implements View.OnClickListener {


    /**
     * The arguments bundle is empty; nothing is read from it.
     */
    public static NoInternetFragment newInstance() {
        NoInternetFragment fragment = new NoInternetFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_no_internet, container, false);
        NetworkMonitor.notifyCurrentState(this);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        ViewGroup closeButton = (ViewGroup) view.findViewById(R.id.no_internet_close_button);
        // On the home screen the close button is hidden, since finish would close the home
        // activity itself.
        if (getActivity() instanceof ZalmevoHomeActivity) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setOnClickListener(this);
        }

        ((ImageView) view.findViewById(R.id.image)).setImageResource(R.drawable.no_connection_icon);
        MGTextView title = (MGTextView) view.findViewById(R.id.title);
        title.setText(T.dashboardCards.promptNoInternetTitle);
        MGTextView description = (MGTextView) view.findViewById(R.id.text);
        description.setText(T.dashboardCards.promptNoInternetText);
        MGTextView retry = (MGTextView) view.findViewById(R.id.retry);
        retry.setText(T.dashboardCards.promptNoInternetRetryButton);
        retry.setOnClickListener(this);
    }

    /**
     * The host's reload replaces this fragment; in GlobalH5ContainerActivity it runs showFragment
     * again and shows the web page once online.
     */
    @Override
    public void onConnected() {
        ((ReloadListener) getActivity()).reload();
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the close button and the retry label, so the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.no_internet_close_button:
                getActivity().finish();
                break;
            case R.id.retry:
                ((ReloadListener) getActivity()).reload();
                break;
        }
    }
}

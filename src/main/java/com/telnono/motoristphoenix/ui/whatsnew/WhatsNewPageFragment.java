package com.telnono.motoristphoenix.ui.whatsnew;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.model.whatsnew.WhatsNewItem;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.customviews.NonScrollableScrollView;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.common.util.StringUtils;
import com.cynovia.sitibv.zalmevo.china.R;
import com.squareup.picasso.Picasso;

import app.whatsnew.WhatsNewPage;
import app.whatsnew.WhatsNewPageView;

/**
 * One page of the walkthrough / what's-new pager: the item's image and title, and a sliding
 * "read more" panel with the item's longer text. The panel only opens from the activity's expander.
 */
public class WhatsNewPageFragment extends BaseFragment implements WhatsNewPageView {

    private static final String ARG_INDEX = "index";
    private static final String ARG_TYPE = "type";

    /**
     * Told about the panel of the page, so the activity can lock paging while it slides.
     */
    public interface PanelSlideCallback {
        void onPanelSlide(float slideOffset);

        void onPanelCollapsed();

        void onPanelExpanded();
    }

    /**
     * The page's sliding panel and the views faded while it slides.
     */
    public static class PanelViews {
        public SlidingUpPanelLayout slidingPanel;
        public NonScrollableScrollView scrollView;
        public View expandedView;
        public View collapsedView;
        public View subtitleView;
        public View arrowView;
    }

    private WhatsNewPage page;
    private PanelViews panelViews;
    private View rootView;

    /**
     * type is the ordinal of the page's WhatsNew.WhatsNewType.
     */
    public static WhatsNewPageFragment newInstance(int index, int type) {
        WhatsNewPageFragment fragment = new WhatsNewPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_whats_new_page, container, false);

        panelViews = new PanelViews();
        panelViews.slidingPanel = (SlidingUpPanelLayout) rootView.findViewById(R.id.whats_new_sliding_panel);
        panelViews.scrollView = (NonScrollableScrollView) rootView.findViewById(R.id.whats_new_scroll_view);
        panelViews.expandedView = rootView.findViewById(R.id.whats_new_expanded_view);
        panelViews.collapsedView = rootView.findViewById(R.id.whats_new_collapsed_view);
        panelViews.subtitleView = rootView.findViewById(R.id.whats_new_subtitle);
        panelViews.arrowView = rootView.findViewById(R.id.whats_new_arrow);

        // The panel is opened and closed by the activity's expander and dismiss buttons only.
        panelViews.slidingPanel.setSlidingEnabled(false);
        panelViews.slidingPanel.setScrollView(panelViews.scrollView);
        panelViews.slidingPanel.setPanelSlideListener(new SlidingPanelListener(panelViews, (PanelSlideCallback) getActivity()));
        panelViews.scrollView.setScrollEnabled(false);

        page = new WhatsNewPage(this, getArguments().getInt(ARG_INDEX), getArguments().getInt(ARG_TYPE));
        page.showContent();
        return rootView;
    }

    @Override
    public void showWalkthroughPage() {
        showItem(page.getItem().getImageUrl());
    }

    @Override
    public void showWhatsNewPage() {
        showItem(page.getItem().getIconUrl());
    }

    private void showItem(String imageUrl) {
        WhatsNewItem item = page.getItem();
        if (!StringUtils.isBlank(item.getBackgroundColor())) {
            rootView.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
        }
        loadImage(imageUrl, R.id.whats_new_image);
        ((TextView) rootView.findViewById(R.id.whats_new_title)).setText(item.getTitle());
        ((TextView) panelViews.subtitleView).setText(item.getSubtitle());

        if (isPanelEnabled()) {
            if (T.whatsNew != null) {
                ((TextView) rootView.findViewById(R.id.whats_new_read_more)).setText(T.whatsNew.buttonReadMore);
            }
            ((TextView) rootView.findViewById(R.id.whats_new_read_more_part_one)).setText(item.getReadMorePartOne());
            ((TextView) rootView.findViewById(R.id.whats_new_read_more_part_two)).setText(item.getReadMorePartTwo());
            loadImage(item.getReadMoreImageUrl(), R.id.whats_new_read_more_image);
        } else {
            panelViews.collapsedView.setVisibility(View.GONE);
        }
    }

    private void loadImage(String url, int imageViewId) {
        if (!StringUtils.isBlank(url)) {
            Picasso.with(getActivity()).load(url).into((ImageView) rootView.findViewById(imageViewId));
        }
    }

    /**
     * The read-more panel opens only for items that have read-more text.
     */
    public boolean isPanelEnabled() {
        return !StringUtils.isBlank(page.getItem().getReadMorePartOne());
    }

    public PanelViews getPanelViews() {
        return panelViews;
    }

    /**
     * The item's name, which the activity compares against its onboarding page name.
     */
    public String getTargetPage() {
        return page.getItem().getName();
    }
}

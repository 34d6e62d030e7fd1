/*
 * Base for dashboard cards that show one configurable HTML container. onCreateView fills the
 * title, subtitle and background image from getHtmlContainer. A tap on the title area or the image
 * logs an analytics event and opens the container's URL in GenericHtmlActivity. Subclasses only
 * choose the container, and a null container leaves the views unset and makes taps do nothing.
 */
package app.dashboard.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.motoristphoenix.ui.generichtmlcontainer.GenericHtmlActivity;
import com.cynovia.common.model.global.HtmlContainer;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.card.HomeCardFragment;
import app.session.AppSession;

import java.util.Locale;

public abstract class HtmlContainerCard extends HomeCardFragment implements View.OnClickListener {

	protected PhoenixImageView backgroundImage;
	protected View cardTitleContainer;
	protected MGTextView titleView, textView;
	
	/**
	 * May return null; every caller here checks for it.
	 */
	protected abstract HtmlContainer getHtmlContainer();

	@Override
	public void onCardVisible() {
		
	}

	@Override
	public void onCardHidden() {
		
	}
	
	/**
	 * Only the two views registered in onCreateView are matched; other ids are ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.card_title_container) {
			onCardSubtitleClicked();
		} else if (v.getId() == R.id.background_image_view) {
			onCardImageClicked();
		}
	}

	/**
	 * Web View will be opened
	 */
	protected void onCardImageClicked() {
		
		GAEvent event;		
		String htmlPageName = "";
		HtmlContainer container = getHtmlContainer();
		
		if (AppSession.getMarket() != null && container != null) {
			// Joins the market's ISO display label and the container title with a plus, so label
			// DE and title Offers give DE+Offers. No event is sent unless both a market and a
			// container exist.
			htmlPageName = StringUtils.format("%s+%s",AppSession.getMarket().getISODisplayLabel(), container.getTitle());
			event = GAEvent.DashboardHtml5ContainerClickCardImage;
			event.send(htmlPageName);
		}
		
		// The page opens whether or not an event was sent, as long as there is a container.
		openContainer();		
	}
	
	/**
	 * Web View will be opened
	 */
	protected void onCardSubtitleClicked() {
		
		GAEvent event;		
		String htmlPageName = "";
		HtmlContainer container = getHtmlContainer();
		
		if (AppSession.getMarket() != null && container != null) {
			htmlPageName = StringUtils.format("%s+%s",AppSession.getMarket().getISODisplayLabel(), container.getTitle());
			event = GAEvent.DashboardHtml5ContainerClickCardSubtitle;
			event.send(htmlPageName);
		}
		openContainer();
	}

	
	protected void openContainer() {

		HtmlContainer container = getHtmlContainer();
		if (container != null) {
			GenericHtmlActivity.start(getActivity(), 
					container.getTitle(),
					container.getUrl());
		}
	}
	
	protected void bindContainer() {
		
		HtmlContainer container = getHtmlContainer();
		if (container != null) {
			backgroundImage.setImageUrl(container.getImage());
			// A blank title becomes empty text. Other titles are upper-cased with Locale.US, so
			// the result does not depend on the device locale.
			titleView.setText(!StringUtils.isBlank(container.getTitle()) ? container.getTitle().toUpperCase(Locale.US) : "");
			textView.setText(container.getSubtitle());
		}
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View root = inflater.inflate(R.layout.fragment_card_for_generic_html, container, false);
		backgroundImage = (PhoenixImageView) root.findViewById(R.id.background_image_view);
		cardTitleContainer = root.findViewById(R.id.card_title_container);
		titleView = (MGTextView)root.findViewById(R.id.card_title_view);
		textView = (MGTextView)root.findViewById(R.id.card_text_view);
		
		cardTitleContainer.setOnClickListener(this);
		backgroundImage.setOnClickListener(this);
		
		// Binding happens once, at view creation, and onCardVisible does not rebind. A changed
		// container therefore appears only when the view is recreated.
		bindContainer();
		
		return root;
	}
}

/*
 * Dashboard card fragment that inflates its own layout and fills the title, subtitle and image
 * caption from the T.dashboardCards strings. It registers itself as the click listener on the
 * title block and the image block, and onClick tells them apart by view id. Each handler sends its
 * analytics event before asking homeActivity to open the JalreVio main screen, so the event goes
 * out before navigation starts.
 */
package app.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Dashboard card for JalreVio. Both the title block and the image open the JalreVio CVP, and
 * each click first sends its own analytics event so the two entry points can be told apart.
 */
public class JalreVioCardFragment extends HomeCardFragment implements View.OnClickListener {
    /**
     * Caption shown in the image block, filled from textCardJalreVioImage in onCreateView.
     */
    protected MGTextView iconText;

    protected LinearLayout titleContainer;
    protected MGTextView titleView;
    protected MGTextView subtitleView;

    protected RelativeLayout imageContainer;

    public void onTitleClick() {
        GAEvent.DashboardJalreVioClickCardSubtitle.send();
        homeActivity.openMainScreen(CvpEnum.JalreVio);
    }

    public void onImageClick() {
        GAEvent.DashboardJalreVioClickCardImage.send();
        homeActivity.openMainScreen(CvpEnum.JalreVio);
    }

    @Override
    public void onClick(View view) {

        // Only the two containers register this listener; a click from any other view id falls
        // through both branches and does nothing.
        if (view.getId() == R.id.card_title_container) {
            onTitleClick();
        } else if (view.getId() == R.id.card_image_container) {
            onImageClick();
        }
    }

    /**
     * No work is done when the card becomes visible or hidden.
     */
    @Override
    public void onCardVisible() {

    }

    @Override
    public void onCardHidden() {

    }

    @Override
    protected CvpEnum getCardType() {
        // Same value the click handlers pass to openMainScreen, so the card type and its
        // destination match.
        return CvpEnum.JalreVio;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; the container is passed so the layout's root parameters are resolved
        // against it.
        View view = inflater.inflate(R.layout.fragment_card_for_jalrevio, container, false);

        iconText = (MGTextView) view.findViewById(R.id.tell_shell_card_icon_text);

        titleContainer = (LinearLayout) view.findViewById(R.id.card_title_container);
        titleView = (MGTextView) view.findViewById(R.id.card_title_view);
        subtitleView = (MGTextView) view.findViewById(R.id.card_text_view);

        imageContainer = (RelativeLayout) view.findViewById(R.id.card_image_container);

        titleView.setText(T.dashboardCards.titleCardJalreVio);
        subtitleView.setText(T.dashboardCards.subtitleCardJalreVio);
        iconText.setText(T.dashboardCards.textCardJalreVioImage);

        titleContainer.setOnClickListener(this);
        imageContainer.setOnClickListener(this);

        return view;
    }
}

/*
 * Reacts to the map screen's sliding panel. Collapsing allows station loading again and sends a
 * screen event chosen by the app environment, while expanding, anchoring or sliding blocks
 * loading. During a slide it moves the panel view by the slide fraction and toggles the map
 * button's animation. Panel geometry is captured on the first slide after isAllowRefresh is set,
 * stored in the activity, and reused until that flag is set again.
 */
package app.map;

import android.view.View;

import com.cynovia.common.PhoenixApp;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;

import app.session.AppEnvironment;

public class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
  private ShellMapActivity mapActivity;
  /**
   * Records which map-button state was last animated. It starts true, which matches an expanded
   * panel.
   */
  boolean panelExpanded = true;

  public SlidingPanelListener(ShellMapActivity mapActivity) {
    this.mapActivity = mapActivity;
  }

  @Override
  public void onPanelCollapsed(View view) {
    // If the activity has flagged the panel as collapsed, the flag is reset and the bottom bar's
    // panel is toggled off.
    if (mapActivity.isPanelCollapsed()) {
      mapActivity.setPanelCollapsed(false);
      mapActivity.getBottomBar().togglePanel(false, mapActivity);
    }

    mapActivity.setAllowLoadStations(true);
    if (AppEnvironment.environment == PhoenixApp.ZALMEVO) {
      GAScreen.RalveTor.send();
    } else {
      GAScreen.WhereToBuy.send();
    }
  }

  @Override
  public void onPanelExpanded(View view) {
    mapActivity.setAllowLoadStations(false);
    // The details event and screen are sent only when a station is selected, and the event carries
    // that station's id.
    if (mapActivity.getStationController().getSelectedStation() != null) {
      GAEvent.RalveTorRalveTorOpenDetailsStation.send(
          mapActivity.getStationController().getSelectedStation().getId());
      GAScreen.RalveTorDetails.send();
    }
  }

  @Override
  public void onPanelAnchored(View view) {
    mapActivity.setAllowLoadStations(false);
  }

  @Override
  public void onPanelSlide(View view, float slideOffset) {
    mapActivity.setAllowLoadStations(false);

    // Example: a panel at y 800 with height 200 gives a slide offset of 1000. The flag is then
    // cleared, so later slides reuse these values.
    if (mapActivity.isAllowRefresh()) {
      if (mapActivity.getLayouts().getSlidingPanel() != null) {
        mapActivity.setPanelOffset(mapActivity.getLayouts().getSlidingPanel().getY());
        mapActivity.setMenuIndex(mapActivity.getLayouts().getSlidingPanel().getHeight());
      }
      mapActivity.setSlideOffset(
          mapActivity.getPanelOffset() + mapActivity.getMenuIndex());
      mapActivity.setAllowRefresh(false);
    }
    // The panel is placed at the slide offset times the fraction, minus the height. With 1000 and
    // 200, a fraction of 1 gives 800 and a fraction of 0 gives -200.
    if (mapActivity.getLayouts().getSlidingPanel() != null) {
      mapActivity.getLayouts().getSlidingPanel()
          .setY((
          mapActivity.getSlideOffset() * slideOffset)
              - mapActivity.getMenuIndex());
    }
    if (mapActivity.getLayouts().getOverlayView().getVisibility() == View.VISIBLE) {
      mapActivity.getStationController().hideProgress();
    }
    // The gap between 0.96 and 0.99 keeps small movement near the top from toggling the button.
    // The button animates in once the fraction drops below 0.96 while details are visible, and
    // back only above 0.99.
    if (panelExpanded && slideOffset < 0.96
        && mapActivity.getStationController().isDetailsVisible()) {
      panelExpanded = false;
      mapActivity.getBottomBar().animateMapButton(true);
    } else if (slideOffset > 0.99 && !panelExpanded) {
      panelExpanded = true;
      mapActivity.getBottomBar().animateMapButton(false);
    }
  }
}

/*
 * Binds every view field of the compare-users activity to its widget in the inflated layout, and
 * later clears those fields again. inject is called from the activity's onCreateBase through
 * ButterKnife.inject, after the layout is in place. It looks up each id through the given finder
 * and casts the result to the field's declared type. reset is the counterpart that drops every
 * reference that inject set. Ids and field names here must stay in step with the @InjectView
 * annotations in the activity.
 */
package com.telnono.motoristphoenix.ui.shelldrive.compareusers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnono.motoristphoenix.ui.shelldrive.customviews.SpiderGraphView;
import com.cynovia.common.ui.customviews.ObservableScrollView;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Writes straight into the activity's fields, so those fields cannot be private and must keep the
 * names and types used here.
 */
public class ShelldriveCompareUsersActivity$$ViewInjector {
  /**
   * The finder decides how ids are resolved against source, which for an activity is the activity
   * itself. findRequiredView fails with the quoted field description when an id is missing from
   * the layout, so a renamed layout id breaks here before any field is used.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.shelldrive.compareusers.ShelldriveCompareUsersActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backButton, "field 'screenBackIcon'");
    target.screenBackIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = (ObservableScrollView) view;
    // The top bar id comes from the Apptentive SDK's R class rather than the app's own, so the
    // layout must contain a view with that SDK id.
    view = finder.findRequiredView(source, com.apptentive.android.sdk.R.id.action_bar, "field 'topBar'");
    target.topBar = (ViewGroup) view;
    // userInfoContainer and both picture containers are kept as plain View with no cast, because
    // the activity only moves, fades and recolours them.
    view = finder.findRequiredView(source, R.id.users_info_container, "field 'userInfoContainer'");
    target.userInfoContainer = view;
    view = finder.findRequiredView(source, R.id.my_profile_image_container, "field 'myProfilePictureContainer'");
    target.myProfilePictureContainer = view;
    view = finder.findRequiredView(source, R.id.my_profile_image, "field 'myProfilePicture'");
    target.myProfilePicture = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.my_profile_level_cover, "field 'myProfileLevelCover'");
    target.myProfileLevelCover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_profile_name, "field 'myProfileName'");
    target.myProfileName = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.other_profile_image_container, "field 'otherProfilePictureContainer'");
    target.otherProfilePictureContainer = view;
    view = finder.findRequiredView(source, R.id.other_profile_image, "field 'otherProfilePicture'");
    target.otherProfilePicture = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.other_profile_level_cover, "field 'otherProfileLevelCover'");
    target.otherProfileLevelCover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.other_profile_name, "field 'otherProfileName'");
    target.otherProfileName = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.general_statistics_header, "field 'generalStatisticsHeader'");
    target.generalStatisticsHeader = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.my_journeys_label, "field 'myJourneysLabel'");
    target.myJourneysLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.other_journeys_label, "field 'otherJourneysLabel'");
    target.otherJourneysLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.my_distance_label, "field 'myDistanceLabel'");
    target.myDistanceLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.other_distance_label, "field 'otherDistanceLabel'");
    target.otherDistanceLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.my_time_label, "field 'myTimeLabel'");
    target.myTimeLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.other_time_label, "field 'otherTimeLabel'");
    target.otherTimeLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.my_journeys_text, "field 'myJourneysText'");
    target.myJourneysText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.other_journeys_text, "field 'otherJourneysText'");
    target.otherJourneysText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.my_distance_text, "field 'myDistanceText'");
    target.myDistanceText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.other_distance_text, "field 'otherDistanceText'");
    target.otherDistanceText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.my_time_text, "field 'myTimeText'");
    target.myTimeText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.other_time_text, "field 'otherTimeText'");
    target.otherTimeText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.spider_graph_view, "field 'spiderGraphView'");
    target.spiderGraphView = (SpiderGraphView) view;
  }

  /**
   * Nulls all 26 fields that inject assigns, in the same order, so a missed field here would keep
   * a detached view reachable from the activity.
   */
  public static void reset(com.telnono.motoristphoenix.ui.shelldrive.compareusers.ShelldriveCompareUsersActivity target) {
    target.screenBackIcon = null;
    target.scrollView = null;
    target.topBar = null;
    target.userInfoContainer = null;
    target.myProfilePictureContainer = null;
    target.myProfilePicture = null;
    target.myProfileLevelCover = null;
    target.myProfileName = null;
    target.otherProfilePictureContainer = null;
    target.otherProfilePicture = null;
    target.otherProfileLevelCover = null;
    target.otherProfileName = null;
    target.generalStatisticsHeader = null;
    target.myJourneysLabel = null;
    target.otherJourneysLabel = null;
    target.myDistanceLabel = null;
    target.otherDistanceLabel = null;
    target.myTimeLabel = null;
    target.otherTimeLabel = null;
    target.myJourneysText = null;
    target.otherJourneysText = null;
    target.myDistanceText = null;
    target.otherDistanceText = null;
    target.myTimeText = null;
    target.otherTimeText = null;
    target.spiderGraphView = null;
  }
}

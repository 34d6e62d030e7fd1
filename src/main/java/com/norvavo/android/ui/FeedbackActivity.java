/*
 * Collects a feedback message and star rating and queues the report in the injected session.
 * onCreate first injects dependencies, then reads optional launch extras. For contextual feedback,
 * those extras either trigger a screenshot, which comes back through screenShotTaken, or hide the
 * screenshot preview and toggle. sendReport checks the message, then the rating, before queuing a
 * clone of the model, clearing it and finishing. The injected FeedbackModel holds the state shared
 * across these callbacks and is cleared on every exit path that leaves the screen.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.ScreenShotCallback;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.model.ImageAttachmentModel;

import javax.inject.Inject;

public class FeedbackActivity extends ReportActivity implements FeedbackAttachScreenshotFragment.Toggle, ScreenShotCallback {

  public static final String TAG = FeedbackActivity.class.getSimpleName();

  View previewFragment;

  View attachScreenshotToggleFragment;

  EditText messageView;

  RatingBar ratingView;

  @Inject
  FeedbackModel feedback;

  @Override
  public void onBackPressed() {
    // Clears the shared model before leaving so a later launch does not start with this report's
    // text, rating or attachments.
    feedback.clear();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (DaggerInjector.isReady()) {
      // Injection fills the fields marked with the inject annotation, including feedback, which
      // every later method uses.
      DaggerInjector.get().inject(this);
    } else {
      // Without injection, feedback would stay null, so the activity closes and returns before
      // touching any views.
      finish();
      return;
    }

    previewFragment = findViewById(R.id.applause_feedback_preview_fragment);
    attachScreenshotToggleFragment = findViewById(R.id.applause_feedback_attach_screenshot_fragment);
    messageView = (EditText) findViewById(R.id.applause_feedback_message);
    ratingView = (RatingBar) findViewById(R.id.applause_feedback_rating);

    Bundle extras = getIntent().getExtras();
    // A launch with no extras is treated like an empty bundle, so none of the contextual branches
    // below run.
    if (extras == null) {
      extras = new Bundle();
    }

    if (extras.containsKey("CONTEXTUAL_FEEDBACK")) {
      // The screenshot flag defaults to true, so contextual feedback captures a screenshot unless
      // the caller passes false.
      boolean screenshot = extras.getBoolean("SCREENSHOT", true);
      if (screenshot) {
        // This activity is passed as the callback, so the captured path comes back through
        // screenShotTaken.
        DaggerInjector.get().getScreenshotHelper().takeScreenshotImpl(this);
      } else {
        showPreview(false);
        attachScreenshotToggleFragment.setVisibility(View.GONE);
      }

      if (extras.containsKey("TITLE")) {
        setTitle(extras.getString("TITLE"));
      }

      if (extras.containsKey("TAGS")) {
        feedback.addTags(extras.getStringArray("TAGS"));
      }
    }
  }

  @Override
  int getLayoutId() {
    return R.layout.applause_feedback;
  }

  @Override
  int getMenuId() {
    return R.menu.applause_feedback_menu;
  }

  @Override
  int getTitleId() {
    return R.string.applause_feedback_header_title;
  }

  @Override
  void sendReport() {
    feedback.setFeedback(String.valueOf(messageView.getText()));
    // The cast drops any fractional part, so a rating of 3.5 is stored as 3 and 0.5 becomes 0,
    // which the rating check then rejects.
    feedback.setRating((int) ratingView.getRating());
    // The message is checked before the rating, so a report missing both shows only the no-message
    // toast; a whitespace-only message counts as empty.
    if (TextUtils.isEmpty(feedback.getFeedback().trim())) {
      Toast toast = Toast.makeText(this, R.string.applause_feedback_toast_no_message, Toast.LENGTH_LONG);
      toast.show();
    } else if (feedback.getRating() == 0) {
      Toast toast = Toast.makeText(this, R.string.applause_feedback_toast_no_rating, Toast.LENGTH_LONG);
      toast.show();
    } else {
      // The attachment is included only while the preview is visible, so hiding the preview drops
      // the screenshot without removing it from the model.
      feedback.setIncludeAttachment(previewFragment.getVisibility() == View.VISIBLE);
      // A clone is queued rather than the injected instance, which is cleared on the next line.
      DaggerInjector.get().getSession().put((FeedbackModel) feedback.clone());
      feedback.clear();
      finish();
    }
  }

  @Override
  int getThemeId() {
    return R.style.applause_feedback_theme;
  }

  @Override
  void clearReport() {
    feedback.clear();
  }

  public static void start(Context context) {
    ReportActivity.startActivity(context, ActivityWrapper.getFeedbackActivityClass(context));
  }

  public static void startWithExtras(Context context, Bundle extras) {
    ReportActivity.startActivity(context, ActivityWrapper.getFeedbackActivityClass(context), extras);
  }

  @Override
  public void showPreview(boolean show) {
    previewFragment.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void screenShotTaken(String screenshotPath) {
    ImageAttachmentModel attachmentModel = new ImageAttachmentModel(screenshotPath);
    // Existing attachments are cleared first, so the model holds at most the latest screenshot.
    feedback.clearAttachments();
    feedback.addAttachment(attachmentModel);
  }
}

/*
 * Collects a bug report, titled by the user and with optional attachments, and queues it in the
 * injected session. Attachment work goes through an AddAttachmentOperationsImpl built anew on each
 * getOperations call: the attach menu item starts it, and onActivityResult hands picker results
 * back to it. clearReport empties both the bug model and the small bitmap cache. It runs on back
 * navigation and after a successful send, so neither exit leaves a half-filled report behind.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.ui.operations.AddAttachmentOperationsImpl;
import com.norvavo.android.ui.util.SmallBitmapCache;

import javax.inject.Inject;

public class ProblemActivity extends ReportActivity {

  public static final String TAG = ProblemActivity.class.getSimpleName();

  @Inject
  BugModel bug;

  @Inject
  SmallBitmapCache bitmapCache;

  EditText titleView;

  @Override
  void clearReport() {
    // Cached thumbnails belong to the current report's attachments, so they are evicted together
    // with the model.
    bitmapCache.evictAll();
    bug.clear();
  }

  @Override
  void modifyOptionsMenu(Menu menu) {
    super.modifyOptionsMenu(menu);

    MenuItem addAction = menu.findItem(R.id.applause_attach_file);

    // The attach item is dropped once the bug model reports it is no longer below its attachment
    // limit, so no more files can be added from the menu.
    if (addAction != null && !bug.isBelowLimit()) {
      menu.removeItem(addAction.getItemId());
}
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A fresh operations object processes the result, so it can rely only on the request and
    // result codes and the intent, not on state from the one that started the request.
    getOperations().processResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    clearReport();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (DaggerInjector.isReady()) {
      DaggerInjector.get().inject(this);
    } else {
      finish();
      // Without injection, bug and bitmapCache would stay null, so the activity finishes before
      // binding views.
      return;
    }
    titleView = (EditText) findViewById(R.id.applause_problem_title);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.applause_attach_file) {
      AddAttachmentOperationsImpl uiOperations = getOperations();
      uiOperations.onAddButtonClicked();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  int getLayoutId() {
    return R.layout.applause_problem_new;
  }

  @Override
  int getMenuId() {
    return R.menu.applause_problem_menu;
  }

  @Override
  int getTitleId() {
    return R.string.applause_problem_header_title;
  }

  @Override
  void sendReport() {
    bug.setTitle(String.valueOf(titleView.getText()));
    // A title of only spaces, such as "   ", passes isEmpty but fails the trim check, so both
    // checks are needed to reject blank titles.
    if (TextUtils.isEmpty(bug.getTitle()) || bug.getTitle().trim().length() == 0) {
      Toast toast = Toast.makeText(this, R.string.applause_problem_toast_no_message, Toast.LENGTH_LONG);
      toast.show();
    } else {
      // The session receives a clone; clearReport then empties the injected model and cache before
      // the activity closes.
      DaggerInjector.get().getSession().put((BugModel) bug.clone());
      clearReport();
      finish();
    }
  }

  @Override
  int getThemeId() {
    return R.style.applause_problem_theme;
  }

  AddAttachmentOperationsImpl getOperations() {
    return new AddAttachmentOperationsImpl(this);
  }

  public static void start(Context context) {
    ReportActivity.startActivity(context, ActivityWrapper.getProblemActivityClass(context));
  }
}

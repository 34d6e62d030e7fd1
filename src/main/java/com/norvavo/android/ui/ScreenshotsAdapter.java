/*
 * Builds attachment tiles for a report screen, optionally with an "add" tile in front of the
 * attachments. getCount and getView share the same offset rule. When showAddButton is set,
 * position 0 is the add tile, and every later position maps to the item one index lower. Each call
 * inflates a new view instead of reusing one. Attachment tiles receive the edit operations, and
 * taps on the add tile go to the add operations.
 */
package com.norvavo.android.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.ui.operations.AddAttachmentOperations;
import com.norvavo.android.ui.operations.EditAttachmentOperations;

import java.util.List;

@SuppressLint("ViewHolder")
public class ScreenshotsAdapter implements View.OnClickListener {

  private EditAttachmentOperations editAttachmentOperations;

  List<ImageAttachmentModel> items;

  AddAttachmentOperations operations;

  boolean showAddButton;

  LayoutInflater inflater;

  public ScreenshotsAdapter(EditAttachmentOperations editAttachmentOperations, AddAttachmentOperations operations, List<ImageAttachmentModel> items,
      boolean showAddButton) {
    this.editAttachmentOperations = editAttachmentOperations;
    this.operations = operations;
    this.items = items;
    this.showAddButton = showAddButton;
    inflater = DaggerInjector.get().getLayoutInflater();
  }

  public View getView(int position, ViewGroup parent) {
    // With the add tile shown and three items, getCount returns 4; position 0 is the add tile and
    // position 1 maps to items index 0.
    if (showAddButton() && position == 0) {
      View view = inflater.inflate(R.layout.applause_problem_add_screenshot, parent, false);
      view.setOnClickListener(this);
      return view;
    }

    if (showAddButton()) {
      // The shift undoes the add tile's slot, so position must be between 1 and items.size() when
      // the tile is shown.
      position--;
    }

    ScreenshotElementView view = (ScreenshotElementView) inflater.inflate(R.layout.applause_screenshot_element, parent, false);
    view.setAttachment(items.get(position));

    view.setReportOperations(editAttachmentOperations);
    return view;
  }

  @Override
  public void onClick(View v) {
    // Only the add tile registers this adapter as its listener, so every click here means "add
    // attachment".
    operations.onAddButtonClicked();
  }

  public int getCount() {
    return items.size() + (showAddButton() ? 1 : 0);
  }

  boolean showAddButton() {
    return showAddButton;
  }
}

/*
 * Edits one numbered step in a list of reproduction steps. It pairs a text field with a position
 * label and an "add after" button. setPosition sets both the label, which is one-based, and the
 * hint, which differs for the first step. Focus changes are taken from the inner EditText, used to
 * recolor the label, and then forwarded to the listener given to setOnFocusChangeListener.
 * updateAddButton asks the StepsAdapter about neighboring steps to decide whether the button
 * shows. Clicks on that button go to the UiOperations set with setUiOperatios.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvavo.android.R;

public class StepView extends FrameLayout implements View.OnFocusChangeListener {

  EditText editText;

  TextView textView;

  TextView addAfterButton;

  OnFocusChangeListener listener;

  int labelColor;

  int labelFocusedColor;

  /**
   * Stays -1 until setPosition is called.
   */
  int position = -1;

  StepsTextWatcher.UiOperations uiOperations;

  public StepView(Context context) {
    super(context);
  }

  public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public StepView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void onAddAfterButtonClicked() {
    // Requires setUiOperatios to have been called first; uiOperations has no default.
    uiOperations.addStepAfter(getPosition());
  }

  public void addTextChangedListener(TextWatcher watcher) {
    editText.addTextChangedListener(watcher);
  }

  public int getPosition() {
    return position;
  }

  public String getText() {
    return editText.getText().toString();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    editText = (EditText) findViewById(R.id.applause_problem_action_performed_edittext);
    textView = (TextView) findViewById(R.id.applause_problem_action_performed_position);
    addAfterButton = (TextView) findViewById(R.id.applause_problem_action_performed_add_after);
    addAfterButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        onAddAfterButtonClicked();
      }
    });
    labelColor = getResources().getColor(R.color.applause_report_problem_label_color);
    // Both colors are read once after inflation and reused on every focus change.
    labelFocusedColor = getResources().getColor(R.color.applause_report_problem_label_color_focused);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // This view is registered on the EditText, not on itself, so these events describe the text
    // field's focus.
    textView.setTextColor(hasFocus ? labelFocusedColor : labelColor);
    if (listener != null) {
      listener.onFocusChange(view, hasFocus);
    }
  }

  public void removeTextChangedListener(TextWatcher watcher) {
    editText.removeTextChangedListener(watcher);
  }

  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener listener) {
    this.listener = listener;
    // Overrides the view's own focus listener: the caller's listener is stored and receives the
    // EditText's focus events through onFocusChange.
    editText.setOnFocusChangeListener(this);
  }

  public void setPosition(int position) {
    this.position = position;
    // Labels are one-based, so position 0 shows "1" and uses the first-step hint while later steps
    // use the other hint.
    textView.setText(String.valueOf(position + 1));
    if (position == 0)
      editText.setHint(R.string.applause_problem_action_performed_label);
    else
      editText.setHint(R.string.applause_problem_action_performed_hint_more);
  }

  public void setText(String text) {
    editText.setText(text);
  }

  public void setUiOperatios(StepsTextWatcher.UiOperations uiOperatios) {
    this.uiOperations = uiOperatios;
  }

  public void showAddAfterButton(boolean visible) {
    addAfterButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void updateAddButton(StepsAdapter adapter) {
    // The button shows only when this step has text, is not last, and the next step is not empty.
    // For example, with steps "a", "", "c" the first step hides it because step two is empty.
    if (adapter.isLast(getPosition()))
      showAddAfterButton(false);
    else if (adapter.isEmpty(getPosition() + 1))
      showAddAfterButton(false);
    else if (!TextUtils.isEmpty(getText()))
      showAddAfterButton(true);
    else {
      showAddAfterButton(false);
    }
  }
}

/*
 * Builds a generic alert on top of the base dialog, using one fixed layout with a title, a body
 * and up to two buttons. All four views start hidden and become visible only when their setter is
 * called. Each setter records its resource id and listener in fields as well as applying them, and
 * show() replays every recorded id above zero after the base show. A dialog can therefore be
 * configured before it is shown.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvavo.android.R;

public class AlertDialog extends ApplauseDialog {

	public Button     negativeBtn;
	public Button     positiveBtn;
	public TextView   title;
	public TextView   body;
	
	private int       titleResId;
	private int       bodyResId;
	private int       positiveBtnResId;
	private int       negativeBtnResId;
	
	private OnClickListener positiveBtnOnClickListener;
	private OnClickListener negativeBtnOnClickListener;
	
	
	public AlertDialog(Context context) {
		super(context, R.layout.applause_dialog_generic);
	}

	/**
	 * Runs from the base constructor, before this class's constructor body; the view fields have
	 * no initializers, so the references set here survive construction.
	 */
	@Override
	void attachViews() {
		super.attachViews();
		title = (TextView) findViewById(R.id.applause_generic_dialog_title);
		title.setVisibility(View.GONE);
		body = (TextView) findViewById(R.id.applause_generic_dialog_body);
		body.setVisibility(View.GONE);
		positiveBtn = (Button) findViewById(R.id.applause_generic_dialog_positive_btn);
		positiveBtn.setVisibility(View.GONE);
		negativeBtn = (Button) findViewById(R.id.applause_generic_dialog_negative_btn);
		negativeBtn.setVisibility(View.GONE);
	}
	
	public void setBodyText(final int resourceId) {
		this.bodyResId = resourceId;
		body.setText(resourceId);
		body.setVisibility(View.VISIBLE);
	}

	/**
	 * The id and listener are recorded before the null check, and the button becomes visible only
	 * together with a non-null listener.
	 */
	public void setNegativeButton(final int negativeBtnResId, OnClickListener onClickListener) {
		this.negativeBtnResId = negativeBtnResId;
		this.negativeBtnOnClickListener = onClickListener;
		if(onClickListener!=null) {
			negativeBtn.setText(negativeBtnResId);
			negativeBtn.setVisibility(View.VISIBLE);
			negativeBtn.setOnClickListener(onClickListener);
		} else {
			throw new IllegalArgumentException("Button onClickListener can't be null");
		}
	}

	public void setPositiveButton(final int positiveBtnResId, OnClickListener onClickListener) {
		this.positiveBtnResId = positiveBtnResId;
		this.positiveBtnOnClickListener = onClickListener;
		if(onClickListener!=null) {
			positiveBtn.setText(positiveBtnResId);
			positiveBtn.setVisibility(View.VISIBLE);
			positiveBtn.setOnClickListener(onClickListener);
		} else {
			throw new IllegalArgumentException("Button onClickListener can't be null");
		}
	}

	public void setTitleText(final int resourceId) {
		this.titleResId = resourceId;
		title.setText(resourceId);
		title.setVisibility(View.VISIBLE);
	}
	
	/**
	 * An id of zero counts as unset. A dialog given only setTitleText and setPositiveButton
	 * re-applies those two and leaves the body and negative button hidden.
	 */
	@Override
	public void show() {
		super.show();
		if(titleResId>0) setTitleText(titleResId);
		if(bodyResId>0) setBodyText(bodyResId);
		if(positiveBtnResId>0) setPositiveButton(positiveBtnResId, positiveBtnOnClickListener);
		if(negativeBtnResId>0) setNegativeButton(negativeBtnResId, negativeBtnOnClickListener);
	}
	
}

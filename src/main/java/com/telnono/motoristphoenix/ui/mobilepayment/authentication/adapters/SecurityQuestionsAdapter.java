/*
 * Shows each wallet security question in the platform's single-choice row, with the question text
 * in place of the default toString label; getQuestionAt returns the chosen item.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dramebex.wallet.service.wallet.type.QuestionAnswer;

/**
 * The wallet's security questions as single-choice rows, showing the question text.
 */
public class SecurityQuestionsAdapter extends ArrayAdapter<QuestionAnswer> {

    public SecurityQuestionsAdapter(Context context, QuestionAnswer[] questions) {
        super(context, android.R.layout.simple_list_item_single_choice, questions);
    }

    public QuestionAnswer getQuestionAt(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The built-in single-choice row's root is a CheckedTextView, so the cast holds and the
        // check mark keeps working.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getQuestion());
        return row;
    }
}

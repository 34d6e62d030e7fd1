/*
 * Feeds an ExpandableListView with survey questions as groups and each question's possible answers
 * as child rows. Every group and child lookup resolves by index through getQuestion and getAnswer,
 * so all positions refer to the adapter's own question list, which setQuestions replaces as a
 * whole. Answer rows are checked text items, and the row matching a question's stored selected
 * answer position is marked checked on the list while it is drawn. Group headers reopen their
 * group each time they are drawn, so the answers stay visible.
 */
package com.cynovia.common.ui.jalrevio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;

import com.cynovia.common.model.jalrevio.JalreVioAnswer;
import com.cynovia.common.model.jalrevio.JalreVioQuestion;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter's own list; setQuestions refills it in place, so the reference never changes
     * while the questions inside it do.
     */
    private List<JalreVioQuestion> questions = new ArrayList<JalreVioQuestion>();

    private LayoutInflater inflater;

    public QuestionAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getAnswer(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getQuestion(groupPosition);
    }

    /**
     * Goes through the question's answer list, so an out-of-range group or child index fails with
     * the List's IndexOutOfBoundsException.
     */
    public JalreVioAnswer getAnswer(int groupPosition, int childPosition) {
        return getQuestion(groupPosition).getPosibleAnswers().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child and group ids are the hashCode of the model objects, which is what hasStableIds
        // relies on.
        return getAnswer(groupPosition, childPosition).hashCode();
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AnswerHolder holder;
        // Rows are recycled: only a new row is inflated and given a holder, and a reused row gets
        // its CheckedTextView back from the tag without another findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_feedback_check_item, parent, false);
            holder = new AnswerHolder();
            holder.checkedText = (CheckedTextView) convertView.findViewById(R.id.feedback_check_text_view);
            convertView.setTag(holder);
        } else {
            holder = (AnswerHolder) convertView.getTag();
        }
        JalreVioAnswer item = getAnswer(groupPosition, childPosition);
        holder.checkedText.setText(item.getText());

        // Can be null when the question has no answer yet, so it is checked for null before being
        // unboxed for the comparison with childPosition.
        Integer selectedPos = getQuestion(groupPosition).getSelectedAnswerPosition();

        if (selectedPos != null && selectedPos == childPosition) {
            // setItemChecked works on flat list positions, so the group/child pair is packed and
            // then converted to the list's flat index first. Only the selected row is set checked
            // here; other rows are not touched.
            final int index = ((ExpandableListView) parent).getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
            ((ExpandableListView) parent).setItemChecked(index, true);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getQuestion(groupPosition).getPosibleAnswers().size();
    }

    public JalreVioQuestion getQuestion(int groupPosition) {
        return questions.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return questions.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getQuestion(groupPosition).hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        QuestionHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_feedback_check_header_item, parent, false);
            holder = new QuestionHolder();
            holder.headerText = (MGTextView) convertView.findViewById(R.id.feedback_question_text_view);
            convertView.setTag(holder);
        } else {
            holder = (QuestionHolder) convertView.getTag();
        }
        JalreVioQuestion headerItem = getQuestion(groupPosition);
        holder.headerText.setText(headerItem.getText());

        // disable expandable item functionality
        ExpandableListView expandableParent = (ExpandableListView) parent;
        // Expanding on every header bind means a group that gets collapsed is opened again the
        // next time its header is drawn.
        expandableParent.expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Copies the given elements into the adapter's list, so later adds or removes on the caller's
     * list are not seen until this is called again; the question objects themselves are shared, so
     * selections stored on them show up on the next redraw.
     */
    public void setQuestions(List<JalreVioQuestion> list) {
        this.questions.clear();
        this.questions.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Holds the header text view so a recycled group row skips the view lookup.
     */
    private static class QuestionHolder {
        private MGTextView headerText;
    }

    private static class AnswerHolder {
        private CheckedTextView checkedText;
    }
}

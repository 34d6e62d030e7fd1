/*
 * Feeds an ExpandableListView with questions as groups and each question's possible answers as
 * checkable children. setQuestions copies the new questions in and notifies the list, which then
 * calls the group and child methods by position. Each group view expands its own group when drawn,
 * and each child view marks its list item checked when it is the question's selected answer, so
 * both rely on the parent being an ExpandableListView.
 */
package jalrevio.feedback;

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

/**
 * The adapter class for the tell shell feedback list.
 */
public class JalreVioAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Filled by setQuestions; the positions the list passes index into it and into each question's
     * answer list, throwing IndexOutOfBoundsException when out of range.
     */
    private List<JalreVioQuestion> questions = new ArrayList<>();

    public JalreVioAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the held questions with those of questionList. The list object the caller passes is
     * neither kept nor emptied.
     */
    public void setQuestions(List<JalreVioQuestion> questionList) {
        questions.clear();
        questions.addAll(questionList);
        notifyDataSetChanged();
    }

    @Override
    public JalreVioAnswer getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getPosibleAnswers().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids come from hashCode and hasStableIds reports true, so the list keeps an id for as
        // long as the same object's hash stays unchanged.
        return getChild(groupPosition, childPosition).hashCode();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        AnswerViewHolder holder;
        // Inflates the row and caches its text view in a holder only for a new row; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_feedback_check_item, parent, false);
            holder = new AnswerViewHolder();
            holder.checkedText = (CheckedTextView) convertView.findViewById(R.id.feedback_check_text_view);
            convertView.setTag(holder);
        } else {
            holder = (AnswerViewHolder) convertView.getTag();
        }

        JalreVioAnswer answer = getChild(groupPosition, childPosition);
        holder.checkedText.setText(answer.getText());

        Integer selection = getGroup(groupPosition).getSelectedAnswerPosition();
        // The null check guards the unboxing of the Integer selection; with no selection, nothing
        // is checked.
        if (selection != null && selection == childPosition) {
            ExpandableListView expandableListView = (ExpandableListView) parent;
            // The list keeps checked state by flat position, so the group and child indexes are
            // packed and converted. For example, with no header views and both groups expanded, if
            // the first group holds three answers, then group 1 child 0 maps to flat position 5
            // (two headers plus three answers).
            long pos = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
            int indexPos = expandableListView.getFlatListPosition(pos);
            expandableListView.setItemChecked(indexPos, true);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getPosibleAnswers().size();
    }

    @Override
    public JalreVioQuestion getGroup(int groupPosition) {
        return questions.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return questions.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getGroup(groupPosition).hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        QuestionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_feedback_check_header_item, parent, false);
            holder = new QuestionViewHolder();
            holder.questionText = (MGTextView) convertView.findViewById(R.id.feedback_question_text_view);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }

        JalreVioQuestion question = getGroup(groupPosition);
        holder.questionText.setText(question.getText());

        ExpandableListView expandableListView = (ExpandableListView) parent;
        // Expanding on every draw keeps each shown group open, so its answers are always visible.
        expandableListView.expandGroup(groupPosition);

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

    private static class QuestionViewHolder {

        private MGTextView questionText;
    }

    private static class AnswerViewHolder {

        private CheckedTextView checkedText;

    }
}

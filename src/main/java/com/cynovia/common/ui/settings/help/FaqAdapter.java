/*
 * Feeds an ExpandableListView with FAQ entries: one group per question, and one child per group
 * holding that question's answer. Both row kinds are inflated once and then reused through view
 * holders stored in the row's tag. Every lookup goes through getQuestion on the supplied list, so
 * the list's order and size define the groups. Answer text is parsed as HTML and then scanned for
 * plain web, email, phone and map text. The HTML anchors are restored after that scan so both
 * kinds of link stay tappable.
 */
package com.cynovia.common.ui.settings.help;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class FaqAdapter extends BaseExpandableListAdapter
{
    /**
     * Kept by reference; its size is the group count and index i maps to group i.
     */
    private List<AbstractFaqQuestion> questions;
    private LayoutInflater inflater;

    public FaqAdapter(BaseActivity baseActivity, List<AbstractFaqQuestion> questions)
    {
        this.questions = questions;
        // Obtained once so both row builders can inflate their layouts from it.
        inflater = (LayoutInflater)baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return getAnswerText(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return getQuestion(groupPosition);
    }

    /**
     * childPosition is ignored because each group has one answer; the result is the raw answer
     * string, still HTML and not yet parsed.
     */
    public String getAnswerText(int groupPosition, int childPosition)
    {
        return getQuestion(groupPosition).getAnswer();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // The id is the answer string's hash, so two questions with identical answer text get the
        // same child id.
        return getAnswerText(groupPosition, childPosition).hashCode();
    }

    // Each question has exactly one answer row.
    @Override
    public int getChildrenCount(int groupPosition)
    {
        return 1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent)
    {
        // A row is inflated and its text view cached in the tag only when the list offers no
        // recycled view; otherwise the cached holder is reused.
        AnswerViewHolder holder;
        if(convertView == null)
        {
            holder = new AnswerViewHolder();
            convertView = inflater.inflate(R.layout.layout_faq_answer_item, null);
            holder.text = (MGTextView)convertView.findViewById(R.id.row_faq_answer);
            convertView.setTag(holder);
        }
        else
        {
            holder = (AnswerViewHolder)convertView.getTag();
        }

        String answerText = getAnswerText(groupPosition, childPosition);
        Spannable answer = new SpannableString(Html.fromHtml(answerText));
        // Anchor positions are captured now because once Linkify strips these spans their start
        // and end can no longer be read from the text.
        URLSpan[] htmlLinks = answer.getSpans(0, answer.length(), URLSpan.class);
        int[] linkStarts = new int[htmlLinks.length];
        int[] linkEnds = new int[htmlLinks.length];
        for(int i = 0; i < htmlLinks.length; i++)
        {
            linkStarts[i] = answer.getSpanStart(htmlLinks[i]);
            linkEnds[i] = answer.getSpanEnd(htmlLinks[i]);
        }


        // Linkify replaces the existing link spans, so the HTML links are put back afterwards.
        boolean linked = Linkify.addLinks(answer, Linkify.WEB_URLS|Linkify.EMAIL_ADDRESSES|Linkify.PHONE_NUMBERS|Linkify.MAP_ADDRESSES);
        for(int i = 0; i < htmlLinks.length; i++)
        {
            // Reattaching at the saved ranges means an HTML anchor over a word such as "here"
            // keeps its target whether or not Linkify found anything.
            answer.setSpan(htmlLinks[i], linkStarts[i], linkEnds[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.text.setText(answer);
        // Link taps only respond with LinkMovementMethod, so it is set when either Linkify or the
        // HTML produced at least one link.
        if(linked || htmlLinks.length > 0)
        {
            holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return convertView;
    }

    public AbstractFaqQuestion getQuestion(int groupPosition)
    {
        return questions.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // The group id is the question object's hashCode; hasStableIds returns false, so the list
        // does not rely on these ids staying constant.
        return getQuestion(groupPosition).hashCode();
    }

    @Override
    public int getGroupCount()
    {
        return questions.size();
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        QuestionViewHolder holder;
        if(convertView == null)
        {
            holder = new QuestionViewHolder();
            convertView = inflater.inflate(R.layout.layout_faq_question_item, null);
            holder.questionText = (MGTextView)convertView.findViewById(R.id.row_faq_question);
            holder.arrow = (ImageView)convertView.findViewById(R.id.row_faq_arrow);
            convertView.setTag(holder);
        }
        else
        {
            holder = (QuestionViewHolder)convertView.getTag();
        }

        AbstractFaqQuestion faqObj = getQuestion(groupPosition);
        holder.questionText.setHtmlLinkedText(faqObj.getQuestion());
        // The text and the arrow take the selected state while the group is open, so selector
        // drawables or colors on them can show expansion.
        holder.questionText.setSelected(isExpanded);
        holder.arrow.setSelected(isExpanded);

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    /**
     * Kept in the row's tag so that recycled rows skip findViewById.
     */
    static class AnswerViewHolder
    {
        MGTextView text;
    }

    static class QuestionViewHolder
    {
        MGTextView questionText;
        ImageView arrow;
    }
}

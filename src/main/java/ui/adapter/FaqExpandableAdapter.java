/*
 * Adapts a list of FAQ entries for an expandable list: each entry is a group showing its question,
 * with exactly one child showing its answer. Both row types reuse recycled views through holders
 * stored in the view tag, and the answer row renders HTML with clickable links.
 */
package ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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

public class FaqExpandableAdapter extends BaseExpandableListAdapter {

	private List<AbstractFaqQuestion> faqQuestions;
	private LayoutInflater inflater;

	public FaqExpandableAdapter(BaseActivity activity, List<AbstractFaqQuestion> faqQuestions) {
		this.faqQuestions = faqQuestions;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildViewHolder holder;
		// A null convertView means no recycled row is available, so one is inflated and its holder
		// attached through the tag; otherwise the holder stored there is reused.
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.layout_faq_answer_item, null);
			holder.answerText = (MGTextView) convertView.findViewById(R.id.row_faq_answer);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		String child = getChild(groupPosition, childPosition);
		// The answer is parsed as HTML first. Linkify then turns any further detectable links in
		// that text into clickable spans, and the HTML anchors are put back afterwards.
		Spannable answer = new SpannableString(Html.fromHtml(child));
		// Linkify.addLinks removes URLSpans already present in the text, so each HTML anchor's
		// start, end and flags are saved first; for example, an anchor over characters 10 to 14 is
		// stored as {10, 14, flags}.
		URLSpan[] htmlLinks = answer.getSpans(0, answer.length(), URLSpan.class);
		int[][] linkRanges = new int[htmlLinks.length][3];
		for (int i = 0; i < htmlLinks.length; i++) {
			linkRanges[i][0] = answer.getSpanStart(htmlLinks[i]);
			linkRanges[i][1] = answer.getSpanEnd(htmlLinks[i]);
			linkRanges[i][2] = answer.getSpanFlags(htmlLinks[i]);
		}
		boolean linked = Linkify.addLinks(answer, Linkify.ALL);
		for (int i = 0; i < htmlLinks.length; i++) {
			answer.setSpan(htmlLinks[i], linkRanges[i][0], linkRanges[i][1], linkRanges[i][2]);
		}
		holder.answerText.setText(answer);
		// Links need LinkMovementMethod to receive taps; it is set when Linkify or the HTML
		// produced at least one link.
		if (linked || htmlLinks.length > 0) {
			holder.answerText.setMovementMethod(LinkMovementMethod.getInstance());
		}

		return convertView;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		final GroupViewHolder holder;
		final View view;
		if (convertView == null) {
			holder = new GroupViewHolder();
			view = inflater.inflate(R.layout.layout_faq_question_item, null);
			holder.questionText = (MGTextView) view.findViewById(R.id.row_faq_question);
			holder.arrowIcon = (ImageView) view.findViewById(R.id.row_faq_arrow);

			view.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
			view = convertView;
		}

		final AbstractFaqQuestion question = getGroup(groupPosition);
		// The selected state follows expansion on both the question text and the arrow, so views
		// that style themselves by that state reflect whether the group is open.
		holder.questionText.setHtmlLinkedText(question.getQuestion());
		holder.questionText.setSelected(isExpanded);
		holder.arrowIcon.setSelected(isExpanded);
		return view;
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		// Every child position maps to the group's single answer, so childPosition is ignored.
		return getGroup(groupPosition).getAnswer();
	}

	@Override
	public AbstractFaqQuestion getGroup(int groupPosition) {
		return faqQuestions.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids come from hash codes, so two identical answer strings share a child id; hasStableIds
		// returns false, so the list does not treat these ids as stable.
		return getChild(groupPosition, childPosition).hashCode();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public int getGroupCount() {
		return faqQuestions.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return getGroup(groupPosition).hashCode();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static class GroupViewHolder {
		MGTextView questionText;
		ImageView arrowIcon;
	}

	static class ChildViewHolder {
		MGTextView answerText;
	}
}

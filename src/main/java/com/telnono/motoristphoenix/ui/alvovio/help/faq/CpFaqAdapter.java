/*
 * Shows FAQ rows in a RecyclerView as expandable question and answer entries. The adapter inflates
 * row_faq for each holder and binds the row at a position. Each holder keeps its bound CpFaqRow,
 * and that row's closed flag sets the text colour, chevron, answer visibility and divider. Tapping
 * the question area flips the flag on the row object and repaints, so the open or closed state is
 * stored in the data and is restored when a recycled view is bound to the row again. Rows appear
 * only after setItems is called.
 */
package com.telnono.motoristphoenix.ui.alvovio.help.faq;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.motoristphoenix.model.alvovio.CpFaqRow;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class CpFaqAdapter extends RecyclerView.Adapter<CpFaqAdapter.CpFaqViewHolder> {
    /**
     * Stays null until setItems, which stores the caller's list reference as given.
     */
    private List<CpFaqRow> items;

    @Override
    public CpFaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CpFaqViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row view to RecyclerView.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_faq, parent, false);
        return new CpFaqViewHolder(root);
    }

    @Override
    public void onBindViewHolder(CpFaqViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(CpFaqViewHolder holder, int position) {
        // RecyclerView supplies a position from 0 to getItemCount() - 1.
        CpFaqRow item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setItems is called, so bindItem never reads a null list.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<CpFaqRow> items) {
        this.items = items;
        // Redraws every row; later changes the caller makes to the same list show only after
        // another notify.
        notifyDataSetChanged();
    }

    final static class CpFaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * These are resource ids, not colours; refresh resolves the colours through getColor.
         */
        private int closedTextColor = R.color.dark_grey;
        private int openedTextColor = R.color.red;
        private int closedChevronRes = R.drawable.icon_16x16_chevron_down;
        private int openedChevronRes = R.drawable.icon_16x16_chevron_up;

        private CpFaqRow faqRow;
        private ViewGroup questionLayout;
        private TextView questionView;
        private TextView answerView;
        private ImageView chevronView;
        private View divider;

        CpFaqViewHolder(View root) {
            super(root);
            questionLayout = (ViewGroup) root.findViewById(R.id.faq_item_question_layout);
            questionView = (TextView) root.findViewById(R.id.faq_item_question);
            answerView = (TextView) root.findViewById(R.id.faq_item_answer);
            chevronView = (ImageView) root.findViewById(R.id.faq_item_chevron);
            divider = root.findViewById(R.id.faq_item_divider);
            // Clicks are registered only on the question layout.
            questionLayout.setOnClickListener(this);
        }

        private void bind(CpFaqRow faqRow) {
            this.faqRow = faqRow;
            // Question and answer are parsed as HTML, so markup in them renders as styled text.
            questionView.setText(Html.fromHtml(faqRow.getPaymentsFaqQuestion().getQuestion()));
            answerView.setText(Html.fromHtml(faqRow.getPaymentsFaqQuestion().getAnswer()));
            // Must run after faqRow is set, because it reads that row's flag; otherwise a recycled
            // holder keeps the previous row's look.
            refresh();
        }

        private void refresh() {
            // Closed gives a dark grey question, down chevron, hidden answer and visible divider;
            // open reverses each of these.
            if (faqRow.isClosed()) {
                questionView.setTextColor(itemView.getResources().getColor(closedTextColor));
                chevronView.setImageResource(closedChevronRes);
                answerView.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            } else {
                questionView.setTextColor(itemView.getResources().getColor(openedTextColor));
                chevronView.setImageResource(openedChevronRes);
                answerView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The analytics event fires only when opening, with the question text as shown after
            // HTML parsing.
            if (faqRow.isClosed()) {
                GAEvent.CpHelpCenterClickFaq.send(questionView.getText());
            }
            // The flag is changed on the row object itself, so the state remains when the row is
            // bound again.
            faqRow.setClosed(!faqRow.isClosed());
            refresh();
        }
    }
}

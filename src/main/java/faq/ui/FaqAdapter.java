/*
 * Shows a list of FAQ entries whose answers expand and collapse when the question is tapped. The
 * adapter only holds the row list and hands each row to a FaqViewHolder, which renders the HTML
 * question and answer and keeps the row it last bound. Whether an entry is open is stored on the
 * CpFaqRow itself through isClosed and setClosed, not on the view, so a recycled holder shows the
 * right state whenever it is rebound. A tap flips that flag and redraws the holder at once without
 * notifying the adapter.
 */
package faq.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnono.motoristphoenix.model.alvovio.CpFaqRow;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter <FaqAdapter.FaqViewHolder> {

    /**
     * Stays null until setRows is called; getItemCount then reports 0, so no row is ever bound
     * against it.
     */
    private List<CpFaqRow> rows;

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_faq, parent, false);
        return new FaqViewHolder(view);
    }

    /**
     * Keeps the caller's list object itself and redraws every row; later changes to that list only
     * appear after another notify.
     */
    public void setRows(List<CpFaqRow> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        holder.bind(rows.get(position));
    }

    static final class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ViewGroup questionLayout;
        private TextView questionView;
        private TextView answerView;
        private ImageView chevronView;
        private View dividerView;

        /**
         * Colour and drawable resource ids, turned into real values only when updateState applies
         * them.
         */
        private int closedTextColor = R.color.dark_grey;
        private int openTextColor = R.color.red;

        private int closedIcon = R.drawable.icon_16x16_chevron_down;
        private int openIcon = R.drawable.icon_16x16_chevron_up;

        private CpFaqRow row;

        FaqViewHolder(View v) {
            super(v);
            questionLayout = (ViewGroup)v.findViewById(R.id.faq_item_question_layout);
            questionView = (TextView)v.findViewById(R.id.faq_item_question);
            answerView = (TextView)v.findViewById(R.id.faq_item_answer);
            chevronView = (ImageView) v.findViewById(R.id.faq_item_chevron);
            dividerView = v.findViewById(R.id.faq_item_divider);
            // Only the question area listens for taps, so touching the answer text does not
            // collapse the entry.
            questionLayout.setOnClickListener(this);
        }

        private void bind(CpFaqRow row) {
            this.row = row;
            questionView.setText(Html.fromHtml(row.getPaymentsFaqQuestion().getQuestion()));
            answerView.setText(Html.fromHtml(row.getPaymentsFaqQuestion().getAnswer()));
            updateState();
        }

        /**
         * Closed shows the dark grey question, the down chevron and the divider with the answer
         * gone; open swaps to red and the up chevron, shows the answer and hides the divider.
         */
        private void updateState() {
            if (row.isClosed()) {
                questionView.setTextColor(itemView.getResources().getColor(closedTextColor));
                chevronView.setImageResource(closedIcon);
                answerView.setVisibility(View.GONE);
                dividerView.setVisibility(View.VISIBLE);
            } else {
                questionView.setTextColor(itemView.getResources().getColor(openTextColor));
                chevronView.setImageResource(openIcon);
                answerView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Checked before the flag flips, so the analytics event fires only when an entry is
            // being opened, never when it is closed.
            if (row.isClosed()) {
                GAEvent.CpHelpCenterClickFaq.send(questionView.getText());
            }
            row.setClosed(!row.isClosed());
            updateState();
        }
    }
}

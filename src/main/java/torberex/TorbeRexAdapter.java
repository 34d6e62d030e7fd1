package torberex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggling a row flips the selected flag on the Fuel object itself, so the caller's list carries
 * the selection state.
 */
public class TorbeRexAdapter extends RecyclerView.Adapter<TorbeRexAdapter.TorbeRexViewHolder> {

    public interface FuelSelectionListener {
        void onFuelSelected(Fuel fuel);
    }

    /**
     * The activity.
     */
    private Activity activity;
    /**
     * Fuels list.
     */
    private List<Fuel> fuels;
    /**
     * The fuel selection listener.
     */
    private FuelSelectionListener selectionListener;

    /**
     * Instantiates a new Fuel filter adapter.
     *
     * @param activity the activity
     * @param fuels    the fuels
     */
    public TorbeRexAdapter(Activity activity, List<Fuel> fuels) {
        new ArrayList<>();
        this.activity = activity;
        // The list is kept by reference, so selection changes are written to the caller's Fuel
        // objects.
        this.fuels = fuels;
    }

    @Override
    public TorbeRexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_filter_checker, parent, false);
        return new TorbeRexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TorbeRexViewHolder holder, int position) {
        holder.bind(getFuel(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return fuels == null ? 0 : fuels.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from Fuel.hashCode(), so fuels that are equal share an id.
        return fuels.get(position).hashCode();
    }

    /**
     * Gets fuel.
     *
     * @param position the position
     * @return the fuel
     */
    public Fuel getFuel(int position) {
        return fuels.get(position);
    }

    /**
     * Sets selection listener.
     *
     * @param selectionListener the selection listener
     */
    public void setSelectionListener(FuelSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * The type Fuel filter view holder.
     */
    public class TorbeRexViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Name view.
         */
        public final MGTextView nameView;
        /**
         * The Selecter view.
         */
        public final ImageView selecterView;

        /**
         * Instantiates a new Fuel filter view holder.
         *
         * @param view the view
         */
        public TorbeRexViewHolder(View view) {
            super(view);
            nameView = (MGTextView) view.findViewById(R.id.name_filter);
            selecterView = (ImageView) view.findViewById(R.id.selecter_filter);
            // Starts unchecked. bind() sets the real state through updateCheckbox.
            selecterView.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_box_filters));
        }

        /**
         * Bind.
         *
         * @param item the item
         */
        public void bind(final Fuel item) {

            nameView.setText(item.getName());
            updateCheckbox(item);

            // The click listener is replaced on every bind, so a recycled holder toggles the item
            // it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state lives on the model, so it survives recycling. The icon is redrawn
                    // here directly, without an adapter notify.
                    item.setSelected(!item.isSelected());
                    updateCheckbox(item);

                    // The listener is optional; the toggle still happens without one.
                    if (selectionListener != null) {
                        selectionListener.onFuelSelected(item);
                    }
                }
            });
        }

        /**
         * Update checkbox.
         *
         * @param item the item
         */
        public void updateCheckbox(Fuel item) {
            if (item.isSelected()) {
                selecterView.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_box_filters_active));
            } else {
                selecterView.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_box_filters));
            }
        }

    }
}

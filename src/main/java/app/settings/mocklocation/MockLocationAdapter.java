/*
 * RecyclerView adapter that shows mock locations as rows with a title, latitude and longitude
 * fields and a radio button. Checking a button marks only that location as selected in the backing
 * list, then refreshes every row shortly after so the other buttons redraw unchecked. Only the
 * location with id 1 has editable coordinates, which are written back into the list as the user
 * types. applySelectedLocation pushes the selected entry to MockLocationCache or, if none is
 * selected, the entry with id 2.
 */
package app.settings.mocklocation;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnono.motoristphoenix.model.mockposition.MockLocation;
import com.telnono.motoristphoenix.model.mockposition.MockLocationCache;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class MockLocationAdapter extends RecyclerView.Adapter<MockLocationAdapter.MockLocationViewHolder> {

    /**
     * The caller's list, edited in place by selection and typing. A null list gives zero items.
     */
    private List<MockLocation> mLocations;
    /**
     * These start as no-op watchers and are replaced on each bind of the id-1 row, so they always
     * hold that row's latest watchers.
     */
    private TextWatcher latitudeWatcher;
    private TextWatcher longitudeWatcher;
    private List<RadioButton> mRadioButtons;
    private int mSelectedIndex;

    public MockLocationAdapter(List<MockLocation> locations) {
        mLocations = locations;
        mRadioButtons = new ArrayList<>();
        latitudeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        longitudeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public static class MockLocationViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RadioButton selectedButton;
        private EditText latitudeField;
        private EditText longitudeField;
        /**
         * Watchers currently attached to this holder's fields, kept so the next bind can detach
         * them before the holder is reused.
         */
        private TextWatcher latitudeWatcher;
        private TextWatcher longitudeWatcher;

        public MockLocationViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            selectedButton = (RadioButton) itemView.findViewById(R.id.rb_selected);
            longitudeField = (EditText) itemView.findViewById(R.id.et_longitude);
            latitudeField = (EditText) itemView.findViewById(R.id.et_latitude);
        }
    }

    private void selectItem(final int position) {
        // Clearing every flag first keeps at most one location selected.
        for (MockLocation mLocation : mLocations) {
            mLocation.setSelected(false);
        }
        mLocations.get(position).setSelected(true);
        // The full refresh runs 100 ms later on the calling thread's looper, not inside the
        // checked-change callback, and redraws every button from the selected flags.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MockLocationAdapter.this.notifyDataSetChanged();
            }
        }, 100);
    }

    public void applySelectedLocation() {
        // iterate list to find selected location
        for (MockLocation mLocation : mLocations) {
            // The first selected entry wins and the method returns at once.
            if (mLocation.isSelected()) {
                MockLocationCache.getInstance().setMockLocation(mLocation);
                return;
            }
        }
        // nothing selected: fall back to the location with id 2
        for (MockLocation mLocation : mLocations) {
            // This fallback loop does not stop early, so each entry with id 2 is marked and
            // pushed, and the last one stays in the cache. If no entry has id 2, nothing is
            // stored.
            if (mLocation.getId() == 2) {
                mLocation.setSelected(true);
                MockLocationCache.getInstance().setMockLocation(mLocation);
            }
        }
    }

    @Override
    public void onBindViewHolder(MockLocationViewHolder holder, final int position) {
        holder.titleView.setText(mLocations.get(position).getTitle());
        // Holders are reused, so the previous row's watchers are detached before setText.
        // Otherwise the new text would fire them and overwrite the coordinates of the position
        // they captured.
        holder.latitudeField.removeTextChangedListener(holder.latitudeWatcher);
        holder.longitudeField.removeTextChangedListener(holder.longitudeWatcher);
        // Concatenation uses Double.toString, so 31.2 shows as "31.2" and 0 shows as "0.0".
        holder.latitudeField.setText("" + mLocations.get(position).getLatitude());
        holder.longitudeField.setText("" + mLocations.get(position).getLongitude());
        // only the location with id 1 has editable coordinates
        if (mLocations.get(position).getId() == 1) {
            holder.latitudeField.setEnabled(true);
            holder.longitudeField.setEnabled(true);
            // New watchers capture this position. An empty field stores 0. Other text goes through
            // Double.valueOf; text it cannot parse, such as "-" or ".", is ignored.
            latitudeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String val = s.toString();
                    if (TextUtils.isEmpty(val)) {
                        mLocations.get(position).setLatitude(0);
                    } else {
                        try {
                            mLocations.get(position).setLatitude(Double.valueOf(val));
                        } catch (NumberFormatException e) {
                            // incomplete number, keep the previous value
                        }
                    }
                }
            };
            longitudeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String val = s.toString();
                    if (TextUtils.isEmpty(val)) {
                        mLocations.get(position).setLongitude(0);
                    } else {
                        try {
                            mLocations.get(position).setLongitude(Double.valueOf(val));
                        } catch (NumberFormatException e) {
                            // incomplete number, keep the previous value
                        }
                    }
                }
            };
            // The watchers are attached only after setText above, so binding itself does not
            // trigger a write back.
            holder.latitudeField.addTextChangedListener(latitudeWatcher);
            holder.longitudeField.addTextChangedListener(longitudeWatcher);
            // Stored on the holder so the next bind of this holder can remove exactly these
            // watchers.
            holder.latitudeWatcher = latitudeWatcher;
            holder.longitudeWatcher = longitudeWatcher;
        } else {
            // Read-only rows get no watchers, and the removal above has already detached any left
            // from an earlier id-1 bind.
            holder.latitudeField.setEnabled(false);
            holder.longitudeField.setEnabled(false);
        }

        // The listener is cleared before setChecked, so restoring the bound state does not fire
        // the previous listener and select a stale position.
        holder.selectedButton.setOnCheckedChangeListener(null);
        holder.selectedButton.setChecked(mLocations.get(position).isSelected());
        if (mLocations.get(position).isSelected()){
            mSelectedIndex = position;
        }
        holder.selectedButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check triggers selection. An uncheck is ignored because selectItem and
                // the refresh already clear the other rows.
                if (isChecked) {
                    selectItem(position);
                }
            }
        });
    }

    @Override
    public MockLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's own layout parameters are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_settings_mocklocation_item, null);
        return new MockLocationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mLocations == null ? 0 : mLocations.size();
    }
}

/*
 * Feeds a twelve-key numeric keypad into a list-style view. The constructor fixes the key order.
 * Chainable methods then swap the blank slot for a dot or QR key, hide letter captions or force
 * equal row heights. getView inflates or reuses a cell and shows the digit, letters and icon that
 * suit its key. Each click goes to the single registered OnKeyClickListener. Key swaps made after
 * the keypad is shown appear only after refresh().
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter to define the keyboard.
 */
public class KeyboardAdapter extends BaseAdapter {
    /**
     * May stay null, in which case key clicks are ignored.
     */
    protected OnKeyClickListener listener;

    protected LayoutInflater inflater;

    protected List<KeyboardEnum> items;

    protected boolean textVisible = true;
    /**
     * Read only when a cell is first inflated, so it must be set before the view asks for items.
     */
    protected boolean fixedHeight = false;

    /**
     * Constructor with parameters
     *
     * @param activity the parent
     */
    public KeyboardAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);

        // Keys are held in display order. Index 9 is the blank slot that replaceKey swaps for the
        // dot or QR key.
        items = new ArrayList<>();
        items.add(KeyboardEnum.KEY_1);
        items.add(KeyboardEnum.KEY_2);
        items.add(KeyboardEnum.KEY_3);
        items.add(KeyboardEnum.KEY_4);
        items.add(KeyboardEnum.KEY_5);
        items.add(KeyboardEnum.KEY_6);
        items.add(KeyboardEnum.KEY_7);
        items.add(KeyboardEnum.KEY_8);
        items.add(KeyboardEnum.KEY_9);
        items.add(KeyboardEnum.KEY_EMPTY);
        items.add(KeyboardEnum.KEY_0);
        items.add(KeyboardEnum.KEY_CLEAR);
    }

    /**
     * With qrKey the blank slot holds the QR key.
     */
    public KeyboardAdapter(Activity activity, boolean qrKey) {
        this(activity);
        if (qrKey) {
            replaceKey(KeyboardEnum.KEY_EMPTY, KeyboardEnum.KEY_QR);
        }
    }

    @Override
    public Object getItem(int i){
        return getItemAt(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public KeyboardEnum getItemAt(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int idx) {
        // Enum hashCode is identity-based, so ids are unique per key but not stable across process
        // runs.
        return getItemAt(idx).hashCode();
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A recycled view keeps the ViewHolder stored in its tag, which avoids repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_keyboard_item, viewGroup, false);
            // Applied only at inflation, so recycled cells keep the height they were given then.
            if (fixedHeight)
                adjustItemHeight(convertView, viewGroup);

            holder = new ViewHolder();
            holder.keyView = (MGTextView) convertView.findViewById(R.id.keyboard_key);
            holder.textView = (MGTextView) convertView.findViewById(R.id.keyboard_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.keyboard_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final KeyboardEnum item=items.get(i);
        holder.keyView.setText(item.getKeyNumber());
        // When text is hidden the old caption is not cleared. Instead the view is hidden below.
        if(textVisible)
            holder.textView.setText(item.getKeyText());

        // Keys with an empty number (blank, clear, QR) hide the digit view entirely.
        holder.keyView.setVisibility("".equals(item.getKeyNumber())?View.GONE:View.VISIBLE);
        holder.textView.setVisibility("".equals(item.getKeyText())||!textVisible?View.GONE:View.VISIBLE);
        holder.imageView.setVisibility(item.equals(KeyboardEnum.KEY_CLEAR)||item.equals(KeyboardEnum.KEY_QR)?View.VISIBLE:View.GONE);

        if (item.equals(KeyboardEnum.KEY_CLEAR)||item.equals(KeyboardEnum.KEY_QR)) {
            if(item.equals(KeyboardEnum.KEY_CLEAR)) {
                holder.imageView.setImageResource(R.drawable.mp_keyboard_cross);
            } else {
                holder.imageView.setImageResource(R.drawable.qr_code_icon);
            }
        }
        // The blank slot looks inactive but still receives a click listener, so clicks on it
        // report KEY_EMPTY.
        if (item.equals(KeyboardEnum.KEY_EMPTY)) {
            convertView.setBackgroundResource(R.drawable.keyboard_item_inactive);
        } else {
            convertView.setBackgroundResource(R.drawable.keyboard_selector);
        }
        // The listener is rebound on every bind so that a recycled view reports the key now at its
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onKeyClick(item);
            }
        });
        return convertView;
    }

    protected void adjustItemHeight(View convertView, ViewGroup viewGroup) {
        int viewGroupHeight=viewGroup.getHeight();
        // With a parent 400px high, the default of 4 gives 100px cells. If the parent has not been
        // laid out yet, its height is 0 and so is each cell.
        int itemHeight=viewGroupHeight/getColumnCount();
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
    }

    public KeyboardAdapter showDotKey() {
        return replaceKey(KeyboardEnum.KEY_EMPTY, KeyboardEnum.KEY_DOT);
    }

    public KeyboardAdapter hideDotKey() {
        return replaceKey(KeyboardEnum.KEY_DOT, KeyboardEnum.KEY_EMPTY);
    }

    public KeyboardAdapter hideText() {
        textVisible = false;
        return this;
    }

    public KeyboardAdapter useFixedHeight() {
        fixedHeight = true;
        return this;
    }

    private KeyboardAdapter replaceKey(KeyboardEnum oldKey, KeyboardEnum newKey) {
        // Only the first match is replaced, and a missing key does nothing. For example,
        // showDotKey on a QR keypad finds no KEY_EMPTY and leaves the QR key in place.
        int idx = items.indexOf(oldKey);
        if (idx >= 0) {
            items.remove(idx);
            items.add(idx, newKey);
        }
        return this;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Subclasses override this to change the divisor used for fixed cell heights.
     */
    protected int getColumnCount() {
        return 4;
    }

    public void setListener(OnKeyClickListener listener){
        this.listener=listener;
    }

    /**
     * On keyboard inputs
     */
    public interface OnKeyClickListener {
        /**
         * Do the key click event
         *
         * @param key the KeyboardEnum clicked
         */
        void onKeyClick(KeyboardEnum key);
    }

    /**
     * Generate holder of dynamic elements
     */
    public static class ViewHolder {
        public MGTextView keyView;
        public MGTextView textView;
        public ImageView imageView;
    }

}

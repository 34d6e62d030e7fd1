package com.telnono.motoristphoenix.ui.sso.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Builds the settings row with two exclusive options (e.g. km | miles): the options carry the
 * given ids, the selected one is marked, and a tap selects it and goes to the listener.
 */
public class SsoSettingsRowBuilder {

    private SsoSettingsRowBuilder() {
    }

    /**
     * @param selected true when the right option is the current one
     */
    public static void addTwoOptionRow(Activity activity, String item, int leftId, String item2, int rightId, boolean selected,
                                       boolean drawSeparator, final View.OnClickListener listener) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.sso_settings_container);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final TextView left = option(activity, item, leftId, !selected);
        final TextView right = option(activity, item2, rightId, selected);
        View.OnClickListener select = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                left.setSelected(v == left);
                right.setSelected(v == right);
                listener.onClick(v);
            }
        };
        left.setOnClickListener(select);
        right.setOnClickListener(select);
        row.addView(left);
        row.addView(right);
        container.addView(row);
        if (drawSeparator) {
            View separator = new View(activity);
            separator.setBackgroundColor(0x1F000000);
            container.addView(separator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private static TextView option(Activity activity, String text, int id, boolean selected) {
        TextView option = new TextView(activity);
        option.setId(id);
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        option.setSelected(selected);
        option.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return option;
    }
}

/*
 * Adapts a list of users for a list view: each row is the platform's single-line list item showing
 * the user's email.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvavo.android.common.User;

import java.util.List;

/**
 * One row per tester offered for quick login, showing the email.
 */
public class UsersListAdapter extends BaseAdapter {

    final LayoutInflater inflater;
    final List<User> users;

    public UsersListAdapter(Context context, List<User> users) {
        this.inflater = LayoutInflater.from(context);
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text is replaced; the cast holds because
        // the root of simple_list_item_1 is a TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(users.get(position).getEmail());
        return row;
    }
}

/*
 * Supplies test cycles to an Android list view. Each row is a TestCycleAdapterRow bound to the
 * cycle at its position. Item ids come from each cycle's own id rather than its position.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norvavo.android.R;
import com.norvavo.android.session.TestCycle;

import java.util.List;

public class TestCycleListAdapter extends BaseAdapter {

  private static final String TAG = TestCycleListAdapter.class.getSimpleName();

  private List<TestCycle> cycles;

  private final LayoutInflater layoutInflater;

  public TestCycleListAdapter(Context context, List<TestCycle> testCycles) {
    layoutInflater = LayoutInflater.from(context);
    cycles = testCycles;
  }

  @Override
  public int getCount() {
    return cycles.size();
  }

  @Override
  public Object getItem(int position) {
    // Throws if position is outside the list, as List.get does.
    return cycles.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row id is the cycle's id, so ids stay with their cycle if the list is reordered.
    return cycles.get(position).getId();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TestCycleAdapterRow row;
    if (convertView != null) {
      // A recycled view is cast without checks, which relies on this adapter producing every row
      // the list view hands back.
      row = (TestCycleAdapterRow) convertView;
    } else {
      // The layout's root must be a TestCycleAdapterRow for this cast to succeed.
      row = (TestCycleAdapterRow) layoutInflater.inflate(R.layout.applause_testcycle, parent, false);
    }
    row.setTestCycle(cycles.get(position));
    return row;
  }
}

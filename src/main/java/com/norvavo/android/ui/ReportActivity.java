package com.norvavo.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.norvavo.android.R;

/**
 * Frame of the report screens: theme, layout, title and menu come from the subclass. The send
 * item sends; the home item drops the report and closes.
 */
public abstract class ReportActivity extends Activity {

    abstract int getLayoutId();

    abstract int getMenuId();

    abstract int getTitleId();

    abstract int getThemeId();

    abstract void sendReport();

    abstract void clearReport();

    void modifyOptionsMenu(Menu menu) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeId());
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setTitle(getTitleId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuId(), menu);
        modifyOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.applause_report_send) {
            sendReport();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            clearReport();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static void startActivity(Context context, Class<?> activityClass) {
        startActivity(context, activityClass, null);
    }

    /**
     * From a context that is not an activity, the screen opens in a new task.
     */
    static void startActivity(Context context, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

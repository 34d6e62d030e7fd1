/*
 * Shows the migration screen: rows for services, grouped as connected or not connected, plus a
 * start button. SsoMigrationPresenter.loadItems runs on every resume, and the public addItem,
 * clearItems, setStatusText and stopLoading methods let other code change the rows, the status
 * heading and the button. The button starts a loading animation and hands off to
 * presenter.startMigration, while activity results go straight to the presenter. The back button
 * is hidden and back presses do nothing.
 */
package com.telnono.motoristphoenix.ui.sso.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnono.motoristphoenix.ui.sso.presenter.SsoMigrationPresenter;
import com.telnono.motoristphoenix.ui.sso.viewholder.MigrationViews;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

public class SsoMigrationActivity extends BaseActionBarActivity implements View.OnClickListener
{

    private MigrationViews views;
    private SsoMigrationPresenter presenter;

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, SsoMigrationActivity.class);
        activity.startActivity(intent);
    }

    @Override protected final int getLayoutResId()
    {
        return R.layout.activity_sso_migration;
    }

    @Override protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        views = new MigrationViews(this);
        presenter = new SsoMigrationPresenter(this);

        setTitles(T.ssoMigration.getTitle(), T.ssoMigration.getSubtitle());

        views.description.setText(T.ssoMigration.getDescription());

        views.button.setText(T.ssoMigration.getButton());
        views.button.setVisibility(View.VISIBLE);
        views.button.setOnClickListener(this);

        backButton.setVisibility(View.GONE);
    }

    @Override protected final void onResumeBase()
    {
        super.onResumeBase();
        // Runs on every resume, including the first, after onCreateBase has built the views and
        // the presenter.
        presenter.loadItems();
    }

    public final void addItem(final String title, final String subtitle, final boolean connected, final Runnable runnable)
    {
        // The disconnected container is given as parent only for layout params; attachToRoot is
        // false, so the view is added further below.
        final View view = LayoutInflater.from(this)
                                        .inflate(connected ? R.layout.activity_sso_migration_connected_item :
                                                 R.layout.activity_sso_migration_disconnected_item, views.disconnectedContainer, false);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.subtitle)).setText(subtitle);
        view.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override public void onClick(final View v)
                                    {
                                        runnable.run();
                                    }
                                });

        // Connected rows are appended in call order and reveal the connected heading; disconnected
        // rows are inserted at index 0, so the last one added shows first, above any existing
        // children.
        if (connected)
        {
            views.connectedTitle.setVisibility(View.VISIBLE);
            views.connectedContainer.addView(view);
        }
        else
        {
            views.disconnectedContainer.addView(view, 0);
        }
    }

    public final void clearItems()
    {
        // Walks backwards so removing index i does not shift the children still to be visited; the
        // child with id keep_this_child_alive is left in place.
        for (int i = views.disconnectedContainer.getChildCount() - 1; i >= 0; i--)
        {
            final View view = views.disconnectedContainer.getChildAt(i);
            if (view.getId() != R.id.keep_this_child_alive)
            {
                views.disconnectedContainer.removeViewAt(i);
            }
        }
        views.connectedContainer.removeAllViews();
    }

    public final void setStatusText(final String text)
    {
        // The status text goes into the same view used as the connected heading.
        views.connectedTitle.setText(text);
    }

    @Override public void onClick(final View v)
    {
        if (views.button.getId() == v.getId())
        {
            views.button.startLoadingAnimation();
            presenter.startMigration();
        }
    }

    @Override public void onBackPressed()
    {
        // Back is disabled on this screen
    }

    public final void stopLoading()
    {
        views.button.stopLoadingAnimation();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        // Forwards only the two codes, without calling super or passing the data.
        presenter.handleActivityResult(requestCode, resultCode);
    }
}

/*
 * Shows a RecyclerView list of apps, with each row holding a name, a list image, an optional icon
 * and a click action. onCreateViewHolder inflates a row and wraps it in an AppViewHolder.
 * onBindViewHolder fetches the app at that position and lets the holder fill the views. The
 * holder, an inner class, reads the adapter's iconsHidden flag and click listener at bind and
 * click time, so both can be changed after construction.
 */
package com.cynovia.common.ui.settings.help;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cynovia.common.model.global.ShellApp;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter
{

    public interface AppClickListener
    {
        public void onAppClick(ShellApp app);
    }

    /**
     * Non-static so that bindApp and its click handler can reach the adapter's iconsHidden flag
     * and listener.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder
    {
        public MGTextView title;
        public PhoenixImageView image;
        public PhoenixImageView icon;
        public FrameLayout imageContainer;

        public AppViewHolder(View itemView)
        {
            super(itemView);
            title = (MGTextView)itemView.findViewById(R.id.row_moreapps_title);
            image = (PhoenixImageView)itemView.findViewById(R.id.row_moreapps_image);
            icon = (PhoenixImageView)itemView.findViewById(R.id.row_moreapps_icon);
            imageContainer = (FrameLayout)itemView.findViewById(R.id.row_moreapps_image_container);
        }

        public void bindApp(final ShellApp app)
        {
            title.setText(app.getName());
            // Image URLs of two characters or fewer, including empty ones, count as missing, and
            // the placeholder drawable is shown instead; a longer URL goes to setImageUrl with the
            // placeholder passed along.
            if(app.getlistImage() != null && app.getlistImage().length() > 2)
                image.setImageUrl(app.getlistImage(), R.drawable.placeholder, R.drawable.placeholder);
            else
                image.setImageResource(R.drawable.placeholder);

            // iconsHidden wins over any icon URL; otherwise the icon shows only for a URL longer
            // than two characters. Visibility is set in every branch because recycled holders may
            // still carry a previous row's state.
            if(MoreAppsAdapter.this.iconsHidden)
                icon.setVisibility(View.GONE);
            else
            if(app.getListIcon() != null && app.getListIcon().length() > 2)
            {
                icon.setVisibility(View.VISIBLE);
                icon.setImageUrl(app.getListIcon());
            }
            else
                icon.setVisibility(View.GONE);
            // A new listener is set on every bind so a recycled row reports the app it now shows;
            // while no listener is set, taps do nothing.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (MoreAppsAdapter.this.listener != null)
                        MoreAppsAdapter.this.listener.onAppClick(app);
                }
            });
        }
    }

    /**
     * Read at bind time, so changing it only affects rows bound afterward unless the adapter is
     * refreshed.
     */
    public boolean iconsHidden = false;
    private List<ShellApp> apps;
    private LayoutInflater inflater;
    private AppClickListener listener;

    public MoreAppsAdapter(List<ShellApp> apps, Activity activity)
    {
        this.apps = apps;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createAppViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because createAppViewHolder is the only source of holders for this
        // adapter.
        bindAppViewHolder((AppViewHolder)holder, position);
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while the RecyclerView itself attaches it.
        View itemView = inflater.inflate(R.layout.row_moreapps, parent, false);
        return new AppViewHolder(itemView);
    }

    public void bindAppViewHolder(AppViewHolder holder, int position)
    {
        ShellApp item = apps.get(position);
        holder.bindApp(item);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getItemCount()
    {
        // The row count follows the supplied list, which is held by reference.
        return apps.size();
    }

    public void setListener(AppClickListener listener)
    {
        this.listener = listener;
    }
}

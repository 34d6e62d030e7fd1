/*
 * Shows resolved activities as rows with an app icon and label, and reports the ResolveInfo of a
 * tapped row to a listener. The RecyclerView callbacks delegate to createItemViewHolder and
 * bindItemViewHolder, which inflate a row and pass the entry at that position to
 * ShareViewHolder.bind. Labels and icons load through the package manager taken from the
 * constructor's context. Each click reads the listener field when it fires, so the listener can be
 * set before or after binding.
 */
package com.cynovia.common.ui.common.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {

    private PackageManager packageManager;
    /**
     * The list is held by reference, so the row count and bound entries follow whatever it holds
     * when the view asks.
     */
    private List<ResolveInfo> resolveInfos;
    private LayoutInflater inflater;
    /**
     * This stays null until setListener is called, and clicks do nothing while it is null.
     */
    private ShareTargetListener listener;

    public ShareAdapter(Context context, List<ResolveInfo> infoResolvers) {
        packageManager = context.getPackageManager();
        inflater = LayoutInflater.from(context);
        resolveInfos = infoResolvers;
    }

    public ShareViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.share_selector_item, parent, false);
        return new ShareViewHolder(itemView);
    }

    public void bindItemViewHolder(ShareViewHolder holder, int position) {
        final ResolveInfo item = resolveInfos.get(position);
        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only builds ShareViewHolder instances.
        bindItemViewHolder((ShareViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        return resolveInfos.size();
    }

    public void setListener(ShareTargetListener listener) {
        this.listener = listener;
    }

    public interface ShareTargetListener {
        void onItemSelected(ResolveInfo resolveInfo);
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private MGTextView titleView;

        public ShareViewHolder(View view) {
            super(view);
            titleView = (MGTextView) view.findViewById(R.id.activity_title);
            iconView = (ImageView) view.findViewById(R.id.activity_icon);
        }

        public void bind(final ResolveInfo resolveInfo) {
            String appLabel = resolveInfo.activityInfo.applicationInfo.loadLabel(packageManager).toString();
            String activityLabel = resolveInfo.activityInfo.loadLabel(packageManager).toString();
            // The activity label is added only when it differs from the app label, ignoring case:
            // app "Mail" with activity "Compose" shows "Mail - Compose", while activity "mail"
            // shows just "Mail".
            titleView.setText(String.format("%s%s", appLabel, appLabel.equalsIgnoreCase(activityLabel) ? "" : " - " + activityLabel));
            iconView.setImageDrawable(resolveInfo.activityInfo.applicationInfo.loadIcon(packageManager));
            // Each bind replaces the row's click listener, so a recycled row reports the entry it
            // now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemSelected(resolveInfo);
                    }
                }
            });
        }
    }
}

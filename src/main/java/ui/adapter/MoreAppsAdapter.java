/*
 * Binds a list of ShellApp entries to RecyclerView rows that show a title, a list image and an
 * optional icon, and forwards row taps to an OnAppClickListener set by the caller. The list
 * reference passed in is kept as is, so getItemCount and binding follow its current contents.
 */
package ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.cynovia.common.model.global.ShellApp;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppViewHolder> {

	private List<ShellApp> apps;
	private LayoutInflater inflater;
	private OnAppClickListener listener;

	private boolean hideIcons = false;

	public MoreAppsAdapter(List<ShellApp> apps, Activity activity){
		this.apps = apps;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public void onBindViewHolder(MoreAppViewHolder holder, int position) {
		holder.bind(apps.get(position));
	}

	@Override
	public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with the parent so layout params apply, but with attachToRoot false because
		// RecyclerView attaches the view itself.
		View view = inflater.inflate(R.layout.row_moreapps, parent, false);
		return new MoreAppViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0; stable ids are not enabled here, so RecyclerView does not
		// rely on these values.
		return 0;
	}

	public void setOnAppClickListener(OnAppClickListener listener) {
		this.listener = listener;
	}

	public interface OnAppClickListener {
		void onAppClick(ShellApp app);
	}

	public class MoreAppViewHolder extends RecyclerView.ViewHolder {

		private MGTextView titleText;
		private PhoenixImageView imageView;
		private PhoenixImageView iconView;
		private FrameLayout imageContainer;

		public MoreAppViewHolder(View v) {
			super(v);

			titleText = (MGTextView) v.findViewById(R.id.row_moreapps_title);
			imageView = (PhoenixImageView) v.findViewById(R.id.row_moreapps_image);
			iconView = (PhoenixImageView) v.findViewById(R.id.row_moreapps_icon);
			imageContainer = (FrameLayout) v.findViewById(R.id.row_moreapps_image_container);
		}

		public void bind(final ShellApp app) {
			titleText.setText(app.getName());

			// An image URL longer than two characters is loaded through setImageUrl; a shorter or
			// null one sets the placeholder directly, so a recycled row does not keep its old
			// image.
			if(app.getlistImage() != null && app.getlistImage().length() > 2) {
				imageView.setImageUrl(app.getlistImage(), R.drawable.placeholder, R.drawable.placeholder);
			} else {
				imageView.setImageResource(R.drawable.placeholder);
			}

			// Hiding sets the icon to GONE. Otherwise the icon shows only for an app with an icon URL.
			if(hideIcons){
				iconView.setVisibility(View.GONE);
			} else {
				// An icon URL of two characters or fewer hides the icon, so a recycled row does not
				// keep its previous one.
				if(app.getListIcon() != null && app.getListIcon().length() > 2) {
					iconView.setVisibility(View.VISIBLE);
					iconView.setImageUrl(app.getListIcon());
				} else {
					iconView.setVisibility(View.GONE);
				}
			}

			// The click listener is replaced on every bind so it captures this row's current app;
			// listener is read at tap time, so taps before setOnAppClickListener are ignored and a
			// listener set later still takes effect.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Callback.onClick_ENTER(v);
					try {
						if(listener != null) {
							listener.onAppClick(app);
						}
					} finally {
						// onClick_EXIT sits in finally so the instrumentation hook is closed even
						// if the listener throws.
						Callback.onClick_EXIT();
					}
				}
			});
		}
	}
}

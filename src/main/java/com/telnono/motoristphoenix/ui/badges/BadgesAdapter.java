/*
 * Binds a list of badges to RecyclerView rows, each showing an icon loaded from a URL and a name,
 * and reports row taps to an optional listener. Callers fill the public items list directly, and
 * the adapter reads it on every count and bind.
 */
package com.telnono.motoristphoenix.ui.badges;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.model.badges.Badge;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class BadgesAdapter extends RecyclerView.Adapter
{

	/**
	 * Public and mutable: after changing it, callers must notify the adapter themselves, because
	 * nothing here does.
	 */
	public List<Badge> items = new ArrayList();

	private LayoutInflater inflater;
	private OnBadgeClickListener listener;

	public BadgesAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
	}

	public final void setOnBadgeClickListener(OnBadgeClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
	{
		final BadgeViewHolder holder = (BadgeViewHolder) viewHolder;
		final Badge badge = items.get(i);
		holder.bind(badge);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		return new BadgeViewHolder(inflater.inflate(R.layout.row_badge_item, viewGroup, false));
	}

	public interface OnBadgeClickListener
	{
		void onBadgeClick(Badge clickedBadge);
	}

	public class BadgeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		private PhoenixImageView icon;
		private TextView nameText;

		public BadgeViewHolder(View itemView)
		{
			super(itemView);

			icon = (PhoenixImageView) itemView.findViewById(R.id.row_badge_icon);
			icon.setShowLoadingAnimation(false);
			nameText = (TextView) itemView.findViewById(R.id.row_badge_name);
			itemView.setOnClickListener(this);
		}

		public final void bind(Badge badge)
		{
			icon.setImageUrl(BadgeImageUrls.getImageUrl(badge), R.drawable.badge_placeholder, R.drawable.badge_placeholder);
			// Mystery badges show the shared mystery name instead of their own.
			nameText.setText(badge.isMystery() ? T.badgesGeneral.mysteryBadgeName : badge.getName());
			// The row's tag is replaced on each bind, so a reused holder reports the badge it
			// currently shows.
			itemView.setTag(badge);
		}

		@Override public void onClick(View view)
		{
			// Taps are ignored when no listener is set.
			if (listener != null)
			{
				listener.onBadgeClick((Badge) view.getTag());
			}
		}
	}
}

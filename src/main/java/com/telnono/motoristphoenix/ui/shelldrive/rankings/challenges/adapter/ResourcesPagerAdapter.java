/*
 * Creates one center-cropped PhoenixImageView per challenge resource directly in the pager
 * container and removes it on destroy. The view itself serves as the page key. A null list becomes
 * an empty one, so the pager has no pages. A tap plays the resource's video only when it has a
 * video URL and the container's context is an Activity, which the launcher takes.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.YoutubeLauncher;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;

import java.util.ArrayList;
import java.util.List;

/**
 * The header pages of a challenge: one image per resource; a resource with a video plays it when
 * tapped.
 */
public class ResourcesPagerAdapter extends PagerAdapter {

    /**
     * Never null, since the constructor replaces null with an empty list.
     */
    private final List<ShelldriveChallenge.Resource> resources;

    public ResourcesPagerAdapter(List<ShelldriveChallenge.Resource> resources) {
        this.resources = resources != null ? resources : new ArrayList<ShelldriveChallenge.Resource>();
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final ShelldriveChallenge.Resource resource = resources.get(position);
        PhoenixImageView image = new PhoenixImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageUrl(resource.getImageUrl());
        // Without a video URL, or without an Activity context, the image gets no click listener.
        if (resource.getVideoUrl() != null && container.getContext() instanceof Activity) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video id is extracted from the URL before launching.
                    YoutubeLauncher.launchVideo((Activity) container.getContext(), StringUtils.extractYoutubeId(resource.getVideoUrl()));
                }
            });
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View) object);
    }
}

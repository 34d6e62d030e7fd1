/*
 * Shows the detail screen for one badge, reading the badge and its whole family list from the
 * intent extras that start() writes. onCreateBase fills the header and texts by the badge's
 * mystery and locked state. It then walks the family list and adds a tappable icon to the
 * related-badges grid for each badge that passes the filters; each icon reopens this screen for
 * that badge with the same family list. Sharing renders an offscreen layout into a bitmap and
 * hands it to ShareManager. Back first dismisses a fragment tagged "multiPromptFragment" if one is
 * present.
 */
package com.telnono.motoristphoenix.ui.badges;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.motoristphoenix.utils.BadgeImageUtils;
import com.cynovia.common.T;
import com.cynovia.common.model.badges.Badge;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.ui.common.BaseShareActionBarActivity;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;

public class BadgesDetailsActivity extends BaseShareActionBarActivity {


    private PhoenixImageView badgeImage;
    private TextView badgeName;
    private TextView badgeTextTitle;
    private TextView badgeObjective;
    private TextView badgeDescription;
    private TextView relatedBadgesTitle;
    private GridLayout relatedBadgesGrid;
    private ImageView badgeCheckIcon;
    ImageView headerBackgroundImage;

    private Badge badge;
    private ArrayList<Badge> badgesFamilyList;
    /**
     * Starts true and is cleared by addRelatedBadge; if it is still true after the family loop,
     * the related title and grid are hidden.
     */
    private boolean noRelatedBadges = true;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_badges_details;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {

        super.onCreateBase(savedInstanceState);

        // These keys must match the ones written in start(); the list extra is cast unchecked to
        // ArrayList<Badge>.
        badge = (Badge) getIntent().getSerializableExtra("badge");
        badgesFamilyList = (ArrayList<Badge>) getIntent().getSerializableExtra("badgesFamilyList");

        badgeImage = (PhoenixImageView) findViewById(R.id.badge_image);
        badgeName = (TextView) findViewById(R.id.badge_name);
        badgeTextTitle = (TextView) findViewById(R.id.badge_text_title);
        badgeObjective = (TextView) findViewById(R.id.badge_objective);
        badgeDescription = (TextView) findViewById(R.id.badge_descriptive_text);
        relatedBadgesTitle = (TextView) findViewById(R.id.related_badges_title);
        relatedBadgesGrid = (GridLayout) findViewById(R.id.related_badges_grid_layout);
        badgeCheckIcon = (ImageView) findViewById(R.id.badges_icon_check);
        headerBackgroundImage = (ImageView) findViewById(R.id.header_background_image);


        // A locked badge gets no share button at all; any other badge shows the white share icon
        // on the secondary button.
        if (badge.isLocked()) {
            secondaryButton.setVisibility(View.GONE);
        } else {
            secondaryButton.setImageResource(R.drawable.share_icon_white);
        }
        topBar.setBackgroundResource(R.color.transparent);
        backButton.setImageResource(R.drawable.back_icon_white);

        // The offset needs the view's real width, so it runs after layout; with a view width of
        // 400 px and a drawable width of 300 px, dx is 50, leaving a 50 px gap on each side.
        LayoutUtils.runAfterLayout(headerBackgroundImage, new Runnable() {
            @Override
            public void run() {
                // center the drawable horizontally inside the header image
                Matrix m = headerBackgroundImage.getImageMatrix();
                int imgWidth = headerBackgroundImage.getWidth();
                int drawableWidth = headerBackgroundImage.getDrawable().getIntrinsicWidth();
                float dx = (imgWidth - drawableWidth) / 2;

                m.setTranslate(dx, 0);
                headerBackgroundImage.setImageMatrix(m);
            }
        });

        badgeImage.setImageUrl(BadgeImageUrls.getImageUrl(badge), R.drawable.badge_placeholder, R.drawable.badge_placeholder);

        // Mystery badges show the common mystery name instead of their own name.
        badgeName.setText(badge.isMystery() ? T.badgesGeneral.mysteryBadgeName : badge.getName().toUpperCase());

        if (badge.isMystery()) {
            badgeTextTitle.setText(T.badgesDetailScreen.misteryTextTitle);
            String previousName = "";
            // The mystery objective names the badge just before this one in the family list, found
            // through Badge.equals. If this badge is first (index 0) or not found (-1),
            // previousIndex is negative and the name stays empty.
            int previousIndex = badgesFamilyList.indexOf(badge) - 1;
            if (previousIndex >= 0) {
                Badge previousBadge = badgesFamilyList.get(previousIndex);
                previousName = previousBadge.getName();
            }

            badgeObjective.setText(StringUtils.format(T.badgesDetailScreen.misteryObjective, previousName));
            badgeDescription.setText(T.badgesDetailScreen.misteryDescriptiveText);
            badgeCheckIcon.setVisibility(View.GONE);
        } else {
            // Only an unlocked, non-mystery badge keeps the check icon visible.
            if (badge.isLocked()) {
                badgeTextTitle.setText(T.badgesDetailScreen.lockedTextTitle);
                badgeCheckIcon.setVisibility(View.GONE);
            } else {
                badgeTextTitle.setText(T.badgesDetailScreen.unlockedTextTitle);
            }
            badgeObjective.setText(badge.getObjective());
            badgeDescription.setText(badge.getDescription());

        }

        // Mystery badges use the related-badges title, locked badges use nextLevel, and unlocked
        // badges use nextLevels.
        if (badge.isMystery()) {
            relatedBadgesTitle.setText(T.badgesDetailScreen.relatedBadges);
        } else {
            relatedBadgesTitle.setText(badge.isLocked() ?
                    T.badgesDetailScreen.nextLevel
                    : T.badgesDetailScreen.nextLevels);
        }

        // This badge and hidden badges are always skipped. In an accumulative family, when this
        // badge is not a mystery, a locked badge lists only mystery siblings. An unlocked one
        // lists siblings with a higher sort order: with sortOrder 2 and siblings at 1, 3 and 4,
        // only 3 and 4 are added. In every other case, each visible sibling is added.
        for (Badge currentBadge : badgesFamilyList) {

            //skip self and hidden badges
            if (!currentBadge.equals(badge) && !currentBadge.isHidden()) {
                // if accumulative and not mistery
                if(badge.isFamilyAccumulative() && !badge.isMystery()) {
                    if (badge.isLocked()) {
                        if (currentBadge.isMystery()){
                            addRelatedBadge(currentBadge);
                        }
                    }
                    else if(currentBadge.getSortOrder() > badge.getSortOrder()){
                        addRelatedBadge(currentBadge);
                    }
                }
                else{
                    addRelatedBadge(currentBadge);
                }
            }
        }

        //if no related badges
        if (noRelatedBadges) {
            relatedBadgesTitle.setVisibility(View.GONE);
            relatedBadgesGrid.setVisibility(View.GONE);
        }

    }

    /**
     * Both values travel as Serializable extras; the whole family list is passed so the detail
     * screen can build its related grid and chain to siblings.
     */
    public static void start(Context context, Badge selectedBadge, ArrayList<Badge> badgesFamilyList) {
        Bundle extras = new Bundle();
        extras.putSerializable("badge", selectedBadge);
        extras.putSerializable("badgesFamilyList", badgesFamilyList);

        Intent intent = new Intent(context, BadgesDetailsActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    private void addRelatedBadge(final Badge currentBadge) {

        // This local badge is the new icon view and shadows the badge field within this method.
        final PhoenixImageView badge = new PhoenixImageView(this);
        badge.setScaleType(ImageView.ScaleType.FIT_CENTER);
        badge.setImageUrl(BadgeImageUrls.getImageUrl(currentBadge), R.drawable.badge_placeholder, R.drawable.badge_placeholder);
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAEvent.BadgesDetailSelectRelatedBadge.send(currentBadge.getId(), currentBadge.getName());
                // Opens a new detail screen on top of this one, passing the same family list so
                // related badges keep chaining.
                BadgesDetailsActivity.start(BadgesDetailsActivity.this, currentBadge, badgesFamilyList);
            }
        });
        relatedBadgesGrid.addView(badge);
        noRelatedBadges = false;

        // The params are read after addView because the grid supplies default
        // GridLayout.LayoutParams when the child is added. The changes made here apply at the next
        // layout pass.
        GridLayout.LayoutParams params = (GridLayout.LayoutParams) badge.getLayoutParams();
        params.width = DimensionUtils.dpToPx(BadgesDetailsActivity.this, 48);
        params.height = DimensionUtils.dpToPx(BadgesDetailsActivity.this, 54);

        // Margins go only on the right and bottom, giving 16 dp gaps between columns and rows.
        int marginBetweenBadgesPx = DimensionUtils.dpToPx(BadgesDetailsActivity.this, 16);
        params.setMargins(0, 0, marginBetweenBadgesPx, marginBetweenBadgesPx);
    }

    @Override
    protected final ShareItem getShareItem() {
        Badge badge = this.badge;
        // The view is inflated with no parent and is never attached, so it is measured and laid
        // out by hand below.
        View badgeToShare = LayoutInflater.from(this).inflate(R.layout.layout_badge_share_image, null);

        PhoenixImageView shareBadgeIcon = (PhoenixImageView) badgeToShare.findViewById(R.id.share_badge_icon);
        TextView shareTitleView = (TextView) badgeToShare.findViewById(R.id.share_title);
        TextView shareDescriptionView = (TextView) badgeToShare.findViewById(R.id.share_description);

        shareBadgeIcon.setImageUrl(BadgeImageUrls.getImageUrl(badge), R.drawable.badge_placeholder, R.drawable.badge_placeholder);
        shareTitleView.setText(StringUtils.format(T.badgesGeneral.shareTitle, badge.getName()));
        shareDescriptionView.setText(StringUtils.format(T.badgesGeneral.shareDescription, badge.getObjective()));

        // Exact specs force the share card to 353 x 214 dp whatever the layout's own sizes are.
        badgeToShare.measure(View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, 353), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, 214), View.MeasureSpec.EXACTLY));

        Bitmap bitmap = Bitmap.createBitmap(badgeToShare.getMeasuredWidth(), badgeToShare.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // layout() must run before draw() so the children have positions; the bitmap matches the
        // measured size exactly.
        badgeToShare.layout(0, 0, badgeToShare.getMeasuredWidth(), badgeToShare.getMeasuredHeight());
        badgeToShare.draw(canvas);

        return BadgeImageUtils.createShareItem(bitmap);
    }

    @Override
    protected final void shareContent() {
        final ShareItem item = getShareItem();
        // The analytics event is sent only when a share item exists, just before the chooser
        // opens.
        if (item != null) {
            GAEvent.BadgesDetailSelectShare.send(badge.getId(), badge.getName());
            new ShareManager(BadgesDetailsActivity.this, item, false) {
                @Override
                public final void dispatchShare(final ResolveInfo res, final ShareItem share) {
                    super.dispatchShare(res, share);
                }
            }.showChooser();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press while the prompt fragment is showing removes only that fragment. The
        // activity closes only when no such fragment is found.
        Fragment fragment = getFragmentManager().findFragmentByTag("multiPromptFragment");
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        } else {
            super.onBackPressed();
        }
    }
}

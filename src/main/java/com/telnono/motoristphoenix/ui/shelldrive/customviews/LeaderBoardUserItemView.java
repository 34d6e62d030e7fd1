/*
 * Renders one leaderboard row by inflating a fixed layout into this RelativeLayout and caching its
 * child views. Callers then fill the row through the public setters in any order. Each setter
 * touches only its own cached child, so a reused row can be updated piecemeal. The styled
 * attribute read at construction sets only the initial selected state; the background tint and the
 * current-user mark have their own setters and are not tied to that state.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnono.motoristphoenix.StyleableIds;
import com.telnono.motoristphoenix.business.ErrorDialogHelper;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRatingLevel;
import com.telnono.motoristphoenix.ui.customviews.PhoenixCircleImageView;
import com.cynovia.common.AppSettings;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class LeaderBoardUserItemView extends RelativeLayout {
    private ViewGroup backgroundView;

    private MGTextView positionText;
    private ImageView ratingLevelBackground;
    private PhoenixCircleImageView avatarImage;
    private MGTextView nameText;
    private MGTextView firstParameterText;
    private MGTextView secondParameterText;
    private MGTextView thirdParameterText;
    private ImageView currentMarkView;

    public LeaderBoardUserItemView(Context context) {
        super(context);
        initViews(context, null);
    }

    public LeaderBoardUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public LeaderBoardUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Every id looked up here must exist in the inflated layout, because the setters call methods
     * on these fields without a null check.
     */
    private void initViews(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_leaderboard_user_item, this);

        backgroundView = findViewById(R.id.background);

        positionText = findViewById(R.id.user_position_text);

        ratingLevelBackground = findViewById(R.id.user_picture_rating_level_background);

        avatarImage = findViewById(R.id.user_picture);

        nameText = findViewById(R.id.user_name_text);

        firstParameterText = findViewById(R.id.user_first_parameter_text);
        secondParameterText = findViewById(R.id.user_second_parameter_text);
        thirdParameterText = findViewById(R.id.user_third_parameter_text);

        currentMarkView = findViewById(R.id.user_current_mark);

        // Only the userSelected attribute is read, as a selected flag. It defaults to false when
        // attrs is null or the attribute is absent. The value is copied out before recycle, so the
        // array is not used afterwards.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.CircleViewStyleable.LeaderBoardUserItemView);
        boolean isSelected = ta.getBoolean(R.styleable.LeaderBoardUserItemView_userSelected, false);
        ta.recycle();
        // This is View.setSelected, which a ViewGroup passes on to its children; it does not call
        // setSelectedBackground.
        setSelected(isSelected);
    }

    @SuppressWarnings({"deprecation", "PMD.CommentRequired"})
    public final void setSelectedBackground(Context context, boolean selected) {
        if (context != null) {
            if (selected) {
                backgroundView.setBackgroundColor(context.getResources().getColor(R.color.very_pale_grey));
            } else {
                backgroundView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden mark takes no space in the row.
     */
    public final void setCurrentMarkVisible(boolean isCurrentUser) {
        if (isCurrentUser) {
            currentMarkView.setVisibility(VISIBLE);
        } else {
            currentMarkView.setVisibility(GONE);
        }
    }

    public final void setPosition(String userPosition) {
        positionText.setText(userPosition);
    }

    /**
     * The value is matched case-insensitively against the names of three levels, so "gold" and
     * "GOLD" both pick the gold circle. Any other value, including null, matches no branch and
     * leaves the previous image in place, which shows through when the view is reused for another
     * user.
     */
    public final void setRatingLevel(String ratingLevel) {
        if (ShelldriveRatingLevel.Gold.getName().equalsIgnoreCase(ratingLevel)) {
            ratingLevelBackground.setImageResource(R.drawable.rating_level_gold_circle);
        } else if (ShelldriveRatingLevel.Silver.getName().equalsIgnoreCase(ratingLevel)) {
            ratingLevelBackground.setImageResource(R.drawable.rating_level_silver_circle);
        } else if (ShelldriveRatingLevel.Bronze.getName().equalsIgnoreCase(ratingLevel)) {
            ratingLevelBackground.setImageResource(R.drawable.rating_level_bronze_circle);
        }
    }

    /**
     * For the current user the picture comes from the profile-picture loader. For others, a null
     * or empty URL falls back to the configured default avatar, and a non-empty one goes through
     * AvatarUtils first. The same placeholder covers both loading and error.
     */
    public final void setAvatar(boolean isCurrentUser, String avatarUrl) {
        if (isCurrentUser) {
            ErrorDialogHelper.loadProfilePicture(avatarImage, R.drawable.no_profile_pic_image);
        } else {
            String url = !StringUtils.isEmpty(avatarUrl) ? AvatarUtils.getAvatarUrl(avatarUrl) : AppSettings.getConfig().getDefaultProfileAvatar();
            avatarImage.setImageUrl(url, R.drawable.no_profile_pic_image, R.drawable.no_profile_pic_image);
        }
    }

    public final void setName(String userNameText) {
        nameText.setText(userNameText);
    }

    public final void setFirstParameter(String userParameterText) {
        firstParameterText.setText(userParameterText);
    }

    public final void setSecondParameter(String userParameterText) {
        secondParameterText.setText(userParameterText);
    }

    public final void setThirdParameter(String userParameterText) {
        thirdParameterText.setText(userParameterText);
    }

    // Shrinks the position text for long position numbers
    public final void setPositionTextSize(int newPosition) {
        // For example, 12345 gets 12sp and 1000000 gets 11sp. Values up to 9999 leave the size
        // untouched, so a reused view keeps a smaller size set by an earlier, longer position.
        if (newPosition > 9999 && newPosition < 1000000) {
            positionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (newPosition > 999999) {
            positionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
    }
}

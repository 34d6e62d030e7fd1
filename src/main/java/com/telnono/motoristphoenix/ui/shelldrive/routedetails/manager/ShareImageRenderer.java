/*
 * Draws the share image off screen. It builds a white vertical LinearLayout in code and adds an
 * optional picture and several text lines. The layout is then measured at a fixed 1080 px width
 * with free height, laid out, and drawn into a new ARGB_8888 bitmap. The layout is never attached
 * to a window, so the explicit measure and layout calls are what give its views a size before
 * draw.
 */
package com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.util.StringUtils;
import com.telnono.motoristphoenix.business.challenge.RatingTierResolver;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.util.DistanceFormatter;

/**
 * Draws the image shared for a journey: the user's picture, the journey name, its distance and
 * rating, and the user's tier.
 */
public final class ShareImageRenderer {

    /**
     * The image width is fixed; the bitmap height follows the content.
     */
    private static final int WIDTH_PX = 1080;

    private ShareImageRenderer() {
    }

    /**
     * route is read directly, so it must not be null; userPicture may be null, and then no picture
     * is added. Each call creates a new bitmap, which is returned to the caller.
     */
    public static Bitmap createShareImage(Activity activity, ShelldriveRoute route, ShelldriveUserInfo userInfo, Drawable userPicture) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(48, 48, 48, 48);
        if (userPicture != null) {
            ImageView picture = new ImageView(activity);
            picture.setImageDrawable(userPicture);
            // The picture is a fixed 240 x 240 px, like the other sizes here, so the image is the
            // same size on every screen density.
            layout.addView(picture, new LinearLayout.LayoutParams(240, 240));
        }
        // Text sizes are raw pixels (see addText), not sp.
        addText(layout, route.getName() != null ? route.getName() : T.drivePerformanceOverview.routeNamePlaceholder, 56);
        if (route.getDistance() != null) {
            // The raw distance is divided by 1609.34 for miles or by 1000 otherwise, then
            // formatted with at most one decimal: 16093.4 gives "10" plus the miles abbreviation,
            // or "16.1" plus the km abbreviation.
            String distance = AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getConfiguration().getDistanceUnit())
                    ? DistanceFormatter.format(route.getDistance() / 1609.34f) + T.driveGeneral.distanceAbbrMi
                    : DistanceFormatter.format(route.getDistance() / 1000f) + T.driveGeneral.distanceAbbrKms;
            addText(layout, T.driveJourneyDetails.totalDistanceText + " " + distance, 40);
        }
        if (route.getRating() != null) {
            // The rating is joined as its toString form, without rounding or formatting.
            addText(layout, T.driveJourneyDetails.journeyEfficiencyText + " " + route.getRating(), 40);
        }
        addText(layout, StringUtils.format(T.drivePerformanceOverview.tierStatusText, RatingTierResolver.getTier(userInfo).getName()), 40);

        // An UNSPECIFIED height lets the column grow to fit all its lines.
        layout.measure(View.MeasureSpec.makeMeasureSpec(WIDTH_PX, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        // Math.max guards the height because Bitmap.createBitmap throws for a height of 0.
        Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), Math.max(1, layout.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void addText(LinearLayout layout, String text, float sizePx) {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        // COMPLEX_UNIT_PX makes sizePx pixels, not scaled by density or font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        layout.addView(view);
    }
}

/*
 * Holds drawable resource ids as named int constants. Because they are static final compile-time
 * constants, classes that read them copy the values in, so changing a value means those classes
 * must be rebuilt.
 */
package res.ids;

public final class DrawableIds {
    public static final int abc_vector_test = 2131230811;
    public static final int notification_action_background = 2131231323;
    public static final int notification_bg = 2131231324;
    public static final int notification_bg_low = 2131231325;
    public static final int notification_bg_low_normal = 2131231326;
    public static final int notification_bg_low_pressed = 2131231327;
    public static final int notification_bg_normal = 2131231328;
    public static final int notification_bg_normal_pressed = 2131231329;
    public static final int notification_icon_background = 2131231331;
    public static final int notification_template_icon_bg = 2131231333;
    public static final int notification_template_icon_low_bg = 2131231334;
    public static final int notification_tile_bg = 2131231335;
    public static final int notify_panel_notification_icon_bg = 2131231336;
}

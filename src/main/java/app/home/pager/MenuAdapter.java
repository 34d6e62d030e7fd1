/*
 * Binds the side menu's list of card types to rows that show an icon, a localized label and a
 * badge count. The row at the selected position is drawn as selected only while the adapter is not
 * in selectable mode. The news row also subscribes to BadgeIcon updates, so its badge tracks the
 * NewsAndPromotions count. One listener is held at a time, and binding the news row again replaces
 * the previous listener.
 */
package app.home.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapter.ObservableListAdapter;
import app.session.AppSession;

import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends ObservableListAdapter<CvpEnum> {


    private LayoutInflater inflater;

    /**
     * Defaults to 0, so the first row is drawn as selected until another position is set.
     */
    private int selectedPosition;
    private int highlightedPosition = -1;
    /**
     * While true, no row is drawn as selected.
     */
    private boolean selectable = false;

    public MenuAdapter(Activity context, List<CvpEnum> items, List<View> slidingPages) {
        // Works on a copy, so changes to the caller's list do not reach the adapter.
        super(new ArrayList<CvpEnum>(items));
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stored in each row's tag so recycled rows skip the findViewById lookups.
     */
    private static class MenuViewHolder {
        private MGTextView menuText;
        private MGTextView badgeView;
        private ImageView selectedImage;
        private ImageView iconView;
    }

    public void setHighlightedPosition(int highlightedPosition) {
        this.highlightedPosition = highlightedPosition;
    }

    /**
     * Single listener for the whole adapter; it always points at the most recently bound news row.
     */
    private BadgeIcon.BadgeUpdateListener badgeListener;

    /**
     * Removes the old listener before adding a new one, so repeated binding of the news row never
     * stacks listeners.
     */
    private void observeBadge(final MenuViewHolder holder) {

        BadgeIcon.removeListener(badgeListener);

        badgeListener = new BadgeIcon.BadgeUpdateListener() {

            @Override
            public void badgeUpdated(BadgeIcon badgeIcon) {

                if (badgeIcon != null) {
                    // Only NewsAndPromotions updates touch the badge. A count of zero hides it,
                    // and the list is then redrawn.
                    if (badgeIcon.equals(BadgeIcon.NewsAndPromotions) && holder!=null && holder.badgeView !=null) {
                        holder.badgeView.setVisibility(badgeIcon.getCount() > 0 ? View.VISIBLE : View.GONE);
                        holder.badgeView.setText(String.valueOf(badgeIcon.getCount()));
                        MenuAdapter.this.notifyDataSetChanged();
                    }
                }
            }
        };

        BadgeIcon.addListener(badgeListener);

    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        View v;

        // Inflates and wires a holder only for new rows; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            v = inflater.inflate(R.layout.layout_menu_item, null);
            holder = new MenuViewHolder();
            holder.menuText = v.findViewById(R.id.menu_item_text);
            holder.badgeView = v.findViewById(R.id.menu_item_badge);
            holder.selectedImage = v.findViewById(R.id.item_selected_image);
            holder.iconView = v.findViewById(R.id.imageView1);

            v.setTag(holder);

        } else {
            v = convertView;
            holder = (MenuViewHolder) v.getTag();
        }


        // A row is marked selected only when it is at the selected position and the adapter is not
        // selectable.
        holder.menuText.setSelected(selectedPosition == position && !isSelectable());
        holder.selectedImage.setSelected(selectedPosition == position && !isSelectable());

        CvpEnum cvpEnum = getItem(position);

        // The card icon goes on selectedImage; iconView is always hidden.
        holder.selectedImage.setImageResource(cvpEnum.getIcon());
        holder.menuText.setText(getMenuLabel(cvpEnum));
        int badgeCount = cvpEnum.getBadgeCount();
        // Counts of zero or below hide the badge, though its text is still set.
        int visibility = badgeCount > 0 ? View.VISIBLE : View.GONE;
        holder.badgeView.setVisibility(visibility);
        holder.badgeView.setText(String.valueOf(badgeCount));
        holder.iconView.setVisibility(View.GONE);

        // Only the news row follows live badge updates; the other rows show the count from the
        // enum at bind time.
        if (cvpEnum.equals(CvpEnum.NewsAndProducts)) {
            observeBadge(holder);
        }

        return v;
    }

    /**
     * Labels come from T.menu. The two HTML boxes use the configured container title when one
     * exists, and fall back to the enum name otherwise, as do unlisted cards.
     */
    private CharSequence getMenuLabel(CvpEnum cvpEnum) {
        switch (cvpEnum) {
            case RalveTor:
                return T.menu.linkRalveTor;
            case MobilePayment:
                return T.menu.linkPayments;
            case JalreVio:
                return T.menu.linkJalreVio;
            case NewsAndProducts:
                return T.menu.linkNewsProducts;
            case CommercialFleet:
               return T.menu.linkCommercialFleet;
            case Settings:
              return T.menu.linkSettings;
            case Html5BoxA:
                if (AppSession.getLocalConfig().getHtmlContainerA()!=null) return AppSession.getLocalConfig().getHtmlContainerA().getTitle();
                else return cvpEnum.name();
            case Html5BoxB:
                if (AppSession.getLocalConfig().getHtmlContainerB()!=null) return AppSession.getLocalConfig().getHtmlContainerB().getTitle();
                else return cvpEnum.name();
            case LoyaltyHtml:
                return T.menu.linkLoyalty;
            default:
                return cvpEnum.name();
        }
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Ids come from the card value itself, which together with stable ids lets a row keep its id
     * when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}

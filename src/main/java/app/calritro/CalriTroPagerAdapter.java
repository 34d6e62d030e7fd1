/*
 * Supplies the pages of a view pager from a list of walkthrough items, one inflated safety-item
 * layout per page showing the item's description rendered from HTML. The adapter keeps its own
 * list, which setWalkthroughs replaces wholesale, and getCount, instantiateItem and getWalkthrough
 * all index into it. The view added in instantiateItem is returned as the page key, so
 * isViewFromObject and destroyItem both work on that same view.
 */
package app.calritro;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.cynovia.common.model.global.CalriTroWalktrough;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class CalriTroPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter and only ever refilled in place, so the caller's list is copied rather
     * than shared.
     */
    private List<CalriTroWalktrough> walkthroughs;

    public CalriTroPagerAdapter (Activity activity) {
        inflater = activity.getLayoutInflater();
        walkthroughs = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalriTroWalktrough walktrough = walkthroughs.get(position);
        // Inflated without attaching, because the next steps add it to the container explicitly.
        View layout = inflater.inflate(R.layout.layout_cp_safety_item, container, false);
        MGTextView description = layout.findViewById(R.id.mp_safety_item_description);
        description.setText(Html.fromHtml(walktrough.getDescription()));
        container.addView(layout);
        return layout;
    }

    public void setWalkthroughs(List<CalriTroWalktrough> walkthroughs){
        this.walkthroughs.clear();
        this.walkthroughs.addAll(walkthroughs);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return walkthroughs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == (object);
    }

    public CalriTroWalktrough getWalkthrough(int selectedGuideIndex) {
        return walkthroughs.get(selectedGuideIndex);
    }

}

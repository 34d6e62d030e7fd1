/*
 * Turns a RecyclerView into a horizontal strip that scrolls itself endlessly. The constructor
 * installs a horizontal LinearLayoutManager and the FuelPricesAdapter, then starts a
 * CountDownTimer whose Long.MAX_VALUE length keeps it ticking until stopAutoScroll cancels it.
 */
package fuel.filter;

import android.os.CountDownTimer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import torberex.FuelPricesAdapter;

public class AutoScroller {

    private boolean hasMore = true;
    private CountDownTimer autoScrollTimer;
    private int totalCount;
    private int pastVisibleCount;
    private int visibleCount;

    public AutoScroller(RecyclerView recyclerView, FuelPricesAdapter recyclerViewAdapter) {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(recyclerViewAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                pastVisibleCount = layoutManager.getChildCount();
                totalCount = layoutManager.getItemCount();
                visibleCount = layoutManager.findFirstVisibleItemPosition();

                // Despite the names, this adds the number of laid-out children to the first
                // visible position; with 10 items, first visible 7 and 3 children, 10 >= 10, so
                // the adapter duplicates its rows and the strip never runs out.
                if (hasMore && (pastVisibleCount + visibleCount) >= totalCount) {
                    recyclerViewAdapter.duplicateRows();
                }
            }
        });

        //count Down timer for scrolling to the side.
        autoScrollTimer = new CountDownTimer(Long.MAX_VALUE, 10) {

            public void onTick(long millisUntilFinished) {
                // A 2 px step every 10 ms tick is about 200 px per second, and each step also
                // fires onScrolled.
                recyclerView.scrollBy(2, 0);      // scroll a little on every tick
            }

            public void onFinish() {
            }
        }.start();
    }

    public void stopAutoScroll() {
        autoScrollTimer.cancel();
    }
}

package app.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.legacy.app.FragmentPagerAdapter;

// Keeps the fragments the pager currently holds, by position.
public abstract class CachingFragmentPagerAdapter
        extends FragmentPagerAdapter {
    /**
     * Holds only the fragments between their creation and destruction by the pager, keyed by
     * position. Any other position reads as null.
     */
    private SparseArray<Fragment> fragments = new SparseArray();

    public CachingFragmentPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    // Called when the pager destroys the item at the given position.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry first means getFragment never hands out a fragment the pager has
        // already let go.
        this.fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for a position that has not been created yet or has already been destroyed.
     */
    public Fragment getFragment(int position) {
        return this.fragments.get(position);
    }

    // Called when the pager creates the item at the given position.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // A second creation at the same position replaces the earlier entry.
        this.fragments.put(position, fragment);
        return fragment;
    }
}

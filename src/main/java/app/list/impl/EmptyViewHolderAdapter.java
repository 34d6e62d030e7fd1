package app.list.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import animation.AnimationAdapter;
import app.animation.Animator2;

/**
 * Animation adapter that supplies no animators.
 */
public class EmptyViewHolderAdapter extends AnimationAdapter
{
    /**
     * @param baseAdapter The base adapter
     */
    public EmptyViewHolderAdapter(BaseAdapter baseAdapter)
    {
        super(baseAdapter);
    }

    @Override
    public Animator2[] getAnimators(ViewGroup viewGroup, View view)
    {
        // Returns an empty array, never null, so callers get no animators to run.
        return new Animator2[0];
    }
}

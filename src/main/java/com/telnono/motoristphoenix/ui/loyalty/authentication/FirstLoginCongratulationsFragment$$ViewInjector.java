/*
 * Binds FirstLoginCongratulationsFragment's views from a layout by id and attaches the
 * continue-button click that finishes the hosting activity; reset clears those bindings again.
 */
package com.telnono.motoristphoenix.ui.loyalty.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class FirstLoginCongratulationsFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final FirstLoginCongratulationsFragment target, Object source)
    {
        View view;
        // findRequiredView uses the quoted description in its error when the id is missing from
        // the source, so a layout without the view fails here.
        view = finder.findRequiredView(source, R.id.congratulations_title, "field 'titleView'");
        target.titleView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.congratulations_text, "field 'textView'");
        target.textView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.continue_button, "field 'buttonContinue' and method 'onClickContinue'");
        target.buttonContinue = (PhoenixTextViewLoading) view;
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public final void onClick(View clicked)
                    {
                        // Clicking continue closes the whole hosting activity, not only this
                        // fragment.
                        target.getActivity().finish();
                    }
                });
    }

    public static void reset(FirstLoginCongratulationsFragment target)
    {
        // Nulling the fields keeps the fragment from holding views after they are gone.
        target.titleView = null;
        target.textView = null;
        target.buttonContinue = null;
    }
}

/*
 * Lets the user pick a test cycle, either from a list or by typing its number, and stores the
 * choice through the database interface. show(List) keeps the cycles and calls show, which binds
 * the views. It flips to child 0 with a filled list when there is at least one cycle, and to child
 * 1 otherwise. Either kind of choice writes the cycle and dismisses, and every dismiss then asks
 * the tutorial dialog to appear if needed. Cancelling kills the app's own process.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Process;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.db.DbInterface;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.ui.TestCycleListAdapter;

import javax.inject.Inject;

import java.util.List;

@SuppressLint( "ViewConstructor" )
public class TestCycleDialog
        extends ApplauseDialog
        implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private static final String TAG = TestCycleDialog.class.getSimpleName();

    @Inject
    AppInfo appInfo;

    @Inject
    DbInterface dbInterface;

    public Button chooseTestCycleButton;
    public EditText etxEmail;
    private ViewFlipper flipper;
    public ListView usersList;
    private List<TestCycle> testCycles;

    public TestCycleDialog( final Context context )
    {
        super( context, R.layout.applause_testcycles );
        DaggerInjector.get().inject( this );
    }

    /**
     * {@inheritDoc}
     * <p/>
     * If tutorial needed, will be auto triggered at close.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();

        DaggerInjector.get().getTutorialDialog().showIfNeeded();
    }

    @Override
    public void onClick( final View v )
    {
        try
        {
            final String testCycleString = etxEmail.getText().toString();
            // Empty or non-integer input such as "12a" throws here and reaches the catch, so the
            // dialog stays open and shows a toast. The typed text also becomes the cycle's name,
            // so "42" gives id 42 and name "42".
            final int testCycleId = Integer.parseInt( testCycleString );
            updateTestCycle( new TestCycle( testCycleId, testCycleString ) );
            dismiss();
        }
        catch ( final Exception e )
        {
            Toast.makeText( getContext(), R.string.applause_test_cycles_empty_not_allowed, Toast.LENGTH_SHORT ).show();
        }
    }

    @Override
    public void onItemClick( final AdapterView< ? > adapterView, final View view, final int position, final long id )
    {
        final Adapter adapter = adapterView.getAdapter();
        final TestCycle item = ( TestCycle ) adapter.getItem( position );
        // A null item is ignored, and the dialog stays open.
        if ( item != null )
        {
            updateTestCycle( item );
            dismiss();
        }
    }

    @Override
    public void show()
    {
        super.show();
        flipper = ( ViewFlipper ) findViewById( R.id.applause_test_cycles_layouts_flipper );
        usersList = ( ListView ) findViewById( R.id.applause_testcycles_users_list );
        etxEmail = ( EditText ) findViewById( R.id.applause_test_cycles_manual_edit );
        chooseTestCycleButton = ( Button ) findViewById( R.id.applause_test_cycles_select_cycle_btn );
        chooseTestCycleButton.setOnClickListener( this );
        if ( hasTestCycles() )
        {
            final TestCycleListAdapter adapter = new TestCycleListAdapter( getContext(), testCycles );
            usersList.setAdapter( adapter );
            usersList.setOnItemClickListener( this );
            // Child 0 is shown only when the list has cycles; otherwise child 1 is shown, and the
            // list gets no adapter or click listener.
            flipper.setDisplayedChild( 0 );
        }
        else
        {
            flipper.setDisplayedChild( 1 );
        }
    }

    public void show( final List<TestCycle> testCycles )
    {
        this.testCycles = testCycles;
        show();
    }

    /**
     * False for both a null list and an empty list.
     */
    boolean hasTestCycles()
    {
        return testCycles != null && testCycles.size() > 0;
    }

    void killApp()
    {
        Process.killProcess( Process.myPid() );
    }

    @Override
    public void onCancelled()
    {
        // Cancelling ends the app's process instead of closing the dialog, so dismiss and its
        // tutorial check are not run.
        killApp();
    }

    public void updateTestCycle( TestCycle cycle )
    {
        dbInterface.updateTestCycle( cycle );
    }
}

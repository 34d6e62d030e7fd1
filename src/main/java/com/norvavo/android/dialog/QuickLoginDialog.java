/*
 * Lists the users from an identify response so that one can be picked for a quick login.
 * setIdentifyResponse must run before show, because it replaces the user list and builds the
 * adapter that show attaches. Show also logs in straight away when the configured default user's
 * email matches a listed user. Every quick login cancels pending image loads, and a non-OK result
 * shows a bad-credentials toast. Scroll position is kept under two int keys.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.common.User;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.ui.UsersListAdapter;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint( "ViewConstructor" )
public class QuickLoginDialog
        extends LoginDialog
        implements AdapterView.OnItemClickListener
{
    /**
     * Keys for the first visible row's pixel offset from the top of the list and for that row's
     * index.
     */
    public static final String TOP = "top";

    public static final String LASTPOSITION = "lastposition";

    UsersListAdapter adapter;

    ListView usersList;

    @Inject
    Configuration configuration;

    List<User> users = new ArrayList<User>();

    @Inject
    LocalAsyncImageLoader imageLoader;

    public QuickLoginDialog( final Context context )
    {
        super( context, R.layout.applause_login_quick );
        DaggerInjector.get().inject( this );
    }

    /**
     * Returns the first user whose email equals the configured default user, ignoring case.
     * Returns null when the list is null, when no default user is configured, or when nothing
     * matches.
     */
    User getDefaultUser( final List<User> users )
    {
        if ( users == null )
        {
            return null;
        }

        if ( TextUtils.isEmpty( configuration.getDefaultUser() ) )
        {
            return null;
        }

        for ( final User user : users )
        {
            if ( configuration.getDefaultUser().equalsIgnoreCase( user.getEmail() ) )
            {
                return user;
            }
        }
        return null;
    }

    @Override
    public void onItemClick( final AdapterView< ? > adapterView, final View view, final int position, final long id )
    {
        // The position indexes users directly; this holds because the adapter is built from this
        // same list.
        performQuickLogin( users.get( position ) );
    }

    @Override
    public void onLoginFinished( final LoginResponse response )
    {
        super.onLoginFinished( response );
        if ( response.status != LoginResponse.Status.OK )
        {
            Toast.makeText( getContext(), R.string.applause_login_error_BAD_CREDENTIALS, Toast.LENGTH_SHORT ).show();
        }
    }

    @Override
    void performQuickLogin( final User user )
    {
        super.performQuickLogin( user );
        imageLoader.cancel();
    }

    @Override
    public void restoreState( final Bundle bundle )
    {
        super.restoreState( bundle );
        final int top = bundle.getInt( TOP );
        final int pos = bundle.getInt( LASTPOSITION );
        // Restores both the row and its offset, so row 4 saved at top -30 comes back partly
        // scrolled, exactly as before.
        usersList.setSelectionFromTop( pos, top );
    }

    @Override
    public Bundle saveState()
    {
        final Bundle bundle = super.saveState();
        bundle.putInt( LASTPOSITION, usersList.getFirstVisiblePosition() );

        final View v = usersList.getChildAt( 0 );
        // With no child views the offset is 0; a first row that is partly hidden has a negative
        // top.
        bundle.putInt( TOP, ( v == null ) ? 0 : v.getTop() );
        return bundle;
    }

    @Override
    public void setIdentifyResponse( final IdentifyResponse response )
    {
        super.setIdentifyResponse( response );
        users = response.getUsers();
        adapter = new UsersListAdapter( getContext(), users );
    }

    @Override
    public void show()
    {
        super.show();
        usersList = ( ListView ) findViewById( R.id.applause_login_users_list );
        usersList.setAdapter( adapter );
        usersList.setOnItemClickListener( this );

        final User defaultUser = getDefaultUser( users );
        if ( defaultUser != null )
        {
            performQuickLogin( defaultUser );
        }
    }
}

/*
 * Shows the password login layout and leaves state saving and restoring to the embedded password
 * auth view. When shown, it wires that view to this dialog as its login interface. If the
 * configured default user is the anonymous address, it starts an anonymous login at once. Both
 * view fields are set only in show, so saveState and restoreState depend on show having run first.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;

@SuppressLint( "ViewConstructor" )
public class PasswordLoginDialog
        extends LoginDialog
{
    public LoginDialogPasswordAuthView loginDialogPasswordAuthView;

    public View container;

    public PasswordLoginDialog( final Context context )
    {
        // The public constructor uses the normal login layout; the protected one lets a subclass
        // pass its own layout.
        this( context, R.layout.applause_login_normal );
    }

    protected PasswordLoginDialog( final Context context, final int layout )
    {
        super( context, layout );
    }

    @Override
    public Bundle saveState()
    {
        return loginDialogPasswordAuthView.saveState();
    }

    @Override
    public void restoreState( final Bundle bundle )
    {
        loginDialogPasswordAuthView.restoreState( bundle );

        final int left = container.getPaddingLeft();
        final int right = container.getPaddingRight();
        final int bottom = container.getPaddingBottom();
        // Only the top padding is replaced, with the header dimension; the cast drops the fraction
        // of the float that getDimension returns.
        final int top = ( int ) getResources().getDimension( R.dimen.applause_login_header_top_padding );
        container.setPadding( left, top, right, bottom );
    }

    @Override
    public void show()
    {
        super.show();
        loginDialogPasswordAuthView = ( LoginDialogPasswordAuthView ) findViewById( R.id.applause_login_dialog_password_auth_view );
        loginDialogPasswordAuthView.setLoginInterface( this );

        container = findViewById( R.id.applause_login_header_container );

        //Check if anonymous login should be done
        final String defaultUsername = DaggerInjector.get().getConfiguration().defaultUser;
        // Matching ignores case, and a null default user never matches, so no anonymous login
        // starts then.
        if ( "anonymous@sdk.example".equalsIgnoreCase( defaultUsername ) )
        {
            loginDialogPasswordAuthView.performAnonymousLogin();
        }
    }
}

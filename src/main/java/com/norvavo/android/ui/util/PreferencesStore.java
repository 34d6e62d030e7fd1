/*
 * Stores the SDK's own settings (device id, launch count, previous app version, login credentials,
 * splash message, tutorial flag and cellular-upload flag) in one private SharedPreferences file.
 * Getters read that file directly and return a fixed default when a key is missing. Every write
 * goes through Editor.apply(). The credential and launch-count writes can also be handed to the
 * injected ExecutorService by thin wrappers that call the matching *Impl method. Those wrappers
 * return before the write happens, so a read made right after one of them may still see the old
 * value.
 */
package com.norvavo.android.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.provider.Settings;
import android.text.TextUtils;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.protocol.model.SplashMessage;
import com.norvavo.android.util.Strings;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class PreferencesStore {

    private static final String TAG = "PreferencesStore";
    /**
     * Name of the preferences file, opened with MODE_PRIVATE so only this app can read it.
     */
    private static final String PREF_FILE_NAME = "sdk.preferences";
    /**
     * Keys inside the preferences file; a getter that finds its key missing returns its own
     * default instead.
     */
    static final String DEVICE_ID = "deviceID";
    static final String LAUNCH_COUNT = "launchCount";
    static final String PASSWORD = "password";
    static final String USERNAME = "username";
    // Previous version of the app that this was used on
    static final String PREV_VERSION = "prevVersion";
    // SplashMessage JSON object as a string
    static final String APPLAUSE_SPLASH = "ApplauseSplash";
    // Whether uploads can be a performed while not on WiFi
    static final String UPLOAD_CELLULAR = "cellularUpload";

    static final String HAS_SEEN_TUTORIAL = "HAS_SEEN_TUTORIAL";
    final SharedPreferences sharedPreferences;
    final Context context;
    /**
     * Runs the deferred writes submitted by cleanUsernameAndPassword, putLaunchCountAndVersion and
     * putUsernameAndPassword; which thread they run on depends on this executor.
     */
    final ExecutorService executorService;
    final AppInfo appInfo;

    public PreferencesStore( Context context, AppInfo appInfo, ExecutorService executorService ) {
        this.context = context;
        this.appInfo = appInfo;
        this.executorService = executorService;
        sharedPreferences = context.getSharedPreferences( PREF_FILE_NAME, Context.MODE_PRIVATE );
    }

    /**
     * Both credential keys are removed in one edit so they are applied together; apply() updates
     * the in-memory values at once.
     */
    void cleanUsernameAndPasswordImpl() {
        Editor editor = sharedPreferences.edit();
        editor.remove( USERNAME );
        editor.remove( PASSWORD );
        // Calling apply instead of commit makes it async
        editor.apply();
    }

    /**
     * The id is created only on the first call and then stored, so later calls return the same
     * string. With ANDROID_ID available, the stored value is the MD5 hex of it; otherwise it is a
     * random string.
     */
    public String getDeviceId() {
        String id = this.sharedPreferences.getString( DEVICE_ID, null );
        if ( id == null ) {
            id = Settings.Secure.getString( this.context.getContentResolver(), Settings.Secure.ANDROID_ID );
            if ( id == null ) {
                id = Strings.randomString();
            } else {
                id = Strings.md5Hex( id );
            }

            Editor editor = sharedPreferences.edit();
            editor.putString( DEVICE_ID, id );
            editor.apply();
        }
        return id;
    }

    /**
     * Get the last version of this app that was run.
     * In case this is the first time, the current version is returned
     */
    public int getPreviousVersion() {
        // The current version is the default, so on a first run both versions match. Example:
        // current version 12 with nothing stored returns 12.
        int current = getCurrentVersion();
        return sharedPreferences.getInt( PREV_VERSION, current );
    }

    public SplashMessage getSplashMessage() {
        String message = sharedPreferences.getString( APPLAUSE_SPLASH, null );
        // A missing, empty or unparsable stored string gives an empty SplashMessage, so callers
        // never receive null.
        if ( TextUtils.isEmpty( message ) ) {
            return new SplashMessage();
        }
        try {
            return SplashMessage.fromJson( new JSONObject( message ) );
        } catch ( JSONException e ) {
            return new SplashMessage();
        }
    }

    /**
     * Store the application version and launch count
     */
    void putLaunchCountAndVersionImpl( int launchCount, int version ) {
        // Both values go into one edit so they are applied together.
        Editor editor = sharedPreferences.edit();
        editor.putInt( LAUNCH_COUNT, launchCount );
        editor.putInt( PREV_VERSION, version );
        editor.apply();
    }

    public void putSeenTutorial( boolean hasSeenTutorial ) {
        Editor editor = sharedPreferences.edit();
        editor.putBoolean( HAS_SEEN_TUTORIAL, hasSeenTutorial );
        editor.apply();
    }

    public void putSplashMessage( SplashMessage splashMessage ) {
        Editor editor = sharedPreferences.edit();
        JSONObject json = splashMessage.toJson();
        // Stored as a JSON string, which getSplashMessage parses back with new JSONObject.
        editor.putString( APPLAUSE_SPLASH,
                !( json instanceof JSONObject ) ? json.toString() : JSONObjectInstrumentation.toString( json ) );
        editor.apply();
    }

    /**
     * The username is always overwritten. A non-empty password is stored. An empty password
     * deletes the old one only when the username changes. Example: with "ann"/"pw" stored, ("ann",
     * "") keeps "pw" but ("bob", "") removes it. getUsername() runs before apply(), so it sees the
     * old username.
     */
    public void putUsernameAndPasswordImpl( CharSequence username, CharSequence password ) {
        Editor editor = sharedPreferences.edit();
        editor.putString( USERNAME, username.toString() );
        if ( !TextUtils.isEmpty( password ) ) {
            editor.putString( PASSWORD, password.toString() );
        } else if ( !username.toString().equals( getUsername() ) ) {
            editor.remove( PASSWORD );
        }
        editor.apply();
    }

    public void setUploadViaCellular( boolean upload ) {
        Editor editor = sharedPreferences.edit();
        editor.putBoolean( UPLOAD_CELLULAR, upload );
        editor.apply();
        new StringBuilder().append( "Setting Wi-Fi only setting to " ).append( upload );
    }

    /**
     * Returns as soon as the task is queued; the credentials are removed later on the executor.
     */
    public void cleanUsernameAndPassword() {
        executorService.submit( new Runnable() {
            @Override
            public void run() {
                cleanUsernameAndPasswordImpl();
            }
        } );
    }

    public int getCurrentVersion() {
        return appInfo.getVersion().getNumber();
    }

    public int getLaunchCount() {
        // Zero means no launch count has been stored yet.
        return sharedPreferences.getInt( LAUNCH_COUNT, 0 );
    }

    public String getPassword() {
        // Returns an empty string when no password is stored, never null.
        return sharedPreferences.getString( PASSWORD, "" );
    }

    public boolean getSeenTutorial() {
        return sharedPreferences.getBoolean( HAS_SEEN_TUTORIAL, false );
    }

    public String getUsername() {
        return sharedPreferences.getString( USERNAME, "" );
    }

    /**
     * The write runs later on the executor, so getLaunchCount may return the old value until then.
     */
    public void putLaunchCountAndVersion( final int launchCount, final int version ) {
        executorService.submit( new Runnable() {
            @Override
            public void run() {
                putLaunchCountAndVersionImpl( launchCount, version );
            }
        } );
    }

    public void putUsernameAndPassword( final CharSequence username, final CharSequence password ) {
        executorService.submit( new Runnable() {
            @Override
            public void run() {
                putUsernameAndPasswordImpl( username, password );
            }
        } );
    }

    public boolean uploadViaCellular() {
        // Defaults to true, so cellular uploads are allowed until the flag is set to false.
        return sharedPreferences.getBoolean( UPLOAD_CELLULAR, true );
    }

}

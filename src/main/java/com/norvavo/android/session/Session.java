package com.norvavo.android.session;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.db.DbInterface;
import com.norvavo.android.executors.DatabaseExecutor;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.ConditionModel;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.session.packet.PacketUploader;
import com.norvavo.android.util.Strings;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Session can be in online or local state. When session is created it is always in local state.
 * A local session has no user and its session key starts with the $local$ prefix.
 * After a successful login the session key received from the server replaces the local one.
 */

public class Session {

    /**
     * Every session starts local: the key is the local prefix plus a random string and the user is
     * empty, so isLocal() is true until a login replaces the key.
     */
    Session() {
        DaggerInjector.get().inject(this);

        this.sessionKey = generateLocalSessionKey();
        this.user = "";
    }

    @Inject ApiResponseCache apiResponseCache;
    @Inject AuthStorage authStorage;
    @Inject DbInterface dao;
    @Inject DatabaseExecutor dbExecutor;
    @Inject PacketUploader packetUploader;

    public static final String TAG = Session.class.getSimpleName();

    long lastPostTime = System.currentTimeMillis();
    long storedItemsWeight = 0;

    String sessionKey;
    String user;

    public static final String SESSION_LOCAL_PREFIX = "$local$";

    /**
     * Creates new session with provided initial condition and starts it in the database.
     * @param initialCondition initial environment condition
     */
    public static Session create(String initialCondition) {
        Session session = new Session();
        // The database row is created under the local key; updateSessionInfo later rewrites it
        // with the server key.
        session.dao.startNewSession(session.sessionKey, initialCondition);
        return session;
    }

    /**
     * Performs login request for the local session. On bad credentials falls back to an anonymous login.
     * @return true when the session received a key from the server; false otherwise
     */
    public boolean getIdForLocalSession() {
        // Returns true only when one of the two logins answers OK. An API exception is swallowed
        // and yields false, leaving the session local.
        try {
            LoginRequest loginRequest = DaggerInjector.get().getLoginRequest();
            loginRequest.setInitialCondition(dao.getCurrentSession().getInitialCondition());
            LoginResponse loginResponse = DaggerInjector.get().getApiInterface().
                    login(loginRequest, authStorage.getUsername(), authStorage.getPassword());

            if (loginResponse.status == LoginResponse.Status.OK) {
                updateSessionInfo(loginResponse, authStorage.getUsername());
                return true;
            } else if (loginResponse.status == LoginResponse.Status.BAD_CREDENTIALS) {
                // When the stored credentials are rejected, the same request is retried with fixed
                // anonymous credentials and an empty password.
                LoginResponse anonymousResponse = DaggerInjector.get().getApiInterface().
                        login(loginRequest, "anonymous@vendor.example", "");
                if (anonymousResponse.status == LoginResponse.Status.OK) {
                    updateSessionInfo(anonymousResponse, "anonymous@vendor.example");
                    return true;
                }
            }
        } catch (ApiInterface.ApiException ignored) {
        }
        return false;
    }

    /**
     * Puts any datamodel into the session.
     * If not enough time or data to perform a data upload, data will be bundled and sent to server later
     */
    public synchronized boolean put(final BaseModel data) {
        // Permission is checked before data, so with logging denied even a null returns false.
        Permission permission = getBootstrap().permission;
        if (!permission.canLog()) {
            return false;
        }

        if (data == null) {
            return false;
        }

        // Storing and the upload decision run on the database executor. True means the item was
        // queued, not that it was stored.
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                triggerUploadIfNeeded(data);
            }
        });

        return true;
    }

    public void putCondition(JSONObject conditionData, BootstrapConfiguration.Filter filter) {
        // The condition is stored only when the bootstrap's condition filter contains the given
        // filter; otherwise it is dropped.
        if (getBootstrap().getConfiguration().getConditionFilter().contains(filter)) {
            ConditionModel conditionModel = new ConditionModel();
            conditionModel.setData(conditionData);
            put(conditionModel);
        }
    }

    /**
     * Checks if argument is not empty String and sets it as session's sessionKey.
     * @param sessionKey unique identifier of the session
     */
    public void setSessionKey(String sessionKey) {
        if (TextUtils.isEmpty(sessionKey)) {
            LibLog.e(TAG, "Cannot set session key to empty one");
            return;
        }
        this.sessionKey = sessionKey;
    }



    /**
     *  Performs steps necessary when switching to online mode.
     *  If registered for local session performs login request and changes session key to the key in the response.
     *  Sends stored packets to server if the session is online and logging is permitted.
     *
     * @return always true
     */
    public boolean switchToOnlineMode() {
        LibLog.v(TAG, "Switching to ONLINE mode ");
        // If the login fails the session stays local, so the second isLocal() check skips the
        // flush and packets stay stored.
        if (isLocal()) {
            getIdForLocalSession();
        }
        Permission permission = DaggerInjector.get().getBootstrapPermission();
        if(!isLocal() && permission.canLog()) {
            flushPackets();
        }
        return true;
    }

    void triggerUploadIfNeeded(BaseModel data) {
        dao.put(data);

        long currentTime = System.currentTimeMillis();
        // A flush happens when a minute has passed since the last post, or when the accumulated
        // weight reaches 50000/1000 = 50. For example, items weighing 20, 20 and 10 trigger it on
        // the third.
        boolean flushNeeded = (currentTime - lastPostTime >= DateUtils.MINUTE_IN_MILLIS);

        storedItemsWeight += data.getWeight();
        if (flushNeeded || storedItemsWeight >= 50000L/1000) {
            LibLog.v(TAG, "Packet ready to upload");
            // The timer and the weight counter reset only on a flush. A new packet is started
            // before the uploader is triggered.
            lastPostTime = currentTime;
            dao.startNewPacket();
            packetUploader.trigger();
            storedItemsWeight = 0;
        }
    }

    /**
     * Updates session key and user with data from Login response and stores the new key in the database.
     */
    public void updateSessionInfo(LoginResponse loginResponse, String user) {
        // The key is written both in memory and in the database; without the local prefix,
        // isLocal() turns false.
        this.sessionKey = loginResponse.sessionKey;
        this.user = user;
        dao.updateCurrentSessionKey(loginResponse.sessionKey);
    }

    /**
     * Generates random session key. $local prefix will be added in front of the key to indicate key is local
     * @return key that begins with $local
     */
    public static String generateLocalSessionKey() {
        return SESSION_LOCAL_PREFIX + Strings.randomString();
    }

    /**
     * Calls for immediate packets upload.
     */
    public void flushPackets() {
        packetUploader.trigger();
    }


    public Bootstrap getBootstrap() {
        return apiResponseCache.getBootstrap();
    }

    public String getInitialCondition() {
        return dao.getCurrentSession().getInitialCondition();
    }

    public String getUser() {
        return user;
    }

    public boolean hasDifferentUser(String user) {
        // The comparison ignores case.
        return !this.user.equalsIgnoreCase(user);
    }

    /**
     * Checks if user field is empty
     * @return true when user field is empty; false otherwise
     */
    public boolean hasEmptyUser() {
        return TextUtils.isEmpty(user);
    }

    /**
     * Checks if session is in local mode
     * @return true when session is in local mode; false otherwise
     */
    public boolean isLocal() {
        // Any key that does not begin with the local prefix counts as online.
        return sessionKey.startsWith(SESSION_LOCAL_PREFIX);
    }
}

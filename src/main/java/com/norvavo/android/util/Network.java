/*
 * Every server call opens one request, writes its body, reads or finishes it, and disconnects
 * through close in a finally block, whatever the outcome. post builds the URL from the
 * environment-resolved server address plus the target, and parses the answer as a JSON object;
 * login and messages both go through it. uploadFile sends an attachment's merged file as multipart
 * to the upload URL the attachment carries. I/O and JSON failures leave as ApiException.
 */
package com.norvavo.android.util;

import android.net.Uri;

import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.variant.Constants;
import com.norvavo.android.variant.FlavoredConstants;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import app.session.AppEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP side of the server protocol: JSON posts to the SDK server and multipart uploads to the
 * URLs it hands out for attachments.
 */
public class Network implements ApiInterface {

    public static Uri getUri(String link) {
        return Uri.parse(link);
    }

    @Override
    public LoginResponse login(LoginRequest request, String email, String password) throws ApiException {
        return LoginResponse.fromJson(post(Constants.LOGIN_TARGET, request.toJson().toString(), email, password));
    }

    @Override
    public JSONObject messages(String packetJson) throws ApiException {
        return post(Constants.MESSAGES_TARGET, packetJson, null, null);
    }

    @Override
    public void uploadFile(ImageAttachmentModel attachment, FileUploadRequest.FileUploadProgressCallback callback) throws ApiException {
        FileUploadRequest request = null;
        try {
            File file = new File(attachment.getMergedPath());
            // A malformed URL throws MalformedURLException, an IOException, before request is
            // assigned, so close then receives null.
            request = new FileUploadRequest(new URL(attachment.getUploadUrl()));
            request.connect();
            request.writeFile(file.getName(), file, callback);
            request.writeEnding();
        } catch (IOException e) {
            throw new ApiException(e);
        } finally {
            close(request);
        }
    }

    /**
     * Without a login the request carries the configured app key.
     */
    JSONObject post(String target, String body, String login, String password) throws ApiException {
        JsonRequest request = null;
        try {
            // With base address B from AppEnvironment.url and target T, the request goes to B/T.
            request = new JsonRequest(new URL(AppEnvironment.url(FlavoredConstants.SERVER_URL) + "/" + target), login, password);
            request.connect();
            request.writeData(body);
            return new JSONObject(request.readData());
        } catch (IOException | JSONException e) {
            throw new ApiException(e);
        } finally {
            close(request);
        }
    }

    static void close(AbstractRequest request) {
        try {
            if (request != null) {
                // An IOException on disconnect is swallowed so that it cannot replace the result
                // or the exception of the call inside the finally block.
                request.disconnect();
            }
        } catch (IOException ignored) {
        }
    }
}

/*
 * Declares three server calls: logging in, sending a packet's JSON, and uploading an attachment
 * with progress reports. Each call reports failure only through the checked ApiException.
 */
package com.norvavo.android.protocol;

import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.util.FileUploadRequest;

import org.json.JSONObject;

/**
 * Calls to the testing vendor's server. Any transport or parse failure comes out as ApiException.
 */
public interface ApiInterface {

    LoginResponse login(LoginRequest request, String email, String password) throws ApiException;

    JSONObject messages(String packetJson) throws ApiException;

    void uploadFile(ImageAttachmentModel attachment, FileUploadRequest.FileUploadProgressCallback callback) throws ApiException;

    /**
     * Wraps the underlying failure, which callers can read with getCause.
     */
    class ApiException extends Exception {
        public ApiException(Throwable cause) {
            super(cause);
        }
    }
}

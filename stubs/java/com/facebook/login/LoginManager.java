// Stand-in for the Facebook SDK's LoginManager (the sign-in service is not rebuilt here): no
// network and no login screen. logInWithReadPermissions completes the registered callback, on the
// main looper after the call returns, for the Facebook account given by the JVM system property
// facebook.account (JSON with id, email, name, first_name, last_name; the token is "fb-token-<id>").
// With no account given the callback gets onCancel, with unreadable JSON onError.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager,
                                 FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Nothing is kept between logins, so there is nothing to clear. */
    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> callback = this.callback;
        String account = System.getProperty(GraphRequest.ACCOUNT_PROPERTY);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (account == null || account.trim().isEmpty()) {
                callback.onCancel();
                return;
            }
            try {
                String id = new JSONObject(account).getString("id");
                AccessToken accessToken = new AccessToken("fb-token-" + id, id,
                        new ArrayList<>(permissions));
                callback.onSuccess(new LoginResult(accessToken));
            } catch (JSONException e) {
                callback.onError(new FacebookException(e.getMessage()));
            }
        });
    }
}

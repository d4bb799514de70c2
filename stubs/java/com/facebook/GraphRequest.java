// Stand-in for the Facebook SDK's GraphRequest (the sign-in service is not rebuilt here): a "me"
// request answers, on the main looper and without network, with the fields of the Facebook account
// given by the JVM system property facebook.account (JSON with id, email, name, first_name,
// last_name); unreadable JSON answers with no object, as a failed request does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public static final String ACCOUNT_PROPERTY = "facebook.account";

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken,
                                            GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me;
            try {
                me = new JSONObject(System.getProperty(ACCOUNT_PROPERTY, "{}"));
            } catch (JSONException e) {
                me = null;
            }
            callback.onCompleted(me, new GraphResponse(this, me));
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}

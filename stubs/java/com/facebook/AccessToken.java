// Stand-in for the Facebook SDK's AccessToken (the sign-in service is not rebuilt here): the token
// and user id of the account signed in by the stand-in LoginManager. toString() reads like the
// SDK's, which leaves the token out.
package com.facebook;

import java.util.Collection;

public class AccessToken {

    private final String token;
    private final String userId;
    private final Collection<String> permissions;

    public AccessToken(String token, String userId, Collection<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = permissions;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "{AccessToken token:ACCESS_TOKEN_REMOVED permissions:" + permissions + "}";
    }
}

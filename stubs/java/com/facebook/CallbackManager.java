// Stand-in for the Facebook SDK's CallbackManager (the sign-in service is not rebuilt here): the
// stand-in LoginManager completes logins itself, so onActivityResult has nothing to hand on.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}

// Stand-in for ShareSDK's sign-in platform: showUser signs in the stand-in account that its PlatformDb holds.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private boolean authValid;
    private PlatformActionListener listener;

    Platform() {
    }

    public boolean isAuthValid() {
        return authValid;
    }

    /** Ends the authorization; the account stays in the db as this stand-in's signed-in user. */
    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            authValid = true;
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(db.values));
        });
    }
}

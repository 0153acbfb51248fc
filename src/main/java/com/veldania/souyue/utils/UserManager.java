/*
 * Stores the signed-in user in the private "user" preferences file. A user exists exactly when the
 * "id" key is present, and User carries only that id.
 */
package com.veldania.souyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldania.souyue.MainApplication;

/**
 * The signed-in user, kept in SharedPreferences.
 */
public final class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MainApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** The signed-in user, or null. */
    public User getUser() {
        SharedPreferences p = prefs();
        return p.contains("id") ? new User(p.getLong("id", 0)) : null;
    }

    public void saveUser(long id, String name) {
        // apply writes to disk later but updates memory at once, so a following getUser already
        // sees the id.
        prefs().edit().putLong("id", id).putString("name", name).apply();
    }

    public static final class User {
        private final long id;

        User(long id) {
            this.id = id;
        }

        public long userId() {
            return id;
        }
    }
}

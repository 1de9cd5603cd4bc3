package com.dalnoria.thinkbigadmin.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnoria.thinkbigadmin.application.ApplicationCenter;
import com.dalnoria.thinkbigadmin.bean.UserBean;
import com.dalnoria.thinkbigadmin.bean.UserLogin;
import com.google.gson.Gson;

/**
 * Keeps the logged-in user as JSON in shared preferences, so a login survives a restart.
 */
public class UserUtil {

    private static final String USER_BEAN = "user_bean";
    private static final String USER_LOGIN = "user_login";

    /**
     * Set by ApplicationCenter: true on API level 24 or higher.
     */
    public static boolean isGradeVersion;

    /**
     * The file "user" holds both the user and the login entry.
     */
    private static SharedPreferences prefs() {
        return ApplicationCenter.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private static <T> T get(String key, Class<T> type) {
        // A missing key gives null, so the getters return null rather than an empty object.
        String json = prefs().getString(key, null);
        // A null passed to put is stored as the JSON "null", which also reads back as null.
        return json == null ? null : new Gson().fromJson(json, type);
    }

    private static void put(String key, Object value) {
        // apply writes to disk in the background, but the next read already sees the new value.
        prefs().edit().putString(key, new Gson().toJson(value)).apply();
    }

    /**
     * Null when no user is stored.
     */
    public static UserBean getUserBean() {
        return get(USER_BEAN, UserBean.class);
    }

    public static void setUserBean(UserBean userBean) {
        put(USER_BEAN, userBean);
    }

    public static void clearUserBean() {
        // Removes only the user; the login stays until clearUserLogin.
        prefs().edit().remove(USER_BEAN).apply();
    }

    /**
     * Null when no login is stored.
     */
    public static UserLogin getUserLogin() {
        return get(USER_LOGIN, UserLogin.class);
    }

    public static void setUserLogin(UserLogin userLogin) {
        put(USER_LOGIN, userLogin);
    }

    public static void clearUserLogin() {
        prefs().edit().remove(USER_LOGIN).apply();
    }
}

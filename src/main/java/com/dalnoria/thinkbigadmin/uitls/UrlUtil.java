package com.dalnoria.thinkbigadmin.uitls;

import com.dalnoria.thinkbigadmin.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Common request parameters.
 */
public class UrlUtil {

    /**
     * a_id and token of the stored user, or null when nobody is logged in.
     */
    public static Map<String, String> getCommonParams() {
        UserBean userBean = UserUtil.getUserBean();
        // Callers must handle the null map, as no id or token is available.
        if (userBean == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("a_id", userBean.getId());
        params.put("token", userBean.getTocken());
        return params;
    }

    /**
     * The key, the millisecond timestamp t and the signature s, which is the SHA-1 of key + t +
     * key.
     */
    public static Map<String, String> getCommonKTSParams(String key) {
        // t changes every millisecond, so s has to use this same t.
        String t = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("t", t);
        // Built from the t put in the map, so the t sent and the t signed always match.
        params.put("s", CommonUtils.SHA1(key + t + key));
        return params;
    }
}

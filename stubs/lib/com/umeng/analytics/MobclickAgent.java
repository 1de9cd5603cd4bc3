/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves: an
 * analytics service, so nothing is collected.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}

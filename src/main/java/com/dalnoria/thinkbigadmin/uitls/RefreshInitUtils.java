package com.dalnoria.thinkbigadmin.uitls;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RefreshInitUtils {

    /**
     * Turns on pull-to-refresh and load-more; callers then switch off what they do not use.
     */
    public static void initFresh(SmartRefreshLayout refreshLayout, ClassicsHeader header, ClassicsFooter footer) {
        // Both switches are set on every call, so turn one off after calling this, never before.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
    }
}

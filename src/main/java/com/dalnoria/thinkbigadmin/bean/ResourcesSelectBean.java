package com.dalnoria.thinkbigadmin.bean;

import java.util.List;

/**
 * Resource categories for the category picker of the resource form.
 */
public class ResourcesSelectBean extends ResultBean {

    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean {

        /**
         * The key is cateid, spelled as in CustomerManageTypeBean, not category_id.
         */
        private String cateid;
        private String name;

        public String getCateid() {
            return cateid;
        }

        public String getName() {
            return name;
        }

    }

}

package com.dalnoria.thinkbigadmin.bean;

import java.util.List;

/**
 * The customers not yet signed up for an activity, in their groups. select marks a ticked
 * customer and is not sent by the server.
 */
public class OneKeyListBean extends ResultBean {

    /**
     * Each group holds its own customer_list, so gathering the ticked customers means walking
     * every group.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean {

        private List<CustomerListBean> customer_list;

        public List<CustomerListBean> getCustomer_list() {
            return customer_list;
        }

        public static class CustomerListBean {

            private String customer_id;
            private String customer_name;
            private String customer_telephone;
            /**
             * select starts false on each parse, so ticks are lost when the list is reloaded.
             */
            private boolean select;

            public String getCustomer_id() {
                return customer_id;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getCustomer_telephone() {
                return customer_telephone;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

        }

    }

}

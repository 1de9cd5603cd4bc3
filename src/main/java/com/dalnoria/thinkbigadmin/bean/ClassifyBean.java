package com.dalnoria.thinkbigadmin.bean;

import java.util.List;

/**
 * Activity categories of projectCategoryList.php, for the category pickers of the forms.
 */
public class ClassifyBean extends ResultBean {

    /**
     * A field may share the name of the type java.util.List, because Java keeps type and variable
     * names apart.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean {

        private String category_id;
        private String category_name;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

    }

}

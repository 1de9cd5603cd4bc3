// Stand-in for the app's API server (https://www.admin-portal.example/), which can't be had: its
// customer-resource endpoints (resources, their categories and image upload).
package stubserver;

import static stubserver.ApiServer.KTS;
import static stubserver.ApiServer.UPLOAD;
import static stubserver.ApiServer.data;
import static stubserver.ApiServer.done;
import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.num;
import static stubserver.ApiServer.obj;
import static stubserver.ApiServer.ok;
import static stubserver.ApiServer.page;
import static stubserver.ApiServer.route;

import stubserver.ApiServer.Req;
import stubserver.Data.ResCate;
import stubserver.Data.Resource;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Answers from the resources and resource categories in ApiServer.data; saves and uploads change
 * that data.
 */
final class ResourceApi {

    private ResourceApi() {
    }

    static void register() {
        route("resourcecatelist.php", KTS, r -> ok(categories()));
        route("resourcecate.php", KTS, r -> ok(categories()));
        route("getresourcecate.php", KTS, ResourceApi::getCategory);
        route("addresourcecate.php", KTS, r -> saveCategory(r, new ResCate()));
        route("editresourcecate.php", KTS, r -> saveCategory(r, data.resCate(r.get("cateid"))));
        route("resourcelist.php", KTS, ResourceApi::list);
        route("searchresource.php", KTS, ResourceApi::search);
        route("getresource.php", KTS, ResourceApi::get);
        route("addresource.php", KTS, r -> save(r, new Resource()));
        route("editresource.php", KTS, r -> save(r, data.resource(r.get("resourceid"))));
        route("upresource.php", UPLOAD, ResourceApi::upload);
    }

    /** The categories (cateid, name, sort, status) by sort. */
    private static List<ResCate> categories() {
        List<ResCate> list = new ArrayList<>(data.resourceCategories);
        list.sort(Comparator.comparingInt((ResCate c) -> num(c.sort, 0)).thenComparingInt(c -> num(c.cateid, 0)));
        return list;
    }

    private static Object getCategory(Req r) {
        ResCate c = data.resCate(r.get("cateid"));
        return c == null ? fail("分類不存在") : obj("Status", "1", "Msg", "", "Data", c);
    }

    /** Adds or changes a category; refuses a missing name or sort. */
    private static Object saveCategory(Req r, ResCate c) {
        if (c == null) {
            return fail("分類不存在");
        } else if (r.get("name").isEmpty()) {
            return fail("請輸入客戶資源分類名稱");
        } else if (r.get("sort").isEmpty()) {
            return fail("請選擇排序");
        }
        if (c.cateid == null) {
            c.cateid = data.nextId();
            data.resourceCategories.add(c);
        }
        c.name = r.get("name");
        c.sort = r.get("sort");
        c.status = r.get("status").equals("0") ? "0" : "1";
        return done("保存成功");
    }

    /** Resources of a category (cateid, or "all"), by sort and newest first, paged by limit and page. */
    private static Object list(Req r) {
        String cate = r.get("cateid");
        List<Object> rows = new ArrayList<>();
        for (Resource res : sorted()) {
            if (cate.isEmpty() || cate.equals("all") || cate.equals(res.cateid)) {
                rows.add(row(res, r));
            }
        }
        return ok(page(rows, r.get("page"), r.get("limit")));
    }

    /** Resources whose title, name, phone or company hold the search text, paged. */
    private static Object search(Req r) {
        String text = r.get("search").toLowerCase();
        List<Object> rows = new ArrayList<>();
        for (Resource res : sorted()) {
            if ((res.title + "\n" + res.name + "\n" + res.phone + "\n" + res.company).toLowerCase().contains(text)) {
                rows.add(row(res, r));
            }
        }
        return ok(page(rows, r.get("page"), r.get("limit")));
    }

    private static List<Resource> sorted() {
        List<Resource> list = new ArrayList<>(data.resources);
        list.sort(Comparator.comparingInt((Resource res) -> num(res.sort, 0))
                .thenComparingInt(res -> -num(res.resourceid, 0)));
        return list;
    }

    /** A resource as the list reads it (CustomerManageListBean.ListBean). */
    private static Map<String, Object> row(Resource res, Req r) {
        return obj("resourceid", res.resourceid, "title", res.title, "date", Data.dmy(res.date),
                "tab1", res.tab1, "tab2", res.tab2, "tab3", res.tab3, "status", res.status, "img", r.image(res.img));
    }

    /** One resource for the edit form; img is its URL, ".../image/NAME". */
    private static Object get(Req r) {
        Resource res = data.resource(r.get("resourceid"));
        if (res == null) {
            return fail("資源不存在");
        }
        return obj("Status", "1", "Msg", "", "Data", obj("category_id", res.cateid, "img", r.image(res.img),
                "title", res.title, "name", res.name, "phone", res.phone, "email", res.email,
                "company", res.company, "tab1", res.tab1, "tab2", res.tab2, "tab3", res.tab3,
                "introduction", res.introduction, "description", res.description, "sort", res.sort,
                "status", res.status));
    }

    /**
     * Adds or changes a resource; refuses a missing title, category, name, phone, email,
     * description or image (the file name upresource.php gave).
     */
    private static Object save(Req r, Resource res) {
        String[][] required = {{"title", "請輸入項目名稱"}, {"category_id", "請選擇項目分類"}, {"name", "請輸入客戶名稱"},
                {"phone", "請輸入手機號碼"}, {"email", "請輸入郵箱地址"}, {"description", "請輸入描述"}, {"img", "請上傳封面"}};
        if (res == null) {
            return fail("資源不存在");
        }
        for (String[] field : required) {
            if (r.get(field[0]).isEmpty()) {
                return fail(field[1]);
            }
        }
        if (data.resCate(r.get("category_id")) == null) {
            return fail("請選擇項目分類");
        }
        if (res.resourceid == null) {
            res.resourceid = data.nextId();
            res.date = LocalDate.now().toString();
            data.resources.add(res);
        }
        res.cateid = r.get("category_id");
        res.img = r.get("img");
        res.title = r.get("title");
        res.name = r.get("name");
        res.phone = r.get("phone");
        res.email = r.get("email");
        res.company = r.get("company");
        res.tab1 = r.get("tab1");
        res.tab2 = r.get("tab2");
        res.tab3 = r.get("tab3");
        res.introduction = r.get("introduction");
        res.description = r.get("description");
        res.sort = r.get("sort").isEmpty() ? "1" : r.get("sort");
        res.status = r.get("status").equals("0") ? "0" : "1";
        return done("保存成功");
    }

    /** Keeps the img file part under a new name and answers that name (UploadPhotoBean, lower case). */
    private static Object upload(Req r) {
        byte[] image = r.files.get("img");
        if (image == null || image.length == 0) {
            return obj("status", "0", "msg", "請選擇圖片");
        }
        String file = r.get("img");
        String extension = file.substring(Math.max(0, file.lastIndexOf('.')));
        String name = "upload" + data.nextId() + (extension.matches("\\.\\w+") ? extension : ".jpg");
        data.uploads.put(name, image);
        return obj("status", "1", "msg", "上傳成功", "image", name);
    }
}

// Stand-in for the app's API server (https://www.admin-portal.example/), which can't be had: its
// activity endpoints (timetable, details, check-ins, activities, sign-ups, records, analysis).
package stubserver;

import static stubserver.ApiServer.KTS;
import static stubserver.ApiServer.TOKEN;
import static stubserver.ApiServer.data;
import static stubserver.ApiServer.done;
import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.num;
import static stubserver.ApiServer.obj;
import static stubserver.ApiServer.ok;
import static stubserver.ApiServer.page;
import static stubserver.ApiServer.route;

import stubserver.ApiServer.Req;
import stubserver.Data.Activity;
import stubserver.Data.Customer;
import stubserver.Data.Signup;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Answers from the activities, customers and sign-ups in ApiServer.data; each check-in, new
 * activity, edit and sign-up changes that data.
 */
final class EventApi {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private EventApi() {
    }

    static void register() {
        route("projectList.php", TOKEN, EventApi::projectList);
        route("projectCategoryList.php", TOKEN, r -> ok(data.categories));
        route("projectDetails.php", TOKEN, EventApi::projectDetails);
        route("projectSummary.php", KTS, EventApi::summary);
        route("telCheck.php", KTS, r -> checkIn(r.get("product_id"),
                s -> data.customer(s.customer).phone.equals(r.get("telephone")), "此電話號碼未報名該活動"));
        route("exchange.php", KTS, r -> checkIn(r.get("product_id"),
                s -> s.customer.equals(r.get("customer_id")), "此客戶未報名該活動"));
        route("sign-up.php", TOKEN, r -> checkIn(r.get("lesson_id"),
                s -> s.code.equals(r.get("token_qr_code")), "簽到碼無效"));
        route("addproject.php", KTS, EventApi::addProject);
        route("getproject.php", KTS, EventApi::getProject);
        route("editproject.php", KTS, EventApi::editProject);
        route("jointocustomer.php", KTS, EventApi::joinList);
        route("joinproject.php", KTS, EventApi::join);
        route("applyRecord.php", TOKEN, EventApi::applyRecord);
        route("checkinRecord.php", KTS, EventApi::checkinRecord);
        route("analysis.php", TOKEN, EventApi::analysis);
    }

    /**
     * The timetable: a day (now_time, or every day when empty), a status ("all", "0", "1", "2"),
     * a category and a search in the name; in date and time order.
     */
    private static Object projectList(Req r) {
        LocalDate day = Data.parseDay(r.get("now_time"));
        String status = r.get("status");
        List<Activity> list = new ArrayList<>(data.activities);
        list.sort(Comparator.comparing((Activity a) -> a.date).thenComparing(a -> a.start));
        List<Object> rows = new ArrayList<>();
        for (Activity a : list) {
            if ((day == null || a.date.equals(day.toString()))
                    && (status.isEmpty() || status.equals("all") || status.equals(Data.state(a)))
                    && (r.get("category").isEmpty() || r.get("category").equals(a.category))
                    && a.name.toLowerCase().contains(r.get("search").toLowerCase())) {
                rows.add(row(a, r));
            }
        }
        return ok(rows);
    }

    /** An activity as HomeBean reads it, with its counts and its status text. */
    private static Map<String, Object> row(Activity a, Req r) {
        List<Signup> signups = data.signups(a);
        return obj("product_id", a.id, "name", a.name, "event_date", Data.dmy(a.date),
                "event_week", Data.week(a.date), "event_time", a.start + "-" + a.end,
                "address", a.address, "image", r.image(a.image),
                "number_limit", a.limit, "apply_number", String.valueOf(signups.size()),
                "checkin_number", String.valueOf(Data.checkedIn(signups)), "status", Data.stateText(a));
    }

    /** One activity as LessonDetailsBean, with who has and hasn't checked in, and when. */
    private static Object projectDetails(Req r) {
        Activity a = data.activity(r.get("product_id"));
        if (a == null) {
            return fail("活動不存在");
        }
        List<Object> in = new ArrayList<>();
        List<Object> out = new ArrayList<>();
        List<Signup> signups = data.signups(a);
        signups.sort(Comparator.comparing(s -> s.checked != null ? s.checked : s.signed));
        for (Signup s : signups) {
            Customer c = data.customer(s.customer);
            String at = s.checked != null ? s.checked : s.signed;
            String late = "";
            if (s.checked != null) {
                long minutes = Duration.between(LocalDateTime.parse(a.date + "T" + a.start),
                        LocalDateTime.parse(s.checked, STAMP)).toMinutes();
                late = minutes > 0 ? minutes + "分鐘" : "";
            }
            (s.checked != null ? in : out).add(obj("customer_id", c.id, "customer_name", c.name,
                    "customer_telephone", c.phone, "date", Data.dmy(at.substring(0, 10)) + " " + at.substring(11),
                    "time", at.substring(11), "status", s.checked != null ? "1" : "0", "date_remark", late));
        }
        Map<String, Object> m = row(a, r);
        m.put("checkin_data", in);
        m.put("not_checkin_data", out);
        return ok(m);
    }

    /** The summary text of an activity: when, where, places, sign-ups and check-ins. */
    private static Object summary(Req r) {
        Activity a = data.activity(r.get("product_id"));
        if (a == null) {
            return fail("活動不存在");
        }
        List<Signup> signups = data.signups(a);
        int in = Data.checkedIn(signups);
        int limit = num(a.limit, 0);
        return ok(a.name
                + "\n日期：" + Data.dmy(a.date) + " " + Data.week(a.date) + " " + a.start + "-" + a.end
                + "\n地點：" + (a.address.isEmpty() ? "地點未定" : a.address)
                + "\n名額：" + limit + "（尚餘 " + Math.max(0, limit - signups.size()) + "）"
                + "\n已報名：" + signups.size() + " 人"
                + "\n已簽到：" + in + " 人，未簽到：" + (signups.size() - in) + " 人"
                + "\n出席率：" + (signups.isEmpty() ? 0 : in * 100 / signups.size()) + "%");
    }

    /** Checks in the sign-up of that activity that which picks; refuses none, or one already in. */
    private static Object checkIn(String activityId, Predicate<Signup> which, String notFound) {
        Activity a = data.activity(activityId);
        if (a == null) {
            return fail("活動不存在");
        }
        for (Signup s : data.signups(a)) {
            if (which.test(s)) {
                if (s.checked != null) {
                    return fail("此客戶已經簽到");
                }
                s.checked = LocalDateTime.now().format(STAMP);
                return done("簽到成功");
            }
        }
        return fail(notFound);
    }

    private static Object addProject(Req r) {
        Activity a = new Activity();
        String refused = fill(a, r);
        if (refused != null) {
            return fail(refused);
        }
        a.id = data.nextId();
        a.status = "1";
        a.price = "0";
        data.activities.add(a);
        return done("新增活動成功");
    }

    /**
     * Sets an activity from the form's fields, or returns why it can't: a missing name,
     * category, date (dd/MM/yyyy) or time ("HH:mm~HH:mm").
     */
    private static String fill(Activity a, Req r) {
        LocalDate day = Data.parseDay(r.get("projectdate"));
        String[] times = r.get("projecttime").split("~");
        if (r.get("projectname").isEmpty()) {
            return "請輸入活動名稱";
        } else if (data.category(r.get("projecttype")) == null) {
            return "請選擇活動類型";
        } else if (day == null) {
            return "請選擇活動日期";
        } else if (times.length == 0 || !times[0].trim().matches("\\d\\d:\\d\\d")) {
            return "請選擇活動時間";
        }
        LocalDate deadline = Data.parseDay(r.get("expiredate"));
        a.name = r.get("projectname");
        a.category = r.get("projecttype");
        a.date = day.toString();
        a.start = times[0].trim();
        a.end = times.length > 1 && times[1].trim().matches("\\d\\d:\\d\\d") ? times[1].trim() : a.start;
        a.bm_date = deadline == null ? a.date : deadline.toString();
        a.bm_time = r.get("expiretime").matches("\\d\\d:\\d\\d") ? r.get("expiretime") : a.start;
        a.limit = String.valueOf(num(r.get("numberlimit"), 0));
        a.address = r.get("address");
        a.title = r.get("title");
        a.description = r.get("description");
        return null;
    }

    /** One activity's fields for the copy and change forms. */
    private static Object getProject(Req r) {
        Activity a = data.activity(r.get("projectid"));
        if (a == null) {
            return fail("活動不存在");
        }
        return obj("Status", "1", "Msg", "", "Data", obj("categoryname", data.category(a.category).category_name,
                "projectname", a.name, "title", a.title, "address", a.address, "project_date", Data.dmy(a.date),
                "project_issuetime", a.start, "project_expiretime", a.end, "bm_date", Data.dmy(a.bm_date),
                "bm_week", Data.week(a.bm_date), "bm_time", a.bm_time, "numberlimit", a.limit,
                "description", a.description, "producttype", a.category, "status", a.status));
    }

    /** Saves the form's fields; with del, stops ("0") or re-enables ("1") the activity instead. */
    private static Object editProject(Req r) {
        Activity a = data.activity(r.get("projectid"));
        if (a == null) {
            return fail("活動不存在");
        }
        if (r.fields.containsKey("del")) {
            if (!r.get("del").matches("[01]")) {
                return fail("狀態無效");
            }
            a.status = r.get("del");
            return done(a.status.equals("0") ? "停用成功" : "啟用成功");
        }
        String refused = fill(a, r);
        return refused != null ? fail(refused) : done("修改成功");
    }

    /** The customers not yet signed up for the activity, in their groups (OneKeyListBean). */
    private static Object joinList(Req r) {
        Activity a = data.activity(r.get("product_id"));
        if (a == null) {
            return fail("活動不存在");
        }
        Set<String> joined = joined(a);
        List<Object> groups = new ArrayList<>();
        for (String group : data.groups) {
            List<Object> list = new ArrayList<>();
            for (Customer c : data.customers) {
                if (c.group.equals(group) && !joined.contains(c.id)) {
                    list.add(obj("customer_id", c.id, "customer_name", c.name, "customer_telephone", c.phone));
                }
            }
            groups.add(obj("group_name", group, "customer_list", list));
        }
        return ok(groups);
    }

    /** The ids of the customers signed up for the activity. */
    private static Set<String> joined(Activity a) {
        Set<String> joined = new HashSet<>();
        for (Signup s : data.signups(a)) {
            joined.add(s.customer);
        }
        return joined;
    }

    /** Signs up the listed customer ids ("1,2,3") for the activity; those already in are skipped. */
    private static Object join(Req r) {
        Activity a = data.activity(r.get("projectid"));
        if (a == null) {
            return fail("活動不存在");
        }
        if (r.get("customers").isEmpty()) {
            return fail("請選擇報名人員");
        }
        String[] ids = r.get("customers").split(",");
        for (String id : ids) {
            if (data.customer(id.trim()) == null) {
                return fail("客戶不存在：" + id);
            }
        }
        Set<String> joined = joined(a);
        for (String id : ids) {
            if (joined.add(id.trim())) {
                Signup s = new Signup();
                s.activity = a.id;
                s.customer = id.trim();
                s.code = "Q" + a.id + "-" + s.customer;
                s.signed = LocalDateTime.now().format(STAMP);
                data.signups.add(s);
            }
        }
        return done("報名成功");
    }

    /**
     * Sign-ups (RecordBean), newest first, by activity date, sign-up date, category and a search
     * in the customer's name or phone or the activity's name; paged by pageNo and pageSize.
     */
    private static Object applyRecord(Req r) {
        LocalDate eventDay = Data.parseDay(r.get("event_date"));
        LocalDate signDay = Data.parseDay(r.get("signup_date"));
        List<Object> rows = new ArrayList<>();
        for (Signup s : newestFirst(r, s -> s.signed)) {
            Activity a = data.activity(s.activity);
            if ((eventDay == null || a.date.equals(eventDay.toString()))
                    && (signDay == null || s.signed.startsWith(signDay.toString()))) {
                rows.add(obj("customer_name", data.customer(s.customer).name,
                        "signup_date", Data.dmy(s.signed.substring(0, 10)), "signup_time", s.signed.substring(11),
                        "event_name", a.name, "event_date", Data.dmy(a.date), "event_week", Data.week(a.date),
                        "event_time", a.start + "-" + a.end, "image", r.image(a.image)));
            }
        }
        return ok(page(rows, r.get("pageNo"), r.get("pageSize")));
    }

    /**
     * Check-ins (SignRecordListBean rows), newest first; checkin_status "0" lists those signed up
     * and not checked in instead. Filtered like applyRecord, by activity date, category and search.
     */
    private static Object checkinRecord(Req r) {
        boolean in = !r.get("checkin_status").equals("0");
        LocalDate eventDay = Data.parseDay(r.get("event_date"));
        List<Object> rows = new ArrayList<>();
        for (Signup s : newestFirst(r, s -> in ? s.checked : s.signed)) {
            Activity a = data.activity(s.activity);
            String at = in ? s.checked : s.signed;
            if ((s.checked != null) == in && (eventDay == null || a.date.equals(eventDay.toString()))) {
                Customer c = data.customer(s.customer);
                rows.add(obj("customer_name", c.name, "customer_telephone", c.phone, "event_name", a.name,
                        "date", Data.dmy(at.substring(0, 10)), "time", at.substring(11), "status", in ? "1" : "0"));
            }
        }
        return ok(page(rows, r.get("pageNo"), r.get("pageSize")));
    }

    /** Sign-ups of the category and search asked, sorted newest first by the given time. */
    private static List<Signup> newestFirst(Req r, Function<Signup, String> time) {
        String search = r.get("search").toLowerCase();
        List<Signup> list = new ArrayList<>();
        for (Signup s : data.signups) {
            Activity a = data.activity(s.activity);
            Customer c = data.customer(s.customer);
            if ((r.get("category").isEmpty() || r.get("category").equals(a.category))
                    && (c.name.toLowerCase().contains(search) || c.phone.contains(search)
                    || a.name.toLowerCase().contains(search))) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparing((Signup s) -> String.valueOf(time.apply(s))).reversed());
        return list;
    }

    /**
     * For the year asked, per month by sign-up date: the customers signed up, the order amount
     * (the activities' prices) and the order count, as three lists of 12.
     */
    private static Object analysis(Req r) {
        String year = r.get("year").isEmpty() ? String.valueOf(LocalDate.now().getYear()) : r.get("year");
        List<Set<String>> customers = new ArrayList<>();
        long[] amount = new long[12];
        int[] orders = new int[12];
        for (int i = 0; i < 12; i++) {
            customers.add(new HashSet<String>());
        }
        for (Signup s : data.signups) {
            if (s.signed.startsWith(year + "-")) {
                int month = Integer.parseInt(s.signed.substring(5, 7)) - 1;
                customers.get(month).add(s.customer);
                amount[month] += num(data.activity(s.activity).price, 0);
                orders[month]++;
            }
        }
        List<String> customerCounts = new ArrayList<>();
        List<String> amounts = new ArrayList<>();
        List<String> orderCounts = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            customerCounts.add(String.valueOf(customers.get(i).size()));
            amounts.add(String.valueOf(amount[i]));
            orderCounts.add(String.valueOf(orders[i]));
        }
        return ok(obj("customer", customerCounts, "order_amount", amounts, "order_number", orderCounts));
    }
}

// Stand-in for the app's API server (https://www.admin-portal.example/), which can't be had: its
// in-memory data, loaded from the seed file /seed.json with its dates made relative to today.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's records. Field names are the seed's keys; dates are kept as yyyy-MM-dd text and
 * times as HH:mm.
 */
final class Data {

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static final class Admin {
        String id, loginname, password, name;
    }

    static final class Category {
        String category_id, category_name;
    }

    static final class Customer {
        String id, name, phone, group;
    }

    /**
     * status "1" is enabled, "0" stopped. The seed gives date, or dayOffset from today; the sign-up
     * deadline is bmBefore days before the date.
     */
    static final class Activity {
        String id, category, name, title, address, date, start, end, bm_date, bm_time, limit, price,
                image, description, status;
        int dayOffset, bmBefore;
    }

    /**
     * One sign-up: signed and checked are "yyyy-MM-dd HH:mm" (checked null until checked in). The
     * seed gives them as days before the activity (or before today, for one to come) plus a time,
     * and a check-in time on the activity's day.
     */
    static final class Signup {
        String activity, customer, code, signed, checked, time, checkin;
        int before;
    }

    static final class ResCate {
        String cateid, name, sort, status;
    }

    static final class Resource {
        String resourceid, cateid, title, name, phone, email, company, tab1, tab2, tab3, introduction,
                description, img, sort, status, date;
        int dayOffset;
    }

    List<Admin> admins;
    List<Category> categories;
    List<String> groups;
    List<Customer> customers;
    List<Activity> activities;
    List<Signup> signups;
    List<ResCate> resourceCategories;
    List<Resource> resources;
    /** Uploaded images by file name. */
    transient Map<String, byte[]> uploads = new HashMap<>();
    /** Last id handed out to a new record. */
    transient int seq = 1000;

    static Data load() {
        Data d;
        try (Reader in = new InputStreamReader(Data.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            d = new Gson().fromJson(in, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LocalDate today = LocalDate.now();
        for (Activity a : d.activities) {
            if (a.date == null) {
                a.date = today.plusDays(a.dayOffset).toString();
            }
            a.bm_date = LocalDate.parse(a.date).minusDays(a.bmBefore).toString();
        }
        for (Signup s : d.signups) {
            String day = d.activity(s.activity).date;
            LocalDate signed = LocalDate.parse(day).isAfter(today) ? today : LocalDate.parse(day);
            s.signed = signed.minusDays(s.before) + " " + s.time;
            s.checked = s.checkin == null ? null : day + " " + s.checkin;
        }
        for (Resource r : d.resources) {
            r.date = today.plusDays(r.dayOffset).toString();
        }
        return d;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    Admin admin(String id) {
        return find(admins, a -> a.id.equals(id));
    }

    Activity activity(String id) {
        return find(activities, a -> a.id.equals(id));
    }

    Customer customer(String id) {
        return find(customers, c -> c.id.equals(id));
    }

    Category category(String id) {
        return find(categories, c -> c.category_id.equals(id));
    }

    ResCate resCate(String id) {
        return find(resourceCategories, c -> c.cateid.equals(id));
    }

    Resource resource(String id) {
        return find(resources, r -> r.resourceid.equals(id));
    }

    private static <T> T find(List<T> list, Predicate<T> which) {
        for (T t : list) {
            if (which.test(t)) {
                return t;
            }
        }
        return null;
    }

    List<Signup> signups(Activity a) {
        List<Signup> list = new ArrayList<>();
        for (Signup s : signups) {
            if (s.activity.equals(a.id)) {
                list.add(s);
            }
        }
        return list;
    }

    static int checkedIn(List<Signup> list) {
        int n = 0;
        for (Signup s : list) {
            if (s.checked != null) {
                n++;
            }
        }
        return n;
    }

    /**
     * "0" not started, "1" in progress, "2" ended, against now; the end minute counts as running.
     */
    static String state(Activity a) {
        LocalDate day = LocalDate.parse(a.date);
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(day.atTime(LocalTime.parse(a.start)))) {
            return "0";
        }
        return now.isBefore(day.atTime(LocalTime.parse(a.end)).plusMinutes(1)) ? "1" : "2";
    }

    static String stateText(Activity a) {
        return new String[]{"未開始", "活動中", "已結束"}[Integer.parseInt(state(a))];
    }

    /** "2024-03-05" to "05/03/2024". */
    static String dmy(String isoDay) {
        return LocalDate.parse(isoDay).format(DMY);
    }

    static String week(String isoDay) {
        return "週" + "一二三四五六天".charAt(LocalDate.parse(isoDay).getDayOfWeek().getValue() - 1);
    }

    /**
     * A day as the app sends it: yyyy-MM-dd, yyyy/MM/dd or dd/MM/yyyy; null when empty or not a
     * date.
     */
    static LocalDate parseDay(String text) {
        String[] p = text.trim().split("[-/]");
        try {
            if (p.length != 3) {
                return null;
            }
            return p[0].length() == 4
                    ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]))
                    : LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }
}

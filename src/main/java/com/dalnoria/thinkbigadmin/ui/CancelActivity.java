/*
 * Shows one activity record in a form so it can be edited, and switches it between enabled and
 * disabled. At startup CopyAC loads the record into the fields and works out del, the state the
 * toggle button will send. It then calls getProjectCateInit, which matches the shown category name
 * to its id. Date fields open managed date pickers through showDialog and onCreateDialog, time
 * fields open inline TimePickerDialogs, and the category field opens a list picker. Confirm sends
 * every field plus categoryid in one edit request, and the cancel button sends del. Every request
 * runs on the io scheduler, reports back on the main thread and adds its Disposable to
 * mDisposables.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.base.DataString;
import com.dalnoria.thinkbigadmin.bean.ActivityDetailBean;
import com.dalnoria.thinkbigadmin.bean.ClassifyBean;
import com.dalnoria.thinkbigadmin.dialog.CustomeListCleanDialog;
import com.dalnoria.thinkbigadmin.dialog.CustomeListDialog;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class CancelActivity extends BaseActivity implements TimePickerDialog.OnTimeSetListener {
    /**
     * dateH and dateM are scratch values shared by all three time listeners. Each listener
     * overwrites both before it writes its own field.
     */
    String dateH;
    String dateM;
    /**
     * Captured when the activity object is built. Both date pickers first open on this day, not on
     * the date shown in the field.
     */
    Calendar c = Calendar.getInstance();
    static final int DIALOG_ID = 0;
    @BindView(R.id.et_type)
    EditText Et_type;
    @BindView(R.id.et_people)
    EditText Et_people;
    @BindView(R.id.week_edt)
    TextView week_edt;
    @BindView(R.id.weekend_edt)
    TextView weekend_edt;
    @BindView(R.id.et_timeend)
    TextView Et_timeend;
    @BindView(R.id.et_dataend)
    TextView Et_dataend;
    @BindView(R.id.et_adress)
    EditText Et_adress;
    @BindView(R.id.et_time2)
    TextView Et_time2;
    @BindView(R.id.et_time)
    TextView Et_time;
    @BindView(R.id.et_data)
    TextView Et_data;
    @BindView(R.id.et_describe)
    EditText Et_describe;
    @BindView(R.id.et_remark)
    EditText Et_remark;
    @BindView(R.id.tv_current_date)
    TextView Tv_category;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    /**
     * year_x, month_x and day_x hold the last date picked in either picker. month_x stays
     * zero-based, as the picker delivers it.
     */
    private int year_x;
    private int month_x;
    private int day_x;
    /**
     * Activity id taken from the lessonId extra. It is sent with the load, edit and toggle
     * requests.
     */
    private String projectid;
    private String submission_id;
    private String projecttype;
    private String Numberlimit;
    /**
     * Target state sent by cancelDetail. CopyAC sets it to the opposite of the server status, so
     * status 1 gives "0" and status 0 gives "1". It stays null until a load succeeds.
     */
    private String del;
    /**
     * Name and id of the last category picked in getProjectCate. Both are reset to empty at the
     * start of each pick.
     */
    String lastCategoryName = "";
    String lastCategoryId = "";
    /**
     * Category id sent by changeDetail. It is set either by getProjectCateInit from the loaded
     * name or by getProjectCate from a pick, whichever ran last.
     */
    String categoryid;

    /**
     * Picked category indices, kept as strings and handed back to the picker on each open.
     * categoryIdSelected is filled with the same indices.
     */
    ArrayList<String> categorySelected;
    ArrayList<String> categoryIdSelected;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cancel;
    }

    @Override
    protected void onInitView() {
        // getStringExtra returns null when the extra is absent, as it is when the screen is opened
        // through startHome.
        projectid = getIntent().getStringExtra("lessonId");
        submission_id = getIntent().getStringExtra("submission_id");
    }

    @Override
    protected void onInit() {
        // CopyAC only starts the request, and its result arrives later on the main thread. The
        // lists below are therefore created before any click handler can run.
        CopyAC(projectid);
        categorySelected = new ArrayList<>();
        categoryIdSelected = new ArrayList<>();
    }

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    @OnClick({R.id.et_data, R.id.et_dataend, R.id.et_time, R.id.et_time2, R.id.et_timeend, R.id.tv_current_date})
    protected void dateOnClick(View view) {
        switch (view.getId()) {
            case R.id.et_data:
                // DIALOG_ID (0) opens the start-date picker; any other id, here 1, falls through to
                // the default case in onCreateDialog.
                showDialog(DIALOG_ID);
                break;
            case R.id.et_dataend:
                showDialog(1);
                break;
            case R.id.et_time:
                // Opens a 24-hour picker preset from the field's current text, which must be
                // numbers on both sides of a colon or parseInt throws. The listener zero-pads both
                // parts, so 9 and 5 become "09:05".
                new TimePickerDialog(CancelActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (hourOfDay < 10) {
                            dateH = "0" + hourOfDay;
                        } else {
                            dateH = String.valueOf(hourOfDay);
                        }
                        if (minute < 10) {
                            dateM = "0" + minute;
                        } else {
                            dateM = String.valueOf(minute);
                        }
                        Et_time.setText(dateH + ":" + dateM);
                    }
                }, Integer.parseInt(Et_time.getText().toString().split(":")[0]), Integer.parseInt(Et_time.getText().toString().split(":")[1]), true).show();
                break;
            case R.id.et_time2:
                // Same as et_time, but for the second time field, which changeDetail joins after a
                // "~".
                new TimePickerDialog(CancelActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (hourOfDay < 10) {
                            dateH = "0" + hourOfDay;
                        } else {
                            dateH = String.valueOf(hourOfDay);
                        }
                        if (minute < 10) {
                            dateM = "0" + minute;
                        } else {
                            dateM = String.valueOf(minute);
                        }
                        Et_time2.setText(dateH + ":" + dateM);
                    }
                }, Integer.parseInt(Et_time2.getText().toString().split(":")[0]), Integer.parseInt(Et_time2.getText().toString().split(":")[1]), true).show();
                break;
            case R.id.et_timeend:
                // Same again, for the end time field.
                new TimePickerDialog(CancelActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (hourOfDay < 10) {
                            dateH = "0" + hourOfDay;
                        } else {
                            dateH = String.valueOf(hourOfDay);
                        }
                        if (minute < 10) {
                            dateM = "0" + minute;
                        } else {
                            dateM = String.valueOf(minute);
                        }
                        Et_timeend.setText(dateH + ":" + dateM);
                    }
                }, Integer.parseInt(Et_timeend.getText().toString().split(":")[0]), Integer.parseInt(Et_timeend.getText().toString().split(":")[1]), true).show();
                break;
            case R.id.tv_current_date:
                // Fetches the category list afresh on every tap; nothing is cached.
                getProjectCate();
                break;
        }
    }

    @OnClick(R.id.btn_confirm)
    protected void changeDetail() {
        // Sends the form as it reads at tap time. The two times are joined as "start~end", so
        // "09:00" and "11:30" give "09:00~11:30". Dates go in their shown dd/MM/yyyy form.
        // categoryid is whatever the last load or pick left, and it is null if neither has set it.
        HttpUtil.getInstance()
                .create(ApiService.class)
                .getEditAC(UrlUtil.getCommonKTSParams("editp2s4^#/[*"), UserUtil.getUserBean().getId(), Et_remark.getText().toString(), categoryid, Et_data.getText().toString(), Et_time.getText().toString() + "~" + Et_time2.getText().toString(), Et_dataend.getText().toString(), Et_timeend.getText().toString(), Et_people.getText().toString(), projectid, Et_adress.getText().toString(), Et_type.getText().toString(), Et_describe.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ActivityDetailBean bean) {
                        // Status "1" closes the screen. Any other status shows the server's
                        // message and leaves the form open so the user can try again.
                        if (bean.getStatus().equals("1")) {
                            ToastUtils.showShort("修改成功");
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error closes the progress dialog and shows a generic network
                        // message. Nothing is retried.
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.btn_cancel)
    protected void cancelDetail() {
        // Sends del, the target state computed in CopyAC. If the load has not succeeded, del is
        // still null.
        HttpUtil.getInstance()
                .create(ApiService.class)
                .getCancelAC(UrlUtil.getCommonKTSParams("editp2s4^#/[*"), UserUtil.getUserBean().getId(), projectid, del)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ActivityDetailBean bean) {
                        if (bean.getStatus().equals("1")) {
                            // del "0" means the request disabled the activity; any other value
                            // means it enabled it. The toast text follows that.
                            if (del.equals("0")) {
                                ToastUtils.showShort("停用成功");
                            } else {
                                ToastUtils.showShort("啟用成功");
                            }
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the categories and shows a single-choice picker. The chosen name goes into
     * Tv_category and its id into categoryid, which changeDetail sends.
     */
    public void getProjectCate() {
        Map<String, String> params = UrlUtil.getCommonParams();
        // When getCommonParams returns null, the screen opens LoginView and closes itself instead
        // of making the request.
        if (params == null) {
            startActivity(new Intent(this, LoginView.class));
            finish();
            return;
        }
        HttpUtil.getInstance()
                .create(ApiService.class)
                .getClassify(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClassifyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ClassifyBean bean) {
                        // A status other than "1" is ignored: no picker opens and no message is
                        // shown.
                        if (bean.getStatus().equals("1")) {


                            ArrayList<String> category_name = new ArrayList<>();
                            ArrayList<String> category_id = new ArrayList<>();

                            // category_name and category_id share positions with bean.getList(), so
                            // index n in one list names the same category in the other two.
                            for (int n = 0; n < bean.getList().size(); n++
                            ) {
                                category_name.add(bean.getList().get(n).getCategory_name());
                                category_id.add(bean.getList().get(n).getCategory_id());
                            }


                            // Single-choice picker. categorySelected, which the callback refills
                            // with the picked indices, is passed back in on every open.
                            showListCleanDialog(
                                    getString(R.string.add_visit_viisti_select_please),
                                    category_name,
                                    false,
                                    categorySelected,

                                    selectedList -> {

                                        String categoryNames = "";
                                        String categoryIds = "";
                                        lastCategoryName = "";
                                        lastCategoryId = "";

                                        // Cleared so that both lists hold only this pick and none
                                        // from earlier opens.
                                        categorySelected.clear();
                                        categoryIdSelected.clear();

                                        // Each entry of selectedList is an index, as a string,
                                        // into the lists built above. Names and ids are
                                        // concatenated with no separator, so several picks would
                                        // merge into one string, and lastCategoryName and
                                        // lastCategoryId keep only the last pick. The dialog is
                                        // opened with isMulti false, which is expected to give at
                                        // most one pick.
                                        for (int m = 0; m < selectedList.size(); m++) {
                                            categoryNames = categoryNames + category_name.get(Integer.parseInt(selectedList.get(m)));
                                            lastCategoryName = bean.getList().get(Integer.parseInt(selectedList.get(m))).getCategory_name();
                                            categorySelected.add(selectedList.get(m));
                                            categoryIds = categoryIds + category_id.get(Integer.parseInt(selectedList.get(m)));
                                            lastCategoryId = bean.getList().get(Integer.parseInt(selectedList.get(m))).getCategory_id();
                                            categoryIdSelected.add(selectedList.get(m));
                                        }
                                        // Debug logging of the joined names and ids.
                                        Log.d("waqqqqq", categoryNames);
                                        Log.d("waqqqqq", categoryIds);


                                        Tv_category.setText(categoryNames);
                                        // Replaces any id set by getProjectCateInit. An empty
                                        // selection leaves both the label and categoryid as empty
                                        // strings.
                                        categoryid = categoryIds;
                                    }

                            );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Wraps CustomeListCleanDialog in an XPopup popup. clickListener receives the picked positions
     * as strings.
     */
    final void showListCleanDialog(
            String title,
            ArrayList<String> list,
            boolean isMulti,
            ArrayList<String> selected,
            CustomeListDialog.ClickListener clickListener) {
        new XPopup.Builder(mContext).asCustom(new CustomeListCleanDialog(mContext, clickListener, title, list, isMulti, selected))
                .show();
    }

    public void CopyAC(String projectid) {
        // Loads the record for projectid and copies its fields into the form.
        HttpUtil.getInstance()
                .create(ApiService.class)
                .getCopyAc(UrlUtil.getCommonKTSParams("gtp2s4^#/[*"), UserUtil.getUserBean().getId(), projectid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ActivityDetailBean bean) {
                        // On any status other than "1" the form stays empty, del stays null and
                        // getProjectCateInit does not run.
                        if (bean.getStatus().equals("1")) {
                            Tv_category.setText(bean.getData().getCategoryname());
                            Et_remark.setText(bean.getData().getProjectname());
                            Et_type.setText(bean.getData().getTitle());
                            Et_adress.setText(bean.getData().getAddress());
                            Et_data.setText(bean.getData().getProject_date());
                            // project_date is dd/MM/yyyy; getWeek wants yyyy-MM-dd.
                            String[] d = bean.getData().getProject_date().split("/");
                            // Splitting on "/" gives day, month and year. They are reordered into
                            // year-month-day for getWeek, and the result is shown with the same
                            // prefix the date listeners use.
                            week_edt.setText("週" + new DataString().getWeek(d[2] + "-" + d[1] + "-" + d[0]));
                            Et_time.setText(bean.getData().getProject_issuetime());
                            Et_time2.setText(bean.getData().getProject_expiretime());
                            Et_dataend.setText(bean.getData().getBm_date());
                            weekend_edt.setText(bean.getData().getBm_week());
                            Et_timeend.setText(bean.getData().getBm_time());

                            Et_people.setText(bean.getData().getNumberlimit());
                            Et_describe.setText(bean.getData().getDescription());
                            projecttype = bean.getData().getProducttype();
                            Numberlimit = bean.getData().getNumberlimit();
                            del = bean.getData().getStatus();
                            // Turns the server status into the target state and labels the button
                            // to match. A status other than 0 or 1 leaves del as received and the
                            // button text unchanged, and a non-numeric status makes parseInt
                            // throw.
                            if (Integer.parseInt(del) == 1) {
                                del = "0";
                                btn_cancel.setText("取消活動");
                            } else if (Integer.parseInt(del) == 0) {
                                del = "1";
                                btn_cancel.setText("啟用活動");
                            }
                            // Runs only after Tv_category holds the loaded name, because that name
                            // is what it matches against.
                            getProjectCateInit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Managed dialogs: the first showDialog call for an id builds the dialog here, and later
        // calls reuse it. A reopened picker therefore shows the last picked date instead of c. Id
        // 0 writes the start date; every other id writes the end date.
        switch (id) {
            case DIALOG_ID:
                return new DatePickerDialog(this, dpickerListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            default:
                return new DatePickerDialog(this, dpickerListener2, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
    }

    private DatePickerDialog.OnDateSetListener dpickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            year_x = year;
            month_x = month;  // 系統預設month參數都是從0開始，所以要加一作修正
            day_x = dayOfMonth;
            String dateStr = "";
            String dateStr1 = "";
            // Builds yyyy-MM-dd for getWeek and dd/MM/yyyy for display, adding 1 to the zero-based
            // month. Month index 0 and day 7 give "-01-07" and "07/01/".
            dateStr = year_x + "-" + String.format("%02d", month_x + 1) + "-" + String.format("%02d", day_x);
            dateStr1 = String.format("%02d", day_x) + "/" + String.format("%02d", month_x + 1) + "/" + year_x;
            String week = new DataString().getWeek(dateStr);
            // Uses the same dd/MM/yyyy form that CopyAC loads and that changeDetail sends.
            Et_data.setText(dateStr1, TextView.BufferType.EDITABLE);
            week_edt.setText("週" + week);
        }
    };
    /**
     * Same as dpickerListener, but for the end-date field and its weekday.
     */
    private DatePickerDialog.OnDateSetListener dpickerListener2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            year_x = year;
            month_x = month;  // 系統預設month參數都是從0開始，所以要加一作修正
            day_x = dayOfMonth;
            String dateStr = "";
            String dateStr1 = "";

            dateStr = year_x + "-" + String.format("%02d", month_x + 1) + "-" + String.format("%02d", day_x);
            dateStr1 = String.format("%02d", day_x) + "/" + String.format("%02d", month_x + 1) + "/" + year_x;
            String week = new DataString().getWeek(dateStr);
            Et_dataend.setText(dateStr1, TextView.BufferType.EDITABLE);
            weekend_edt.setText("週" + week);
        }
    };

    /**
     * Starts the screen without a lessonId extra, so projectid and submission_id are null in the
     * new screen.
     */
    public static void startHome(Context context) {
        Intent intent = new Intent(context, CancelActivity.class);
        context.startActivity(intent);
    }

    /**
     * Not used: each time field sets its own listener in dateOnClick.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

    }

    /**
     * Finds categoryid for the loaded category name without opening a picker. A null params map
     * leads to LoginView, as in getProjectCate.
     */
    public void getProjectCateInit() {
        Map<String, String> params = UrlUtil.getCommonParams();
        if (params == null) {
            startActivity(new Intent(this, LoginView.class));
            finish();
            return;
        }
        HttpUtil.getInstance()
                .create(ApiService.class)
                .getClassify(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClassifyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ClassifyBean bean) {
                        if (bean.getStatus().equals("1")) {
                            for (int n = 0; n < bean.getList().size(); n++
                            ) {
                                // Exact text match. If several names match, the last one wins; if
                                // none match, categoryid keeps its current value.
                                if (bean.getList().get(n).getCategory_name().equals(Tv_category.getText().toString())) {
                                    categoryid = bean.getList().get(n).getCategory_id();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same handling as the other requests: close the progress dialog and show
                        // the network message.
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}

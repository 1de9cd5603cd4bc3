/*
 * Loads an existing record by the id in the "lessonId" intent extra, fills the form with its
 * fields, and on confirm posts the form back as a new record. onInitView reads the id, onInit
 * calls CopyAC, and CopyAC's success path fills the views and then calls getProjectCateInit, which
 * turns the displayed category name into categoryid. The user can change the dates through the two
 * date-picker listeners, the three times through inline TimePickerDialogs, and the category
 * through getProjectCate's list dialog, which also sets categoryid. copyDetail reads every field
 * plus categoryid and submits them, closing the screen on status "1". Each request adds its
 * Disposable to the base class's mDisposables.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class CopyActivity extends BaseActivity implements TimePickerDialog.OnTimeSetListener {
    /**
     * Dialog id for the start-date picker; onCreateDialog gives this id dpickerListener and every
     * other id dpickerListener2.
     */
    static final int DIALOG_ID = 0;
    @BindView(R.id.et_dataend)
    TextView Et_dataend;
    @BindView(R.id.et_timeend)
    TextView Et_timeend;
    @BindView(R.id.et_people)
    EditText Et_people;
    @BindView(R.id.et_describe)
    EditText Et_describe;
    @BindView(R.id.et_type)
    EditText Et_type;
    @BindView(R.id.et_adress)
    EditText Et_adress;
    @BindView(R.id.et_remark)
    EditText Et_remark;
    @BindView(R.id.week_edt)
    TextView week_edt;
    @BindView(R.id.et_data)
    TextView Et_data;
    @BindView(R.id.weekend_edt)
    TextView weekend_edt;
    @BindView(R.id.layout_this_date)
    LinearLayout layout_this_date;
    @BindView(R.id.et_time)
    TextView Et_time;
    @BindView(R.id.et_time2)
    TextView Et_time2;
    @BindView(R.id.tv_current_date)
    TextView Tv_category;
    /**
     * Day, month and year of the latest pick from either date picker; both listeners overwrite
     * them before formatting.
     */
    private int year_x;
    private int month_x;
    private int day_x;
    /**
     * Both date pickers open on this Calendar's date, taken when the activity is created; nothing
     * in this class changes it.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Name and id of the last item checked in the category dialog; both are reset to empty at the
     * start of each confirmed selection.
     */
    String lastCategoryName = "";
    String lastCategoryId = "";
    /**
     * Zero-padded hour and minute shared by all three time-picker callbacks, so they only ever
     * hold the most recent pick.
     */
    String dateH;
    String dateM;
    /**
     * Positions, as strings, of the checked categories; passed back to the dialog so reopening it
     * shows the previous choice.
     */
    ArrayList<String> categorySelected;
    /**
     * Filled with the same position strings as categorySelected, not with category ids.
     */
    ArrayList<String> categoryIdSelected;
    private String projectid;
    private String projecttype;
    private String Numberlimit;
    /**
     * Id sent by copyDetail; null until getProjectCateInit finds a matching name or the user
     * confirms a choice in the category dialog.
     */
    String categoryid;
    @Override
    protected int onSetContentView() {
        return R.layout.activity_copy;
    }

    @Override
    protected void onInitView() {
        // May be null if the caller omits the extra; startHome starts this screen without it, and
        // CopyAC then sends a null projectid.
        projectid = getIntent().getStringExtra("lessonId");
    }

    @Override
    protected void onInit() {
        // The fetch result is delivered later on the main thread, after onInit has returned, so
        // both lists exist before any callback touches them.
        CopyAC(projectid);
        categorySelected = new ArrayList<String>();
        categoryIdSelected = new ArrayList<String>();
    }
    @OnClick(R.id.back_img)
    protected void back() {
        finish();
    }
    @OnClick({R.id.et_data, R.id.et_time, R.id.et_time2,R.id.et_dataend,R.id.et_timeend,R.id.tv_current_date})
    protected void dateOnClick(View v) {
        switch (v.getId()) {
            case R.id.et_data:
                showDialogOne();
                break;
            case R.id.et_time:
                // Opens in 24-hour mode at the hour and minute parsed from the current text split
                // at ':', so the view must already hold "H:m" style text; a pick of 9 and 5 is
                // written back as "09:05".
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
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
                // Same as the start-time picker, but reads from and writes to Et_time2.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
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

            case R.id.et_dataend:
                // Any id other than DIALOG_ID reaches the default branch of onCreateDialog, so 1
                // selects the end-date picker.
                showDialog(1);
                break;

            case R.id.et_timeend:
                // Same pattern for the registration end time shown in Et_timeend.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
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
                // The category list is fetched again on every tap, so the dialog always shows the
                // server's current list.
                getProjectCate();
                break;
        }
    }


    public void showDialogOne() {
        // Shows the start-date picker built by onCreateDialog with dpickerListener.
        showDialog(DIALOG_ID);
    }

    @OnClick(R.id.btn_confirm)
    protected void copyDetail() {
        // Sends the form as currently shown, with the two times joined as "start~end", for example
        // "09:00~11:30"; the category comes from categoryid, not from the text of Tv_category.
        HttpUtil.getInstance().create(ApiService.class)
                .getAddAC(UrlUtil.getCommonKTSParams("ap2s4^#/[*"), UserUtil.getUserBean().getId()
                        , Et_remark.getText().toString(),categoryid,Et_data.getText().toString(),Et_time.getText().toString() +"~"+Et_time2.getText().toString(),
                        Et_dataend.getText().toString(),Et_timeend.getText().toString(),Et_people.getText().toString(),Et_adress.getText().toString(),
                        Et_type.getText().toString(),Et_describe.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ActivityDetailBean response) {
                        // Status "1" counts as success; the server message is toasted either way,
                        // and only success closes the screen.
                        if (response.getStatus().equals("1")) {
                            ToastUtils.showShort(response.getMsg());
                            finish();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) { dismissProgressDialog();
                        ToastUtils.show("\u8acb\u6aa2\u67e5\u7576\u524d\u7db2\u7d61\u662f\u5426\u6b63\u5e38\u4f7f\u7528\u3002");}

                    @Override
                    public void onComplete() {
                    }
                });
    }
    //弹出分类选择弹窗
    public void getProjectCate() {
        // A null parameter map is taken to mean no login, so the screen opens LoginView, closes
        // itself and sends no request.
        Map<String, String> params = UrlUtil.getCommonParams();
        if (null == params) {
            startActivity(new Intent(this, LoginView.class));
            finish();
            return;
        }
        HttpUtil.getInstance().create(ApiService.class).getClassify(params)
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
                            // Names and ids are built in parallel, so position i in category_name
                            // matches position i in category_id; checked items are indexes into both
                            // lists as strings.
                            ArrayList<String> category_name = new ArrayList<>();
                            ArrayList<String> category_id = new ArrayList<>();
                            // Names and ids are copied in server order, so a position chosen in
                            // the dialog indexes both lists and bean.getList() alike.
                            for (int i = 0; i < bean.getList().size(); i++) {
                                category_name.add(bean.getList().get(i).getCategory_name());
                                category_id.add(bean.getList().get(i).getCategory_id());
                            }
                            // Single-select (false), pre-checked with the previous choice kept in
                            // categorySelected.
                            showListCleanDialog(getString(R.string.add_visit_viisti_select_please), category_name, false, categorySelected, checkedItems -> {
                                // Each checked position is parsed back to an int and used to index
                                // the lists; with names [A, B, C] and checkedItems ["2"], the
                                // label becomes "C" and categoryid the id at position 2. Several
                                // checked items would be concatenated with no separator.
                                String categoryNames = "";
                                String categoryIds = "";
                                // Cleared first so the remembered selection holds only this
                                // confirmation's items.
                                lastCategoryName = "";
                                lastCategoryId = "";
                                categorySelected.clear();
                                categoryIdSelected.clear();
                                for (int x = 0; x < checkedItems.size(); x++) {
                                    categoryNames = categoryNames + category_name.get(Integer.parseInt(checkedItems.get(x)));
                                    lastCategoryName = bean.getList().get(Integer.parseInt(checkedItems.get(x))).getCategory_name();
                                    categorySelected.add(checkedItems.get(x));
                                    categoryIds = categoryIds + category_id.get(Integer.parseInt(checkedItems.get(x)));
                                    lastCategoryId = bean.getList().get(Integer.parseInt(checkedItems.get(x))).getCategory_id();
                                    categoryIdSelected.add(checkedItems.get(x));
                                }
                                // The dialog's choice replaces any categoryid that
                                // getProjectCateInit set earlier.
                                Tv_category.setText(categoryNames);
                                categoryid = categoryIds;
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fails the same way as the other requests; the dialog is simply not
                        // shown.
                        dismissProgressDialog();
                        ToastUtils.show("\u8acb\u6aa2\u67e5\u7576\u524d\u7db2\u7d61\u662f\u5426\u6b63\u5e38\u4f7f\u7528\u3002");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Wraps a CustomeListCleanDialog in an XPopup and shows it; clickListener receives the checked
     * positions as strings, which getProjectCate parses back to ints.
     */
    final void showListCleanDialog(String title, ArrayList<String> option, boolean isMultiSelect, ArrayList<String> preSelected, CustomeListDialog.ClickListener clickListener) {
        new XPopup.Builder(mContext).asCustom(new CustomeListCleanDialog(mContext, clickListener, title, option, isMultiSelect, preSelected)).show();
    }

    /**
     * Fetches the record for projectid and, on status "1", copies its fields into the form; any
     * other status leaves the form untouched and skips the category lookup.
     */
    public void CopyAC(String projectid) {
        HttpUtil.getInstance().create(ApiService.class)
                .getCopyAc(UrlUtil.getCommonKTSParams("gtp2s4^#/[*"), UserUtil.getUserBean().getId(), projectid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ActivityDetailBean response) {
                        if (response.getStatus().equals("1")) {
                            Tv_category.setText(response.getData().getCategoryname());
                            Et_remark.setText(response.getData().getProjectname());
                            Et_type.setText(response.getData().getTitle());
                            Et_adress.setText(response.getData().getAddress());
                            Et_data.setText(response.getData().getProject_date());
                            // project_date is dd/MM/yyyy; getWeek wants yyyy-MM-dd.
                            String[] d = response.getData().getProject_date().split("/");
                            // Reorders the split parts for the weekday lookup, so "05/01/2024"
                            // becomes "2024-01-05".
                            week_edt.setText("\u9031" + new DataString().getWeek(d[2] + "-" + d[1] + "-" + d[0]));
                            Et_time.setText(response.getData().getProject_issuetime());
                            Et_time2.setText(response.getData().getProject_expiretime());
                            Et_dataend.setText(response.getData().getBm_date());
                            weekend_edt.setText(response.getData().getBm_week());
                            Et_timeend.setText(response.getData().getBm_time());
                            Et_people.setText(response.getData().getNumberlimit());
                            Et_describe.setText(response.getData().getDescription());
                            // Kept from the loaded record; nothing else in this class reads these
                            // two fields.
                            projecttype = response.getData().getProducttype();
                            Numberlimit = response.getData().getNumberlimit();
                            // Called only after Tv_category has been filled, because the lookup
                            // matches on that label's text.
                            getProjectCateInit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("\u8acb\u6aa2\u67e5\u7576\u524d\u7db2\u7d61\u662f\u5426\u6b63\u5e38\u4f7f\u7528\u3002");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_ID:
                // Start-date picker; its listener writes Et_data and week_edt.
                return new DatePickerDialog(this, dpickerListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            default:
                // Every other id, 1 as used by the end-date click, gets the end-date picker.
                return new DatePickerDialog(this, dpickerListener2, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Writes the start date as dd/MM/yyyy and puts the weekday, behind a fixed prefix character,
     * into week_edt.
     */
    private DatePickerDialog.OnDateSetListener dpickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            year_x = year;
            month_x = monthOfYear;
            day_x = dayOfMonth;
            // date_text is ISO-like for the weekday lookup and date_text2 is what the user sees.
            // For 2024, month index 0, day 5 these are "2024-01-05" and "05/01/2024". Month is
            // zero-based, hence +1.
            String date_text = year_x + "-" + String.format("%02d", month_x + 1) + "-" + String.format("%02d", day_x);
            String date_text2 = String.format("%02d", day_x) + "/" + String.format("%02d", month_x + 1) + "/" + year_x;
            String week = new DataString().getWeek(date_text);
            // EDITABLE stores the text as an Editable; the shown text is what copyDetail later
            // sends.
            Et_data.setText(date_text2, TextView.BufferType.EDITABLE);
            week_edt.setText("\u9031" + week);
        }
    };
    /**
     * Same formatting as dpickerListener, but fills the registration end date and its weekday
     * view.
     */
    private DatePickerDialog.OnDateSetListener dpickerListener2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            year_x = year;
            month_x = monthOfYear;
            day_x = dayOfMonth;
            String date_text = year_x + "-" + String.format("%02d", month_x + 1) + "-" + String.format("%02d", day_x);
            String date_text2 = String.format("%02d", day_x) + "/" + String.format("%02d", month_x + 1) + "/" + year_x;
            String week = new DataString().getWeek(date_text);
            Et_dataend.setText(date_text2, TextView.BufferType.EDITABLE);
            weekend_edt.setText("\u9031" + week);
        }
    };

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

    }

    public static void startHome(Context context) {
        context.startActivity(new Intent(context, CopyActivity.class));
    }
    // Looks up the id of the category whose name is currently shown
    public void getProjectCateInit() {
        Map<String, String> params = UrlUtil.getCommonParams();
        if (null == params) {
            startActivity(new Intent(this, LoginView.class));
            finish();
            return;
        }
        HttpUtil.getInstance().create(ApiService.class).getClassify(params)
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
                            // The loop has no break, so if several categories share the name the
                            // last one wins; if none match, categoryid keeps its previous value.
                            for (int i=0;i<bean.getList().size();i++) {
                                // Exact, case-sensitive match against the label text that CopyAC
                                // just set.
                                if(bean.getList().get(i).getCategory_name().equals(Tv_category.getText().toString())){
                                    categoryid = bean.getList().get(i).getCategory_id();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("\u8acb\u6aa2\u67e5\u7576\u524d\u7db2\u7d61\u662f\u5426\u6b63\u5e38\u4f7f\u7528\u3002");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}

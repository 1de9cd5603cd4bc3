/*
 * Runs a form screen where an admin fills in a new activity record and submits it to the server.
 * Tapping the date fields opens managed date pickers, and tapping the time fields opens time
 * pickers; each writes formatted text back into its view. Tapping the category view fetches the
 * category list, shows it in a popup and stores the chosen ids in categoryid. The submit button
 * then reads every view plus categoryid and sends them in one request. Each subscription is added
 * to mDisposables, which the base class owns.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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

public class AddActivity extends BaseActivity implements TimePickerDialog.OnTimeSetListener {
    @BindView(R.id.tv_current_date)
    TextView Tv_category;
    @BindView(R.id.et_data)
    TextView Et_data;//设置日期
    @BindView(R.id.et_dataend)
    TextView Et_dataend;//设置日期
    @BindView(R.id.et_time2)
    TextView Et_time2;//设置时间
    @BindView(R.id.et_time)
    TextView Et_time;//设置时间
    @BindView(R.id.et_timeend)
    TextView Et_timeend;//设置时间
    @BindView(R.id.week_edt)
    TextView week_edt;
    @BindView(R.id.weekend_edt)
    TextView weekend_edt;
    @BindView(R.id.et_adress)
    EditText Et_adress;//地址
    @BindView(R.id.et_people)
    EditText Et_people;//人数
    @BindView(R.id.et_describe)
    EditText Et_describe;//活动說明
    @BindView(R.id.et_remark)
    EditText Et_remark;//活動名稱
    @BindView(R.id.et_type)
    EditText Et_type;//活動類型
    @BindView(R.id.layout_this_date)
    LinearLayout layout_this_date;
    private String projecttype;
    private int year_x, month_x, day_x;//选中的日期
    /**
     * Id of the start-date dialog; the end-date dialog uses DIALOG_ID + 1, and onCreateDialog
     * sends any id other than this one to the end-date listener.
     */
    static final int DIALOG_ID = 0;
    /**
     * Captured once when the activity is constructed, so both date pickers open on the date at
     * that moment rather than the date when they are shown.
     */
    Calendar c = Calendar.getInstance();
    String lastCategoryName = "";
    String lastCategoryId = "";
    /**
     * Set only by the category selection callback and read by addDetail; it stays null until a
     * category has been chosen.
     */
    String categoryid;
    private String access_right;
    private String Numberlimit;
    /**
     * Index strings of the last selection, as strings rather than ints; the same list object is
     * handed back to the popup so the previous choice shows as selected when it reopens.
     */
    ArrayList<String> categorySelected;
    /**
     * Receives the same index strings as categorySelected, not the category ids.
     */
    ArrayList<String> categoryIdSelected;
    private ArrayList<String> jurisdiction_selected;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_add;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInit() {
        // The lists must exist before any click handler runs, because the category callback clears
        // them and the popup is given categorySelected.
        categorySelected = new ArrayList<>();
        categoryIdSelected = new ArrayList<>();
        jurisdiction_selected = new ArrayList<>();
    }

    @OnClick({R.id.et_data, R.id.et_dataend, R.id.et_time, R.id.et_timeend, R.id.tv_current_date, R.id.et_time2})
    protected void dateOnClick(View v) {
        // et_data and et_dataend use the Activity's managed dialogs, which onCreateDialog builds
        // once per id and then reuses. The time fields build a new picker on every tap.
        switch (v.getId()) {
            case R.id.et_data:
                showDialog(DIALOG_ID);
                break;
            case R.id.et_dataend:
                showDialog(DIALOG_ID + 1);
                break;
            case R.id.et_time:
                // Opens at 00:00 in 24-hour mode, and both parts are zero-padded to two digits:
                // hour 9 and minute 5 give "09:05".
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // dateH and dateM are fields shared by all three time listeners; each
                        // listener overwrites them before using them, so no value carries over
                        // from one picker to another.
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
                }, 0, 0, true).show();
                break;
            case R.id.et_time2:
                // Same padding as the start time, but this fills the second half of the start time
                // range.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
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
                }, 0, 0, true).show();
                break;
            case R.id.et_timeend:
                // Same padding again; the result goes to the end time, which is sent on its own
                // and is not joined into a range.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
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
                }, 0, 0, true).show();
                break;
            case R.id.tv_current_date:
                // The category list is fetched from the server on every tap, not cached between
                // taps.
                getProjectCate();
                break;
        }
    }


    String dateH;
    String dateM;

    @OnClick(R.id.iv_top_left_gback)
    protected void back() {
        finish();
    }

    @OnClick(R.id.submit)
    protected void addDetail() {
        // Arguments go in this order: user id, name (Et_remark), categoryid, start date, start
        // range built as Et_time + "~" + Et_time2 (for example "09:00~10:30"), end date, end time,
        // people, address, type, description. All values are sent as the displayed text, so dates
        // use the day/month/year form set by the pickers.
        HttpUtil.getInstance().create(ApiService.class).getAddAC(UrlUtil.getCommonKTSParams("ap2s4^#/[*"), UserUtil.getUserBean().getId(),Et_remark.getText().toString(),categoryid,Et_data.getText().toString(),Et_time.getText().toString()+"~"+Et_time2.getText().toString(),Et_dataend.getText().toString(),Et_timeend.getText().toString(),Et_people.getText().toString(),Et_adress.getText().toString(),Et_type.getText().toString(),Et_describe.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ActivityDetailBean bean) {
                        // Status "1" counts as success, and only then does the screen close. Any
                        // other status shows the server message and keeps the form open so it can
                        // be edited and resent.
                        if (bean.getStatus().equals("1")) {
                            ToastUtils.showShort(bean.getMsg());
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show a fixed message, and the form stays as
                        // entered.
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void getProjectCate() {
        // A null parameter map is treated as having no logged-in session: the login screen opens
        // and this screen closes without making a request.
        Map<String, String> parames = UrlUtil.getCommonParams();
        if (parames == null) {
            startActivity(new Intent(this, LoginView.class));
            finish();
            return;
        }
        HttpUtil.getInstance().create(ApiService.class).getClassify(parames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClassifyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ClassifyBean bean) {
                        // If the status is not "1" nothing is shown, so the tap appears to do
                        // nothing.
                        if (bean.getStatus().equals("1")) {
                            // These two lists are parallel and follow the order of bean.getList(),
                            // so a popup index picks the same entry in both.
                            ArrayList<String> category_name = new ArrayList<>();
                            ArrayList<String> category_id = new ArrayList<>();
                            for (int i = 0; i < bean.getList().size(); i++) {
                                category_name.add(bean.getList().get(i).getCategory_name());
                                category_id.add(bean.getList().get(i).getCategory_id());
                            }
                            // multiSelect is passed as false. The callback receives the chosen
                            // positions as strings, and Integer.parseInt turns them back into list
                            // indexes.
                            showListCleanDialog(getString(R.string.add_visit_viisti_select_please), category_name, false, categorySelected, selectedIndexes -> {
                                String categoryNames = "";
                                String categoryIds = "";
                                // Everything from the previous selection is cleared first, so the
                                // new choice fully replaces it.
                                lastCategoryName = "";
                                lastCategoryId = "";
                                categorySelected.clear();
                                categoryIdSelected.clear();
                                for (int i = 0; i < selectedIndexes.size(); i++) {
                                    // Names and ids are appended with no separator. With one
                                    // selection, index "2" gives the third category's name on
                                    // screen and its id in categoryid.
                                    categoryNames = categoryNames + (category_name.get(Integer.parseInt(selectedIndexes.get(i))));
                                    // lastCategoryName and lastCategoryId end up holding only
                                    // the last index chosen.
                                    lastCategoryName = (bean.getList().get(Integer.parseInt(selectedIndexes.get(i)))).getCategory_name();
                                    categorySelected.add(selectedIndexes.get(i));
                                    categoryIds = categoryIds + (category_id.get(Integer.parseInt(selectedIndexes.get(i))));
                                    lastCategoryId = (bean.getList().get(Integer.parseInt(selectedIndexes.get(i)))).getCategory_id();
                                    categoryIdSelected.add(selectedIndexes.get(i));
                                }
                                // The concatenated names are shown in the view that was tapped to
                                // open the list.
                                Tv_category.setText(categoryNames);
                                categoryid = categoryIds;
                            });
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

    final void showListCleanDialog(String title, ArrayList<String> itemslist, boolean multiSelect, ArrayList<String> selectedIndexs, CustomeListDialog.ClickListener clickListener) {
        // The popup is built fresh on each call, with the listener, title, items, selection mode
        // and preselected indexes passed into CustomeListCleanDialog.
        new XPopup.Builder(mContext).asCustom(new CustomeListCleanDialog(mContext, clickListener, title, itemslist, multiSelect, selectedIndexs)).show();
    }
    @Override
    public Dialog onCreateDialog(int id) {
        // Called by showDialog only the first time each id is used, so each picker keeps the date
        // the user last picked when it is reopened.
        switch (id) {
            case DIALOG_ID:
                return new DatePickerDialog(this, dpickerListener, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            default:
                return new DatePickerDialog(this, dpickerListener2, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
    }

    //显示日期设置DatePickerDialog对话框
    private DatePickerDialog.OnDateSetListener dpickerListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    //修改日历控件的年，月，日
                    //这里的month会比你选择的月份小一个月所以这里要加上1
                    year_x = year;
                    // The picker's month is zero-based and is stored unchanged; the +1 is applied
                    // only when formatting.
                    month_x = month;
                    day_x = day;
                    //使用TextView显示日期
                    String date_text = year_x + "-" + String.format("%02d", (month_x + 1)) + "-" + String.format("%02d", day_x);
                    // The visible form is day/month/year, so the same pick shows as "07/03/"
                    // followed by the year.
                    String date_text2 = String.format("%02d", (day_x)) + "/" + String.format("%02d", (month_x + 1)) + "/" + year_x;
                    String week = new DataString().getWeek(date_text);
                    Et_data.setText(date_text2, TextView.BufferType.EDITABLE);
                    // The weekday from getWeek is prefixed with the character 週 and shown beside
                    // the start date.
                    week_edt.setText("週"+week);
                }
            };
    private DatePickerDialog.OnDateSetListener dpickerListener2 =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    //修改日历控件的年，月，日
                    //这里的month会比你选择的月份小一个月所以这里要加上1
                    year_x = year;
                    // Writes the same year_x, month_x and day_x fields as the start listener, so
                    // these hold whichever date was picked last.
                    month_x = month;
                    day_x = day;
                    //使用TextView显示日期
                    String date_text = year_x + "-" + String.format("%02d", (month_x + 1)) + "-" + String.format("%02d", day_x);
                    String date_text2 = String.format("%02d", (day_x)) + "/" + String.format("%02d", (month_x + 1)) + "/" + year_x;
                    String week = new DataString().getWeek(date_text);
                    // Same formatting as the start date, but the text goes to the end-date view
                    // and its weekday label.
                    Et_dataend.setText(date_text2, TextView.BufferType.EDITABLE);
                    weekend_edt.setText("週"+week);
                }
            };

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

    }
}

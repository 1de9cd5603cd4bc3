/*
 * Shows a day-by-day event schedule with a horizontal strip of dates on top and a list of that
 * day's events below, filtered by date, type, status and search text. initTitle builds the strip
 * from a start date given by MyTimeUtils.getListDate(today, -61), and initViewDate builds the
 * event list. selectorDate, selectType, selectStatus, titleCheck and homeData are shared by the
 * handlers. A date tap, picker choice, type or status pick, search, pull-to-refresh or the
 * all-data button each changes that state, clears homeData and calls getHomeData, which refills
 * the list from the server. Tapping an event calls getItemData, which loads its details and opens
 * LessonDetailsView.
 */
package com.dalnoria.thinkbigadmin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.adapter.TitleAdapter;
import com.dalnoria.thinkbigadmin.base.BaseFragment;
import com.dalnoria.thinkbigadmin.bean.AddressBean;
import com.dalnoria.thinkbigadmin.bean.BaseBean;
import com.dalnoria.thinkbigadmin.bean.DayTableBean;
import com.dalnoria.thinkbigadmin.bean.HomeBean;
import com.dalnoria.thinkbigadmin.bean.LessonDetailsBean;
import com.dalnoria.thinkbigadmin.bean.UserBean;
import com.dalnoria.thinkbigadmin.lyout.SearchEditText;
import com.dalnoria.thinkbigadmin.lyout.TypePopView;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.radapter.RecyclerItem;
import com.dalnoria.thinkbigadmin.ui.AddActivity;
import com.dalnoria.thinkbigadmin.ui.LessonDetailsView;
import com.dalnoria.thinkbigadmin.ui.LoginView;
import com.dalnoria.thinkbigadmin.uitls.BitmapFillet;
import com.dalnoria.thinkbigadmin.uitls.CommonUtil;
import com.dalnoria.thinkbigadmin.uitls.DatePickerDialogUtil;
import com.dalnoria.thinkbigadmin.uitls.FastClickUtils;
import com.dalnoria.thinkbigadmin.uitls.MyTimeUtils;
import com.dalnoria.thinkbigadmin.uitls.RefreshInitUtils;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/*
* 時間表頁面
* */
public class TimeTableFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_recycler)
    RecyclerView titleRecycler;
    @BindView(R.id.type_text)
    TextView tvType;
    @BindView(R.id.active_status_text)
    TextView tvStatus;
    @BindView(R.id.input_edit)
    SearchEditText searchEditText;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_text)
    TextView tvNull;
    LinearLayoutManager mManager;

    /**
     * Adapter for the event list, built in initViewDate over homeData, so changes to homeData
     * appear once notifyDataSetChanged is called.
     */
    CommonAdapter<HomeBean> homeAdapter;
    /**
     * Adapter for the date strip, built over dayBeans. It is told about check changes item by item
     * through upData and changedUpdate.
     */
    TitleAdapter dayAdapter;
    /**
     * One entry per day in the strip. Index i holds the date getListDate(start, i), and
     * getTitleData fills it.
     */
    List<DayTableBean> dayBeans;
    List<AddressBean> typeList;
    List<HomeBean> homeData;
    /**
     * Status choices in popup order. Index 0 is the "all" entry, which statusOnClick handles on
     * its own.
     */
    List<AddressBean> statusList;
    BasePopupView basePopupView, statusPopupView;
    XPopup.Builder typeXpopup, statusXpopup;
    /**
     * Date sent to getHome as yyyy-MM-dd. An empty string switches the request to all dates (see
     * getHomeData).
     */
    private String selectorDate;
    /**
     * Category id of the chosen type. An empty string is the "all types" entry prepended in
     * getTypeData.
     */
    private String selectType;
    /**
     * Either the literal "all" or one of the status ids "1", "2" or "0" from getStatusData. The
     * empty id of the first status entry is never sent.
     */
    private String selectStatus;
    /**
     * Index in dayBeans of the highlighted day. It is kept when allData clears the date, so it may
     * point at a day that is no longer checked.
     */
    int titleCheck;
    RecyclerView.SmoothScroller smoothScroller;
    private String today;
    /**
     * First date of the strip. getTitleData counts positions from it, and the date picker rejects
     * anything earlier.
     */
    private String start = "";
    /**
     * Pending scroll target for moveToPosition. It is read in RecyclerViewListener when move is
     * set.
     */
    private int mIndex;
    /**
     * Set when moveToPosition could only jump near the target. RecyclerViewListener finishes the
     * alignment on the next scroll callback, then clears it.
     */
    private boolean move = false;


    @Override
    protected int onSetContentView() {
        return R.layout.fragment_timetable;
    }


    @Override
    protected void onInitView(View view) {
        // Fills the @BindView fields from the inflated layout and wires the @OnClick handlers. The
        // view fields stay null until this runs.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Searching re-runs the query with the text currently in the box. FastClickUtils drops
        // taps that come too close together.
        searchEditText.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                if (FastClickUtils.isNotFastClick()) {
                    homeData.clear();
                    getHomeData();
                }
            }
        });
        {
            // The lists must exist before initTitle fills dayBeans and before any response touches
            // homeData. getHomeData's reply is delivered later on the main thread, after
            // initViewDate has created homeAdapter.
            titleCheck = 0;
            selectType = "";
            selectStatus = "all";
            dayBeans = new ArrayList<>();
            typeList = new ArrayList<>();
            homeData = new ArrayList<>();
            statusList = new ArrayList<>();
            initTitle();
            getHomeData();
            initViewDate();
            getStatusData();
            getTypeData();
        }
        //隐藏软键盘
        KeyboardUtils.hideSoftInput(searchEditText);
    }

    //初始化时间控件和数据
    private void initTitle() {
        //获取当前时间
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        // The strip opens on today, so the first query asks for today's events.
        selectorDate = today;
        //计算开始时间
        try {
            start = MyTimeUtils.getListDate(today, -61);
        } catch (ParseException e) {
            e.printStackTrace();
            // If the start date cannot be computed, the strip begins at today and no earlier days
            // can be chosen.
            start = today;
        }
        //初始化数据
        titleCheck = getTitleData(today);
        // The date strip scrolls horizontally. mManager is kept in a field because moveToPosition
        // and the scroll listener query its visible range.
        mManager = new LinearLayoutManager(getContext());
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(mManager);
        dayAdapter = new TitleAdapter(getContext(), dayBeans);
        titleRecycler.setAdapter(dayAdapter);
        dayAdapter.setRecyclerViewItemClick(new RecyclerItem.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a day selects it, updates both the previous and new strip items, then
                // reloads the list for that date.
                DayTableBean day = dayBeans.get(position);
                //相同内容直接返回
                if (selectorDate.equals(day.getDate())) {
                    return;
                }
                // Every day is unchecked first, so only one stays highlighted even when titleCheck
                // is stale.
                for (int i = 0; i < dayBeans.size(); i++) {
                    dayBeans.get(i).setCheck(false);
                }
                // The bounds check covers the case where titleCheck no longer matches the current
                // list after it was rebuilt.
                if (titleCheck >= 0 && titleCheck < dayBeans.size()) {
                    //重置上一个选择项
                    DayTableBean lastDay = dayBeans.get(titleCheck);
                    lastDay.setCheck(false);
                    dayBeans.set(titleCheck, lastDay);
                    dayAdapter.upData(lastDay, titleCheck);
                }
                //得到当前的
                titleCheck = position;
                day.setCheck(true);
                selectorDate = dayBeans.get(position).getDate();
                dayBeans.set(position, day);
                dayAdapter.changedUpdate(day, position);
                //清空重新请求
                homeData.clear();
                getHomeData();
            }
        });

        //创建顶部滚动监听类
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // This listener completes the third case of moveToPosition after a jump has been laid out.
        titleRecycler.setOnScrollListener(new RecyclerViewListener());
        //顶部默认定位
        moveToPosition(titleCheck);
    }

    //滑动定位
    private void moveToPosition(int n) {
        // Three cases depend on where n lies relative to the visible days. Before the first layout
        // pass nothing is visible and both positions come back as -1, so the initial call in
        // initTitle takes the last branch.
        mIndex = n;
        //从LayoutManager中获取第一个和最后一个可见项目的位置
        int firstItem = mManager.findFirstVisibleItemPosition();
        int lastItem = mManager.findLastVisibleItemPosition();
        //目标位置在第一个可见项目之前，直接跳转到目标项目
        if (n <= firstItem) {
            // A target at or before the first visible day is brought into view by
            // scrollToPosition, which shows it at the start edge.
            titleRecycler.scrollToPosition(n);
        } else if (n <= lastItem) {
            //目标位置在可见范围内，按目标项目的位置移动
            int left = titleRecycler.getChildAt(n - firstItem).getLeft();
            // getLeft is the child's offset from the strip's left edge. For example, a day at left
            // = 240 px is scrolled by 240 and ends at 0.
            titleRecycler.scrollBy(left, 0);
        } else {
            //目标位置在最后一个可见项目之后，先跳转，再在滚动监听中调整
            titleRecycler.scrollToPosition(n);
            // After a jump the target is only somewhere on screen. The listener scrolls again to
            // put it at the left edge.
            move = true;
        }
    }

    //得到title的数据源，返回当前的日期在list中的位置，及titleCheck
    private int getTitleData(String now) {
        // Rebuilds the strip so that it covers the chosen date and returns that date's index. It
        // also sets titleCheck and selectorDate.
        dayBeans.clear();
        //得到与startday的间隔天数，相同返回为0
        int day = MyTimeUtils.dateDiff(start, now);
        // The index of a date equals its day distance from start. For example, a dateDiff of 61
        // puts it at position 61.
        titleCheck = day;
        //得到加的-61天加上今天到结束的14天
        int listNub = 0;
        // When timeCompare(today, now) is false, the strip runs to 14 days past today. Otherwise
        // it runs to 14 days past the chosen date. For example, dateDiff(start, today) = 61 gives
        // 76 days, indices 0 to 75.
        if (!MyTimeUtils.timeCompare(today, now)) {
            listNub = MyTimeUtils.dateDiff(start, today) + 15;
        } else {
            //当前选中的天比今天多
            listNub = day + 15;
        }
        for (int i = 0; i < listNub; i++) {
            DayTableBean dayTableBean = new DayTableBean();
            String newDay = "";
            try {
                // Day i is start plus i through getListDate. If a date fails to parse, the strip
                // is left partly built and the day index is returned at once.
                newDay = MyTimeUtils.getListDate(start, i);
            } catch (ParseException e) {
                e.printStackTrace();
                return day;
            }
            dayTableBean.setDate(newDay);
            dayTableBean.setTime(MyTimeUtils.getDay(newDay));
            dayTableBean.setWeek(MyTimeUtils.getWeek(newDay));
            // Only the day at titleCheck is created checked, which matches the single highlight
            // the tap handler keeps.
            if (titleCheck == i) {
                dayTableBean.setCheck(true);
            }
            dayBeans.add(dayTableBean);
        }
        // selectorDate is taken from the strip's own entry, so the queried date and the
        // highlighted day agree.
        selectorDate = dayBeans.get(titleCheck).getDate();
        return day;
    }

    //得到活动状态类型
    private void getStatusData() {
        // Status choices are local, not fetched. Their list order is the order shown in the popup,
        // and position 0 must stay the "all" entry because statusOnClick treats it on its own.
        statusList = new ArrayList<>();

        AddressBean addressBean2 = new AddressBean();
        addressBean2.setCategory_id("1");
        addressBean2.setCategory_name("活動中");

        AddressBean addressBean3 = new AddressBean();
        addressBean3.setCategory_id("2");
        addressBean3.setCategory_name("已結束");

        AddressBean addressBean1 = new AddressBean();
        addressBean1.setCategory_id("0");
        addressBean1.setCategory_name("未開始");

        AddressBean addressBean4 = new AddressBean();
        addressBean4.setCategory_id("");
        addressBean4.setCategory_name("所有狀態");

        statusList.add(addressBean4);
        statusList.add(addressBean2);
        statusList.add(addressBean3);
        statusList.add(addressBean1);
    }

    //获得类型数据
    private void getTypeData() {
        // A null parameter map means no usable login. The screen opens LoginView and finishes the
        // host activity.
        Map<String, String> map = UrlUtil.getCommonParams();
        //判断是否登陆，未登陆则重新登陆
        if (map == null) {
            Intent intent = new Intent(getContext(), LoginView.class);
            startActivity(intent);
            getActivity().finish();
            return;
        }
        showProgressDialog();
        CommonUtil.isNetWorkConnected(getContext());
        HttpUtil.getInstance().create(ApiService.class).getAddressList(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseBean<List<AddressBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered in the base class's mDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<AddressBean>> listBaseBean) {
                        dismissProgressDialog();
                        // On status "1" the list is rebuilt with a leading "all types" entry whose
                        // empty id clears the type filter. Any other status leaves typeList as it
                        // was.
                        if (listBaseBean.getStatus().equals("1")) {
                            typeList.clear();
                            AddressBean addressBean = new AddressBean();
                            addressBean.setCategory_id("");
                            addressBean.setCategory_name("全部類型");
                            typeList.add(addressBean);
                            typeList.addAll(listBaseBean.getList());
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

    //选择活动类型
    @OnClick({R.id.type_text})
    public void typeOnClick(View view) {
        //类型数据为空时重新请求
        if (typeList.size() == 0) {
            // If the type list failed to load, the tap only starts a new request. The user has to
            // tap again to open the popup.
            getTypeData();
            return;
        }
        // The popup is built once and reused. Later taps toggle it between shown and dismissed.
        if (typeXpopup == null || basePopupView == null) {
            typeXpopup = new XPopup.Builder(getContext());
            typeXpopup.popupPosition(PopupPosition.Bottom);
            typeXpopup.atView(view);
            basePopupView = typeXpopup.
                    asCustom(new TypePopView(getContext(), typeList, new TypePopView.PopupCallBack() {
                        @Override
                        public void selectorView(int position) {
                            // The position index comes from the popup over typeList, so it is valid
                            // only while the list has not changed since the popup was shown.
                            selectType = typeList.get(position).getCategory_id();
                            tvType.setText(typeList.get(position).getCategory_name());
                            homeData.clear();
                            getHomeData();
                        }
                    }));
        }
        if (basePopupView.isShow()) {
            basePopupView.dismiss();
        } else {
            basePopupView.show();
        }
    }

    //添加活动
    @OnClick({R.id.common_add_menu})
    public void addActivity(View view) {
        Intent intent = new Intent(getActivity(), AddActivity.class);
        startActivity(intent);
    }

    //活动状态供选择
    @OnClick({R.id.active_status_text})
    public void statusOnClick(View view) {
        // Like the type popup, this one is built on the first tap and then toggled.
        if (statusXpopup == null || statusPopupView == null) {
            statusXpopup = new XPopup.Builder(getContext());
            statusXpopup.popupPosition(PopupPosition.Bottom);
            statusXpopup.atView(view);
            statusPopupView = statusXpopup.
                    asCustom(new TypePopView(getContext(), statusList, new TypePopView.PopupCallBack() {
                        @Override
                        public void selectorView(int position) {
                            // Position 0 is "所有狀態". The request sends "all" rather than its empty
                            // id, and the label goes back to its default text.
                            if (position == 0) {
                                selectStatus = "all";
                                tvStatus.setText("活動狀態");
                            } else {
                                selectStatus = statusList.get(position).getCategory_id();
                                tvStatus.setText(statusList.get(position).getCategory_name());
                            }
                            homeData.clear();
                            getHomeData();
                        }
                    }));
        }
        if (statusPopupView.isShow()) {
            statusPopupView.dismiss();
        } else {
            statusPopupView.show();
        }
    }

    //请求得到主页数据
    private void getHomeData() {
        //权限判断
        Map<String, String> params = UrlUtil.getCommonParams();
        //判断是否登陆，未登陆则重新登陆
        if (params == null) {
            // Unlike getTypeData, this path opens LoginView without finishing the host activity.
            Intent intent = new Intent(getContext(), LoginView.class);
            startActivity(intent);
            return;
        }
        showProgressDialog();
        CommonUtil.isNetWorkConnected(getContext());
        // The seventh argument is the current search text. The page argument is always 1, which
        // fits the disabled load-more in initViewDate.
        HttpUtil.getInstance().create(ApiService.class).
                getHome(UrlUtil.getCommonParams(), selectorDate, selectStatus, 1,
                        selectType, TextUtils.isEmpty(selectorDate) ? "1" : "0", searchEditText.getText().toString()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseBean<List<HomeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<HomeBean>> listBaseBean) {
                        dismissProgressDialog();
                        // Both refresh animations are ended on every reply, so a pull-to-refresh
                        // never stays spinning.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        if (listBaseBean.getStatus().equals("1")) {
                            // homeData is cleared again here, so only the latest reply's events
                            // are shown.
                            homeData.clear();
                            homeData.addAll(listBaseBean.getList());
                            // An empty successful reply shows the no-events message in place of
                            // the list.
                            if (homeData.size() == 0) {
                                tvNull.setVisibility(View.VISIBLE);
                                if (today.equals(selectorDate)) {
                                    tvNull.setText("是日沒有活動安排");
                                } else {
                                    tvNull.setText("是日沒有活動安排");
                                }
                            } else {
                                tvNull.setVisibility(View.GONE);
                            }
                            homeAdapter.notifyDataSetChanged();
                        } else {
                            // Callers cleared the list before the request.
                            homeAdapter.notifyDataSetChanged();
                            tvNull.setVisibility(View.VISIBLE);
                            tvNull.setText("數據獲取失敗，請檢查網絡後下拉重新加載。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // The list was cleared by the caller, so this notify shows an empty list
                        // behind the error message.
                        homeAdapter.notifyDataSetChanged();
                        tvNull.setVisibility(View.VISIBLE);
                        tvNull.setText("數據獲取失敗，請檢查網絡後下拉重新加載。");
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.time_layout})
    public void timeLayout() {
        // The picker opens on the current date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialogUtil dateUtil = new DatePickerDialogUtil();
        dateUtil.showDatePickerBtnDialog(getActivity(), new DatePickerDialogUtil.DatePickerCallBack() {
            @Override
            public void getdate(String date) {
                // Dates that timeCompare puts before start are refused with a toast showing the
                // earliest allowed date, because the strip cannot hold them.
                if (!MyTimeUtils.timeCompare(start, date)) {
                    ToastUtils.show("不能選擇低於" + MyTimeUtils.getData(start) + "的日期");
                    return;
                }
                //判断与当前位置是否相同
                if (!selectorDate.equals(date)) {
                    //选择其他位置
                    int newPosition = getTitleData(date);
                    smoothScroller.setTargetPosition(newPosition);
                    mManager.startSmoothScroll(smoothScroller);
                    //加载数据
                    dayAdapter.clearData();
                    // The strip adapter is reloaded from the rebuilt dayBeans.
                    dayAdapter.addData(dayBeans);
                    selectorDate = date;
                    homeData.clear();
                    //加载列表数据
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void getClear() {
            }
        }, calendar);
    }

    //选择所有数据
    @OnClick({R.id.all_data_text})
    public void allData() {
        // An empty date means the all-dates request. titleCheck is kept, so tapping the same day
        // later still goes through the normal select path.
        selectorDate = "";
        // The highlighted day is unchecked so that no date looks selected while all dates are
        // shown.
        dayBeans.get(titleCheck).setCheck(false);
        dayAdapter.upData(dayBeans.get(titleCheck), titleCheck);
        // Type, status and search text go back to the defaults set in onInit, so the request is
        // unfiltered apart from the all-dates flag.
        selectType = "";
        tvType.setText("全部類型");
        tvStatus.setText("活動狀態");
        searchEditText.setText("");
        selectStatus = "all";
        homeData.clear();
        getHomeData();
    }

    //初始化列表控件
    private void initViewDate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //避免刷新闪烁
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.getItemAnimator().setChangeDuration(0);
        // The adapter holds homeData itself, so every clear or addAll on that list is what the
        // user sees after a notify.
        homeAdapter = new CommonAdapter<HomeBean>(getContext(), R.layout.item_home, homeData) {
            @Override
            protected void convert(ViewHolder holder, HomeBean o, int position) {
                holder.setText(R.id.title_name_text, o.getName()).
                        setText(R.id.time_text, o.getEvent_date() + " " + o.getEvent_week() + " " + o.getEvent_time()).
                        setText(R.id.sum_text, o.getNumber_limit()).
                        setText(R.id.num_text, o.getApply_number()).
                        setText(R.id.signed_text, o.getCheckin_number());
                // An empty address is shown as "地點未定" (venue not set).
                if (o.getAddress().equals("")) {
                    holder.setText(R.id.address_text, "地點未定");
                } else {
                    holder.setText(R.id.address_text, o.getAddress());
                }
                //加载图标
                ImageView ivIc = holder.getView(R.id.ic_type_img);
                BitmapFillet.loadRoundImage(getContext(), 0, o.getImage(), R.mipmap.ic_event, ivIc);
                TextView textView = holder.getView(R.id.status_text);
                String status = o.getStatus();
                textView.setText(status);
                // The badge style follows the status text. "未開始" and "活動中" have their own colours,
                // and any other value gets the third style.
                if (status.equals("未開始")) {
                    textView.setBackgroundColor(getResources().getColor(R.color.home_text_bg_status1));
                    textView.setTextColor(getResources().getColor(R.color.home_text_status1));
                } else if (status.equals("活動中")) {
                    textView.setBackgroundColor(getResources().getColor(R.color.home_text_bg_status2));
                    textView.setTextColor(getResources().getColor(R.color.home_text_status2));
                } else {
                    textView.setBackgroundColor(getResources().getColor(R.color.home_text_bg_status3));
                    textView.setTextColor(getResources().getColor(R.color.home_text_status3));
                }

            }
        };
        recyclerView.setAdapter(homeAdapter);
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off because getHome is always asked for page 1. Pull-to-refresh reloads
        // the current filters from scratch.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                homeData.clear();
                getHomeData();
            }
        });
        //点击进入详情
        homeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The event's status is passed through so the detail screen receives it with the
                // fetched data.
                getItemData(homeData.get(position).getProduct_id(), homeData.get(position).getStatus());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    //获得活动详情并进入详情页
    private void getItemData(String product_id, String status) {
        // The details request uses the stored user's id and token rather than the common parameter
        // map.
        UserBean userBean = UserUtil.getUserBean();
        showProgressDialog();
        CommonUtil.isNetWorkConnected(getContext());
        HttpUtil.getInstance().create(ApiService.class).
                getLesson(userBean.getId(), userBean.getTocken(), product_id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseBean<LessonDetailsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<LessonDetailsBean> lessonDetailsBeanBaseBean) {
                        dismissProgressDialog();
                        // Only status "1" opens the detail screen, with the details, the lesson id
                        // and the list status as extras. Any other status shows a short toast.
                        if (lessonDetailsBeanBaseBean.getStatus().equals("1")) {
                            Intent intent = new Intent(getActivity(), LessonDetailsView.class);
                            intent.putExtra("data", lessonDetailsBeanBaseBean.getList());
                            intent.putExtra("lessonId", product_id);
                            intent.putExtra("status", status);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("網絡出錯，稍後再試。");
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

    //自定义滑动类
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                // The flag is cleared before scrollBy, because that scroll fires onScrolled again
                // and would otherwise repeat the adjustment.
                move = false;
                //获取需要移动的项目在可见项目中的位置
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                // The adjustment is skipped if the target day is still not among the laid-out
                // children.
                if (0 <= n && n < titleRecycler.getChildCount()) {
                    //移动距离
                    int left = titleRecycler.getChildAt(n).getLeft();
                    titleRecycler.scrollBy(left, 0);
                }
            }

        }
    }


}

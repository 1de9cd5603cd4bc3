/*
 * Presents a drawer of filters: four status check boxes, a grid of address check boxes and two
 * dates picked from a dialog. Status choices are mirrored in statusList and address choices in
 * each AddressBean's check flag. Both selection helpers keep at most one entry checked per group.
 * onCreate binds the views, empties the filter strings, builds the address grid and then
 * statusList. setInit may then restore earlier choices; reset clears them, and ok reports the
 * chosen values through CustomCallBack before dismissing.
 */
package com.dalnoria.thinkbigadmin.lyout;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.bean.AddressBean;
import com.dalnoria.thinkbigadmin.bean.FilterStatusBean;
import com.dalnoria.thinkbigadmin.uitls.DatePickerDialogUtil;
import com.dalnoria.thinkbigadmin.uitls.MyTimeUtils;
import com.lxj.xpopup.core.DrawerPopupView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomPopup extends DrawerPopupView {
    /**
     * The passed list is used as is, so the check flags set here change the caller's AddressBean
     * objects.
     */
    List<AddressBean> addresslist;
    /**
     * Filled with ids 1, 4, 9 and 6 in the same order as checkBoxList, so index i in one list
     * matches index i in the other.
     */
    List<FilterStatusBean> statusList;
    Context mContext;
    CommonAdapter addressAdapter;
    @BindView(R.id.address_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.order_time_text)
    TextView tvOrder;
    @BindView(R.id.class_time_text)
    TextView tvClass;
    private CustomCallBack callBack;

    @BindViews({R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4})
    List<CheckBox> checkBoxList;
    /**
     * Both dates hold the raw string the picker returned; an empty string means no date has been
     * chosen.
     */
    private String filter_orderTime;
    private String filter_classTime;
    private String filter_address;
    private String filter_status;


    public CustomPopup(@NonNull Context context, List<AddressBean> addresslist, CustomCallBack callBack) {
        super(context);
        this.addresslist = addresslist;
        this.mContext = context;
        this.callBack = callBack;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_record;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // The filters start out empty each time onCreate runs.
        filter_classTime = "";
        filter_orderTime = "";
        filter_address = "";
        filter_status = "";
        initView();
        // statusList must exist before any status click or setInit, since upCheckBox and setInit
        // index into it.
        statusList = new ArrayList<>();
        initStatus();
    }

    private void initStatus() {
        FilterStatusBean bean1 = new FilterStatusBean();
        bean1.setId("1");
        bean1.setName("預約成功");
        FilterStatusBean bean2 = new FilterStatusBean();
        bean2.setId("4");
        bean2.setName("排隊中");
        FilterStatusBean bean3 = new FilterStatusBean();
        bean3.setId("9");
        bean3.setName("預約失敗");
        FilterStatusBean bean4 = new FilterStatusBean();
        bean4.setId("6");
        bean4.setName("已取消");
        statusList.add(bean1);
        statusList.add(bean2);
        statusList.add(bean3);
        statusList.add(bean4);
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        addressAdapter = new CommonAdapter<AddressBean>(mContext, R.layout.xpop_item_address, addresslist) {
            @Override
            protected void convert(ViewHolder holder, AddressBean bean, int position) {
                // This lookup happens in the row's own item view, which reuses the id checkbox1;
                // it does not reach the four status boxes.
                CheckBox checkBox = holder.getView(R.id.checkbox1);
                checkBox.setText(bean.getCategory_name());
                checkBox.setChecked(bean.getCheck());
                // A new listener is set on every bind so that it captures the current position.
                // After the flags change, the whole grid is redrawn so a previously checked
                // address shows as unchecked.
                checkBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        upAddressCheckBox(position);
                        addressAdapter.notifyDataSetChanged();
                    }
                });
            }

        };
        recyclerView.setAdapter(addressAdapter);
    }

    @OnClick({R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4})
    public void checkBoxOnClick(View view) {
        // Each status box maps to its index in checkBoxList and statusList.
        switch (view.getId()) {
            case R.id.checkbox1:
                upCheckBox(0);
                break;
            case R.id.checkbox2:
                upCheckBox(1);
                break;
            case R.id.checkbox3:
                upCheckBox(2);
                break;
            case R.id.checkbox4:
                upCheckBox(3);
                break;
        }
    }

    private void upCheckBox(int i) {
        // -1 clears every status; reset relies on this.
        if (i == -1) {
            for (int j = 0; j < checkBoxList.size(); j++) {
                checkBoxList.get(j).setChecked(false);
                statusList.get(j).setCheck(false);
            }
        } else {
            // The click has already toggled the box, so the new state is taken from statusList. A
            // checked entry becomes unchecked; otherwise all are cleared and only this one is
            // checked. Example: with index 1 checked, a click on index 3 leaves only 3 checked,
            // and a second click on 3 leaves none.
            if (statusList.get(i).getCheck()) {
                checkBoxList.get(i).setChecked(false);
                statusList.get(i).setCheck(false);
            } else {
                for (int j = 0; j < checkBoxList.size(); j++) {
                    checkBoxList.get(j).setChecked(false);
                    statusList.get(j).setCheck(false);
                }
                checkBoxList.get(i).setChecked(true);
                statusList.get(i).setCheck(true);
            }
        }
    }

    /**
     * Applies the same one-or-none rule as upCheckBox, but only to the AddressBean flags; the
     * caller must redraw the adapter to show the change.
     */
    private void upAddressCheckBox(int i) {
        if (i == -1) {
            for (int j = 0; j < addresslist.size(); j++) {
                addresslist.get(j).setCheck(false);
            }
        } else {
            if (addresslist.get(i).getCheck()) {
                addresslist.get(i).setCheck(false);
            } else {
                for (int j = 0; j < addresslist.size(); j++) {
                    addresslist.get(j).setCheck(false);
                }
                addresslist.get(i).setCheck(true);
            }
        }
    }


    @OnClick(R.id.order_time_text)
    public void textOrder() {
        Calendar calendar = Calendar.getInstance();
        // mContext is cast to Activity here, so the popup must be built with an Activity context
        // or this click throws ClassCastException.
        DatePickerDialogUtil.showDatePickerDialog((Activity) mContext, new DatePickerDialogUtil.DatePickerCallBack() {
            @Override
            public void getdate(String date) {
                // The raw picker string is kept for the callback, while the label shows
                // MyTimeUtils.getData of it.
                filter_orderTime = date;
                tvOrder.setText(MyTimeUtils.getData(date));
            }

            @Override
            public void getClear() {

            }
        }, calendar);
    }

    @OnClick(R.id.class_time_text)
    public void textClass() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialogUtil.showDatePickerDialog((Activity) mContext, new DatePickerDialogUtil.DatePickerCallBack() {
            @Override
            public void getdate(String date) {
                filter_classTime = date;
                tvClass.setText(MyTimeUtils.getData(date));
            }

            @Override
            public void getClear() {

            }
        }, calendar);
    }

    @OnClick({R.id.reset_text, R.id.ok_text})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.reset_text:
                upCheckBox(-1);
                upAddressCheckBox(-1);
                // The grid is redrawn after its flags are cleared, and both date labels go back to
                // their placeholder text.
                addressAdapter.notifyDataSetChanged();
                filter_orderTime = "";
                filter_classTime = "";
                tvOrder.setText("點擊選擇日期");
                tvClass.setText("點擊選擇日期");
                break;
            case R.id.ok_text:
                // Status and address are read from the check state at this moment; an empty string
                // means nothing is chosen.
                callBack.popBack(getStatus(), getAddress(), filter_orderTime, filter_classTime);
                dismiss();
                break;
        }

    }



    /**
     * Restores earlier choices. It does nothing before onCreate has bound the views. status,
     * address and both dates must be non-null. It only sets checks: a status that matches no id
     * leaves the boxes as they were.
     */
    public void setInit(String status, String address, String filter_orderTime, String filter_classTime) {
        if (checkBoxList == null)return;
            for (int i = 0; i < statusList.size(); i++) {
                // Matching is by string id: status "9" matches the third bean, so checkBoxList
                // index 2 is checked.
                if (status.equals(statusList.get(i).getId())){
                    checkBoxList.get(i).setChecked(true);
                    statusList.get(i).setCheck(true);
                }
            }

            for (int i = 0; i < addresslist.size(); i++) {
                if (address.equals(addresslist.get(i).getCategory_id())){
                    addresslist.get(i).setCheck(true);
                }
            }
            // A redraw is needed because the address checks live in the beans, not in the views.
            addressAdapter.notifyDataSetChanged();

            // Both dates are stored even when empty, but only a non-empty one changes its label.
            this.filter_orderTime = filter_orderTime;
            this.filter_classTime = filter_classTime;
            if (!filter_orderTime.isEmpty()){
                tvOrder.setText(MyTimeUtils.getData(filter_orderTime));
            }
            if (!filter_classTime.isEmpty()){
                tvClass.setText(MyTimeUtils.getData(filter_classTime));
            }

    }

    /**
     * Returns the category id of the last checked bean, or an empty string when none is checked.
     * Under the one-or-none rule, that is the single checked address.
     */
    private String getAddress() {
        String s = "";
        for (int i = 0; i < addresslist.size(); i++) {
            if (addresslist.get(i).getCheck()){
                s = addresslist.get(i).getCategory_id();
            }
        }
        return s;
    }

    /**
     * Reads the visible box states and returns the tag of the last checked box cast to String. A
     * box with no tag yields null, and a non-String tag throws ClassCastException; with no box
     * checked the result is an empty string.
     */
    private String getStatus() {
        String s = "";
        for (int i = 0; i < checkBoxList.size(); i++) {
            if (checkBoxList.get(i).isChecked()){
                s = (String) checkBoxList.get(i).getTag();
            }
        }
        return s;
    }

    public interface CustomCallBack {
        public void popBack(String status, String address, String orderTime, String classTime);
    }
}

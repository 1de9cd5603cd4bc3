/*
 * Shows a shadowed drop-down list of AddressBean items, one row per bean, labelled with its
 * category name. Tapping a row reports its position to a PopupCallBack and closes the popup. The
 * list and callback are stored at construction, and the views are bound and filled in onCreate.
 */
package com.dalnoria.thinkbigadmin.lyout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.bean.AddressBean;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AddressView extends PartShadowPopupView {

    /**
     * The adapter reads this same list object, so a position passed to the callback indexes into
     * it.
     */
    List<AddressBean> addressList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    PopupCallBack callBack;
    Context mContext;


    public AddressView(@NonNull Context context, List<AddressBean> addressList, PopupCallBack callBack) {
        super(context);
        this.mContext = context;
        this.addressList = addressList;
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_address;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first, because recyclerView stays null until ButterKnife sets it.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter addressAdapter = new CommonAdapter<AddressBean>(mContext, R.layout.item_pop_address, addressList) {
            @Override
            protected void convert(ViewHolder holder, AddressBean bean, int position) {
                holder.setText(R.id.item_text, bean.getCategory_name());
            }
        };
        addressAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // callBack is read when the click happens, so a callback given to setPopupCallBack
                // after creation still receives the position. It runs before dismiss.
                callBack.selectorView(position);
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(addressAdapter);

    }

    public void setPopupCallBack(PopupCallBack callBack) {
        this.callBack = callBack;
    }

    public interface PopupCallBack {
        public void selectorView(int position);
    }
}

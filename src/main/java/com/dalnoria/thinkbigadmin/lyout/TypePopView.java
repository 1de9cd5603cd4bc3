/*
 * Drop-down popup with a partial shadow that lists the category name of each AddressBean in a
 * vertical RecyclerView. The list and callback come from the constructor, and the adapter is built
 * in onCreate after the popup library inflates getImplLayoutId's layout. Tapping a row reports its
 * position through PopupCallBack and then dismisses the popup. The callback field is read at click
 * time, so setPopupCallBack can replace it at any point before a tap.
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

public class TypePopView extends PartShadowPopupView {

    Context mContext;
    List<AddressBean> addressList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    PopupCallBack callBack;

    public TypePopView(@NonNull Context context, List<AddressBean> addressList, PopupCallBack callBack) {
        super(context);
        mContext = context;
        this.addressList = addressList;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Bound after super.onCreate, so the implementation layout is already inflated and
        // recyclerView can be found.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter commonAdapter = new CommonAdapter<AddressBean>(mContext, R.layout.item_pop_address, addressList) {
            @Override
            protected void convert(ViewHolder holder, AddressBean bean, int position) {
                // Each row shows only the category name; nothing else from the bean is displayed.
                holder.setText(R.id.item_text, bean.getCategory_name());


            }


        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is an index into addressList, so the caller must map it back to its
                // own copy of the list.
                callBack.selectorView(position);
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed, so they trigger no action.
                return false;
            }
        });
        recyclerView.setAdapter(commonAdapter);

    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain the recyclerView id, or the bind in onCreate cannot fill that
        // field.
        return R.layout.popup_address;
    }

    /**
     * Overrides the callback given to the constructor; it takes effect on the next row tap.
     */
    public void setPopupCallBack(PopupCallBack callBack) {
        this.callBack = callBack;

    }

    public interface PopupCallBack {
        void selectorView(int data);
    }
}

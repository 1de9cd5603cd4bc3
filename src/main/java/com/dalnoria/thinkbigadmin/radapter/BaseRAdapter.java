/*
 * Subclasses supply onBind for one row. The adapter inflates mLayoutId for every row, binds it,
 * and attaches a click listener that reports the row's current position. Each change to mData
 * through addData, clearData, upData or changedUpdate also notifies the RecyclerView, so the list
 * and the screen stay in step.
 */
package com.dalnoria.thinkbigadmin.radapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout adapter. It keeps its own copy of the data, so clearing the adapter does not clear
 * the caller's list.
 */
public abstract class BaseRAdapter<T> extends RecyclerView.Adapter<BaseRHolder> {

    private final Context mContext;
    private final int mLayoutId;
    private final List<T> mData = new ArrayList<>();
    private RecyclerItem.OnItemClickListener mItemClickListener;

    public BaseRAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    protected abstract void onBind(BaseRHolder baseRHolder, T data, int position);

    @Override
    public BaseRHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself while the parent's
        // layout params still apply.
        return new BaseRHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRHolder holder, int position) {
        onBind(holder, mData.get(position), position);
        // A new listener is set on each bind. It reads getAdapterPosition at click time, because
        // the bound position may be stale after inserts or removals; during a pending layout
        // change that call returns NO_POSITION, which is -1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Appends after the existing rows: 10 rows plus a list of 10 gives 20. A null list throws from
     * addAll.
     */
    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces one row and redraws only that row.
     */
    public void upData(T data, int position) {
        // position must lie in 0 to size minus one, or set throws IndexOutOfBoundsException.
        mData.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * Replaces one row and redraws the whole list.
     */
    public void changedUpdate(T data, int position) {
        // Same replacement as upData, but every visible row is rebound.
        mData.set(position, data);
        notifyDataSetChanged();
    }

    public void setRecyclerViewItemClick(RecyclerItem.OnItemClickListener listener) {
        mItemClickListener = listener;
    }
}

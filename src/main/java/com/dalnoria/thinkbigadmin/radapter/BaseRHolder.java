/*
 * Lets row binders fetch child views by id, and caches each view that is found so later calls for
 * that id skip findViewById.
 */
package com.dalnoria.thinkbigadmin.radapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Row holder that caches the child views it has looked up.
 */
public class BaseRHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseRHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        // SparseArray.get also returns null for an id stored with a null view. An id absent from
        // the row is therefore searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}

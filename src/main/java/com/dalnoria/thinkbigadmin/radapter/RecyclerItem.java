/*
 * Groups the listener types; BaseRAdapter reports row clicks through OnItemClickListener.
 */
package com.dalnoria.thinkbigadmin.radapter;

import android.view.View;

/**
 * Callbacks for BaseRAdapter rows.
 */
public interface RecyclerItem {

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

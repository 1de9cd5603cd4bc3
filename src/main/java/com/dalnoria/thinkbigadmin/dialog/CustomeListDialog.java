/*
 * Shows a bottom popup list of strings in which the user picks one row or several, and hands the
 * chosen row indexes back as decimal strings. The constructor stores the list, mode and
 * preselected indexes, and onCreate parses those indexes, builds the RecyclerView adapter and
 * wires the cancel and confirm buttons. selectedData is the list confirm passes on, while
 * position_single mirrors the one chosen row in single mode so each rebind can redraw the
 * highlight. Confirm reports and closes only when a listener is set and at least one row is
 * picked.
 */
package com.dalnoria.thinkbigadmin.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.thinkbigadmin.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomeListDialog extends BottomPopupView {
    private ClickListener clickListener;
    private Context mContext;
    private String title;
    private ArrayList<String> data, selectedData;// selectedData 用于存放传入的String 类型的postion
    private ArrayList<Integer> selectedPosition; // selectedPosition 用于存放真是的int 类型的postion
    private boolean isMulty = false;

    CommonAdapter<String> commonAdapter;

    int position_single = -1;   // 用于保存单选的postion
    /**
     * Preselected row indexes as strings; it may be null or empty, in which case no row starts
     * selected.
     */
    ArrayList<String> selected_position_String;

    /**
     * Sets none of the fields, so the list, listener and selection lists come only from the other
     * constructor.
     */
    public CustomeListDialog(@NonNull Context context) {
        super(context);

    }

    /**
     * data becomes the adapter's backing list as is, and each selected_position_String entry must
     * be a decimal row index.
     */
    public CustomeListDialog(@NonNull Context context, ClickListener clickListener, String title, ArrayList<String> data, boolean isMulty, ArrayList<String> selected_position_String) {
        super(context);
        this.mContext = context;
        this.clickListener = clickListener;
        this.title = title;
        this.data = data;
        this.isMulty = isMulty;
        this.selected_position_String = selected_position_String;
        selectedData = new ArrayList<>();
        selectedPosition = new ArrayList<>();

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each preselected string must parse as an int, or Integer.parseInt throws
        // NumberFormatException; for example ["0","3"] gives selectedPosition [0, 3], and in
        // single mode only the first entry, 0, becomes the highlighted row.
        if (selected_position_String != null && selected_position_String.size() > 0) {
            for (int j = 0; j < selected_position_String.size(); j++) {
                selectedPosition.add(Integer.parseInt(selected_position_String.get(j)));
            }
            selectedData.addAll(selected_position_String);
            if (isMulty == false) {
                position_single = selectedPosition.get(0);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_custome_list_dialog, data) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_content = holder.getView(R.id.tv_content);
                tv_content.setText(s);
                // 1.1 若是多选，初始化选中的位置
                if (isMulty) {
                    // Rows are matched by index text, so the row bound at position 3 is
                    // highlighted when selectedData contains "3".
                    tv_content.setSelected(selectedData.contains(position + ""));
                } else {
                    // 1.2 若是单选，初始化选中的位置
                    if (position == position_single) {
                        tv_content.setSelected(true);
                    } else {
                        tv_content.setSelected(false);
                    }
                }
                holder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isMulty) {
                            // The view's selected state decides add or remove, so selectedData
                            // follows what is on screen rather than selectedPosition.
                            if (!tv_content.isSelected()) {
                                tv_content.setSelected(true);
                                selectedData.add(position + "");
                            } else {
                                tv_content.setSelected(false);
                                // Removes every matching entry, including duplicates brought in by
                                // the preselected list, so the row is fully deselected.
                                Iterator<String> it = selectedData.iterator();
                                while (it.hasNext()) {
                                    String x = it.next();
                                    if (x.equals(position + "")) {
                                        it.remove();
                                    }
                                }
                            }
                        } else {
                            // Tapping the highlighted row clears the choice and tapping another
                            // row replaces it, so selectedData holds at most one index after any
                            // tap in this branch.
                            if (tv_content.isSelected()) {
                                tv_content.setSelected(false);
                                selectedData.clear();
                                position_single = -1;
                            } else {
                                selectedData.clear();
                                position_single = position;
                                selectedData.add(position + "");
                            }
                            // A full rebind lets convert redraw the previously highlighted row as
                            // unselected; multi mode skips this because only the tapped view
                            // changes.
                            commonAdapter.notifyDataSetChanged();
                        }

                    }
                });

            }
        };
        recyclerView.setAdapter(commonAdapter);
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the button does nothing and the popup stays open.
                if (clickListener != null && selectedData.size() > 0) {
                    clickListener.confirm(selectedData);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at two thirds of the window height using integer division, e.g. 1200 px
        // for an 1800 px window.
        return XPopupUtils.getWindowHeight(mContext) * 2 / 3;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_custome_list_dialog;
    }

    public interface ClickListener {
        /**
         * Receives selectedData itself, in the order indexes were added, with any preselected ones
         * first.
         */
        void confirm(ArrayList<String> strings);
    }
}

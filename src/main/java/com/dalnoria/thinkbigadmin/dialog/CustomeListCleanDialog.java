/*
 * Bottom popup listing strings for single or multiple choice, with cancel, confirm and a clear-all
 * action. Choices are kept as row indices in text form in selectedData, which drives the
 * highlights on each bind and is handed to the listener on confirm. Single mode also tracks the
 * chosen index in position_single. Preselected indices arrive as strings; onCreate parses them and
 * seeds both stores before the adapter is built.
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

public class CustomeListCleanDialog extends BottomPopupView {

     private Context mContext;
     private CustomeListDialog.ClickListener clickListener;
     private String title;
     private ArrayList<String> data;
     CommonAdapter<String> commonAdapter;
     private ArrayList<Integer> selectedPosition;
     private ArrayList<String> selectedData;
     private boolean isMulty = false;
     /**
      * Index of the one chosen row in single mode, or -1 when none is chosen.
      */
     int position_single = -1;
     ArrayList<String> selected_position_String;

    /**
     * selected_position_String holds preselected indices as decimal strings.
     */
    public CustomeListCleanDialog(@NonNull Context context, CustomeListDialog.ClickListener clickListener, String title, ArrayList<String> data, boolean isMulty, ArrayList<String> selected_position_String) {
        super(context);
        this.mContext = context;
        this.clickListener = clickListener;
        this.title = title;
        this.data = data;
        this.isMulty = isMulty;
        this.selected_position_String = selected_position_String;
        this.selectedData = new ArrayList<>();
        this.selectedPosition = new ArrayList<>();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_clean_up).setVisibility(View.VISIBLE);
        if (selected_position_String != null && selected_position_String.size() > 0) {
            for (int i = 0; i < selected_position_String.size(); i++) {
                // Integer.parseInt throws NumberFormatException for any entry that is not a
                // decimal integer. The strings themselves are stored unchanged, so multi mode
                // highlights a row only when the text equals position + "", e.g. "2" for row 2.
                selectedPosition.add(Integer.parseInt(selected_position_String.get(i)));
            }
            selectedData.addAll(selected_position_String);
            // Single mode takes only the first preselected index, though selectedData keeps every
            // preselected string.
            if (!isMulty)
                position_single = selectedPosition.get(0);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_custome_list_dialog, data) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                TextView tv_content = holder.getView(R.id.tv_content);
                tv_content.setText(o);
                if (isMulty) {//多选
                    // The highlight is recomputed from selectedData on every bind, so it survives
                    // view recycling and the clear action's refresh.
                    tv_content.setSelected(selectedData.contains(position + ""));
                } else {
                    if (position == position_single) {
                        tv_content.setSelected(true);
                    } else {
                        tv_content.setSelected(false);
                    }
                }

                holder.setOnClickListener(R.id.tv_content, new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isMulty) {//多选
                            // Multi mode toggles just this row in place, so no refresh is needed;
                            // removal goes through an iterator and drops every matching entry,
                            // including duplicates from the preselection.
                            if (!tv_content.isSelected()) {
                                tv_content.setSelected(true);
                                selectedData.add(position + "");
                            } else {
                                tv_content.setSelected(false);
                                for (Iterator<String> iterator = selectedData.iterator(); iterator.hasNext(); ) {
                                    if (iterator.next().equals(position + "")) iterator.remove();
                                }
                            }
                        } else {//单选
                            // Tapping the chosen row again clears the choice, and tapping another
                            // row replaces it. The refresh then rebinds all rows so the old
                            // highlight goes off. E.g. with row 1 chosen, tapping row 4 sets
                            // position_single to 4 and selectedData to ["4"].
                            if (tv_content.isSelected()) {
                                tv_content.setSelected(false);
                                selectedData.clear();
                                position_single = -1;
                            } else {
                                selectedData.clear();
                                position_single = position;
                                selectedData.add(position + "");
                            }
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
                // The listener receives the live selectedData list, empty when nothing is chosen,
                // and the popup closes; with no listener the tap does nothing.
                if (clickListener != null) {
                    if (selectedData.size() > 0) {
                        clickListener.confirm(selectedData);
                        dismiss();
                    } else {
                        clickListener.confirm(selectedData);
                        dismiss();
                    }
                }
            }
        });

        findViewById(R.id.tv_clean_up).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored selection and the single index, and with them the highlights.
                selectedData.clear();
                // Resetting position_single matters for single mode, whose highlight reads it
                // rather than selectedData.
                position_single = -1;
                commonAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_custome_list_dialog;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at two thirds of the window height, e.g. a window 1920 pixels tall gives
        // 1280.
        return XPopupUtils.getWindowHeight(mContext) * 2 / 3;
    }

    public interface ClickListener {
        void confirm(ArrayList<String> positions);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }
}

/*
 * Bottom-sheet dialog that shows a title and a vertical list of strings. It marks the row at the
 * given position with a check icon and reports the tapped row index to a callback before closing.
 * Everything is built in the constructor: the layout is inflated and the adapter binds each row. A
 * posted scroll then brings the checked row into view, and the window is pinned full-width to the
 * bottom with a slide animation.
 */
package com.dalnoria.thinkbigadmin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnoria.thinkbigadmin.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommonSelectDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRvList;
    private String mTitle;
    private List<String> mDataList;
    private OptionSelectCallBack mCallBack;
    private CommonAdapter<String> mCommonAdapter;
    private int mPosition;
    private TextView mTvTitle;
    private boolean mIsGravityCenter = false;

    public interface OptionSelectCallBack {
        void onItemClick(int position);
    }

    public CommonSelectDialog(Context context, String title, List<String> dataList
            , int position, OptionSelectCallBack callBack) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        mTitle = title;
        mDataList = dataList;
        mPosition = position;
        mCallBack = callBack;
        initView();
    }

    /**
     * The flag is read on every row bind, so it affects only rows bound after this call.
     */
    public void setGravityCenter (boolean is) {
        mIsGravityCenter = is;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_select_dialog, null);
        // A tap on the layout's root view closes the dialog without calling back.
        view.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvTitle = view.findViewById(R.id.tv_title);
        mRvList = view.findViewById(R.id.rv_list);
        mTvTitle.setText(mTitle);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(linearLayoutManager);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mCommonAdapter = new CommonAdapter<String>(getContext(), R.layout.item_common_select, mDataList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_content, s);
                if (mIsGravityCenter) {
                    ((TextView) holder.getView(R.id.tv_content)).setGravity(Gravity.CENTER);
                }
                // mPosition is fixed at construction, so the check icon marks that row only; a
                // value outside the list, such as -1, shows no check.
                holder.getView(R.id.iv_select).setVisibility(mPosition == position ? View.VISIBLE : View.GONE);
                // The divider is hidden on the last row only.
                holder.getView(R.id.line).setVisibility(position != mDataList.size() - 1 ? View.VISIBLE : View.GONE);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback gets the adapter position; with no callback the tap just
                        // closes the dialog.
                        if (mCallBack != null) {
                            mCallBack.onItemClick(position);
                        }
                        dismiss();
                    }
                });
            }
        };
        mRvList.setAdapter(mCommonAdapter);
        // Posted so the scroll runs after the list is laid out. It aims three rows past the
        // checked one so that rows after it are also visible. E.g. with 10 items, position 2
        // scrolls to 5, while position 8 fails 7 > 8 and scrolls to the last row, 9.
        mRvList.post(new Runnable() {
            @Override
            public void run() {
                if (mDataList.size() - 3 > mPosition) {
                    mRvList.scrollToPosition(mPosition + 3);
                } else {
                    mRvList.scrollToPosition(mDataList.size() - 1);
                }
            }
        });
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Window attributes are set after setContentView: full width, height wrapping the content,
        // anchored to the bottom.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomInAndOutDialogAnim);
        window.setAttributes(params);
    }


}

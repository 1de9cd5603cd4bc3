/*
 * Shows the logged-in user's name and serves as a menu. Five rows each start another screen, and
 * the logout row clears the stored user data and returns to login.
 */
package com.dalnoria.thinkbigadmin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseFragment;
import com.dalnoria.thinkbigadmin.bean.UserLogin;
import com.dalnoria.thinkbigadmin.ui.ContentActivity;
import com.dalnoria.thinkbigadmin.ui.LoginView;
import com.dalnoria.thinkbigadmin.ui.RankingView;
import com.dalnoria.thinkbigadmin.ui.RevisePwdView;
import com.dalnoria.thinkbigadmin.ui.SettingActivity;
import com.dalnoria.thinkbigadmin.ui.VisitView;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;

public class InfoFragment extends BaseFragment {


    @BindView(R.id.name_text)
    TextView tvName;

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_info;
    }

    @Override
    protected void onInitView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // getUserLogin's result is read without a null check, so a login record has to be stored
        // before this fragment starts.
        UserLogin loginBean = UserUtil.getUserLogin();
        tvName.setText(loginBean.getName());
    }

    @OnClick({R.id.visit_record_layout
            , R.id.ranking_layout
            , R.id.password_layout
            , R.id.setting_layout
            , R.id.logout_layout
            , R.id.content_layout})
    public void layoutOnClick(View view) {
        // The view id alone selects the action, because all six rows share this handler.
        switch (view.getId()) {
            case R.id.visit_record_layout:
                startActivity(new Intent(getContext(), VisitView.class));
                break;
            case R.id.ranking_layout:
                startActivity(new Intent(getContext(), RankingView.class));
                break;
            case R.id.password_layout:
                startActivity(new Intent(getContext(), RevisePwdView.class));
                break;
            case R.id.content_layout:
                startActivity(new Intent(getContext(), ContentActivity.class));
                break;
            case R.id.setting_layout:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.logout_layout:
                // Both stored records are cleared before login opens. The host activity is then
                // finished, so Back does not return to this screen.
                UserUtil.clearUserBean();
                UserUtil.clearUserLogin();
                startActivity(new Intent(getActivity(), LoginView.class));
                getActivity().finish();
                break;
        }
    }
}

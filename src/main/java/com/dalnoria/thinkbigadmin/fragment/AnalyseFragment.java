/*
 * Loads one year of analysis figures for the stored user and shows them as three swipeable bar
 * chart pages under a two-tab header. onInit starts the request and highlights the first tab, and
 * when the response has status "1" the customer, order amount and order number series each become
 * a ChartFragment page. Tab taps move the pager and swiping moves the highlight, and both paths go
 * through updataView. If no user is stored, the login screen is opened instead of loading.
 */
package com.dalnoria.thinkbigadmin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.adapter.MyAdapter;
import com.dalnoria.thinkbigadmin.base.BaseFragment;
import com.dalnoria.thinkbigadmin.bean.AnalyseBean;
import com.dalnoria.thinkbigadmin.bean.BaseBean;
import com.dalnoria.thinkbigadmin.bean.UserBean;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.ui.LoginView;
import com.dalnoria.thinkbigadmin.uitls.CommonUtil;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AnalyseFragment extends BaseFragment{
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindViews({R.id.signed_layout, R.id.come_layout})
    List<View> viewList;
    @BindView(R.id.image)
    ImageView img;
    private List<Fragment> fragmentList;
    /**
     * Year sent with the analysis request; nothing on this screen changes it.
     */
    private String time = "2019";
    /**
     * When true, getData returns before any request, so no pages are ever added.
     */
    private  Boolean isTest = false;
    @Override
    protected int onSetContentView() {
        return R.layout.fragment_analyse;
    }

    @Override
    protected void onInitView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Pages are added only after a successful response, so until then the pager has no
        // adapter.
        fragmentList = new ArrayList<>();
        getData();
        updataView(0);
    }

    /**
     * Appends the three pages in a fixed order, customers at 0, order amount at 1 and order number
     * at 2, passing that index on as the chart's page number. Each call adds three more pages and
     * another listener, so it runs once per successful load.
     */
    private void upDataFragment(AnalyseBean analyseBean) {
        fragmentList.add(ChartFragment.instance(analyseBean.getCustomer(),0));
        fragmentList.add(ChartFragment.instance(analyseBean.getOrder_amount(),1));
        fragmentList.add(ChartFragment.instance(analyseBean.getOrder_number(),2));
        // The pages are nested in this fragment, so they go to its child fragment manager.
        MyAdapter myAdapter = new MyAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(myAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swiping; the third page has no tab.
                updataView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.signed_layout, R.id.come_layout})
    public void titleOnClick(View view) {
        // Both tabs set the same image, and when the page actually changes, setCurrentItem also
        // fires onPageSelected, which repeats the highlight update.
        switch (view.getId()) {
            case R.id.signed_layout:
                viewPager.setCurrentItem(0);
                updataView(0);
                img.setImageResource(R.mipmap.analyse2);
                break;
            case R.id.come_layout:
                viewPager.setCurrentItem(1);
                updataView(1);
                img.setImageResource(R.mipmap.analyse2);
                break;
        }
    }

    /**
     * Clears every tab, then highlights the one at position if it exists; position 2, the third
     * chart, leaves both tabs unselected.
     */
    private void updataView(int position) {
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setSelected(false);
        }
        if (position < viewList.size()) {
            viewList.get(position).setSelected(true);
        }
    }

    private void getData() {
        if(isTest){
            return;
        }
        UserBean userBean = UserUtil.getUserBean();
        // Without a user there is no id or token for the request, so the login screen is opened
        // and nothing loads.
        if (userBean == null || userBean.equals("")) {
           startActivity(new Intent(getActivity(), LoginView.class));
        } else {
            showProgressDailog();
            //判断网络状态
            CommonUtil.isNetWorkConnected(getContext());
            // The request runs on the io scheduler and results arrive on the main thread, where
            // the pager and views are touched.
            HttpUtil.getInstance().create(ApiService.class).getAnalyse(userBean.getId(),userBean.getTocken(),time)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<AnalyseBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored in mDisposables, the fragment's shared list of subscriptions.
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<AnalyseBean> analyseBeanBaseBean) {
                            dismissProgressDailog();
                            // Any status other than "1" closes the progress dialog but shows no
                            // pages and no message.
                            if (analyseBeanBaseBean.getStatus().equals("1")) {
                                upDataFragment(analyseBeanBaseBean.getList());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDailog();
                            // Network and parsing failures both end here with the same message.
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}

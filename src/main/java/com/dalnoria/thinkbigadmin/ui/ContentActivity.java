/*
 * A screen with a back icon and two entries, which open CustomerResourcesActivity and
 * CusResourceTypeActivity.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;

public class ContentActivity extends BaseActivity{

    @Override
    protected int onSetContentView() {
        return R.layout.activity_content;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInit() {

    }

    /**
     * One handler serves all three ids and branches on the tapped view's id. Any other id falls
     * through the switch and does nothing. Opening a screen leaves this one on the back stack,
     * because only the back icon calls finish.
     */
    @OnClick({R.id.iv_back,R.id.layout_manage_2,R.id.layout_manage_type_2})
    public void layoutOnClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_manage_2:
                startActivity(new Intent(this,CustomerResourcesActivity.class));
                break;
            case R.id.layout_manage_type_2:
                startActivity(new Intent(this,CusResourceTypeActivity.class));
                break;
        }
    }

}

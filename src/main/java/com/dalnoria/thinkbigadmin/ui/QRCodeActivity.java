/*
 * Shows a QR code for a lesson, together with its name and schedule. The launching intent supplies
 * a QRCodeBean and a LessonDetailsBean. The screen serializes the QRCodeBean to JSON and renders
 * that text as the QR image. The back image closes the screen.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.bean.LessonDetailsBean;
import com.dalnoria.thinkbigadmin.bean.QRCodeBean;
import com.dalnoria.thinkbigadmin.zxing.utils.CodeUtils;
import com.google.gson.Gson;
import com.google.zxing.WriterException;

public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.massage_text)
    TextView tvMessage;
    @BindView(R.id.qrcode_img)
    ImageView qrcodeImg;

    LessonDetailsBean lessonBean;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void onInitView() {

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onInit() {
        // The launching intent must carry a Bundle under "bundle" whose "qrcode" and "data"
        // entries are a QRCodeBean and a LessonDetailsBean; the casts require those exact types.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        QRCodeBean bean = (QRCodeBean) bundle.getSerializable("qrcode");
        lessonBean = (LessonDetailsBean) bundle.getSerializable("data");

        tvTitle.setText(lessonBean.getName());
        tvMessage.setText(lessonBean.getEvent_date() + " " + lessonBean.getEvent_week() + " " + lessonBean.getEvent_time());
        Gson gson = new Gson();
        // The QR image encodes the JSON form of the whole bean, so adding or renaming fields in
        // QRCodeBean changes the encoded content.
        String jsonStr = gson.toJson(bean);
        try {
            Bitmap qrBitmap = CodeUtils.createCode(QRCodeActivity.this, jsonStr);
            qrcodeImg.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }
}

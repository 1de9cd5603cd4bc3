/*
 * Runs once when the process starts. It stores itself in a static field and sets
 * UserUtil.isGradeVersion from the platform API level. It then installs the bundled certificate on
 * the shared OkHttp manager and on the client Glide uses for images, and finally starts Umeng
 * analytics. A missing certificate asset is reported by stack trace and toast, and startup still
 * goes on to analytics.
 */
package com.dalnoria.thinkbigadmin.application;

import android.app.Application;
import android.os.Build;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.net.OkhttpManager;
import com.dalnoria.thinkbigadmin.uitls.HttpsUtils;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.io.InputStream;

public class ApplicationCenter extends Application {

    private static ApplicationCenter instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        int os;//android操作系统的版本（值如27）
        // Build.VERSION.SDK is the API level as text, e.g. "27", which parses to 27 and, being at
        // least N (24), sets the flag true; an empty string falls back to N.
        os = !Build.VERSION.SDK.isEmpty()?Integer.parseInt(Build.VERSION.SDK):Build.VERSION_CODES.N;
        if(os >= Build.VERSION_CODES.N){
            UserUtil.isGradeVersion= true;
        }else{
            UserUtil.isGradeVersion = false;
        }
        OkhttpManager.getInstance().setTrustrCertificates(getResources().openRawResource(R.raw.pcraadmin));
        try {
            InputStream[] certificates = {getAssets().open("pcraadmin.cer")};
            Glide.get(this).register(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(HttpsUtils.getOkHttpClient(certificates)));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
        }
        //集成友盟统计
        initUM();
    }

    /**
     * Returns the object stored by onCreate; called before that, it builds one with new instead.
     */
    public static ApplicationCenter getInstance() {
        if (instance == null) {
            instance = new ApplicationCenter();
        }
        return instance;
    }
    /**
     * 获取当前版本号
     *
     * @return string
     */
    public String getVersionString() {
        // Any failure, such as the package not being found, yields an empty string.
        try {
            String pkName = getPackageName();
            return getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * 初始化友盟统计
     */
    private void initUM() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

}

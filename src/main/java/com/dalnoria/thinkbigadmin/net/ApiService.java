/*
 * Declares the admin back end's HTTP endpoints for Retrofit, which turns each method into a POST
 * to a path resolved against the client's base URL. Every method except uploadPhoto sends a
 * form-encoded body, and the JSON reply is parsed into the bean named in the return type.
 * Observable returns depend on the RxJava2 call adapter that HttpUtil adds, while uploadPhoto
 * returns a plain Call of multipart parts and needs no adapter. Many methods take a @FieldMap map
 * together with named @Field values, and both go into the same form body.
 */
package com.dalnoria.thinkbigadmin.net;

import com.dalnoria.thinkbigadmin.bean.ActiveTypeBean;
import com.dalnoria.thinkbigadmin.bean.ActivityDetailBean;
import com.dalnoria.thinkbigadmin.bean.AddressBean;
import com.dalnoria.thinkbigadmin.bean.AnalyseBean;
import com.dalnoria.thinkbigadmin.bean.BaseBean;
import com.dalnoria.thinkbigadmin.bean.ClassifyBean;
import com.dalnoria.thinkbigadmin.bean.CusTypeBean;
import com.dalnoria.thinkbigadmin.bean.CustomerManageListBean;
import com.dalnoria.thinkbigadmin.bean.CustomerManageTypeBean;
import com.dalnoria.thinkbigadmin.bean.HomeBean;
import com.dalnoria.thinkbigadmin.bean.LessonDetailsBean;
import com.dalnoria.thinkbigadmin.bean.OneKeyListBean;
import com.dalnoria.thinkbigadmin.bean.RecordBean;
import com.dalnoria.thinkbigadmin.bean.ResourcesSelectBean;
import com.dalnoria.thinkbigadmin.bean.ResultBean;
import com.dalnoria.thinkbigadmin.bean.RresourceDetailBean;
import com.dalnoria.thinkbigadmin.bean.SignRecordListBean;
import com.dalnoria.thinkbigadmin.bean.SummaryBean;
import com.dalnoria.thinkbigadmin.bean.UploadPhotoBean;
import com.dalnoria.thinkbigadmin.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {
    //登陆接口
    @FormUrlEncoded
    @POST("api/admin/login.php")
    Observable<UserBean> getLogin(@FieldMap Map<String, String> map,
                                  @Field("loginname") String loginname,
                                  @Field("password") String password);
    //所有课程接口
    @FormUrlEncoded
    @POST("api/admin/projectList.php")
    Observable<BaseBean<List<HomeBean>>> getHome(@Field("a_id") String a_id,
                                                 @Field("token") String token);
    /**
     * This overload posts to the same path as the two-argument getHome and adds filter and paging
     * fields. Java picks the overload from the argument list. pageNo is an Integer and is sent as
     * its decimal text, so 3 becomes "pageNo=3", and a null pageNo is left out of the body.
     */
    @FormUrlEncoded
    @POST("api/admin/projectList.php")
    Observable<BaseBean<List<HomeBean>>> getHome(@FieldMap Map<String, String> map,
                                                 @Field("now_time") String now_time,
                                                 @Field("status") String status,
                                                 @Field("pageNo") Integer pageNo,
                                                 @Field("category") String category,
                                                 @Field("default") String aDefault,
                                                 @Field("search") String search);

    //分类列表
    @FormUrlEncoded
    @POST("api/admin/projectCategoryList.php")
    Observable<ClassifyBean> getClassify(@FieldMap Map<String , String> map);

    //课程详情页面
    @FormUrlEncoded
    @POST("api/admin/projectDetails.php")
    Observable<BaseBean<LessonDetailsBean>> getLesson(@Field("id")String id,
                                                        @Field("tocken")String tocken,
                                                        @Field("product_id")String product_id);
    //TelCheck手机号校验接口
    @FormUrlEncoded
    @POST("api/admin/telCheck.php")
    Observable<BaseBean> getTelCheck(@FieldMap Map<String, String> map,
                                                        @Field("id") String id,
                                                        @Field("telephone") String telephone,
                                                        @Field("product_id") String product_id);

    //sign-up接口
    @FormUrlEncoded
    @POST("api/admin/sign-up.php")
    Observable<BaseBean> getSinup(@Field("a_id") String aId ,
                                  @Field("token") String token,
                                  @Field("lesson_id") String lesson_id,
                                  @Field("key") String key,
                                  @Field("token_qr_code") String token_qr_code);

    //report接口
    @FormUrlEncoded
    @POST("api/admin/projectSummary.php")
    Observable<SummaryBean> getSummaryInfo(@FieldMap Map<String, String> map,
                                           @Field("id") String id,
                                           @Field("product_id") String product_id);

    //我的接口
    @FormUrlEncoded
    @POST("api/admin/applyRecord.php")
    Observable<BaseBean<List<RecordBean>>> getRecord(@Field("id") String id,
                                                     @Field("tocken") String tocken,
                                                     @Field("event_date") String event_date,
                                                     @Field("signup_date") String signup_date,
                                                     //分类选择的接口名称id
                                                     @Field("category") String category,
                                                     @Field("search") String search,
                                                     @Field("pageNo") String pageNo,
                                                     //页面大小
                                                     @Field("pageSize") String pageSize);

    //访客接口
    @FormUrlEncoded
    @POST("api/admin/checkinRecord.php")
    Observable<SignRecordListBean> getSignRecordList(@FieldMap Map<String, String> map,
                                                     @Field("id") String id,
                                                     @Field("pageNo") String pageNo,
                                                     @Field("pageSize") String pageSize,
                                                     @Field("category") String category,
                                                     @Field("event_date") String event_date,
                                                     @Field("checkin_status") String checkin_status,
                                                     @Field("search") String search);

    //扫码接口
    @FormUrlEncoded
    @POST("api/admin/exchange.php")
    Observable<BaseBean> getScanQRCode(@FieldMap Map<String, String> map,
                                                     @Field("id") String id,
                                                     @Field("customer_id") String customer_id,
                                                     @Field("product_id") String product_id);

    //电脑报名签到接口待定
    @FormUrlEncoded
    @POST("api/admin/reserve.php")
    Observable<BaseBean<List<RecordBean>>> getReserve(@Field("a_id") String a_id,
                                                    @Field("token") String token,
                                                    @Field("filter_status") String filter_status,
                                                    @Field("filter_area") String filter_area,
                                                    @Field("filter_start_time") String filter_start_time,
                                                    @Field("filter_create_time") String filter_create_time,
                                                    @Field("filter_keyword") String filter_keyword);

    //编辑产品接口
    @FormUrlEncoded
    @POST("api/admin/editproject.php")
    Observable<ActivityDetailBean> getEditAC(@FieldMap Map<String, String> map,
                                           @Field("id") String id,
                                           @Field("projectname") String activityName,
                                           @Field("projecttype") String type,
                                           @Field("projectdate") String date,
                                           @Field("projecttime") String time,
                                           @Field("expiredate") String cutOffDate,
                                           @Field("expiretime") String overTime,
                                           @Field("numberlimit") String number,
                                           @Field("projectid") String projectid,
                                           @Field("address") String address,
                                           @Field("title") String title,
                                           @Field("description") String description
    );

    //添加产品
    @FormUrlEncoded
    @POST("api/admin/addproject.php")
    Observable<ActivityDetailBean> getAddAC(@FieldMap Map<String, String> map,
                                               @Field("id") String id,
                                               @Field("projectname") String activityName,
                                               @Field("projecttype") String type,
                                               @Field("projectdate") String date,
                                               @Field("projecttime") String time,
                                               @Field("expiredate") String cutOffDate,
                                               @Field("expiretime") String overTime,
                                               @Field("numberlimit") String number,
                                               @Field("address") String address,
                                               @Field("title") String title,
                                               @Field("description") String description
    );

    //复制产品
    @FormUrlEncoded
    @POST("api/admin/getproject.php")
    Observable<ActivityDetailBean> getCopyAc(@FieldMap Map<String, String> map,
                                             @Field("id") String id,
                                             @Field("projectid") String projectid
    );
    //取消、恢复产品
    @FormUrlEncoded
    @POST("api/admin/editproject.php")
    Observable<ActivityDetailBean> getCancelAC(@FieldMap Map<String, String> map,
                                             @Field("id") String id,
                                             @Field("projectid") String projectid,
                                             @Field("del") String del
    );

    //activity页面分类、可用位置
    @FormUrlEncoded
    @POST("api/admin/projectCategoryList.php")
    Observable<BaseBean<List<ActiveTypeBean>>> getActiveTypeList(@FieldMap Map<String , String> map);
    /**
     * The request matches getActiveTypeList and getClassify: same path, and only a field map. The
     * one difference is the type the converter builds from the reply, so the server's JSON must
     * fit a list of AddressBean for this call to parse.
     */
    @FormUrlEncoded
    @POST("api/admin/projectCategoryList.php")
    Observable<BaseBean<List<AddressBean>>> getAddressList(@FieldMap Map<String , String> map);

    //一键报名
    @FormUrlEncoded
    @POST("api/admin//joinproject.php")
    Observable<ResultBean> oneKey(@FieldMap Map<String , String> map,
                                  @Field("id") String id,
                                  @Field("projectid") String projectid,
                                  @Field("customers") String customers
    );

    //记录，客户管理 信息列表
    @FormUrlEncoded
    @POST("api/admin/resourcelist.php")
    Observable<CustomerManageListBean> getCustomerManageList(@FieldMap Map<String, String> map,
                                                             @Field("id") String id,
                                                             @Field("cateid") String cateid,
                                                             @Field("limit") String limit,
                                                             @Field("page") String page);

    //记录，客户管理 分类列表
    @FormUrlEncoded
    @POST("api/admin/resourcecatelist.php")
    Observable<CustomerManageTypeBean> getCustomerManageType(@FieldMap Map<String, String> map,
                                                             @Field("id") String id);


    //记录，客户管理 搜索接口
    @FormUrlEncoded
    @POST("api/admin/searchresource.php")
    Observable<CustomerManageListBean> searchResourceList(@FieldMap Map<String, String> map,
                                                             @Field("id") String id,
                                                             @Field("search") String search,
                                                             @Field("limit") String limit,
                                                             @Field("page") String page);


    //上传图片
    @Multipart
    @POST("api/admin/upresource.php")
    Call<UploadPhotoBean> uploadPhoto(@Part List<MultipartBody.Part> file);
    //客服管理，分类选择列表
    @FormUrlEncoded
    @POST("api/admin/resourcecate.php")
    Observable<ResourcesSelectBean> getResourceCate(@FieldMap Map<String, String> map, @Field("id") String id);


    //一键入库
    @FormUrlEncoded
    @POST("api/admin/jointocustomer.php")
    Observable<OneKeyListBean> getOneKeyList(@FieldMap Map<String, String> map,@Field("id") String id,
                                       @Field("product_id") String product_id);
    //客户管理查看
    @FormUrlEncoded
    @POST("api/admin/getresource.php")
    Observable<RresourceDetailBean> getResource(@FieldMap Map<String, String> map, @Field("id") String id,@Field("resourceid") String resourceid);


    //客户管理编辑
    @FormUrlEncoded
    @POST("api/admin/editresource.php")
    Observable<ResultBean> editResources(@FieldMap Map<String,String> map,
                                        @Field("id") String id,
                                        @Field("category_id") String category_id,
                                        @Field("img") String img,
                                        @Field("title") String title,
                                        @Field("name") String name,
                                        @Field("phone") String phone,
                                        @Field("email") String email,
                                        @Field("company") String company,
                                        @Field("tab1") String tab1,
                                        @Field("tab2") String tab2,
                                        @Field("tab3") String tab3,
                                        @Field("introduction") String introduction,
                                         @Field("description") String description,
                                        @Field("sort") String sort,
                                        @Field("status") String status,
                                        @Field("resourceid") String resourceid

    );

    //客户管理编辑

    @FormUrlEncoded
    @POST("api/admin/getresourcecate.php")
    Observable<CusTypeBean> getResourceMangageCate(@FieldMap Map<String,String> map,
                                                   @Field("id") String id,
                                                   @Field("cateid") String cateid
    );

    //分类编辑

    @FormUrlEncoded
    @POST("api/admin/editresourcecate.php")
    Observable<ResultBean> editResourceCate(@FieldMap Map<String,String> map,
                                         @Field("id") String id,
                                         @Field("name") String name,
                                         @Field("sort") String sort,
                                         @Field("status") String status,
                                         @Field("cateid") String cateid

    );

    //分类新增

    @FormUrlEncoded
    @POST("api/admin/addresourcecate.php")
    Observable<ResultBean> addResourceCate(@FieldMap Map<String,String> map,
                                            @Field("id") String id,
                                            @Field("name") String name,
                                            @Field("sort") String sort,
                                            @Field("status") String status
    );

    //客户新增 addcus

    @FormUrlEncoded
    @POST("api/admin/addresource.php")
    Observable<ResultBean> addResources(@FieldMap Map<String,String> map,
                                         @Field("id") String id,
                                         @Field("category_id") String category_id,
                                         @Field("img") String img,
                                         @Field("title") String title,
                                         @Field("name") String name,
                                         @Field("phone") String phone,
                                         @Field("email") String email,
                                         @Field("company") String company,
                                         @Field("tab1") String tab1,
                                         @Field("tab2") String tab2,
                                         @Field("tab3") String tab3,
                                         @Field("introduction") String introduction,
                                         @Field("description") String description,
                                         @Field("sort") String sort,
                                         @Field("status") String status
    );


    //统计

    @FormUrlEncoded
    @POST("api/admin/analysis.php")
    Observable<BaseBean<AnalyseBean>> getAnalyse(@Field("a_id") String a_id,
                                                      @Field("token") String token,
                                                      @Field("year") String year);

}

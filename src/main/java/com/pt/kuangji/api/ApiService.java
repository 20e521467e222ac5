/*
 * Declares the REST endpoints reached through ApiManager.service, so each relative path resolves
 * against httpsRetrofit's base URL. Every method returns an RxJava2 Observable of a BaseResponse
 * envelope, and Retrofit sends the request only when it is subscribed, which
 * RequestManager.subscribe does. All parameters travel in the URL query string for GET and POST
 * alike, so the POSTs carry no body except the multipart upload. Methods declared with the raw
 * BaseResponse give the converter no payload type.
 */
package com.pt.kuangji.api;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.pt.kuangji.entity.BaseResponse;
import com.pt.kuangji.entity.CheckVersionResponse;
import com.pt.kuangji.entity.ComputingModel;
import com.pt.kuangji.entity.GraAndUsdtResponse;
import com.pt.kuangji.entity.GraBusinessResponse;
import com.pt.kuangji.entity.GraBuyMineResponse;
import com.pt.kuangji.entity.MarketChangeEntity;
import com.pt.kuangji.entity.MarketDrawResponse;
import com.pt.kuangji.entity.MenuInitEntity;
import com.pt.kuangji.entity.MiningMachineModel;
import com.pt.kuangji.entity.MyGroup;
import com.pt.kuangji.entity.MyInviteEntity;
import com.pt.kuangji.entity.MyOrderListEntity;
import com.pt.kuangji.entity.OrderDetailEntity;
import com.pt.kuangji.entity.OrderInfoResponse;
import com.pt.kuangji.entity.USDTBusinessRecord;
import com.pt.kuangji.entity.USDTOrderEntity;
import com.pt.kuangji.entity.UserAuthResponse;
import com.pt.kuangji.entity.UserInfo;
import com.pt.kuangji.moudle.GraMarketBackResponse;
import com.pt.kuangji.moudle.MyAssetsResponseNew;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

public interface ApiService {
    //登录
    @POST("api/common/login")
    Observable<BaseResponse<UserInfo>> login(@QueryMap Map<String, String> params);

    //注册
    @POST("api/common/register")
    Observable<BaseResponse<UserInfo>> register(@QueryMap Map<String, String> params);

    //获取注册验证码
    @GET("api/common/sendForReg")
    Observable<BaseResponse> sendRegCode(@Query("mobile") String mobile);

    //获取我的界面数据
    @POST("api/user/init")
    Observable<BaseResponse<MyAssetsResponseNew>> getUserInit();

    //获取线上挖矿界面
    @POST("api/mine/init")
    Observable<BaseResponse<MiningMachineModel>> getMiningInit();

    //获取线下挖矿界面
    @GET("api/mine/initOld")
    Observable<BaseResponse<MiningMachineModel>> getOldMiningInit();

    //获取交易大厅界面
    @POST("api/mm/init")
    Observable<BaseResponse<USDTOrderEntity>> getUsdtOrderInit(@Query("page") int page);

    //获取菜单数据
    @POST("api/common/menuInit")
    Observable<BaseResponse<MenuInitEntity>> getMenuInit();

    //订单确认
    @POST("api/mm/orderConfirm")
    Observable<BaseResponse<OrderDetailEntity>> orderConfirm(@Query("goods_id") int goodsId, @Query("goods_num") float goodsNum);

    //购买矿机
    @POST("api/mine/buyMine")
    Observable<BaseResponse> buyMine(@Query("mine_id") String mineId, @Query("mine_number") int mineNumber);


    //获得格拉
    @POST("api/mine/getGra")
    Observable<BaseResponse> getGra(@Query("mine_id") String mineId);

    //我的团队
    @POST("api/user/myGroup")
    Observable<BaseResponse<MyGroup>> getMyGroup(@Query("level") int level, @Query("page") int page);

    //求购列表
    @POST("api/market/wantBuyList")
    Observable<BaseResponse<OrderInfoResponse>> getWantBuyList(@Query("page") int page);

    //求购(买)
    @POST("api/market/wantBuyDo")
    Observable<BaseResponse> wantBuy(@Query("unit_price") Double unitPrice, @Query("num") int num);

    //买方成交
    @POST("api/market/wantBuyTrade")
    Observable<BaseResponse> tradeWantBuy(@Query("order_id") String orderId, @Query("num") double num);

    //求售列表
    @POST("api/market/wantSellList")
    Observable<BaseResponse<OrderInfoResponse>> getWantSellList(@Query("page") int page);

    /**
     * Counterpart of wantBuyDo, taking the same unit_price and num parameters.
     */
    @POST("api/market/wantSellDo")
    Observable<BaseResponse> wantSell(@Query("unit_price") Double unitPrice, @Query("num") int num);

    //卖方成交
    @POST("api/market/wantSellTrade")
    Observable<BaseResponse> tradeWantSell(@Query("order_id") String orderId, @Query("num") double num);

    //算力加成
    @POST("api/mine/computingPowerLog")
    Observable<BaseResponse<ComputingModel>> getComputingPowerLog(@Query("mine_id") String mineId, @Query("page") int page);

    //挖矿记录
    @GET("api/mine/getLog")
    Observable<BaseResponse<MarketDrawResponse>> getMiningLog(@Query("mine_id") String mineId, @Query("page") int page);

    //申请提币格拉
    @POST("api/user/applyGraToMoney")
    Observable<BaseResponse> applyGraWithdraw(@Query("addr") String addr, @Query("num") String num, @Query("captcha") String captcha);

    //申请提币USDT
    @POST("api/user/applyUsdtToMoney")
    Observable<BaseResponse> applyUsdtWithdraw(@Query("addr") String addr, @Query("num") String num, @Query("captcha") String captcha);


    //格拉买入记录
    @POST("api/log/graBuyLog")
    Observable<BaseResponse<GraBusinessResponse>> getGraBuyLog(@Query("page") int page);

    //格拉卖出记录
    @POST("api/log/graSellLog")
    Observable<BaseResponse<GraBusinessResponse>> getGraSellLog(@Query("page") int page);

    //格拉花费记录
    @POST("api/log/graBuyMineLog")
    Observable<BaseResponse<GraBuyMineResponse>> getGraBuyMineLog(@Query("page") int page);

    //USDT提币记录
    @POST("api/log/usdtOutLog")
    Observable<BaseResponse<GraMarketBackResponse>> getUsdtOutLog(@Query("page") int page);

    //格拉提币记录
    @POST("api/log/graOutLog")
    Observable<BaseResponse<GraMarketBackResponse>> getGraOutLog(@Query("page") int page);

    //USDT转入记录
    @POST("api/log/usdtInLog")
    Observable<BaseResponse<USDTBusinessRecord>> getUsdtInLog(@Query("page") int page);


    //上传文件
    @Multipart
    @POST("api/user_common/upload")
    Observable<BaseResponse> uploadFile(@Part MultipartBody.Part picPart);

    //获取实名认证界面
    @GET("api/user/getUserAuth")
    Observable<BaseResponse<UserAuthResponse>> getUserAuth();

    //提交实名认证
    @POST("api/user/userAuth")
    Observable<BaseResponse> userAuth(@Query("real_name") String realName, @Query("id_card") String idCard, @Query("front") String frontImg, @Query("back") String backImg);

    //获取忘记密码验证码
    @GET("api/common/sendForForgot")
    Observable<BaseResponse> sendForgotCode(@Query("mobile") String mobile);

    //获取提Usdt验证码
    @GET("api/user_common/sendForGetUsdt")
    Observable<BaseResponse> sendGetUsdtCode();

    //获取提Gra验证码
    @GET("api/user_common/sendForGetGra")
    Observable<BaseResponse> sendGetGraCode();

    //检查版本
    @GET("api/common/checkVersion")
    Observable<BaseResponse<CheckVersionResponse>> checkVersion();

    //通过短信重置密码
    @POST("api/common/resetpwd")
    Observable<BaseResponse> resetPasswordByCode(@QueryMap Map<String, String> params);

    //付款
    @POST("api/mm/payConfirm")
    Observable<BaseResponse> payConfirm(@Query("order_id") String orderId, @Query("memo") String memo);

    //获取最新格拉和USDT信息
    @POST("api/user_common/getLastGraAndUsdt")
    Observable<BaseResponse<GraAndUsdtResponse>> getLastGraAndUsdt();

    //K线图
    @POST("api/market/runChart")
    Observable<BaseResponse<List<MarketChangeEntity>>> getMarketRunChart(@Query("days") int days);

    //取消市场订单
    @POST("api/market/cancelOrder")
    Observable<BaseResponse> cancelMarketOrder(@Query("order_id") String orderId);

    //取消订单
    @POST("api/mm/cancelOrder")
    Observable<BaseResponse> cancelOrder(@Query("order_id") String orderId);

    //订单详情
    @GET("api/mm/orderDetail")
    Observable<BaseResponse<OrderDetailEntity>> getOrderDetail(@Query("order_id") String orderId);

    //我的买单和卖单
    @POST("api/mm/myOrders")
    Observable<BaseResponse<MyOrderListEntity>> getMyOrders(@Query("type") String type, @Query("page") int page);


    //我的推广
    @POST("api/user/myInvite")
    Observable<BaseResponse<MyInviteEntity>> getMyInvite();

    //设置邀请码
    @POST("api/user/setInviteCode")
    Observable<BaseResponse> setInviteCode(@Query("code") String inviteCode);

    //退出账号
    @POST("api/user/logout")
    Observable<BaseResponse> logout();

    //修改密码
    @POST("api/user/resetpwd")
    Observable<BaseResponse> resetPassword(@Query("oldpwd") String oldPassword, @Query("newpwd") String newPassword);

    //格拉规则说明
    @GET("api/common/gragzsm")
    Observable<BaseResponse> getGraRule();

    //USDT规则说明
    @GET("api/common/usdtgzsm")
    Observable<BaseResponse> getUsdtRule();

    //kq规则说明
    @POST("api/common/kqgzsm")
    Observable<BaseResponse<Map<String, String>>> getKqRule();


}

/*
 * Wraps each ApiService endpoint in a method that takes plain arguments and a ResponseCallback,
 * and sends every request through subscribe. subscribe runs the call on an IO thread and delivers
 * the result on the Android main thread. Envelope code 1 goes to onSuccess. Code 401, or a
 * transport error whose text contains 401, opens LoginActivity. Anything else reaches onFailure.
 * The single eagerly created instance holds the ApiManager singleton and the Disposable of the
 * most recent request.
 */
package com.pt.kuangji.api;

import android.content.Intent;

import com.pt.kuangji.base.MyApplication;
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
import com.pt.kuangji.mvp.login.LoginActivity;
import com.pt.kuangji.util.ActivityTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestManager {

    /**
     * Created when the class loads, and its constructor triggers ApiManager construction in turn.
     */
    private static RequestManager instance = new RequestManager();
    public ApiManager apiManager;
    /**
     * Overwritten by every subscribe call, so it refers only to the latest request.
     */
    public Disposable disposable;

    private RequestManager() {
        this.apiManager = ApiManager.getInstance();
    }

    public static RequestManager getInstance() {
        return instance;
    }

    /**
     * 用户登录
     *
     * @param mobile   手机号
     * @param password 密码
     * @param callback 回调
     */
    public void login(String mobile, String password, ResponseCallback<UserInfo> callback) {
        Map<String, String> params = new HashMap<>();
        // The mobile number goes under the key account, not mobile.
        params.put("account", mobile);
        params.put("password", password);
        subscribe(apiManager.service.login(params), callback);
    }

    /**
     * 获取我的界面数据
     *
     * @param callback 回调
     */
    public void getUserInit(ResponseCallback<MyAssetsResponseNew> callback) {
        subscribe(apiManager.service.getUserInit(), callback);
    }

    /**
     * 注册
     *
     * @param mobile     手机号
     * @param password   密码
     * @param captcha    验证码
     * @param callback   回调
     */
    public void register(String mobile, String password, String captcha, ResponseCallback<UserInfo> callback) {
        // Keys mobile, password and captcha match the argument names here.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("captcha", captcha);
        subscribe(apiManager.service.register(params), callback);
    }

    /**
     * 获取注册验证码
     *
     * @param mobile   手机号
     * @param callback 回调
     */
    public void sendRegCode(String mobile, ResponseCallback callback) {
        // Raw callback, since sendRegCode returns an untyped BaseResponse.
        subscribe(apiManager.service.sendRegCode(mobile), callback);
    }

    /**
     * 获取线上挖矿页面数据
     *
     * @param callback 回调
     */
    public void getMiningInit(ResponseCallback<MiningMachineModel> callback) {
        subscribe(apiManager.service.getMiningInit(), callback);
    }

    /**
     * 获取菜单数据
     *
     * @param callback 回调
     */
    public void getMenuInit(ResponseCallback<MenuInitEntity> callback) {
        subscribe(apiManager.service.getMenuInit(), callback);
    }

    /**
     * 获取线下挖矿页面数据
     *
     * @param callback 回调
     */
    public void getOldMiningInit(ResponseCallback<MiningMachineModel> callback) {
        subscribe(apiManager.service.getOldMiningInit(), callback);
    }

    /**
     * 获取交易大厅页面数据
     *
     * @param callback 回调
     */
    public void getUsdtOrderInit(int page, ResponseCallback<USDTOrderEntity> callback) {
        subscribe(apiManager.service.getUsdtOrderInit(page), callback);
    }

    /**
     * 购买矿机
     *
     * @param mineId   矿机id
     * @param callback 回调
     */
    public void buyMine(String mineId, int mineNumber, ResponseCallback callback) {
        subscribe(apiManager.service.buyMine(mineId, mineNumber), callback);
    }


    /**
     * 获得格拉
     *
     * @param mineId 矿机id
     * @param callback 回调
     */
    public void getGra(String mineId, ResponseCallback callback) {
        subscribe(apiManager.service.getGra(mineId), callback);
    }

    /**
     * 获取我的团队
     *
     * @param callback 回调
     */
    public void getMyGroup(int level, int page, ResponseCallback<MyGroup> callback) {
        subscribe(apiManager.service.getMyGroup(level, page), callback);
    }

    public void getWantBuyList(int page, ResponseCallback<OrderInfoResponse> callback) {
        subscribe(apiManager.service.getWantBuyList(page), callback);
    }

    public void wantBuy(Double price, int gra, ResponseCallback callback) {
        // A null price leaves unit_price out of the URL; gra is sent as num.
        subscribe(apiManager.service.wantBuy(price, gra), callback);
    }

    public void tradeWantBuy(String orderId, double gra, ResponseCallback callback) {
        // gra is a double, so 5 is sent as num=5.0.
        subscribe(apiManager.service.tradeWantBuy(orderId, gra), callback);
    }

    public void getWantSellList(int page, ResponseCallback<OrderInfoResponse> callback) {
        subscribe(apiManager.service.getWantSellList(page), callback);
    }

    public void wantSell(Double price, int gra, ResponseCallback callback) {
        subscribe(apiManager.service.wantSell(price, gra), callback);
    }

    public void tradeWantSell(String orderId, double gra, ResponseCallback callback) {
        subscribe(apiManager.service.tradeWantSell(orderId, gra), callback);
    }

    public void getComputingPowerLog(String userMineGoodsId, int page, ResponseCallback<ComputingModel> callback) {
        // userMineGoodsId is sent as mine_id.
        subscribe(apiManager.service.getComputingPowerLog(userMineGoodsId, page), callback);
    }

    public void getMiningLog(String userMineGoodsId, int page, ResponseCallback<MarketDrawResponse> callback) {
        subscribe(apiManager.service.getMiningLog(userMineGoodsId, page), callback);
    }

    public void applyGraWithdraw(String addr, String num, String captcha, ResponseCallback callback) {
        subscribe(apiManager.service.applyGraWithdraw(addr, num, captcha), callback);
    }

    public void applyUsdtWithdraw(String addr, String num, String captcha, ResponseCallback callback) {
        subscribe(apiManager.service.applyUsdtWithdraw(addr, num, captcha), callback);
    }


    public void getGraBuyLog(int page, ResponseCallback<GraBusinessResponse> callback) {
        subscribe(apiManager.service.getGraBuyLog(page), callback);
    }

    public void getGraSellLog(int page, ResponseCallback<GraBusinessResponse> callback) {
        subscribe(apiManager.service.getGraSellLog(page), callback);
    }

    public void getUsdtInLog(int page, ResponseCallback<USDTBusinessRecord> callback) {
        subscribe(apiManager.service.getUsdtInLog(page), callback);
    }

    public void getGraBuyMineLog(int page, ResponseCallback<GraBuyMineResponse> callback) {
        subscribe(apiManager.service.getGraBuyMineLog(page), callback);
    }

    public void getGraOutLog(int page, ResponseCallback<GraMarketBackResponse> callback) {
        subscribe(apiManager.service.getGraOutLog(page), callback);
    }

    public void getUsdtOutLog(int page, ResponseCallback<GraMarketBackResponse> callback) {
        subscribe(apiManager.service.getUsdtOutLog(page), callback);
    }

    public void uploadFile(File file, ResponseCallback callback) {
        // OkHttp reads the file when the body is written, so the file must still exist when the
        // request runs on the IO thread.
        RequestBody picBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Form field name file, with the file's own name as filename; ApiService.uploadFile adds
        // no name of its own.
        MultipartBody.Part picPart = MultipartBody.Part.createFormData("file", file.getName(), picBody);
        subscribe(apiManager.service.uploadFile(picPart), callback);
    }

    public void getUserAuth(ResponseCallback<UserAuthResponse> callback) {
        subscribe(apiManager.service.getUserAuth(), callback);
    }

    public void userAuth(String realName, String idCard, String frontImg, String backImg, ResponseCallback callback) {
        subscribe(apiManager.service.userAuth(realName, idCard, frontImg, backImg), callback);
    }

    public void sendForgotCode(String mobile, ResponseCallback callback) {
        subscribe(apiManager.service.sendForgotCode(mobile), callback);
    }

    public void sendForgotCode2(String mobile, ResponseCallback callback) {
        // Issues the same sendForForgot request as sendForgotCode.
        subscribe(apiManager.service.sendForgotCode(mobile), callback);
    }

    public void sendGetUsdtCode(ResponseCallback callback) {
        subscribe(apiManager.service.sendGetUsdtCode(), callback);
    }

    public void sendGetGraCode(ResponseCallback callback) {
        subscribe(apiManager.service.sendGetGraCode(), callback);
    }

    public void checkVersion(ResponseCallback<CheckVersionResponse> callback) {
        subscribe(apiManager.service.checkVersion(), callback);
    }

    public void resetPasswordByCode(String mobile, String password, String captcha, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The new password goes under newpassword, unlike register's password key.
        params.put("newpassword", password);
        params.put("captcha", captcha);
        subscribe(apiManager.service.resetPasswordByCode(params), callback);
    }

    public void payConfirm(String orderId, String payMethod, ResponseCallback callback) {
        // payMethod is sent as the memo query parameter.
        subscribe(apiManager.service.payConfirm(orderId, payMethod), callback);
    }

    public void getMarketRunChart(int day, ResponseCallback<List<MarketChangeEntity>> callback) {
        subscribe(apiManager.service.getMarketRunChart(day), callback);
    }

    public void cancelOrder(String orderId, ResponseCallback callback) {
        subscribe(apiManager.service.cancelOrder(orderId), callback);
    }

    public void cancelMarketOrder(String orderId, ResponseCallback callback) {
        subscribe(apiManager.service.cancelMarketOrder(orderId), callback);
    }

    public void getOrderDetail(String orderId, ResponseCallback<OrderDetailEntity> callback) {
        subscribe(apiManager.service.getOrderDetail(orderId), callback);
    }

    public void getMyOrders(String type, int page, ResponseCallback<MyOrderListEntity> callback) {
        subscribe(apiManager.service.getMyOrders(type, page), callback);
    }

    public void getMyInvite(ResponseCallback<MyInviteEntity> callback) {
        subscribe(apiManager.service.getMyInvite(), callback);
    }

    public void setInviteCode(String inviteCode, ResponseCallback callback) {
        subscribe(apiManager.service.setInviteCode(inviteCode), callback);
    }

    public void logout(ResponseCallback callback) {
        subscribe(apiManager.service.logout(), callback);
    }

    public void resetPassword(String oldPassword, String newPassword, ResponseCallback callback) {
        subscribe(apiManager.service.resetPassword(oldPassword, newPassword), callback);
    }

    public void getLastGraAndUsdt(ResponseCallback<GraAndUsdtResponse> callback) {
        subscribe(apiManager.service.getLastGraAndUsdt(), callback);
    }

    public void getKqRule(ResponseCallback<Map<String, String>> callback) {
        subscribe(apiManager.service.getKqRule(), callback);
    }

    public void getGraRule(ResponseCallback callback) {
        subscribe(apiManager.service.getGraRule(), callback);
    }

    public void getUsdtRule(ResponseCallback callback) {
        subscribe(apiManager.service.getUsdtRule(), callback);
    }

    /**
     * 订单确认
     */
    public void confirmOrder(int goodsId, float goodsNum, ResponseCallback<OrderDetailEntity> callback) {
        // Calls orderConfirm; goodsNum is a float, so 1 is sent as 1.0.
        subscribe(apiManager.service.orderConfirm(goodsId, goodsNum), callback);
    }

    /**
     * 网络请求
     * 对数据进行预处理，包括统一异常处理。
     *
     * @param observable 请求对象
     * @param callback   响应回调
     */
    public void subscribe(Observable<? extends BaseResponse> observable, ResponseCallback callback) {
        // This request's Disposable replaces the one stored by the previous call.
        disposable = observable
                .subscribeOn(Schedulers.io())       //请求在后台线程中执行
                .observeOn(AndroidSchedulers.mainThread())   //在主线程处理结果
                .unsubscribeOn(Schedulers.io())
                //请求真正执行的地方
                .subscribe(response -> {
                    // 1 is the only code treated as success.
                    if (response.code == 1) {
                        if (callback != null) {
                            // callback may be null, and every branch checks it before calling.
                            callback.onSuccess(response);
                        }
                    } else {
                        // A 401 inside the envelope opens LoginActivity without calling the
                        // callback and without finishing any activities.
                        if (response.code == 401) {
                            navigateToLogin();
                        } else {
                            if (callback != null) {
                                callback.onFailure(response.code, response.msg);
                            }
                        }
                    }
                }, throwable -> {
                    // Some throwables carry no message; toString then gives at least the class
                    // name.
                    String error = throwable.getMessage();
                    if (error == null || error.isEmpty()) {
                        error = throwable.toString();
                    }
                    // A substring test: Retrofit's HttpException text reads like HTTP 401
                    // Unauthorized and matches, as does any other text containing those three
                    // digits.
                    int errorStatus = error.indexOf("401");
                    if (errorStatus != -1) {
                        if (callback != null) {
                            // The callback hears -1 with the login-timeout text before any screen
                            // changes.
                            callback.onFailure(-1, "登录超时");
                        }
                        // Runs before navigateToLogin, so the tracked activities are finished
                        // before the login screen starts.
                        ActivityTracker.getInstance().finishAllActivities();
                        navigateToLogin();
                    } else {
                        if (callback != null) {
                            // Other transport errors report -1 with the message or toString text.
                            callback.onFailure(-1, error);
                        }
                    }
                });
    }

    /**
     * 401错误,跳转到登录页
     */
    private void navigateToLogin() {
        // Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK; SINGLE_TOP
        // reuses LoginActivity if it is already on top.
        Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MyApplication.getInstance().startActivity(intent);
    }

}

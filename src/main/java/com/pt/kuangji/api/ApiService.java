package com.pt.kuangji.api;

import a.b.o;
import a.b.q;
import a.b.t;
import a.b.u;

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

import io.reactivex.k;

import java.util.List;
import java.util.Map;

public interface ApiService {
    //登录
    @o(a = "api/common/login")
    k<BaseResponse<UserInfo>> login(@u Map<String, String> params);

    //注册
    @o(a = "api/common/register")
    k<BaseResponse<UserInfo>> register(@u Map<String, String> params);

    //获取注册验证码
    @a.b.f(a = "api/common/sendForReg")
    k<BaseResponse> sendRegCode(@t(a = "mobile") String mobile);

    //获取我的界面数据
    @o(a = "api/user/init")
    k<BaseResponse<MyAssetsResponseNew>> getUserInit();

    //获取线上挖矿界面
    @o(a = "api/mine/init")
    k<BaseResponse<MiningMachineModel>> getMiningInit();

    //获取线下挖矿界面
    @a.b.f(a = "api/mine/initOld")
    k<BaseResponse<MiningMachineModel>> getOldMiningInit();

    //获取交易大厅界面
    @o(a = "api/mm/init")
    k<BaseResponse<USDTOrderEntity>> getUsdtOrderInit(@t(a = "page") int page);

    //获取菜单数据
    @o(a = "api/common/menuInit")
    k<BaseResponse<MenuInitEntity>> getMenuInit();

    //订单确认
    @o(a = "api/mm/orderConfirm")
    k<BaseResponse<OrderDetailEntity>> orderConfirm(@t(a = "goods_id") int goodsId, @t(a = "goods_num") float goodsNum);

    //购买矿机
    @o(a = "api/mine/buyMine")
    k<BaseResponse> buyMine(@t(a = "mine_id") String mineId, @t(a = "mine_number") int mineNumber);


    //获得格拉
    @o(a = "api/mine/getGra")
    k<BaseResponse> getGra(@t(a = "mine_id") String mineId);

    //我的团队
    @o(a = "api/user/myGroup")
    k<BaseResponse<MyGroup>> getMyGroup(@t(a = "level") int level, @t(a = "page") int page);

    //求购列表
    @o(a = "api/market/wantBuyList")
    k<BaseResponse<OrderInfoResponse>> getWantBuyList(@t(a = "page") int page);

    //求购(买)
    @o(a = "api/market/wantBuyDo")
    k<BaseResponse> wantBuy(@t(a = "unit_price") Double unit_price, @t(a = "num") int num);

    //买方成交
    @o(a = "api/market/wantBuyTrade")
    k<BaseResponse> tradeWantBuy(@t(a = "order_id") String orderId, @t(a = "num") double num);

    //求售列表
    @o(a = "api/market/wantSellList")
    k<BaseResponse<OrderInfoResponse>> getWantSellList(@t(a = "page") int page);

    @o(a = "api/market/wantSellDo")
    k<BaseResponse> wantSell(@t(a = "unit_price") Double unit_price, @t(a = "num") int num);

    //卖方成交
    @o(a = "api/market/wantSellTrade")
    k<BaseResponse> tradeWantSell(@t(a = "order_id") String orderId, @t(a = "num") double num);

    //算力加成
    @o(a = "api/mine/computingPowerLog")
    k<BaseResponse<ComputingModel>> getComputingPowerLog(@t(a = "mine_id") String mineId, @t(a = "page") int page);

    //挖矿记录
    @a.b.f(a = "api/mine/getLog")
    k<BaseResponse<MarketDrawResponse>> getMiningLog(@t(a = "mine_id") String mineId, @t(a = "page") int page);

    //申请提币格拉
    @o(a = "api/user/applyGraToMoney")
    k<BaseResponse> applyGraWithdraw(@t(a = "addr") String addr, @t(a = "num") String num, @t(a = "captcha") String captcha);

    //申请提币USDT
    @o(a = "api/user/applyUsdtToMoney")
    k<BaseResponse> applyUsdtWithdraw(@t(a = "addr") String addr, @t(a = "num") String num, @t(a = "captcha") String captcha);


    //格拉买入记录
    @o(a = "api/log/graBuyLog")
    k<BaseResponse<GraBusinessResponse>> getGraBuyLog(@t(a = "page") int page);

    //格拉卖出记录
    @o(a = "api/log/graSellLog")
    k<BaseResponse<GraBusinessResponse>> getGraSellLog(@t(a = "page") int page);

    //格拉花费记录
    @o(a = "api/log/graBuyMineLog")
    k<BaseResponse<GraBuyMineResponse>> getGraBuyMineLog(@t(a = "page") int page);

    //USDT提币记录
    @o(a = "api/log/usdtOutLog")
    k<BaseResponse<GraMarketBackResponse>> getUsdtOutLog(@t(a = "page") int page);

    //格拉提币记录
    @o(a = "api/log/graOutLog")
    k<BaseResponse<GraMarketBackResponse>> getGraOutLog(@t(a = "page") int page);

    //USDT转入记录
    @o(a = "api/log/usdtInLog")
    k<BaseResponse<USDTBusinessRecord>> getUsdtInLog(@t(a = "page") int page);


    //上传文件
    @a.b.l
    @o(a = "api/user_common/upload")
    k<BaseResponse> uploadFile(@q okhttp3.u.b picPart);

    //获取实名认证界面
    @a.b.f(a = "api/user/getUserAuth")
    k<BaseResponse<UserAuthResponse>> getUserAuth();

    //提交实名认证
    @o(a = "api/user/userAuth")
    k<BaseResponse> userAuth(@t(a = "real_name") String realName, @t(a = "id_card") String idCard, @t(a = "front") String frontImg, @t(a = "back") String backImg);

    //获取忘记密码验证码
    @a.b.f(a = "api/common/sendForForgot")
    k<BaseResponse> sendForgotCode(@t(a = "mobile") String mobile);

    //获取提Usdt验证码
    @a.b.f(a = "api/user_common/sendForGetUsdt")
    k<BaseResponse> sendGetUsdtCode();

    //获取提Gra验证码
    @a.b.f(a = "api/user_common/sendForGetGra")
    k<BaseResponse> sendGetGraCode();

    //检查版本
    @a.b.f(a = "api/common/checkVersion")
    k<BaseResponse<CheckVersionResponse>> checkVersion();

    //通过短信重置密码
    @o(a = "api/common/resetpwd")
    k<BaseResponse> resetPasswordByCode(@u Map<String, String> params);

    //付款
    @o(a = "api/mm/payConfirm")
    k<BaseResponse> payConfirm(@t(a = "order_id") String orderId, @t(a = "memo") String memo);

    //获取最新格拉和USDT信息
    @o(a = "api/user_common/getLastGraAndUsdt")
    k<BaseResponse<GraAndUsdtResponse>> getLastGraAndUsdt();

    //K线图
    @o(a = "api/market/runChart")
    k<BaseResponse<List<MarketChangeEntity>>> getMarketRunChart(@t(a = "days") int days);

    //取消市场订单
    @o(a = "api/market/cancelOrder")
    k<BaseResponse> cancelMarketOrder(@t(a = "order_id") String orderId);

    //取消订单
    @o(a = "api/mm/cancelOrder")
    k<BaseResponse> cancelOrder(@t(a = "order_id") String orderId);

    //订单详情
    @a.b.f(a = "api/mm/orderDetail")
    k<BaseResponse<OrderDetailEntity>> getOrderDetail(@t(a = "order_id") String orderId);

    //我的买单和卖单
    @o(a = "api/mm/myOrders")
    k<BaseResponse<MyOrderListEntity>> getMyOrders(@t(a = "type") String type, @t(a = "page") int page);


    //我的推广
    @o(a = "api/user/myInvite")
    k<BaseResponse<MyInviteEntity>> getMyInvite();

    //设置邀请码
    @o(a = "api/user/setInviteCode")
    k<BaseResponse> setInviteCode(@t(a = "code") String inviteCode);

    //退出账号
    @o(a = "api/user/logout")
    k<BaseResponse> logout();

    //修改密码
    @o(a = "api/user/resetpwd")
    k<BaseResponse> resetPassword(@t(a = "oldpwd") String oldPassword, @t(a = "newpwd") String newPassword);

    //格拉规则说明
    @a.b.f(a = "api/common/gragzsm")
    k<BaseResponse> getGraRule();

    //USDT规则说明
    @a.b.f(a = "api/common/usdtgzsm")
    k<BaseResponse> getUsdtRule();

    //kq规则说明
    @o(a = "api/common/kqgzsm")
    k<BaseResponse<Map<String, String>>> getKqRule();


}

package com.quaberen.net;

import com.quaberen.data.LoginEntity;
import com.quaberen.data.OrderInfoEntity;
import com.quaberen.data.RefundOrder;
import com.quaberen.data.SkuInfoEntity;
import com.quaberen.data.UserVipInfo;
import com.quaberen.data.VerifyCodeTimeEntity;
import com.quaberen.net.base.BaseResp;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All endpoints post JSON bodies, and needSid is false only for getPhoneVerifyCode, listSku and
 * userLogin. This annotation keeps Map<String, Object> free of wildcards, so Retrofit sees the
 * exact body type. Each method is a Kotlin suspend call. The returned Object may be the suspension
 * marker, with the real result delivered through the continuation.
 */
@JvmSuppressWildcards
public interface ApiService {

    //申请退款
    @Headers({"Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:true"})
    @POST("/piano/ApplyRefundOrder")
    @Nullable
    Object applyRefundOrder(@Body() @NotNull Map<String, Object> map, @NotNull Continuation<BaseResp<RefundOrder>> continuation);

    //创建订单
    @Headers({"Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:true"})
    @POST("/piano/CreateOrder")
    @Nullable
    Object createOrder(@Body() @NotNull Map<String, Object> map, @NotNull Continuation<BaseResp<OrderInfoEntity>> continuation);

    //查询订单信息
    @Headers({"Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:true"})
    @POST("/piano/GetOrder")
    @Nullable
    Object getOrder(@Body() @NotNull Map<String, Object> map, @NotNull Continuation<BaseResp<OrderInfoEntity>> continuation);

    //获取验证码
    @Headers({"Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:false"})
    @POST("/piano/GetPhoneVerifyCode")
    @Nullable
    Object getPhoneVerifyCode(@Body() @NotNull Map<String, Object> map, @NotNull Continuation<BaseResp<VerifyCodeTimeEntity>> continuation);

    //查询用户会员信息
    @Headers({"Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:true"})
    @POST("/piano/GetUserVipInfo")
    @Nullable
    Object getUserVipInfo(@Body() @NotNull Map<String, Object> map, @NotNull Continuation<BaseResp<UserVipInfo>> continuation);


    //查询退款订单
    @Headers({"Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:true"})
    @POST("/piano/ListRefundOrder")
    @Nullable
    Object listRefundOrder(@Body() @NotNull Map<String, Object> map, @NotNull Continuation<BaseResp<RefundOrder>> continuation);

    //查看商品包
    @Headers({"Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:false"})
    @POST("/piano/ListSku")
    @Nullable
    Object listSku(@Body() @NotNull Map<String, Object> map, @NotNull Continuation<BaseResp<SkuInfoEntity>> continuation);

    //用户登录
    @Headers({"Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:false"})
    @POST("/piano/UserLogin")
    @Nullable
    Object userLogin(@NotNull @Body Map<String, Object> map, @NotNull Continuation<BaseResp<LoginEntity>> continuation);

}

package com.quaberen.net

import com.quaberen.data.LoginEntity
import com.quaberen.data.OrderInfoEntity
import com.quaberen.data.RefundOrder
import com.quaberen.data.SkuInfoEntity
import com.quaberen.data.UserVipInfo
import com.quaberen.data.VerifyCodeTimeEntity
import com.quaberen.net.base.BaseResp
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * All endpoints post JSON bodies, and needSid is false only for getPhoneVerifyCode, listSku and
 * userLogin. This annotation keeps Map<String, Any> free of wildcards, so Retrofit sees the
 * exact body type.
 */
@JvmSuppressWildcards
interface ApiService {

    //申请退款
    @Headers("Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:true")
    @POST("/piano/ApplyRefundOrder")
    suspend fun applyRefundOrder(@Body map: Map<String, Any>): BaseResp<RefundOrder>

    //创建订单
    @Headers("Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:true")
    @POST("/piano/CreateOrder")
    suspend fun createOrder(@Body map: Map<String, Any>): BaseResp<OrderInfoEntity>

    //查询订单信息
    @Headers("Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:true")
    @POST("/piano/GetOrder")
    suspend fun getOrder(@Body map: Map<String, Any>): BaseResp<OrderInfoEntity>

    //获取验证码
    @Headers("Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:false")
    @POST("/piano/GetPhoneVerifyCode")
    suspend fun getPhoneVerifyCode(@Body map: Map<String, Any>): BaseResp<VerifyCodeTimeEntity>

    //查询用户会员信息
    @Headers("Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:true")
    @POST("/piano/GetUserVipInfo")
    suspend fun getUserVipInfo(@Body map: Map<String, Any>): BaseResp<UserVipInfo>


    //查询退款订单
    @Headers("Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:true")
    @POST("/piano/ListRefundOrder")
    suspend fun listRefundOrder(@Body map: Map<String, Any>): BaseResp<RefundOrder>

    //查看商品包
    @Headers("Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:false")
    @POST("/piano/ListSku")
    suspend fun listSku(@Body map: Map<String, Any>): BaseResp<SkuInfoEntity>

    //用户登录
    @Headers("Content-Type:application/json;charset=UTF-8", "needAppId:true", "needSid:false")
    @POST("/piano/UserLogin")
    suspend fun userLogin(@Body map: Map<String, Any>): BaseResp<LoginEntity>

}

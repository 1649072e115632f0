/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the launching intent to the IWXAPI,
 * which calls back onReq or onResp. For a pay response, onResp reports the outcome through
 * GlobalFuncCallback.weChatPayStatusCallBack, shows a toast and finishes the activity.
 */
package com.quaberen.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.quaberen.utils.GlobalFuncCallback
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    private val TAG = "WXPayEntryActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID")
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery when the activity is reused.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    //微信发送的请求将回调到onReq方法
    override fun onReq(baseReq: BaseReq) {}

    //发送到微信请求的响应结果
    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The backticks allow the keyword return to be used as a name. Only ERR_OK reports
            // true, while ERR_COMM and ERR_USER_CANCEL report false. Any other code gives null, so
            // neither the callback nor the toast runs, yet the activity still finishes.
            val `return` = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    //支付成功处理
                    GlobalFuncCallback.weChatPayStatusCallBack?.invoke(true)
                    "支付成功"
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    GlobalFuncCallback.weChatPayStatusCallBack?.invoke(false)
                    "支付失败"
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    GlobalFuncCallback.weChatPayStatusCallBack?.invoke(false)
                    "取消支付"
                }
                else -> null
            }

            `return`?.let { Toast.makeText(this@WXPayEntryActivity, it, Toast.LENGTH_LONG).show() }
            finish()
        }
    }
}

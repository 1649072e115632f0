/*
 * Shows either the user's VIP status or two purchase options, and runs a purchase through WeChat
 * Pay. At start it asks the view model for VIP info; if there is none, or it has expired, it lists
 * SKUs and loads the first and last into the two buy buttons, storing each SKU ID in the button's
 * tag. A buy click creates an order, and the returned order feeds a pay request sent on a
 * background thread. On a success callback the screen looks the order up again, re-polls while its
 * status is 2, and reloads VIP info at status 3. orderInfoEntity links the created order to the
 * global pay callback, which is set in initListener and cleared in onDestroy.
 */
package com.quaberen.pages.vip

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.quaberen.BuildConfig
import com.quaberen.R
import com.quaberen.data.OrderInfoEntity
import com.quaberen.data.SkuInfoEntity
import com.quaberen.data.UserVipInfo
import com.quaberen.databinding.ActivityVipBinding
import com.quaberen.pages.BaseActivity
import com.quaberen.pages.WebViewActivity
import com.quaberen.utils.GlobalFuncCallback
import com.quaberen.utils.TimeUtils
import com.quaberen.utils.UserDataManager
import com.quaberen.utils.WxPayHelper
import com.quaberen.utils.convertCentToCurrency
import com.quaberen.utils.showToast
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VipActivity : BaseActivity() {

    private lateinit var binding: ActivityVipBinding
    private val vm by viewModels<VipViewModel>()
    /**
     * Set by the createOrderLiveData observer and read by the pay callback for the order ID; while
     * it is null, a success callback does nothing.
     */
    private var orderInfoEntity: OrderInfoEntity? = null
    /**
     * Copied from the VIP info and shown in the refund dialog; it stays 0 if VIP info never
     * arrives.
     */
    private var relationOrderId = 0

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView starts the VIP request before viewModelListener attaches observers; LiveData
        // delivers its latest value once the activity is started, so a result that arrives in
        // between is not lost.
        initData()
    }

    private fun initData() {
        initView()
        initListener()
    }

    private fun initListener() {
        viewModelListener()
        binding.apply {
            logo.setOnClickListener { v -> onRefundClick(v) }
            closeView.setOnClickListener { this@VipActivity.finish() }
            vipBuyFirstTv.setOnClickListener { v -> onBuyFirstClick(v) }
            vipBuySecondTv.setOnClickListener { v -> onBuySecondClick(v) }
            vipServiceAgreement.setOnClickListener { v -> onAgreementClick(v) }
            vipManagerService.setOnClickListener { v -> onContactServiceClick(v) }
        }
        // A true result only starts a server lookup of the order; VIP state changes only when
        // getOrderLiveData later reports status 3.
        GlobalFuncCallback.setWeChatPayStatusCallBack {
            if (it) {
                val orderId = orderInfoEntity?.order?.ID
                if (BuildConfig.DEBUG)
                    Log.d(tag, "onPayResult: orderId = $orderId")
                orderInfoEntity?.order?.ID?.let { orderId ->
                    vm.getOrder(orderId)
                }
            } else {
                if (BuildConfig.DEBUG)
                    Log.d(tag, "onPayResult: pay failed.")
            }
        }
    }

    private fun onBuyFirstClick(view: View?) {
        // No order is created unless WeChat is installed, because payment needs that app.
        if (WXAPIFactory.createWXAPI(this, null).isWXAppInstalled) {
            // The tag holds the SKU ID written by the skuInfoLiveData observer.
            val value = view?.tag as Int
            vm.createOrder(value)
        }else {
            showToast("请先下载微信app")
        }
    }

    private fun onBuySecondClick(view: View?) {
        if (WXAPIFactory.createWXAPI(this, null).isWXAppInstalled) {
            // Same flow as the first button, but this tag holds the ID of the last SKU in the
            // list.
            val value = view?.tag as Int
            vm.createOrder(value)
        }else {
            showToast("请先下载微信app")
        }
    }

    /**
     * These three fields track rapid logo clicks across calls of onRefundClick.
     */
    private var clickCount: Int = 0
    private var lastClickTime: Long = 0
    private var currentTime: Long = 0

    // VIP 用户快速连续点击 logo 时弹出退款说明
    private fun onRefundClick(view: View?) {
        // Clicks from non-VIP users return before the timestamps move, so they never count.
        if (!UserDataManager.isVip()) return

        // Shifting the previous time into lastClickTime yields the gap since the last click; on
        // the first click the gap is the whole epoch time, so the counter resets to 0.
        lastClickTime = currentTime
        currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - lastClickTime

        // Gaps of 1 to 1500 ms count. Clicks at 0, 400, 800, 1200 and 1600 ms give counts 0, 1, 2,
        // 3, 4, so the fifth quick click opens the dialog; a 0 ms gap resets the count.
        if ((1 <= timeDifference) && (timeDifference < 1501)) {
            clickCount += 1
        } else {
            clickCount = 0 // 重置点击次数
        }

        if (clickCount >= 4) {
            AlertDialog.Builder(this)
                .setTitle("申请退款")
                .setCancelable(false)
                .setMessage("当前订单号为${relationOrderId}，请截图联系微信客服:VipHelpDesk，进行退款。")
                .setPositiveButton("好的") { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
            // After the reset, currentTime still holds the last click, so four more quick clicks
            // open the dialog again.
            clickCount = 0 // 重置点击次数
        }
    }

    private fun onContactServiceClick(view: View?) {
        AlertDialog.Builder(this)
            .setTitle("联系微信客服")
            .setMessage("请使⽤微信添加客服：VipHelpDesk，并简要描述你遇到的问题，我们将尽快进⾏回复，谢谢。")
            .setPositiveButton("好的") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun onAgreementClick(view: View?) {
        WebViewActivity.start(
            this@VipActivity,
            "https://app.example/2024/02/01/Terms_of_Vip/"
        )
    }

    private fun weChatPay(orderInfo: OrderInfoEntity) {
        val payInfo = orderInfo.payInfo
        // Every field comes from the server's wxParams in the order response.
        val request = WxPayHelper.WxPayRequest()
        request.apply {
            appId = payInfo.wxParams.appId
            partnerId = payInfo.wxParams.partnerId
            prePayId = payInfo.wxParams.prePayId
            packageValue = payInfo.wxParams.`package`
            nonceStr = payInfo.wxParams.nonceStr
            timestamp = payInfo.wxParams.timestamp
            sign = payInfo.wxParams.sign
        }
        val wxPayHelper = WxPayHelper(request)
        // A missing api is created without an app ID; registerApp then binds it to the order's
        // appId before sending.
        if (wxPayHelper.api == null) {
            wxPayHelper.api = WXAPIFactory.createWXAPI(this@VipActivity, null)
        }
        wxPayHelper.api.registerApp(wxPayHelper.request.appId)
        // The request is sent off the main thread, and its result comes back later through
        // GlobalFuncCallback.
        Thread { wxPayHelper.sendPayRequest() }.start()
    }

    private fun initView() {
        // The spinner stays visible until the VIP info observer hides it.
        binding.loading.visibility = View.VISIBLE
        vm.getUserVipInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun viewModelListener() {
        // The value is null, a String error message, or a UserVipInfo, and each case is checked in
        // turn.
        vm.getUserVipInfoLiveData.observe(this) {
            if (BuildConfig.DEBUG)
                Log.d(tag, "observeOn: userVipInfoLiveData $it")
            // Missing info counts as non-VIP, so the SKUs are loaded for purchase.
            if (it == null) {
                UserDataManager.setVip(false)

                binding.loading.visibility = View.GONE

                vm.listSku()
                if (BuildConfig.DEBUG)
                    Log.d(tag, "observeOn: userVipInfoLiveData is null")

                return@observe
            }
            // On an error string no SKU list is requested, so the buy buttons are left as they
            // are.
            if (it is String) {
                UserDataManager.setVip(false)

                showToast(it)
                if (BuildConfig.DEBUG)
                    Log.e(tag, "observeOn: ${resources.getString(R.string.vip_order_info_error)}")
            } else {
                val response: UserVipInfo = it as UserVipInfo
                val info = response.userVipInfo
                relationOrderId = info.relationOrderId
                // A non-expiring membership shows a fixed remaining-years text; otherwise
                // expiredAt, in seconds, is multiplied to milliseconds (1700000000 becomes
                // 1700000000000) and compared with now.
                if (info.isNotExpired) {
                    UserDataManager.setVip(true)
                    binding.apply {
                        vipHadBuyLayout.visibility = View.VISIBLE
                        vipBuyChooseLayout.visibility = View.GONE
                        vipBuyExpireTv.text = resources.getString(
                            R.string.vip_had_buy_expire_time,
                            (resources.getString(R.string.vip_remain_year))
                        )
                    }
                } else if (info.expiredAt * 1000L > System.currentTimeMillis()) {
                    UserDataManager.setVip(true)
                    binding.apply {
                        vipHadBuyLayout.visibility = View.VISIBLE
                        vipBuyChooseLayout.visibility = View.GONE
                        vipBuyExpireTv.text = resources.getString(
                            R.string.vip_had_buy_expire_time,
                            (TimeUtils.parserYYYYMMdd(info.expiredAt * 1000L))
                        )
                    }
                } else {
                    // An expired membership is treated like none, and the purchase options are
                    // loaded.
                    UserDataManager.setVip(false)
                    vm.listSku()
                }
            }
            // Reached after both the error branch and the info branch, so the spinner always ends
            // hidden here.
            binding.loading.visibility = View.GONE
        }

        vm.skuInfoLiveData.observe(this) {
            if (BuildConfig.DEBUG)
                Log.d(tag, "observeOn: skuInfoLiveData $it")
            if (it == null) {
                showToast(resources.getString(R.string.vip_order_info_error))
                return@observe
            }
            if (it is String) {
                showToast(it)
                return@observe
            }
            val skuInfo = it as SkuInfoEntity
            if (BuildConfig.DEBUG)
                Log.d(tag, "observeOn: skuInfo $skuInfo")
            if (skuInfo.list.isNotEmpty()) {
                // list 数据存在两个.固定长度
                if (skuInfo.list.size > 1) {
                    binding.vipBuyChooseLayout.visibility = View.VISIBLE
                    binding.vipHadBuyLayout.visibility = View.GONE
                    var sku = skuInfo.list.firstOrNull()
                    sku?.let { first ->
                        val oPrice = convertCentToCurrency(first.price) // 年费分转元
                        binding.vipBuyFirstTv.text = "${first.title} ￥$oPrice"
                        // The tag is later cast to Int in the buy click handler.
                        binding.vipBuyFirstTv.tag = first.ID
                    }
                    sku = skuInfo.list.last()
                    sku?.let { last ->
                        val oPrice = convertCentToCurrency(last.price) // 永久分转元
                        binding.vipBuySecondTv.text = "${last.title} ￥$oPrice"
                        binding.vipBuySecondTv.tag = last.ID
                    }
                }
            }
        }

        vm.createOrderLiveData.observe(this) {
            if (it == null) {
                showToast(resources.getString(R.string.vip_order_buy_error))
                return@observe
            }
            if (it is String) {
                showToast(it)
                return@observe
            }
            if (BuildConfig.DEBUG)
                Log.d(tag, "observeOn: createOrderLiveData orderInfo $orderInfoEntity")
            // Stored before paying so the pay callback can find the order ID.
            orderInfoEntity = it as OrderInfoEntity
            weChatPay(orderInfoEntity!!)
        }

        vm.getOrderLiveData.observe(this) {
            // Running in lifecycleScope lets delay wait without blocking the main thread, and
            // polling stops when the activity is destroyed.
            lifecycleScope.launch {
                if (it == null) {
                    kotlin.run {
                        showToast(resources.getString(R.string.vip_order_buy_error))
                        return@launch
                    }
                }
                if (it is String) {
                    kotlin.run {
                        showToast(it)
                        if (BuildConfig.DEBUG)
                            Log.d(tag, "observeOn: getOrder error $it")
                        return@launch
                    }
                }
                val orderInfo = it as OrderInfoEntity
                if (BuildConfig.DEBUG)
                    Log.d(tag, "onBuyFirstClick: getOrder orderInfo $orderInfo")
                // Status 2 asks again every 3 seconds until the status changes; status 3 reloads
                // VIP info, which switches the layout; any other status stops polling without a
                // message.
                if (orderInfo.order.status == 2) {
                    delay(3000)

                    vm.getOrder(orderInfo.order.ID)
                } else if (orderInfo.order.status == 3) {
                    if (BuildConfig.DEBUG)
                        Log.d(tag, "onBuyFirstClick: getOrder paid.")
                    vm.getUserVipInfo()
                }
            }

        }

        // A successful refund result is only logged; the screen does not change.
        vm.applyRefundOrderLiveData.observe(this) {
            if (it == null) {
                showToast(resources.getString(R.string.vip_refund_order_buy_error))
                return@observe
            }
            if (it is String) {
                showToast(it)
                return@observe
            }
            val refundOrder = it as OrderInfoEntity
            if (BuildConfig.DEBUG)
                Log.d(tag, "observeOn: applyRefundOrderLiveData $refundOrder")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the global callback stops it from holding this destroyed activity.
        GlobalFuncCallback.setWeChatPayStatusCallBack(null)
    }

    /**
     * True only when cycleType is 2 and cycle is 1.
     */
    private fun isYearsVip(cycleType: Int, cycle: Int) = cycleType == 2 && cycle == 1

}

/*
 * Exercises login, VIP purchase, session expiry and sign-out against the shared stub server,
 * driving real activities under Robolectric and waiting for OkHttp replies with idleUntil. Each
 * test logs in with a different phone number. The VIP flag is cleared after every test so that one
 * test's purchase cannot start a later test as VIP. WeChat is played by installing a package
 * signed the way the OpenSDK expects and by building the reply intent it would deliver to
 * WXPayEntryActivity.
 */
package com.quaberen.account

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quaberen.R
import com.quaberen.TestServer
import com.quaberen.data.OrderInfoEntity
import com.quaberen.idleUntil
import com.quaberen.startHost
import com.quaberen.toastText
import com.quaberen.net.ApiFactory
import com.quaberen.net.RetrofitManager
import com.quaberen.pages.login.LoginActivity
import com.quaberen.pages.main.MainActivity
import com.quaberen.pages.main.SettingsFragment
import com.quaberen.pages.vip.VipActivity
import com.quaberen.pages.vip.VipViewModel
import com.quaberen.utils.KV
import com.quaberen.utils.UserDataManager
import com.quaberen.view.BottomBar
import com.quaberen.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.a.a as MMessageChecksum
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The one server for the whole run. Its verifyCode and markPaid let tests act as the user's
     * phone and as the payment backend.
     */
    private val server = TestServer.server

    @Before
    fun host() {
        startHost()
    }

    @After
    fun forgetVip() = UserDataManager.setVip(false)

    /**
     * Logs in through the API without the login screen. It requests a code, reads back the code
     * the stub issued for that phone, and stores the returned session under the key the app reads,
     * so later screens start logged in. runBlocking makes both calls complete before the test goes
     * on.
     */
    private fun logIn(phone: String) = runBlocking {
        RetrofitManager.api.getPhoneVerifyCode(mutableMapOf("type" to 1, "phone" to phone))
        val login = RetrofitManager.api.userLogin(mutableMapOf("type" to 1, "loginId" to phone, "loginSecret" to server.verifyCode(phone)))
        KV.get().putString("key_login_user_session", login.data!!.sessionId)
    }

    @Test
    fun logInWithSmsCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = login.requireViewById<EditText>(R.id.phone_number_tv)
        val getCode = login.requireViewById<TextView>(R.id.get_verify_code_tv)
        // A seven-digit number is rejected with a toast before any code is sent.
        phone.setText("1380013")
        getCode.performClick()
        assertEquals(app.getString(R.string.login_phone_toast), toastText())

        phone.setText("13800138000")
        getCode.performClick()
        // Waiting for the button to disable lets the code request reach the stub before its code
        // is read back.
        idleUntil { !getCode.isEnabled }
        login.requireViewById<EditText>(R.id.verify_code_tv).setText(server.verifyCode("13800138000"))
        login.requireViewById<View>(R.id.login).performClick()
        // With the agreement box unticked, login stops at a toast.
        assertEquals(app.getString(R.string.login_agreement_toast), toastText())

        login.requireViewById<CheckBox>(R.id.agreement_check).isChecked = true
        login.requireViewById<View>(R.id.login).performClick()
        idleUntil { login.isFinishing }
        // The stored name is masked to the first three and last four digits, so 13800138000
        // becomes 138****8000.
        assertEquals("138****8000", KV.get().getString("key_login_user_name", null))
        assertTrue(UserDataManager.isLoggedIn())
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainScreenTakesVipFromTheServer() {
        // The local VIP flag is cleared after the order is paid on the stub. isVip can then turn
        // true only if the main screen fetches the status from the server.
        logIn("13800138001")
        val order = runBlocking { RetrofitManager.api.createOrder(mutableMapOf("SkuId" to 2, "PayType" to 1)).data!!.order }
        server.markPaid(order.ID)
        UserDataManager.setVip(false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { UserDataManager.isVip() }
    }

    /** Plays the WeChat app: installed with its signing certificate, answering the pay request. */
    private fun installWeChat() {
        // Reads the OpenSDK's private signature constant by reflection and installs a fake WeChat
        // package signed with it. The metadata supplies the pay entry class name under the SDK's
        // key.
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity") }
            }
        })
    }

    /**
     * Builds the reply WeChat would send after a pay request and delivers it to
     * WXPayEntryActivity. The PayResp with the given errCode is serialized into the extras.
     * Content, SDK version and package go both into extras and into the SDK's checksum routine, so
     * the checksum agrees with them.
     */
    private fun weChatAnswers(errCode: Int) {
        val content = "weixin://sendresp"
        val sdkVersion = 0x28000000
        val extras = Bundle().also { PayResp().apply { this.errCode = errCode }.toBundle(it) }
        val reply = Intent(app, WXPayEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", MMessageChecksum.a(content, sdkVersion, "com.tencent.mm"))
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, reply).setup().get()
        // Handling the reply must end the entry activity right after setup.
        assertTrue(entry.isFinishing)
    }

    @Test
    fun purchaseMakesVipOnlyWhenTheServerSaysPaid() {
        logIn("13800138002")
        installWeChat()
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val first = vip.requireViewById<TextView>(R.id.vip_buy_first_tv)
        // The price labels get the currency sign only once prices arrive from the stub.
        idleUntil { first.text.contains("￥") }
        assertEquals("年度会员 ￥68.00", first.text.toString())
        assertEquals("永久会员 ￥128.00", vip.requireViewById<TextView>(R.id.vip_buy_second_tv).text.toString())

        first.performClick()
        val vm = ViewModelProvider(vip)[VipViewModel::class.java]
        // The order the click created is read from the view model, and its status is checked
        // before any payment.
        idleUntil { vm.createOrderLiveData.value is OrderInfoEntity }
        val order = (vm.createOrderLiveData.value as OrderInfoEntity).order
        assertEquals(2, order.status)
        // The pay request goes out as an activity start on the application, aimed at the WeChat
        // package. Its prepay id is the order number prefixed with wx.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val payRequest = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", payRequest.component!!.packageName)
        assertEquals("wx" + order.OrderNo, payRequest.getStringExtra("_wxapi_payreq_prepayid"))

        // A cancelled payment shows a toast, grants no VIP and keeps the purchase options shown.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL)
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast())
        assertFalse(UserDataManager.isVip())
        assertEquals(View.VISIBLE, vip.requireViewById<View>(R.id.vip_buy_choose_layout).visibility)

        // The order is marked paid on the stub before the success reply. After that reply the
        // bought layout appears with a non-empty expiry date.
        server.markPaid(order.ID)
        weChatAnswers(BaseResp.ErrCode.ERR_OK)
        val bought = vip.requireViewById<View>(R.id.vip_had_buy_layout)
        idleUntil { bought.visibility == View.VISIBLE }
        assertTrue(UserDataManager.isVip())
        assertTrue(vip.requireViewById<TextView>(R.id.vip_buy_expire_tv).text.isNotEmpty())
    }

    @Test
    fun expiredSessionOnVipScreenOpensLogin() {
        // A session the stub never issued makes the VIP screen close, show a toast and open login.
        KV.get().putString("key_login_user_session", "expired")
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        idleUntil { vip.isFinishing }
        assertEquals("登录已失效，请重新登录", toastText())
        assertEquals(LoginActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
        // a page that isn't JSON passes the expiry check and reaches its caller
        val page = ApiFactory.mClient.newCall(Request.Builder().url(server.baseUrl() + "missing").build()).execute()
        assertEquals(404, page.code)
    }

    @Test
    fun settingsSignOut() {
        // Session and masked name are written to storage directly, so the settings tab starts
        // logged in.
        KV.get().putString("key_login_user_session", "s")
        KV.get().putString("key_login_user_name", "138****8000")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Menu index 3 is the settings tab.
        main.requireViewById<BottomBar>(R.id.bottom_bar).getMenus()!![3].performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is SettingsFragment && it.isResumed } }
        val rows = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().binding
        assertEquals("138****8000", rows.loginLayout.title.text.toString())
        assertEquals(View.VISIBLE, rows.signoutLayout.root.visibility)
        rows.signoutLayout.root.performClick()
        // The sign-out row opens a dialog titled like the row, and dismissing it changes nothing.
        val delete = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(rows.signoutLayout.title.text.toString(), shadowOf(delete).title.toString())
        delete.dismiss()

        // Tapping the logged-in name row opens a dialog whose positive button logs out.
        rows.loginLayout.root.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { !UserDataManager.isLoggedIn() }
        // After logout the row falls back to the login title and the sign-out row hides.
        assertEquals(app.getString(R.string.login_title), rows.loginLayout.title.text.toString())
        assertEquals(View.GONE, rows.signoutLayout.root.visibility)
    }
}

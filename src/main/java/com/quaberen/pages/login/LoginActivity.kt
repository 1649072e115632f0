/*
 * Collects a phone number and verification code, checks them locally and passes the requests to
 * LoginViewModel, whose LiveData results come back through the observers set up in
 * viewModelListener. onCreate inflates the binding before initData runs, because every later step
 * reads binding. A successful code request starts a countdown on the request button. A successful
 * login stores the session id and user name in KV and replaces this screen with MainActivity.
 */
package com.quaberen.pages.login

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.quaberen.R
import com.quaberen.data.LoginEntity
import com.quaberen.databinding.ActivityLoginBinding
import com.quaberen.pages.BaseActivity
import com.quaberen.pages.WebViewActivity
import com.quaberen.pages.main.MainActivity
import com.quaberen.utils.CodeCountDownTimer
import com.quaberen.utils.KV
import com.quaberen.utils.regexPhone
import com.quaberen.utils.showToast

class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding

    private val vm: LoginViewModel by viewModels()

    /**
     * Holds the countdown started for the most recent successful code request, so that it can be
     * cancelled before a new one starts or when the activity is destroyed.
     */
    private var verifyCodeCountTimer: CodeCountDownTimer? = null

    private fun initData() {
        initView()
        initListener()
    }

    private fun initListener() {
        // The observers are registered here, once, from onCreate.
        viewModelListener()
        binding.getVerifyCodeTv.setOnClickListener {
            onVerifyCodeClick(it)
        }
        binding.login.setOnClickListener {
            onLoginClick(it)
        }
    }

    private fun onVerifyCodeClick(view: View) {
        // The number is trimmed before the regexPhone check, and that same trimmed text is what
        // gets sent.
        if (!regexPhone(binding.phoneNumberTv.text?.trim().toString()) || binding.phoneNumberTv.text?.trim()?.isEmpty() == true) {
            showToast(resources.getString(R.string.login_phone_toast))
            return
        }
        vm.getPhoneVerifyCode(binding.phoneNumberTv.text?.trim().toString())
    }

    private fun onLoginClick(view: View) {
        if (!regexPhone(binding.phoneNumberTv.text?.trim().toString()) || binding.phoneNumberTv.text?.trim()?.isEmpty() == true) {
            showToast(resources.getString(R.string.login_phone_toast))
            return
        }
        // The code is checked for emptiness untrimmed but trimmed when sent, so a code made only
        // of spaces passes this check.
        if (binding.verifyCodeTv.text?.isEmpty() == true) {
            showToast(resources.getString(R.string.login_verifycode_toast))
            return
        }
        if (!binding.agreementCheck.isChecked) {
            showToast(resources.getString(R.string.login_agreement_toast))
            return
        }
        vm.login(binding.phoneNumberTv.text?.trim().toString(), binding.verifyCodeTv.text?.trim().toString())
    }

    private fun initView() {
        setAgreementStyle()
    }

    private fun setAgreementStyle() {
        val agreementStr = resources.getString(R.string.login_agreement)
        val agreementStyledText = SpannableStringBuilder()
        agreementStyledText.append(agreementStr)
        // Both link ranges are offsets from the separator character. For example, with the
        // separator at index 10, the first link covers 6..9 and the second covers 11..14. The
        // string must hold at least four characters on each side of the separator, or setSpan
        // rejects the bounds.
        val andIndex = agreementStr.indexOf("和")
        agreementStyledText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(this@LoginActivity, "https://docs.example/terms-of-use/")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Recolours the link and drops the default underline.
                ds.color = resources.getColor(R.color.mainBgColor)
                ds.isUnderlineText = false
            }
        }, andIndex - 4, andIndex, 0)
        agreementStyledText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(this@LoginActivity, "https://docs.example/privacy/")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.mainBgColor)
                ds.isUnderlineText = false
            }
        }, andIndex + 1, andIndex + 5, 0)
        // Without LinkMovementMethod, the ClickableSpans draw but never receive taps.
        binding.agreement.movementMethod = LinkMovementMethod.getInstance()
        binding.agreement.setText(agreementStyledText, TextView.BufferType.SPANNABLE)
        // A transparent highlight stops the tapped link from flashing a background colour.
        binding.agreement.highlightColor = resources.getColor(R.color.transparent)
    }

    private fun viewModelListener() {
        vm.verifyCodeMsg.observe(this) {
            // A true value means the code was sent. Any earlier timer is cancelled first so that
            // two timers never write to the same button.
            val toastMsg = if (it) {
                verifyCodeCountTimer?.cancel()
                verifyCodeCountTimer = null
                verifyCodeCountTimer = CodeCountDownTimer(binding.getVerifyCodeTv)
                verifyCodeCountTimer?.start()
                resources.getString(R.string.login_send_toast)
            } else {
                resources.getString(R.string.login_send_toast_error)
            }
            showToast(toastMsg)
        }
        vm.loginMsg.observe(this) { onLoginResult(it) }
    }

    private fun onLoginResult(result: Any?) {
        // Three outcomes: null shows the generic error, a String is shown as the server message,
        // and any other value is cast to LoginEntity as a success.
        var errMsg = if (null == result) {
            resources.getString(R.string.login_error)
        } else {
            if (result !is String) {
                val user = result as LoginEntity
                // Each key is removed before the new value is written, replacing any earlier
                // login.
                KV.get().remove("key_login_user_session")
                KV.get().putString("key_login_user_session", user.sessionId)
                KV.get().remove("key_login_user_name")
                KV.get().putString("key_login_user_name", user.user.name)
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                // Returning here skips the toast, since this screen is finishing.
                return
            } else {
                result
            }
        }
        showToast(errMsg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the timer from updating the button after the activity is gone.
        verifyCodeCountTimer?.cancel()
        verifyCodeCountTimer = null
    }
}

/*
 * Consent screen: tapping agree puts true under "key_agreement" through KV.get() and opens
 * MainActivity, declining ends the process, and the two document links open in WebViewActivity.
 */
package com.quaberen.pages.agreement

import android.content.Intent
import android.os.Bundle
import com.quaberen.R
import com.quaberen.databinding.ActivityAgreementBinding
import com.quaberen.pages.BaseActivity
import com.quaberen.pages.WebViewActivity
import com.quaberen.pages.main.MainActivity
import com.quaberen.utils.KV

class AgreementActivity : BaseActivity() {
    lateinit var binding: ActivityAgreementBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLight(R.color.white)
        binding = ActivityAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.agreement.setOnClickListener { onAgreeClick() }
        binding.unAgreement.setOnClickListener{ onNoAgreeClick() }
        binding.privacy.setOnClickListener{ onPrivacyClick() }
        binding.userAgreement.setOnClickListener{ onTermsClick() }
    }

    private fun onAgreeClick() {
        KV.get().putBoolean("key_agreement", true)
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun onTermsClick() {
        // Both document pages go through WebViewActivity.start with a fixed address, and nothing
        // is recorded when they are viewed.
        WebViewActivity.start(this, "https://app.example/terms/")
    }

    private fun onPrivacyClick() {
        WebViewActivity.start(this, "https://app.example/privacy/")
    }

    /**
     * Ends the process at once without writing "key_agreement", so the flag stays unset.
     */
    private fun onNoAgreeClick() { android.os.Process.killProcess(android.os.Process.myPid()) }
}

/*
 * Routes each app launch: it shows the splash layout, opens the main screen if the stored
 * "key_agreement" flag is true or the agreement screen otherwise, and then finishes itself.
 */
package com.quaberen.pages

import android.content.Intent
import android.os.Bundle
import com.quaberen.databinding.ActivitySplashBinding
import com.quaberen.pages.agreement.AgreementActivity
import com.quaberen.pages.main.MainActivity
import com.quaberen.utils.KV
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //如果隐私协议未同意，跳转到隐私协议同意页面
        if (KV.get().getBoolean("key_agreement", false)) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, AgreementActivity::class.java))
        }
        // Finishing here removes the splash from the back stack, so pressing back on the next
        // screen does not return to it.
        finish()
    }

}

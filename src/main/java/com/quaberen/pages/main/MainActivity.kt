/*
 * Builds the main screen. A bottom bar with four tabs drives a ViewPager2 whose pages are chosen
 * from each menu's text resource, and each tab selection stores its index in MainViewModel. On
 * creation it initialises the application SDKs, checks for updates and shows a blocking dialog
 * when an update is forced. It also requests the user's VIP info and turns the reply into the VIP
 * flag kept by UserDataManager. Back presses move the task to the background instead of finishing
 * the activity.
 */
package com.quaberen.pages.main

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quaberen.NotationApplication
import com.quaberen.R
import com.quaberen.ad.InterstitialAdManager
import com.quaberen.data.UserVipInfo
import com.quaberen.databinding.ActivityMainBinding
import com.quaberen.um.UMManager
import com.quaberen.utils.UserDataManager
import com.quaberen.view.BottomBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private val viewModel by viewModels<MainViewModel>()

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setNavBarColor()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 初始化
        NotationApplication.get().initSdk()

        // List order fixes pager positions and the index written to selectedTab. Only the first
        // three tabs count toward interstitial ads, and the settings tab does not.
        val menus = mutableListOf(
            BottomBar.Menu(R.drawable.fq, R.string.course, onSelect = {
                viewModel.selectedTab.value = 0
                InterstitialAdManager.addTabCountAndShow(this)
            }),
            BottomBar.Menu(R.drawable.exam2, R.string.exam, onSelect = {
                viewModel.selectedTab.value = 1
                InterstitialAdManager.addTabCountAndShow(this)
            }),
            BottomBar.Menu(R.drawable.more, R.string.tools, onSelect = {
                viewModel.selectedTab.value = 2
                InterstitialAdManager.addTabCountAndShow(this)
            }),
            BottomBar.Menu(R.drawable.fqjh, R.string.settings, onSelect = {
                viewModel.selectedTab.value = 3
            })
        )
        binding.bottomBar.setMenus(menus)
        binding.bottomBar.setViewPager(binding.pages)
        // Swiping is turned off, so pages change only through the bottom bar.
        binding.pages.isUserInputEnabled = false
        binding.pages.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = menus.size

            override fun createFragment(position: Int): Fragment {
                // Pages are matched by the menu's text id, not by position, so reordering the
                // menus reorders the pages. The settings tab reaches the else branch.
                return when (menus[position].textId) {
                    R.string.course -> CourseFragment()
                    R.string.feedback -> MusicTheoryFragment()
                    R.string.exam -> TrainFragment()
                    R.string.tools -> ToolsFragment()
                    else -> SettingsFragment()
                }
            }
        }
        // 检查更新
        var dialog: Dialog? = null
        UMManager.checkUpdateVersion(this) {
            if (UMManager.isForceUpdate(it)) {
                dialog?.cancel()
                // Any earlier dialog is cancelled first, so repeated callbacks leave a single
                // dialog. Because it is not cancelable, the button is the only way out.
                dialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.i_know))
                    .setCancelable(false)
                    .setPositiveButton("知道了") { dialog, _ ->
                        dialog.cancel()
                        launchAppDetail()
                        // The process ends right after the store page opens, so the outdated
                        // version cannot keep running.
                        Process.killProcess(Process.myPid())
                    }.create()
                dialog?.show()
            }
        }

        viewModelListener()

    }

    override fun onBackPressed() {
        moveTaskToBack(true)
    }


    private fun launchAppDetail() {
        try {
            // If no app can handle the market URI, startActivity throws, and the catch only prints
            // the trace.
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun viewModelListener() {
        viewModel.getUserVipInfo()
        viewModel.getGetUserVipInfoLiveData().observe(this) { response ->
            logD(tag) { response.toString() }
            if (response != null) {
                when (response) {
                    is String -> {
                        UserDataManager.setVip(false)
                        logW(tag) { response.toString() }
                    }

                    else -> {
                        // Any response that is not a String is cast to UserVipInfo, so the live
                        // data must carry only these two kinds of value.
                        val userVipInfo = (response as UserVipInfo).userVipInfo
                        if (userVipInfo.isNotExpired) {
                            UserDataManager.setVip(true)
                        } else {
                            // 到期时间以秒计, 未到期才是会员
                            UserDataManager.setVip(userVipInfo.expiredAt * 1000L > System.currentTimeMillis())
                        }
                    }
                }
            } else {
                // A null response clears the VIP flag, the same as an error string.
                UserDataManager.setVip(false)
                logW(tag) { "payResult.result is null" }
            }
            logD(tag) { "payResult.result is isVip = ${UserDataManager.isVip()}" }
        }
    }
}

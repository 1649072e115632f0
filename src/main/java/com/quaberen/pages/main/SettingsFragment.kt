/*
 * Builds the personal settings page, a column of rows for account, FAQ, feedback, sharing, terms,
 * privacy and account removal. onCreateView inflates the binding, onViewCreated sets each row's
 * title, arrow icon and click handler, and onResume re-applies the texts that depend on login
 * state. Login state comes from UserDataManager.isLoggedIn(), and the shown name is read from KV
 * under "key_login_user_name". Both confirmation dialogs remove "key_login_user_session" from KV.
 * The sign-out dialog then resets the rows in place, while the account-removal dialog opens
 * LoginActivity.
 */
package com.quaberen.pages.main

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaberen.R
import com.quaberen.databinding.FragmentSettingsBinding
import com.quaberen.pages.WebViewActivity
import com.quaberen.pages.feedback.FeedbackActivity
import com.quaberen.pages.login.LoginActivity
import com.quaberen.utils.KV
import com.quaberen.utils.ShareUtils
import com.quaberen.utils.UserDataManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Set in onCreateView, so onViewCreated, onResume and the dialog callbacks must run after it.
     * Touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSettingsBinding

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This repeats the login check from onViewCreated, so the rows are refreshed whenever the
        // page comes back, for example after returning from LoginActivity. Keep both branches in
        // step when changing either one.
        if (UserDataManager.isLoggedIn()) {
            // The default is null, so if no name is stored the title is empty rather than a
            // placeholder.
            binding.loginLayout.title.text = KV.get().getString("key_login_user_name", null)
            binding.loginLayout.value.text = resources.getString(R.string.app_name)
            binding.signoutLayout.root.visibility = View.VISIBLE
            binding.signoutLayout.title.text = resources.getString(R.string.signout)
            // The red colour is set only in this branch, because the row is hidden when logged
            // out.
            binding.signoutLayout.title.setTextColor(requireContext().getColor(R.color.red))
        } else {
            binding.loginLayout.title.text = resources.getString(R.string.login_title)
            binding.loginLayout.value.text = resources.getString(R.string.account)
            binding.signoutLayout.root.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "个人"

        // 登录界面
        val loginInfo = binding.loginLayout
        if (UserDataManager.isLoggedIn()) {
            loginInfo.title.text = KV.get().getString("key_login_user_name", null)
            loginInfo.value.text = resources.getString(R.string.app_name)
        } else {
            loginInfo.title.text = resources.getString(R.string.login_title)
            loginInfo.value.text = resources.getString(R.string.account)
        }
        // The login row serves two purposes: showSignOutDialog confirms sign-out when logged in,
        // or opens LoginActivity when logged out. A method reference works here because each
        // handler takes a single View, matching View.OnClickListener.
        loginInfo.root.setOnClickListener(::showSignOutDialog)

        // 常见问题FAQ
        val faqLayout = binding.questionLayout
        faqLayout.title.text = "常见问题FAQ"
        // Each navigation row below uses the same R.drawable.back icon as its arrow.
        faqLayout.enter.setImageResource(R.drawable.back)
        faqLayout.root.setOnClickListener(::openFaq)

        // 意见与反馈
        val feedbackLayout = binding.feedbackLayout
        feedbackLayout.title.text = "意见与反馈"
        feedbackLayout.enter.setImageResource(R.drawable.back)
        feedbackLayout.root.setOnClickListener(::openFeedback)

        // 分享给好友
        val shareLayout = binding.shareLayout
        shareLayout.title.text = "分享给朋友"
        shareLayout.enter.setImageResource(R.drawable.back)
        shareLayout.root.setOnClickListener(::shareApp)

        // 服务条款
        val serverLayout = binding.serverLayout
        serverLayout.title.text = "查看服务条款"
        serverLayout.enter.setImageResource(R.drawable.back)
        serverLayout.root.setOnClickListener(::openTermsOfUse)

        // 隐私政策
        val privaceLayout = binding.privaceLayout
        privaceLayout.title.text = "查看隐私政策"
        privaceLayout.enter.setImageResource(R.drawable.back)
        privaceLayout.root.setOnClickListener(::openPrivacyPolicy)


        // 登出
        val signoutLayout = binding.signoutLayout
        // Only the visibility and styling depend on login state. The click handler below is
        // attached either way, and showDeleteAccountDialog checks the state again.
        if (UserDataManager.isLoggedIn()) {
            signoutLayout.root.visibility = View.VISIBLE
            signoutLayout.title.text = resources.getString(R.string.signout)
            signoutLayout.title.setTextColor(requireContext().getColor(R.color.red))
        } else {
            signoutLayout.root.visibility = View.GONE
        }
        // Tapping the sign-out row opens the account-removal dialog, not showSignOutDialog.
        signoutLayout.root.setOnClickListener(::showDeleteAccountDialog)

    }

    /**
     * The View parameter is not read. It exists only so the method fits the click-listener
     * reference.
     */
    private fun openFaq(view: View) {
        WebViewActivity.start(
            requireActivity(),
            "https://musicapp.example/faq/index.html"
        )
    }

    private fun openFeedback(view: View) {
        startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
    }

    // 分享应用
    private fun shareApp(view: View) {
        // Hands the activity, a share title and a store link to ShareUtils, which builds the share
        // itself.
        ShareUtils.share(
            requireActivity(),
            "学习五线谱",
            "https://apps.apple.com/cn/app/idAPP_STORE_ID"
        )
    }

    // 服务条款
    private fun openTermsOfUse(view: View) {
        WebViewActivity.start(
            requireActivity(),
            "https://musicapp.example/terms/"
        )
    }

    // 隐私政策
    private fun openPrivacyPolicy(view: View) {
        WebViewActivity.start(
            requireActivity(),
            "https://musicapp.example/privacy/"
        )
    }

    /**
     * With one tap on the login row, this either asks to confirm sign-out or, when logged out,
     * goes straight to the login screen.
     */
    private fun showSignOutDialog(view: View) {
        if (UserDataManager.isLoggedIn()) {
            AlertDialog.Builder(requireContext())
                .setMessage("是否确定退出?")
                .setPositiveButton("确定") { dialog: DialogInterface, _: Int ->
                    KV.get().remove("key_login_user_session")
                    // Resets the login row at once, without waiting for the next onResume. Only
                    // the session key is removed, and "key_login_user_name" stays in KV.
                    binding.loginLayout.title.text = resources.getString(R.string.login_title)
                    binding.loginLayout.value.text = resources.getString(R.string.account)
                    dialog.dismiss()
                    // Hides the sign-out row so it matches the logged-out state.
                    binding.signoutLayout.root.visibility = View.GONE
                }
                .setNegativeButton("取消") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .create()
                .show()
        } else {
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
        }
    }

    /**
     * Does nothing when logged out, which matches the row being hidden in that state.
     */
    private fun showDeleteAccountDialog(view: View) {
        if (UserDataManager.isLoggedIn()) {
            AlertDialog.Builder(requireContext())
                .setTitle("注销账号")
                .setMessage("注销账号后，我们将删除或匿名化与该账号相关的数据并停止为您提供产品或服务，您将无法继续访问您的账号数据。该操作无法撤销，请谨慎操作。")
                .setNegativeButton("再考虑下") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setPositiveButton("确定注销") { dialog: DialogInterface, _: Int ->
                    KV.get().remove("key_login_user_session")
                    // The session key is removed from KV and the dialog is dismissed before
                    // navigating, so that LoginActivity opens on top with the dialog already gone.
                    dialog.dismiss()

                    // When the user returns, onResume re-reads the login state and updates the
                    // rows.
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                }
                .create()
                .show()
        }
    }
}

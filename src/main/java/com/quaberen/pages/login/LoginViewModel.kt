/*
 * Sends the phone verification-code and login requests on the view model's coroutine scope and
 * reports each outcome through a LiveData. Each call builds a parameter map for the shared api and
 * posts its result, and an exception becomes a failure value rather than escaping the coroutine.
 */
package com.quaberen.pages.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberen.net.ApiService
import com.quaberen.net.RetrofitManager
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    private val TAG = "LoginViewModel"
    private var api: ApiService = RetrofitManager.api
    val verifyCodeMsg = MutableLiveData<Boolean>()
    /**
     * Holds the response data on success, the server message on failure, or null when the request
     * threw, so observers must tell these apart by type.
     */
    val loginMsg = MutableLiveData<Any?>()

    fun getPhoneVerifyCode(phone: String, type: Int = 1) {
        viewModelScope.launch {
            try {
                val param = mutableMapOf<String, Any>()
                param["type"] = type
                param["phone"] = phone
                val resp = api.getPhoneVerifyCode(param)
                verifyCodeMsg.postValue(resp.isSuccess)
            } catch (e: Exception) {
                verifyCodeMsg.postValue(false)
            }
        }
    }

    fun login(loginId: String, loginSecret: String, type: Int = 1) {
        viewModelScope.launch {
            try {
                val param = mutableMapOf<String, Any>()
                param["type"] = type
                param["loginId"] = loginId
                param["loginSecret"] = loginSecret
                val resp = api.userLogin(param)
                // Posts the user data on success, otherwise the server's message
                loginMsg.postValue(if (resp.isSuccess) resp.data else resp.message)
            } catch (e: Exception) {
                loginMsg.postValue(null)
            }
        }
    }

}

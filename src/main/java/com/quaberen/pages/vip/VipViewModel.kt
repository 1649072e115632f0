/*
 * Runs each backend request on viewModelScope and publishes its outcome through one LiveData per
 * call. Every method packs its arguments into a map under fixed capitalized keys, awaits the
 * matching ApiService call, and posts resp.data when resp.isSuccess holds, otherwise resp.message.
 * If anything throws, it posts null. Because each LiveData is typed Any?, observers must tell the
 * three outcomes apart by type or null. The calls share only the api instance, so they may run in
 * any order or overlap, and unfinished requests are cancelled when the ViewModel is cleared.
 */
package com.quaberen.pages.vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberen.net.ApiService
import com.quaberen.net.RetrofitManager
import kotlinx.coroutines.launch

class VipViewModel : ViewModel() {
    val TAG = VipViewModel::class.java.simpleName
    /**
     * Being a var, it can be reassigned; each coroutine reads it only when its request is made.
     */
    var api: ApiService = RetrofitManager.api

    val skuInfoLiveData = MutableLiveData<Any?>()
    /**
     * Called with no arguments, this asks for page 1 with 2 entries and Status 0.
     */
    fun listSku(page: Int = 1, pageSize: Int = 2, status: Int = 0) {
        viewModelScope.launch {
            try {
                val map = mutableMapOf<String, Any>()
                map["Page"] = page
                map["PageSize"] = pageSize
                map["Status"] = status
                val resp = api.listSku(map)
                // postValue hands the value to the main thread, and if a second post lands before
                // delivery, observers see only the later one.
                skuInfoLiveData.postValue(if (resp.isSuccess) resp.data else resp.message)
            } catch (e: Exception) {
                // Null here means the call threw, which differs from a server-side failure that
                // carries a message.
                skuInfoLiveData.postValue(null)
            }
        }
    }

    val createOrderLiveData = MutableLiveData<Any?>()
    /**
     * Without a payType argument, the order is created with PayType 1.
     */
    fun createOrder(skuId: Int, payType: Int = 1) {
        viewModelScope.launch {
            try {
                val map = mutableMapOf<String, Any>()
                map["SkuId"] = skuId
                map["PayType"] = payType
                val resp = api.createOrder(map)
                createOrderLiveData.postValue(if (resp.isSuccess) resp.data else resp.message)
            } catch (e: Exception) {
                createOrderLiveData.postValue(null)
            }
        }
    }

    val getOrderLiveData = MutableLiveData<Any?>()
    fun getOrder(orderId: Int){
        viewModelScope.launch {
            try {
                val map = mutableMapOf<String, Any>()
                map["ID"] = orderId
                val resp = api.getOrder(map)
                getOrderLiveData.postValue(if (resp.isSuccess) resp.data else resp.message)
            } catch (e: Exception) {
                getOrderLiveData.postValue(null)
            }
        }
    }

    val applyRefundOrderLiveData = MutableLiveData<Any?>()
    fun applyRefundOrder(orderId: Int){
        viewModelScope.launch {
            try {
                val map = mutableMapOf<String, Any>()
                map["OrderId"] = orderId
                val resp = api.applyRefundOrder(map)
                applyRefundOrderLiveData.postValue(if (resp.isSuccess) resp.data else resp.message)
            } catch (e: Exception) {
                applyRefundOrderLiveData.postValue(null)
            }
        }
    }

    val getUserVipInfoLiveData = MutableLiveData<Any?>()
    fun getUserVipInfo(){
        viewModelScope.launch {
            try {
                val map = mutableMapOf<String, Any>()
                // This request sends an empty map, so it carries no parameters.
                val resp = api.getUserVipInfo(map)
                getUserVipInfoLiveData.postValue(if (resp.isSuccess) resp.data else resp.message)
            } catch (e: Exception) {
                getUserVipInfoLiveData.postValue(null)
            }
        }
    }

    val listRefundOrderLiveData = MutableLiveData<Any?>()
    /**
     * These defaults differ from listSku: page 1, 5 entries and Status 1.
     */
    fun listRefundOrder(page: Int =1, pageSize: Int = 5, status: Int =1){
        viewModelScope.launch {
            try {
                val map = mutableMapOf<String, Any>()
                map["Page"] = page
                map["PageSize"] = pageSize
                map["Status"] = status

                val resp = api.listRefundOrder(map)
                listRefundOrderLiveData.postValue(if (resp.isSuccess) resp.data else resp.message)
            } catch (e: Exception) {
                listRefundOrderLiveData.postValue(null)
            }
        }
    }
}

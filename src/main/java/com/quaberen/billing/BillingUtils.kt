/*
 * Starts Google Play billing setup only on Google builds; other builds skip it.
 */
package com.quaberen.billing

import android.content.Context
import com.quaberen.billing.google.GPBillingManager
import com.quaberen.utils.BuildUtils

object BillingUtils {
	fun init(context:Context){
		if(BuildUtils.isGoogle){
			GPBillingManager.get().init(context)
		}
	}
}

/*
 * Wraps a list of MLSPitch steps so it can be passed as a Parcelable.
 */
package com.quaberen.view.stu

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class StaffModel(var mlsSteps: List<MLSPitch>) : Parcelable

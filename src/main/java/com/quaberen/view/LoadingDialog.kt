/*
 * Shows the loading layout in a dialog themed by LoadingDialogTheme that the user cannot cancel;
 * callers reach its views through binding.
 */
package com.quaberen.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import com.quaberen.R
import com.quaberen.databinding.DialogLoadingBinding

class LoadingDialog(context: Context) : Dialog(context, R.style.LoadingDialogTheme) {
    val binding = DialogLoadingBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setCancelable(false)
        setContentView(binding.root)
    }
}

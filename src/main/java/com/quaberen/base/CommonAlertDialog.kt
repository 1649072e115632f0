/*
 * A modal dialog built from an inflated layout holding a message, a second text view and two
 * buttons. The setters can be called in any order: text setters make their views visible, and
 * registering a listener makes its button visible. Each button click passes this dialog to the
 * registered listener, and the dialog does not close itself. show() resizes the window on every
 * call.
 */
package com.quaberen.base

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaberen.R
import com.quaberen.databinding.DialogCommonBinding
import com.quaberen.dp
import com.quaberen.view.base.views.RoundButton

class CommonAlertDialog(context: Context): Dialog(context, R.style.CustomDialog) {
	private val binding = DialogCommonBinding.inflate(LayoutInflater.from(context),null,false)
	private var onNegativeListener:OnNegativeListener? = null
	private var onPositiveListener:OnPositiveListener? = null

	companion object {}

	init {
		setContentView(binding.root)
		// The back key and outside touches cannot close it, so listener code must call dismiss.
		setCancelable(false)
		setCanceledOnTouchOutside(false)
		binding.positionButton.setOnClickListener {
			handlePositive()
		}
		binding.negativeButton.setOnClickListener {
			handleNegative()
		}
	}

	/**
	 * A "deep" button gets dark text and a normal button gets white text.
	 */
	private fun setDeep(button: RoundButton){
		button.setTextColor(button.context.getColor(R.color.color_deep_333333))
	}

	private fun setNormal(button: RoundButton){
		button.setTextColor(button.context.getColor(R.color.color_white))
	}

	fun setMsg(text:Int){
		binding.msg.visibility = View.VISIBLE
		binding.msg.setText(text)
	}

	fun setMsg(text:String?){
		binding.msg.visibility = View.VISIBLE
		binding.msg.text = text
	}

	/**
	 * The negative text defaults to white text, while the positive setters default to deep, dark
	 * text.
	 */
	fun setNegativeText(text:Int, deep:Boolean = false){
		binding.negativeButton.setText(text)
		if(deep){
			setDeep(binding.negativeButton)
		}else{
			setNormal(binding.negativeButton)
		}
	}

	fun setNegativeText(text:String?, deep:Boolean = false){
		binding.negativeButton.text = text
		if(deep){
			setDeep(binding.negativeButton)
		}else{
			setNormal(binding.negativeButton)
		}
	}

	/**
	 * Replacing a listener keeps only the last one set.
	 */
	fun setOnNegativeListener(listener: OnNegativeListener) {
		binding.negativeButton.visibility = View.VISIBLE
		onNegativeListener = listener
	}

	fun setOnPositiveListener(listener: OnPositiveListener) {
		binding.positionButton.visibility = View.VISIBLE
		onPositiveListener = listener
	}

	fun setPositiveText(text:Int, deep:Boolean = true) {
		binding.positionButton.setText(text)
		if(deep){
			setDeep(binding.positionButton)
		}else{
			setNormal(binding.positionButton)
		}
	}

	fun setPositiveText(text:String?, deep:Boolean = true) {
		binding.positionButton.text = text
		if(deep){
			setDeep(binding.positionButton)
		}else{
			setNormal(binding.positionButton)
		}
	}

	fun setText(text:Int){
		binding.text.visibility = View.VISIBLE
		binding.text.setText(text)
	}

	fun setText(text:String?){
		binding.text.visibility = View.VISIBLE
		binding.text.text = text
	}

	/**
	 * After super.show(), the window is set to a fixed 288 dp width with wrapping height, and the
	 * changed attributes are assigned back to it.
	 */
	override fun show() {
		super.show()
		window?.let { dialogWindow ->
			val lp = dialogWindow.attributes
			lp?.let {
				it.width = 288.dp()
				it.height = ViewGroup.LayoutParams.WRAP_CONTENT
				window?.attributes = it
			}
		}
		window?.setBackgroundDrawableResource(R.color.dialog_window_background)
	}


	/**
	 * With no listener set, a click does nothing and the dialog stays open.
	 */
	private fun handlePositive(){
		onPositiveListener?.onClick(this)
	}

	private fun handleNegative(){
		onNegativeListener?.onClick(this)
	}

	fun interface OnPositiveListener{
		fun onClick(dialog:CommonAlertDialog)
	}

	fun interface OnNegativeListener{
		fun onClick(dialog:CommonAlertDialog)
	}
}

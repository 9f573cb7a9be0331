/*
 * Lets the user pick one of two template types before moving on. Tapping either item calls
 * selectType, which sets templateType to "1" or "2" and keeps the two checkboxes mutually
 * exclusive; the next button's listener reads the choice. A RESULT_OK from the started screen is
 * passed back to the caller and this screen closes.
 */
package com.example.pklibrary.activity

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import app.binding.CheckableItemsBinding
import app.listeners.ActionClickListener3
import app.listeners.ButtonClickListener
import app.listeners.NavigationClickListener3
import app.viewmodel.StubViewModel

class TemplateModeActivity : BaseActivity<CheckableItemsBinding, StubViewModel>() {
    override fun getViewModelClass(): Class<StubViewModel> {
        return StubViewModel::class.java
    }

    /**
     * Each required child is looked up in order; id keeps the last ID tried, so the exception
     * names the first view that is missing.
     */
    override fun createViewBinding(): CheckableItemsBinding {
        // 查找布局中的必需控件，缺失时抛出异常
        val view = layoutInflater.inflate(R.layout.activity_template_mode, null, false)
        var id = R.id.atm_btn_1
        val firstItem = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
        if (firstItem != null) {
            id = R.id.atm_btn_1_cb
            val firstCheck = ViewBindings.findChildViewById<View>(view, id) as CheckBox?
            if (firstCheck != null) {
                id = R.id.atm_btn_2
                val secondItem = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                if (secondItem != null) {
                    id = R.id.atm_btn_2_cb
                    val secondCheck = ViewBindings.findChildViewById<View>(view, id) as CheckBox?
                    if (secondCheck != null) {
                        id = R.id.atm_btn_next
                        val label = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (label != null) {
                            return CheckableItemsBinding(
                                view as LinearLayout,
                                firstItem,
                                firstCheck,
                                secondItem,
                                secondCheck,
                                label
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The default is "1", matching the first item, although neither checkbox is ticked until
     * selectType runs.
     */
    @JvmField var templateType = "1"

    /**
     * Uses null-safe binding access, so calling this before the binding exists changes only
     * templateType.
     */
    fun selectType(isFirst: Boolean) {
        if (isFirst){
            templateType = "1"
            binding?.firstCheck?.isChecked = true
            binding?.secondCheck?.isChecked = false
        } else {
            templateType = "2"
            binding?.firstCheck?.isChecked = false
            binding?.secondCheck?.isChecked = true
        }
    }

    /**
     * Any other result code leaves this screen open so that the user can choose again.
     */
    override fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK){
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The two items and the next button each get a listener class holding this activity and a
     * numeric value; the behaviour lives in those classes.
     */
    override fun initListener() {
        binding!!.firstItem.setOnClickListener(ActionClickListener3(this,3))
        binding!!.secondItem.setOnClickListener(ButtonClickListener(this,2))
        binding!!.label.setOnClickListener(NavigationClickListener3(this,3))
    }

    override fun initModel() {

    }

    override fun initViewAndData() {
        setTitleText("模版类型")
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}

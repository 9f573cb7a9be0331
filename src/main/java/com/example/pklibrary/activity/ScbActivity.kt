/*
 * Shows the 收藏本 screen: it inflates ActivityCtbBinding, and initData adds a CSFragment created
 * with "scb" into the ac_fl container.
 */
package com.example.pklibrary.activity

import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.fragment.CSFragment
import app.binding.ActivityCtbBinding

class ScbActivity : BaseActivity<ViewBinding, BaseViewModel>() {

    override fun createViewBinding(): ViewBinding {
        return ActivityCtbBinding.inflate(layoutInflater)
    }

    override fun initModel() {

    }

    override fun initData() {
        setTitleText("收藏本")
        with(supportFragmentManager.beginTransaction()){
            add(R.id.ac_fl, CSFragment.newInstance("scb"), null)
            commit()
        }
    }

    override fun initListener() {


    }

    /**
     * Returning null means this screen supplies no view model class.
     */
    override fun getViewModelClass(): Class<BaseViewModel>? {
        return null
    }

}

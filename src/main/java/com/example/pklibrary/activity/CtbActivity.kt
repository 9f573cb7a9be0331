/*
 * Hosts a CSFragment created with "ctb" inside the ac_fl container, under a fixed title. It has no
 * view model, nothing to observe and no click handling; initData only sets the title and adds the
 * fragment.
 */
package com.example.pklibrary.activity

import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.fragment.CSFragment
import app.binding.ActivityCtbBinding
import base.BaseViewModel

class CtbActivity : BaseActivity<ActivityCtbBinding, BaseViewModel>() {

    override fun createViewBinding(): ActivityCtbBinding {

        return ActivityCtbBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<BaseViewModel>? {
        // Returns null because this screen uses no view model, which leaves initModel with nothing
        // to observe.
        return null
    }

    override fun initModel() {

    }

    override fun initData() {
        setTitleText("错题本")
        // The fragment is added in a transaction; commit() schedules it rather than running it
        // immediately.
        val fragmentManager = supportFragmentManager
        // 创建一个FragmentTransaction对象
        val transaction = fragmentManager.beginTransaction()
        // 添加Fragment
        transaction.add(R.id.ac_fl, CSFragment.newInstance("ctb"),null)
        // 提交事务
        transaction.commit()
    }

    override fun initClick() {

    }
}

/*
 * Shows permission records in a list, either for the current user when the activity is started
 * with the isMine extra or for a phone number typed into the form. initData picks the mode, sets
 * up the RecyclerView and, in isMine mode, requests at once. Otherwise submitPhone validates the
 * input before requesting. Results from permissionListLiveData reach CxqxAdapter through
 * onQueryPermissionSuccess, and failures go to handleError.
 */
package com.example.pklibrary.activity

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.FormListBinding
import app.binding.ItemQxBinding
import app.base.BaseRecyclerAdapter
import app.util.SpacingItemDecoration
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.ItemQxBean
import com.example.pklibrary.viewmodel.UserActivityViewModel
import java.util.regex.Pattern

class CxqxActivity : BaseActivity<FormListBinding, UserActivityViewModel>() {

     /**
      * Created on first access and then reused, so the RecyclerView and every setItems call share
      * one instance.
      */
     val adapter:CxqxAdapter by lazy {
         CxqxAdapter()
    }

    override fun initView() {
        model.permissionListLiveData.observe(this) { onQueryPermissionSuccess(it) }
    }


    override fun initListener() {
        // Tapping the view bound as titleText runs submitPhone, the only path that sends a typed
        // number.
        binding!!.titleText.setOnClickListener { submitPhone() }

    }

    override fun getViewModelClass(): Class<UserActivityViewModel>
        = UserActivityViewModel::class.java

    /**
     * Binds the layout by hand, looking up each required child in turn. id always holds the last
     * ID tried, so the exception names the first missing view: if ac_phone is absent, id is
     * R.id.ac_phone when that lookup fails.
     */
    override fun createViewBinding(): FormListBinding {
        val view = layoutInflater.inflate(R.layout.activity_cxqx, null, false)
        var id = R.id.ac_cxqx
        val titleText = ViewBindings.findChildViewById<TextView>(view, id)
        if (titleText != null) {
            id = R.id.ac_cxqx_parent
            val firstContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (firstContainer != null) {
                id = R.id.ac_phone
                val editText = ViewBindings.findChildViewById<EditText>(view, id)
                if (editText != null) {
                    id = R.id.ac_phone_parent
                    val secondContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (secondContainer != null) {
                        id = R.id.ac_rv
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (recyclerView != null) {
                            return FormListBinding(
                                view as LinearLayout,
                                titleText,
                                firstContainer,
                                editText,
                                secondContainer,
                                recyclerView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun initData() {
        val isMine = intent.getBooleanExtra("isMine", false)
        if (isMine) {
            setTitleText("我的权限")
            binding!!.secondContainer.visibility = View.GONE
            binding!!.firstContainer.visibility = View.GONE
            // This mode sends an empty phone string, while submitPhone only sends a validated
            // 11-digit number.
            model.queryPermissions("")
        } else {
            setTitleText("查询权限")

        }
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        // The 12dp gap is converted to pixels for the current screen, for example 36 px at a
        // density of 3.
        binding!!.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics
                ).toInt()
            )
        )
        binding!!.recyclerView.adapter = adapter
    }


     /**
      * Rejects null or empty input first, then anything shorter than 11 characters, then anything
      * that isn't a 1 followed by exactly ten digits. The regex also catches longer input:
      * "138000000001" passes the length check but fails the match, while "13800000000" is sent.
      */
     fun submitPhone() {
        val phone = binding?.editText?.text
        if(phone != null && phone.isNotEmpty()){
            if (phone.length < 11) {
                showToast(resources.getString(R.string.login_phone_format))
                return
            }
            if (!Pattern.matches("^[1]\\d{10}$", phone)) {
                showToast(resources.getString(R.string.login_phone_format))
                return
            }
            model.queryPermissions(phone.toString())
        }else{
            showToast("请输入正确的手机号")
        }


    }


    override fun handleError(bean: BaseErrorBean) {
        super.handleError(bean)
        val tag = bean.tag
        // A default message is shown when the error has no tag, and the callback finishes the
        // activity.
        showStatus(tag?:"暂无权限") { finish() }
    }


    private fun onQueryPermissionSuccess(list: List<ItemQxBean>?) {
        // Runs for every emission, so loading ends for empty and non-empty results alike.
        resetLoadingState()
        // An empty result clears the adapter before returning, so no earlier list stays shown.
        if (null == list || list.isEmpty()) {
            adapter.setItems(emptyList<ItemQxBean>())
            showStatusSimple("暂无权限")
            return
        }
        adapter.setItems(list)
    }


     inner class CxqxAdapter:BaseRecyclerAdapter<ViewBinding>() {
        override fun createViewBinding(parent: ViewGroup): ViewBinding {
            return  ItemQxBinding.inflate(layoutInflater,parent)
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as BaseRecyclerAdapter.BaseViewHolder<*>
            // Rows come from the base adapter's items and are cast per position; a null entry
            // leaves the row showing whatever it was last bound to.
            val bean = items[position] as ItemQxBean?
            if (bean != null) {
                val binding = viewHolder.binding as ItemQxBinding
                binding.name.text = bean.name
                binding.date.text = "会员日期："+bean.createTime+" - "+bean.validTime
            }

        }


    }
}

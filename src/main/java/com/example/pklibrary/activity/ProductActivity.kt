/*
 * Shows one product's image, name, list price and discounted price, and lets the user pay for it.
 * handleIntent reads "productId", the key createArgs writes, and finishes when it is missing.
 * initData shows loading and requests the product with that id wrapped in a JSON "data" parameter.
 * The productInfoData observer from initView hides loading and fills the views. initListener wires
 * the pay button and installs a payment callback that, on success or failure, hides loading, shows
 * a toast and opens PayResultActivity with a paySuccess flag.
 */
package com.example.pklibrary.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import app.binding.ProductBinding
import network.ApiRequest as HttpRequest
import app.listeners.ClickHandler2
import app.listeners.ProductStudyObserver
import app.viewmodel.ProductInfoViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.ProductInformationBean
import com.example.pklibrary.wxapi.WxPayViewModel

class ProductActivity : BaseActivity<ProductBinding, ProductInfoViewModel>() {

    /**
     * Null and empty ids are both rejected in handleIntent, and initData force-unwraps this value.
     */
    @JvmField var productId: String? = null

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        productId = intent.getStringExtra("productId")
        if (productId.isNullOrEmpty()) {
            showToast("获取商品信息失败")
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {

        // A null bean shows a failure status; otherwise every view update uses safe calls, so
        // nothing is drawn if binding is null.
        viewModel.productInfoData.observe(this, ProductStudyObserver({ it: ProductInformationBean? ->
            hideLoading()
            if (it == null) {
                showStatusSimple("获取商品信息失败")
            } else {
                binding?.productImage?.let { imageView ->
                    Glide.with(this).load(it.productImg).into(imageView)
                }
                binding?.productName?.text = it.name
                // productPrice shows price and realPrice shows yhPrice, each followed by the 元
                // suffix. For example, a price of 99 displays as 99元.
                binding?.productPrice?.text = "${it.price}元"
                binding?.realPrice?.text = "${it.yhPrice}元"
            }
        }, 0))

    }

    override fun initData() {
        setTitleText("订单信息")
        showLoading()
        val id = productId!!
        val model = viewModel.model
        val builder = HttpRequest.Builder()
        builder.url("api/doufa/role/anon/product/get")
        // The parameter is a one-field JSON object; for example, an id of 42 gives {"id":"42"}.
        builder.addParam("data", "{\"id\":\"" + id + "\"}")
        // The response class given here is the same bean type that the productInfoData observer
        // receives.
        model.request("", builder.build(), ProductInformationBean::class.java)
    }

    override fun createBinding(): ProductBinding {
        val view = layoutInflater.inflate(R.layout.activity_product, null, false)
        // id is reassigned before each lookup so the exception names the first missing view; all
        // five views are required.
        var id = R.id.ap_iv
        val productImage = ViewBindings.findChildViewById<ImageView>(view, id)
        if (productImage != null) {
            id = R.id.ap_pay
            val payButton = ViewBindings.findChildViewById<TextView>(view, id)
            if (payButton != null) {
                id = R.id.ap_product_name
                val productName = ViewBindings.findChildViewById<TextView>(view, id)
                if (productName != null) {
                    id = R.id.ap_product_price
                    val productPrice = ViewBindings.findChildViewById<TextView>(view, id)
                    if (productPrice != null) {
                        id = R.id.ap_real_price
                        val realPrice = ViewBindings.findChildViewById<TextView>(view, id)
                        if (realPrice != null) {
                            return ProductBinding(
                                view as LinearLayout, productImage, payButton,
                                productName, productPrice, realPrice
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        // ClickHandler2 receives this activity and code 2 to handle the pay button.
        binding!!.payButton.setOnClickListener(ClickHandler2(this, 2))

        // The callback is a single property on WxPayViewModel, so this assignment replaces any
        // callback set earlier by another screen.
        WxPayViewModel.callback = object : WxPayViewModel.PayCallback {
            override fun onSuccess(result: String?) {
                hideLoading()
                showToast(result)
                // 支付成功处理
                setResult(1023)
                val bundle = Bundle()
                bundle.putBoolean("paySuccess", true)
                navigateTo(PayResultActivity::class.java, bundle, true)
            }

            override fun onFailure(error: String?) {
                hideLoading()
                // 支付失败处理
                showToast(error)
                // The failure path opens the same result screen as success and differs only in
                // paySuccess being false.
                val bundle = Bundle()
                bundle.putBoolean("paySuccess", false)
                navigateTo(PayResultActivity::class.java, bundle, true)
            }
        }
    }

    override fun getViewModelClass(): Class<ProductInfoViewModel> {
        return ProductInfoViewModel::class.java
    }

    companion object {
        /**
         * Builds the Bundle whose "productId" key handleIntent reads back.
         */
        fun createArgs(id: String,): Bundle {
            return Bundle().apply {
                putString("productId", id)
            }
        }
    }
}

/*
 * When the dialog is confirmed, picks a stored product id by permission state ("2" for the big VIP
 * product, "1" for the VIP product) and opens ProductActivity with it.
 */
package com.example.pklibrary.fragment

import com.example.pklibrary.activity.ProductActivity
import com.example.pklibrary.utils.DialogUtil
import app.util.UserStore

class DialogProductListener(private val fragment: HomeFragment) : DialogUtil.DialogListener {
    override fun onConfirm() {
        try {
            val permissionState = UserStore.getPermissionState(fragment.requireContext(), "")
            var product: String? = null
            if ("2" == permissionState) {
                product = UserStore.getBigVipProduct(fragment.requireContext())
            } else if ("1" == permissionState) {
                product = UserStore.getVipProduct(fragment.requireContext())
            }
            // Any other state, or an empty stored id, opens nothing.
            if (!product.isNullOrEmpty()) {
                fragment.launchActivity(
                    ProductActivity::class.java,
                    ProductActivity.createArgs(product)
                )
            }
        } catch (e: Exception) {
            // Any exception, such as requireContext on a detached fragment, is only printed.
            e.printStackTrace()
        }
    }

    override fun cancel() {}
}

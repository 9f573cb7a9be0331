/*
 * A Robolectric test that opens ProductActivity for product "p3" while logged in, presses pay, and
 * checks that the refused order leads to PayResultActivity with paySuccess false and the server's
 * message shown as a toast.
 */
package com.example.pklibrary.wxapi

import android.content.Intent
import android.view.View
import com.example.pklibrary.R
import com.example.pklibrary.activity.PayResultActivity
import com.example.pklibrary.activity.ProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import support.Jobs

@RunWith(RobolectricTestRunner::class)
class WxPayViewModelTest {
    /** An order the stand-in refuses (a product not sold in the app) ends in the failed pay result. */
    @Test
    fun aRefusedOrderShowsThePayFailure() {
        Jobs.login()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java)
            .putExtras(ProductActivity.createArgs("p3"))
        val product = Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get()
        product.findViewById<View>(R.id.ap_pay).performClick()
        val next = Jobs.nextStarted(product)
        assertEquals(PayResultActivity::class.java.name, next.component!!.className)
        // The default of true means the check passes only if paySuccess was put explicitly as
        // false.
        assertFalse(next.getBooleanExtra("paySuccess", true))
        assertEquals("该商品不在本店销售", ShadowToast.getTextOfLatestToast())
    }
}

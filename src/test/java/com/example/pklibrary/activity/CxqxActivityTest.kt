/*
 * Checks both modes of the permissions screen. With the "isMine" extra set to true, it shows the
 * user's own roles under "我的权限", hides the phone search row and shows "暂无权限" for a free user. With
 * no extra it is "查询权限": the phone field is validated before searching, and a search by a
 * non-staff user is refused with "无权限".
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.pklibrary.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import support.Jobs

@RunWith(RobolectricTestRunner::class)
class CxqxActivityTest {
    /** "我的权限": the user's own roles, none for a free user. */
    @Test
    fun myPermissionsShowNoneForAFreeUser() {
        Jobs.login()
        val intent = Intent(RuntimeEnvironment.getApplication(), CxqxActivity::class.java).putExtra("isMine", true)
        val cxqx = Robolectric.buildActivity(CxqxActivity::class.java, intent).setup().get()
        assertEquals("我的权限", cxqx.findViewById<TextView>(R.id.toolBar_title).text.toString())
        assertEquals(View.GONE, cxqx.findViewById<View>(R.id.ac_phone_parent).visibility)
        // The status view may not exist until the load fails, so the wait uses safe calls and
        // compares with true.
        Jobs.idleUntil { cxqx.findViewById<TextView>(R.id.status_message)?.text?.isNotEmpty() == true }
        assertEquals("暂无权限", cxqx.findViewById<TextView>(R.id.status_message).text.toString())
    }

    /** "查询权限" by phone: the phone is checked, and a non-staff user's search is refused. */
    @Test
    fun searchByPhoneChecksThePhoneAndIsStaffOnly() {
        val phone = Jobs.login()
        val cxqx = Robolectric.buildActivity(CxqxActivity::class.java).setup().get()
        assertEquals("查询权限", cxqx.findViewById<TextView>(R.id.toolBar_title).text.toString())
        val input = cxqx.findViewById<EditText>(R.id.ac_phone)
        val search = cxqx.findViewById<View>(R.id.ac_cxqx)
        search.performClick()
        // An empty field gives "请输入正确的手机号", while "2380000000a", eleven characters with a letter,
        // gives the login_phone_format string, so the two checks show different messages.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        input.setText("2380000000a")
        search.performClick()
        assertEquals(cxqx.getString(R.string.login_phone_format), ShadowToast.getTextOfLatestToast())
        input.setText(phone)
        search.performClick()
        // A well-formed number gets through both checks, and the refusal then comes from the
        // server as a toast.
        Jobs.idleUntil { "无权限" == ShadowToast.getTextOfLatestToast() }
    }
}

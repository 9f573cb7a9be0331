package com.example.pklibrary.activity

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.example.pklibrary.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.Jobs

@RunWith(RobolectricTestRunner::class)
class QxglActivityTest {
    /**
     * Up to its staff gate (the stand-in holds no staff user): a user without permissionFlag 1
     * is offered no role, so no permission can be opened or closed; the phone is checked first, and
     * "查询权限" opens the look-up.
     */
    @Test
    fun nonStaffGetsNoRoleToGrant() {
        val phone = Jobs.login()
        val qxgl = Robolectric.buildActivity(QxglActivity::class.java).setup().get()
        Jobs.idleUntil { qxgl.findViewById<TextView>(R.id.status_message)?.text?.isNotEmpty() == true }
        assertEquals("权限管理", qxgl.findViewById<TextView>(R.id.toolBar_title).text.toString())
        assertEquals("暂无产品", qxgl.findViewById<TextView>(R.id.status_message).text.toString())
        assertEquals(0, qxgl.findViewById<RadioGroup>(R.id.aq_rg).childCount)

        val input = qxgl.findViewById<EditText>(R.id.aq_phone)
        val open = qxgl.findViewById<View>(R.id.aq_open)
        open.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        input.setText("1380000")
        qxgl.findViewById<View>(R.id.aq_close).performClick()
        assertEquals(qxgl.getString(R.string.login_phone_format), ShadowToast.getTextOfLatestToast())
        input.setText(phone)
        open.performClick()
        assertEquals("请选择需要开通的权限类别", ShadowToast.getTextOfLatestToast())

        qxgl.findViewById<View>(R.id.rightTv).performClick()
        assertEquals(CxqxActivity::class.java.name, shadowOf(qxgl).nextStartedActivity.component!!.className)
    }
}

/*
 * Robolectric tests for the "mine" tab. Every test opens it by logging in, starting home and
 * clicking the fifth menu item. The first test clicks each row and prints what it started, then
 * changes the tips text. The second waits for the guide dialog and checks that its picture goes to
 * WeChat.
 */
package com.example.pklibrary.fragment

import android.view.View
import android.widget.TextView
import com.example.pklibrary.R
import com.example.pklibrary.activity.HomeActivityTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.Jobs

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    /**
     * Property initializers run for each test instance, so the login happens before home starts,
     * in this order, ahead of every test.
     */
    private val phone = Jobs.login()
    private val home = HomeActivityTest.startHome().get().also { it.findViewById<View>(R.id.am_menu_5).performClick() }
    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheUserAndOpensEachRow() {
        Jobs.idleUntil { text(R.id.fm_tips).isNotEmpty() && text(R.id.fm_name).isNotEmpty() }
        println(text(R.id.fm_name) + " / " + text(R.id.fm_mode) + " / " + text(R.id.fm_valid_date) + " / " + text(R.id.fm_tips))
        println("dialog: " + ShadowDialog.getLatestDialog())
        // Each row is clicked in turn. nextStartedActivity pops the start it caused, so one row's
        // intent is never printed under the next row's id.
        for (id in listOf(R.id.fm_user_msg, R.id.fm_change_template, R.id.fm_study_schedule, R.id.fm_study_statistics, R.id.fm_order,
                R.id.fm_contact_us, R.id.fm_contact_hdfc, R.id.fm_ctb, R.id.fm_scb, R.id.fm_to_radar_chart, R.id.fm_jh, R.id.fm_cjwt, R.id.fm_sys_msg)) {
            home.findViewById<View>(id).performClick()
            println(home.resources.getResourceEntryName(id) + " -> " + shadowOf(home).nextStartedActivity?.let { it.component?.className + " " + it.extras?.keySet()?.map { k -> k + "=" + it.extras?.get(k) } })
        }
        val before = text(R.id.fm_tips)
        home.findViewById<View>(R.id.fm_tips_change).performClick()
        // Advances the looper clock by ten seconds so delayed work behind the tips change can run
        // before the new text is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        println("tips: " + before + " -> " + text(R.id.fm_tips))
    }

    @Test
    fun theGuidePictureOpensTheMiniProgram() {
        // The guide dialog appears after some delay, so the test waits until the latest dialog
        // holds dg_iv.
        Jobs.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dg_iv) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dg_iv).performClick()
        assertTrue(Jobs.sentToWeChat())
    }
}

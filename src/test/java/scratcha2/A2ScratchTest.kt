package scratcha2

import android.app.Application
import android.os.Looper
import app.util.MathUtil
import app.viewmodel.LoginViewModel
import app.viewmodel.LoginViewModel2
import com.example.pklibrary.enum_.LoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// SCRATCH (area A2): delete before commit
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class A2ScratchTest {
    private fun <T> await(get: () -> T?): T? {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun loginFlows() {
        val app = RuntimeEnvironment.getApplication()
        val vm = LoginViewModel2(app)
        val phone = "139" + (System.currentTimeMillis() % 100000000).toString().padStart(8, '0')
        vm.sendLoginSmsCode(phone)
        assertEquals(true, await { vm.smsFlagData.value })
        vm.login(phone.takeLast(6), phone, LoginType.SMS_CODE)
        val user = await { vm.userInfoData.value }
        assertNotNull(user)
        println("SMS login user: " + user)
        val vm2 = LoginViewModel2(app)
        vm2.login(MathUtil.md5("123456"), "13800000001", LoginType.ACCOUNTS)
        println("password login user: " + await { vm2.userInfoData.value })
        assertNotNull(vm2.userInfoData.value)
        // change phone of the password user? use the sms user: log in again as sms user
        val vm3 = LoginViewModel2(app)
        vm3.sendLoginSmsCode(phone); await { vm3.smsFlagData.value }
        vm3.login(phone.takeLast(6), phone, LoginType.SMS_CODE); await { vm3.userInfoData.value }
        val lv = LoginViewModel(app)
        val newPhone = "137" + phone.takeLast(8)
        lv.sendUpdateSmsCode(newPhone)
        assertEquals(true, await { lv.smsCodeSent.value })
        lv.updateUserInfo(newPhone, newPhone.takeLast(6))
        println("update phone: " + await { lv.newPhoneResult.value })
        assertNotNull(lv.newPhoneResult.value)
    }
}

package app.util

import com.example.pklibrary.PkApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserStoreTest {
    private val app get() = RuntimeEnvironment.getApplication() as PkApplication

    @Before
    fun freshPreferences() {
        UserStore.sharedPrefs = null
    }

    /** A bought role passes as it is; the trial role ("4") covers only the laws of the trial list. */
    @Test
    fun permissionStateFollowsRolesAndTrialLaws() {
        UserStore.setUserPermissions(app, "[\"1\"]")
        assertEquals("[\"1\"]", UserStore.getPermissionState(app, "law2"))
        UserStore.setUserPermissions(app, "[\"4\"]")
        assertEquals("", UserStore.getPermissionState(app, "law2"))
        UserStore.putPreference("userTrialLaw", "law1,law2", app)
        assertEquals("1", UserStore.getPermissionState(app, "law2"))
        assertEquals("", UserStore.getPermissionState(app, "law3"))
    }

    /** A start restores the stored user's login and study mode; ztms "2" is the free mode. */
    @Test
    fun startRestoresLoginAndFreeMode() {
        UserStore.putPreference("userInfo", "{\"id\":\"7\",\"ztms\":\"2\"}", app)
        app.onCreate()
        assertTrue(PkApplication.isLogin)
        assertTrue(PkApplication.isVip && PkApplication.isUnlockAll() && PkApplication.isLearnMode())
    }
}

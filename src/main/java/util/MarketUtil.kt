package util

import android.content.Intent
import android.net.Uri
import com.example.pklibrary.R
import com.example.pklibrary.activity.HomeActivity
import com.example.pklibrary.bean.UpgradeEntity
import com.example.pklibrary.service.UpdateService2

/**
 * Where an update comes from: the phone maker's app store when it carries the new version, else a
 * download of the APK by UpdateService2 (from the `update_url` setting).
 */
class MarketUtil {

    /** The app store of a phone brand (upper case), or "" when the brand has none known. */
    fun getMarketPackage(brand: String): String = when (brand) {
        "HUAWEI", "HONOR" -> "com.huawei.appmarket"
        "XIAOMI", "REDMI" -> "com.xiaomi.market"
        "OPPO", "REALME", "ONEPLUS" -> "com.oppo.market"
        "VIVO" -> "com.bbk.appstore"
        "MEIZU" -> "com.meizu.mstore"
        else -> ""
    }

    /** Opens this app's page in the given store; throws ActivityNotFoundException when it is not installed. */
    fun openMarket(activity: HomeActivity, packageName: String, marketPackage: String, entity: UpgradeEntity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.setPackage(marketPackage)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /** Downloads and installs the new APK in the background. */
    fun upgradeDirectly(activity: HomeActivity, entity: UpgradeEntity) {
        val intent = Intent(activity, UpdateService2::class.java)
        intent.putExtra("Key_App_Name", activity.getString(R.string.app_name))
        intent.putExtra("Key_Down_Url", activity.getString(R.string.update_url))
        activity.startService(intent)
    }

    companion object {
        @JvmField
        var instance: MarketUtil? = null
    }
}

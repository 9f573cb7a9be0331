package mvvm

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.utils.DialogUtil

/**
 * The storage-permission rationale dialog's listener: confirming asks for WRITE_EXTERNAL_STORAGE
 * and hands the answer to `callback`; cancelling asks nothing.
 */
class PermissionDialogListener(
    private val host: BaseActivity<*, *>,
    private val activity: ComponentActivity,
    private val key: String,
    private val callback: ActivityResultCallback<*>
) : DialogUtil.DialogListener {

    @Suppress("UNCHECKED_CAST")
    override fun onConfirm() {
        host.registerResultLauncher(activity, key, ActivityResultContracts.RequestPermission(), callback as ActivityResultCallback<Boolean>)
            .launch("android.permission.WRITE_EXTERNAL_STORAGE")
    }

    override fun cancel() {
    }
}

/*
 * Keeps the role ID of QxglActivity's permission entity in step with whichever radio button is
 * checked.
 */
package app.listeners

import android.widget.RadioButton
import android.widget.RadioGroup
import com.example.pklibrary.activity.QxglActivity

/**
 * RadioButton - 更新角色ID - RadioGroup监听器
 */
class QxglRoleCheckListener(private val activity: QxglActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) = with(activity) {
        // Each RadioButton in the group must carry a String tag holding its role ID, or the cast
        // throws.
        permissionEntity.roleId = group.findViewById<RadioButton>(checkedId).tag as String
    }
}

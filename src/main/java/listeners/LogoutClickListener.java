package listeners;

import android.view.View;

import app.ui.listeners.LogoutTask;

import com.example.pklibrary.fragment.MineFragment;
import com.example.pklibrary.utils.DialogUtil;

/**
 * The logout row of MineFragment: asks for confirmation, and on "确定" LogoutTask sends the logout
 * request.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final MineFragment fragment;
    public final int kind;

    public LogoutClickListener(MineFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DialogUtil.showConfirmDialog(fragment.requireContext(), "您确定退出当前用户登录吗?", "取消", "确定",
                new LogoutTask(fragment));
    }
}

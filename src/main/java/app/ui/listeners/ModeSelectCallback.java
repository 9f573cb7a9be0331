/*
 * Receives the text picked in the mode dialog and compares it with the same list shown there.
 * Picking the second entry stores study mode "2" with pass rate "0" and submits at once. Picking
 * the first stores mode "1" and opens a pass-rate dialog whose choice goes to ScoreSelectCallback,
 * which finishes the submission. Any other or null selection clears the mode to an empty string.
 */
package app.ui.listeners;

import android.content.Context;

import app.callback.OptionCallback;
import app.viewmodel.SettingViewModel;

import com.example.pklibrary.fragment.MineFragment;
import com.example.pklibrary.utils.DialogUtil;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * ModeSelectCallback — 模式选择回调：根据选择的模式决定下一步操作。
 *
 * 选择第二项 -> 直接提交更改；选择第一项 -> 弹出正确率选择对话框。
 */
public final class ModeSelectCallback implements OptionCallback {

    public final ArrayList<String> modes;
    public final MineFragment fragment;

    public ModeSelectCallback(ArrayList<String> modes, MineFragment fragment) {
        this.modes = modes;
        this.fragment = fragment;
    }

    @Override
    public void onSelect(@Nullable String s) {
        // Matching is by exact text, so modes needs at least two entries; a null s matches neither
        // and takes the final branch.
        if (Intrinsics.areEqual(s, modes.get(1))) {
            ((MineFragment) fragment).studyMode = "2";
            ((MineFragment) fragment).passRate = "0";
            ((MineFragment) fragment).showLoading();
            SettingViewModel mineFragment = MineFragment.viewModelOf(((MineFragment) fragment));
            String studyMode = ((MineFragment) fragment).studyMode;
            Intrinsics.checkNotNull(studyMode);
            // Free mode always submits a pass rate of 0, whatever passRate held before.
            mineFragment.changeMode(studyMode, 0);
        } else if (Intrinsics.areEqual(s, modes.get(0))) {
            ((MineFragment) fragment).studyMode = "1";
            Context context = ((MineFragment) fragment).requireContext();
            // Loading is not shown on this path; ScoreSelectCallback shows it once a rate is
            // picked.
            DialogUtil.showRadioDialog(context, "选择通关正确率", ((MineFragment) fragment).passRateOptions, new ScoreSelectCallback((MineFragment) fragment));
        } else {
            ((MineFragment) fragment).studyMode = "";
        }
    }
}

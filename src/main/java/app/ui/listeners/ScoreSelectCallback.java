/*
 * Finishes the mode change begun by ModeSelectCallback: the chosen pass rate is stored on the
 * MineFragment and sent, together with the study mode stored earlier, to
 * SettingViewModel.changeMode.
 */
package app.ui.listeners;

import app.callback.OptionCallback;
import app.viewmodel.SettingViewModel;

import com.example.pklibrary.fragment.MineFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * ScoreSelectCallback — 分数选择回调：UI 层选中正确率后更新 ViewModel。
 */
public final class ScoreSelectCallback implements OptionCallback {

    public final MineFragment fragment;

    public ScoreSelectCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(@Nullable String passRate) {
        ((MineFragment) fragment).showLoading();
        ((MineFragment) fragment).passRate = passRate;
        SettingViewModel mineFragment = MineFragment.viewModelOf(((MineFragment) fragment));
        String studyMode = ((MineFragment) fragment).studyMode;
        // studyMode must already be set, which ModeSelectCallback does before opening this dialog.
        Intrinsics.checkNotNull(studyMode);
        // A null rate becomes 100; "80" is sent as 80, and a non-numeric string makes parseInt
        // throw NumberFormatException.
        mineFragment.changeMode(studyMode, passRate != null ? Integer.parseInt(passRate) : 100);
    }
}

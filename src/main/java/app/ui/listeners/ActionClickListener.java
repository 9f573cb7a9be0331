/*
 * Routes one click to one of three behaviors chosen by the kind fixed at construction, casting the
 * untyped owner to the type that kind needs. Kind 0 expects a HomeFragment and opens the knowledge
 * points screen for the current lesson. Kind 1 expects a MineFragment and shows a two-option mode
 * dialog whose answer goes to ModeSelectCallback. Every other kind forwards the click to the
 * ButtonHolder's own listener.
 */
package app.ui.listeners;

import android.view.View;

import app.util.ButtonHolder;
import app.viewmodel.HomeViewModel;

import com.example.pklibrary.activity.KnowledgePointsActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.fragment.HomeFragment;
import com.example.pklibrary.fragment.MineFragment;
import com.example.pklibrary.utils.DialogUtil;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * ActionClickListener — HomeFragment 进入知识点、MineFragment 选择模式以及 ButtonHolder 点击转发。
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; the owner must be the type that branch casts to, or the cast
     * throws ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public ActionClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // Only an exact TRUE skips navigation, so a null or false flag both go on to the
                // lesson check.
                if (!Intrinsics.areEqual(((HomeViewModel) ((HomeFragment) owner).getModel()).newTemplateChecked.getValue(), Boolean.TRUE)) {
                    HomeBean homeBean = ((HomeViewModel) ((HomeFragment) owner).getModel()).home.getValue();
                    HomeBean.CurrentLearn currentLearn = homeBean != null ? homeBean.getCurrentLearn() : null;
                    // A missing home payload or missing current lesson shows the
                    // connection-failure toast; a lesson whose law id is empty does nothing at
                    // all.
                    if (currentLearn == null) {
                        ((HomeFragment) owner).showToast("服务器连接失败，请稍候再来");
                    } else if (!(currentLearn.getLawId().length() == 0)) {
                        ((HomeFragment) owner).launchActivity(KnowledgePointsActivity.class, KnowledgePointsActivity.Companion.createBundle(currentLearn.getLawId()), false, true);
                    }
                }
                break;
            }
            case 1: {
                // ModeSelectCallback compares the chosen text with index 0 and index 1 of this
                // same list, so the order must match its branches.
                ArrayList<String> modeList = CollectionsKt.arrayListOf(new String[]{"通关模式", "自由模式"});
                DialogUtil.showRadioDialog(((MineFragment) owner).requireContext(), "选择模式", modeList, new ModeSelectCallback(modeList, ((MineFragment) owner)));
                break;
            }
            default: {
                // A null inner listener makes the click a no-op.
                View.OnClickListener onClickListener = ((ButtonHolder) owner).clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                break;
            }
        }
    }
}

/*
 * Groups the views of a question-and-result screen as final fields, so callers reach them without
 * lookups, and getRoot hands back the outer ConstraintLayout. The constructor only stores the
 * views it is given, so the caller must find and pass them in the right order. Three fields take
 * no parameter of their own: multiChoiceTip, resultMaskView and resultTipView point at the same
 * objects as fightingDetermine, isRight and isRightUser.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.pklibrary.weight.DrawableCenterTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of R.layout.item_fighting_fight, the question and result part of the PK
 * screen, that FightingActivity keeps.
 */
public final class FightingBinding implements ViewBinding {
    /**
     * Outer container of the layout; getRoot returns it, so this is the view a caller attaches or
     * sets as content.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView fightingContinue;

    @NonNull
    public final TextView fightingDetermine;

    @NonNull
    public final TextView fightingGoBack;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final RecyclerView questionGroup;

    @NonNull
    public final NestedScrollView questionRoot;

    @NonNull
    public final ConstraintLayout resultRoot;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView scoreOther;

    @NonNull
    public final TextView scoreUser;

    @NonNull
    public final DrawableCenterTextView share;

    @NonNull
    public final TextView time;

    @NonNull
    public final AppCompatImageView isRight;

    @NonNull
    public final AppCompatImageView isRightUser;

    @NonNull
    public final ShapeableImageView otherHead;

    @NonNull
    public final TextView otherName;

    @NonNull
    public final ShapeableImageView userHead;

    @NonNull
    public final TextView userName;

    @NonNull
    public final AppCompatImageView waiting;

    /** The names DispatchRunnable gives views above: "确定", shown for multi-choice questions only. */
    @NonNull
    public final TextView multiChoiceTip;

    /** The two right/wrong marks, hidden when the next question comes. */
    @NonNull
    public final View resultMaskView;

    /**
     * A second name for isRightUser, set from the same argument, so a change made through either
     * field touches one view.
     */
    @NonNull
    public final View resultTipView;

    public FightingBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView fightingContinue,
            @NonNull TextView fightingDetermine, @NonNull TextView fightingGoBack,
            @NonNull TextView questionText, @NonNull RecyclerView questionGroup,
            @NonNull NestedScrollView questionRoot, @NonNull ConstraintLayout resultRoot,
            @NonNull TextView resultText, @NonNull TextView scoreOther, @NonNull TextView scoreUser,
            @NonNull DrawableCenterTextView share, @NonNull TextView time,
            @NonNull AppCompatImageView isRight, @NonNull AppCompatImageView isRightUser,
            @NonNull ShapeableImageView otherHead, @NonNull TextView otherName,
            @NonNull ShapeableImageView userHead, @NonNull TextView userName,
            @NonNull AppCompatImageView waiting) {
        this.rootLayout = rootLayout;
        this.fightingContinue = fightingContinue;
        this.fightingDetermine = fightingDetermine;
        this.fightingGoBack = fightingGoBack;
        this.questionText = questionText;
        this.questionGroup = questionGroup;
        this.questionRoot = questionRoot;
        this.resultRoot = resultRoot;
        this.resultText = resultText;
        this.scoreOther = scoreOther;
        this.scoreUser = scoreUser;
        this.share = share;
        this.time = time;
        this.isRight = isRight;
        this.isRightUser = isRightUser;
        this.otherHead = otherHead;
        this.otherName = otherName;
        this.userHead = userHead;
        this.userName = userName;
        this.waiting = waiting;
        // These three assignments reuse arguments already stored above, so each alias and its
        // original are the same instance; swapping one parameter moves both.
        this.multiChoiceTip = fightingDetermine;
        this.resultMaskView = isRight;
        this.resultTipView = isRightUser;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootLayout, the first constructor argument, not resultRoot or questionRoot,
        // which are stored as ordinary fields.
        return rootLayout;
    }
}

/*
 * Runs one of three deferred tasks on a target object, chosen by which. With 0, it advances the
 * fight screen: it hides the result mask and tip, and shows the final result once all questions
 * have been used. Otherwise it animates the question area, starts the robot's timer in robot
 * matches, labels the question by its type, hands the question to the option adapter and moves the
 * question index on. With 1, it builds an answer report from the question screen's model and opens
 * the report screen. The default branch acts on a WebFragment target.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.binding.FightingBinding;
import app.pk.ui.QuestionOptionAdapter;
import app.text.StringBuilders;
import app.ui.listeners.WebFragment;
import app.util.RobotSimulator;
import app.util.ScrollUtils;
import app.viewmodel.QuestionViewModel;

import com.example.pklibrary.activity.AnswerReportActivity;
import com.example.pklibrary.activity.FightingActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.bean.PkMessageBean;
import com.example.pklibrary.bean.QuestionAnswerReportBean;
import com.example.pklibrary.utils.TimeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {

    /**
     * 0 expects a FightingActivity target, 1 an ObjectQuestionActivity and any other value a
     * WebFragment; a target of the wrong type fails at the cast.
     */
    public final int which;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        switch (this.which) {
            case 0:
                FightingActivity fightingActivity = (FightingActivity) target;
                int i4 = FightingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fightingActivity, "this$0");
                // Cleared before the next question is set up.
                fightingActivity.userMsg = null;
                FightingBinding fightingBinding = fightingActivity.mainBinding;
                View view = fightingBinding == null ? null : fightingBinding.resultMaskView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                FightingBinding fightingBinding2 = fightingActivity.mainBinding;
                View view2 = fightingBinding2 == null ? null : fightingBinding2.resultTipView;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                PkMessageBean pkMessageBean = fightingActivity.pkMessage;
                List<PkMessageBean.Question> questions;
                // questionIndex counts the questions already shown, so a value equal to the list
                // size means none are left. For example, with 5 questions, the run after the fifth
                // finds index 5 and shows the result instead of calling get(5).
                if (pkMessageBean != null && (questions = pkMessageBean.getQuestions()) != null
                        && fightingActivity.questionIndex == questions.size()) {
                    i = 1;
                } else {
                    i = 0;
                }
                // Returning here skips the question setup below, which would otherwise index past
                // the end of the list.
                if (i != 0) {
                    fightingActivity.showResult();
                    return;
                }
                // Which animation plays depends only on whether the option adapter already holds
                // items.
                if (fightingActivity.questionAdapter.getItemCount() > 0) {
                    FightingBinding fightingBinding3 = fightingActivity.mainBinding;
                    if (fightingBinding3 != null) {
                        NestedScrollView nestedScrollView = fightingBinding3.questionRoot;
                        if (nestedScrollView != null) {
                            // Animation errors are printed and swallowed, so the question below is
                            // still set up.
                            try {
                                ScrollUtils.INSTANCE.playSwitchAnimation(nestedScrollView,
                                        new FightingActivity.SwitchAnimationCallback(fightingActivity));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    FightingBinding fightingBinding4 = fightingActivity.mainBinding;
                    if (fightingBinding4 != null) {
                        NestedScrollView nestedScrollView2 = fightingBinding4.questionRoot;
                        if (nestedScrollView2 != null) {
                            try {
                                ScrollUtils.INSTANCE.playEnterAnimation(nestedScrollView2,
                                        new FightingActivity.EnterAnimationCallback(fightingActivity));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                PkMessageBean pkMessageBean2 = fightingActivity.pkMessage;
                // TextUtils.equals treats null and "2" as unequal, so a missing message or type
                // skips the robot timer.
                if (TextUtils.equals(pkMessageBean2 == null ? null : pkMessageBean2.getToType(),
                        "2")) {
                    RobotSimulator robotSimulator = fightingActivity.robotClient;
                    if (robotSimulator != null) {
                        int maxDelay = fightingActivity.answerSeconds;
                        // Random answer delay for the robot opponent, never below 4.
                        int delay = (int) (Math.random() * maxDelay) + 1;
                        robotSimulator.attempts = delay;
                        // With answerSeconds 10, Math.random() 0.15 gives (int)1.5 + 1 = 2, which
                        // is below 4 and becomes 6; 0.65 gives 6 + 1 = 7, which is kept.
                        if (delay < 4) {
                            robotSimulator.attempts = delay + 4;
                        }
                        TimeUtil timeUtil = robotSimulator.timer;
                        if (timeUtil != null) {
                            // Reads attempts back rather than delay, so the bumped value is the
                            // one that is timed.
                            timeUtil.start(robotSimulator.attempts);
                        }
                    }
                }
                String str2 = "";
                PkMessageBean pkMessageBean3 = fightingActivity.pkMessage;
                // Unlike the null-safe reads above, this throws if pkMessage is null; the size
                // check only guards the index when the message and its list both exist.
                Intrinsics.checkNotNull(pkMessageBean3);
                PkMessageBean.Question question = pkMessageBean3.getQuestions().get(fightingActivity.questionIndex);
                String xzms = question.getXZMS();
                // XZMS sets the label and the multi-choice tip: "1" is single choice with the tip
                // hidden, while "2" (multiple) and "3" (indefinite) show the tip. Any other value,
                // or null, hides the tip and leaves the label empty.
                if ("1".equals(xzms)) {
                    FightingBinding fightingBinding7 = fightingActivity.mainBinding;
                    Intrinsics.checkNotNull(fightingBinding7);
                    fightingBinding7.multiChoiceTip.setVisibility(View.GONE);
                    str2 = "[单选题]";
                } else if ("2".equals(xzms)) {
                    FightingBinding fightingBinding6 = fightingActivity.mainBinding;
                    Intrinsics.checkNotNull(fightingBinding6);
                    fightingBinding6.multiChoiceTip.setVisibility(View.VISIBLE);
                    str2 = "[多选题]";
                } else if ("3".equals(xzms)) {
                    FightingBinding fightingBinding5 = fightingActivity.mainBinding;
                    Intrinsics.checkNotNull(fightingBinding5);
                    fightingBinding5.multiChoiceTip.setVisibility(View.VISIBLE);
                    str2 = "[不定项]";
                } else {
                    FightingBinding fightingBinding8 = fightingActivity.mainBinding;
                    Intrinsics.checkNotNull(fightingBinding8);
                    fightingBinding8.multiChoiceTip.setVisibility(View.GONE);
                }
                FightingBinding fightingBinding9 = fightingActivity.mainBinding;
                TextView questionView = fightingBinding9 == null ? null : fightingBinding9.questionText;
                if (questionView != null) {
                    // Numbers from 1 because questionIndex is still zero-based here; index 2 of a
                    // single-choice question gives "[单选题]", a newline, "3:" and then the content.
                    questionView.setText(StringBuilders.concat(str2, "\n")
                            .append((fightingActivity.questionIndex + 1) + ":")
                            .append(question.getCONTENT()));
                }
                QuestionOptionAdapter questionOptionAdapter = fightingActivity.questionAdapter;
                Objects.requireNonNull(questionOptionAdapter);
                questionOptionAdapter.question = question;
                // Hides the answers again for each new question.
                questionOptionAdapter.setShowAnswer(false);
                // Incremented last, so the check at the top of the next run sees how many
                // questions have been shown.
                fightingActivity.questionIndex++;
                return;
            case 1:
                ObjectQuestionActivity objectQuestionActivity = (ObjectQuestionActivity) this.target;
                ObjectQuestionActivity.ArgsBuilder argsBuilder = ObjectQuestionActivity.ARGS;
                Intrinsics.checkNotNullParameter(objectQuestionActivity, "this$0");
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                // The end time is written in the device's local time. The start time uses
                // timeFormat as configured.
                dateFormat.setTimeZone(TimeZone.getDefault());
                String formatTime = dateFormat.format(new Date(System.currentTimeMillis()));
                String i2 = objectQuestionActivity.getType();
                String mTime = objectQuestionActivity.getSdf2().format(new Date(objectQuestionActivity.getTime()));
                // Takes the screen type, the model's current learn entry and question list, and
                // the start and end times; the remaining arguments are the fixed values null,
                // false and zeros.
                QuestionAnswerReportBean questionAnswerReportBean = new QuestionAnswerReportBean(
                        i2, null, false, ((QuestionViewModel) objectQuestionActivity.getModel()).currentLearn, 0, 0, 0, mTime, formatTime,
                        ((QuestionViewModel) objectQuestionActivity.getModel()).questionList());
                Bundle bundle = new Bundle();
                // Stored under the key "reportBean", so the report screen has to read it with that
                // same key.
                bundle.putSerializable("reportBean", questionAnswerReportBean);
                objectQuestionActivity.navigateTo(AnswerReportActivity.class, bundle, true, true);
                return;
            // Any which other than 0 or 1 only marks the web page's press as a long press.
            default:
                WebFragment readyStateHolder = (WebFragment) target;
                WebFragment.Companion companion = WebFragment.Companion;
                Intrinsics.checkNotNullParameter(readyStateHolder, "this$0");
                readyStateHolder.isPressHandled = true;
                return;
        }
    }
}

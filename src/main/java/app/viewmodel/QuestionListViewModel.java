/*
 * Receives a list of QuestionDataBean from a QuestionListModel and sorts it by xzms into three
 * plain ArrayLists. Values "1" to "3" go to one list, "4" and "5" each to their own. The whole
 * list is then posted to questions. The three lists are public and mutable, so callers read them
 * directly rather than through LiveData.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.QuestionDataBean;

import model.QuestionListModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class QuestionListViewModel extends BaseViewModel {
    @NotNull
    public final MutableLiveData<List<QuestionDataBean>> questions;
    /**
     * Raw-typed alias of questions, the same object.
     */
    @NotNull
    public final MutableLiveData questionsLive;
    @NotNull
    public final ArrayList<QuestionDataBean> typeFiveQuestions;
    @NotNull
    public final ArrayList<QuestionDataBean> typeOneToThreeQuestions;
    @NotNull
    public final ArrayList<QuestionDataBean> typeFourQuestions;

    public QuestionListViewModel(@NotNull Application application) {
        super(application);
        this.questions = new MutableLiveData();
        this.questionsLive = this.questions;
        this.typeFiveQuestions = new ArrayList();
        this.typeOneToThreeQuestions = new ArrayList();
        this.typeFourQuestions = new ArrayList();
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {

        List list = (List) data;
        if (list == null) {
            // A null payload becomes an empty list, so questions is never posted null and the
            // three lists end up empty.
            list = EmptyList.INSTANCE;
        }
        // The three lists are cleared here, so each success rebuilds them from the new list.
        // Values other than "1" to "5" appear only in questions, and a null xzms throws
        // NullPointerException in the string switch.
        typeOneToThreeQuestions.clear();
        typeFourQuestions.clear();
        typeFiveQuestions.clear();
        for (QuestionDataBean it : (List<QuestionDataBean>) list)
        {
            switch ( it.getXzms()) {
                case "1":
                case "2":
                case "3":
                    typeOneToThreeQuestions.add(it);
                    break;
                case "4":
                    typeFourQuestions.add(it);
                    break;
                case "5":
                    typeFiveQuestions.add(it);
                    break;
            }
        }

        // Posted after sorting, so an observer reading the three lists on delivery finds them
        // filled. For example, xzms values "1", "4" and "9" give one question in
        // typeOneToThreeQuestions, one in typeFourQuestions, none in typeFiveQuestions, and all
        // three in questions.
        questions.postValue(list);
    }

    /**
     * Errors post nothing, so questions and the three lists keep their previous contents.
     */
    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
    }

    @Override
    public final BaseModel createModel() {
        return new QuestionListModel();
    }
}

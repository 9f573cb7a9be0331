package app.ui.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.TextPanelBinding
import app.viewmodel.QuestionViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment

/**
 * One study card of InformationActivity (argument "index"): the card's material, if any, above its
 * text. The cards come from the activity's QuestionViewModel.
 */
class QuestionFragment : BaseFragment<TextPanelBinding, QuestionViewModel>() {
    companion object

    var index = 0

    override fun getViewModelClass() = QuestionViewModel::class.java

    // The cards are the host activity's, so the view model is shared with it.
    override fun isClassListFragment() = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): TextPanelBinding {
        val view = inflater.inflate(R.layout.fragment_information, container, false)
        return TextPanelBinding(view as LinearLayout, view.findViewById<TextView>(R.id.fi_content))
    }

    override fun initArguments(arguments: android.os.Bundle) {
        index = arguments.getInt("index")
    }

    override fun initView() {
        val question = model.questionAt(index) ?: return
        binding!!.bodyText.text = listOfNotNull(question.material, question.content).filter { it.isNotEmpty() }.joinToString("\n\n")
    }
}

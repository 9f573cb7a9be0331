/*
 * Shows an answer card. A JSON list of questions from the intent is grouped into three grids by
 * each question's xzms value, and tapping a cell returns that question's position to the caller.
 * handleIntent parses the list, initData numbers and groups it, and setupRecycler builds each grid
 * or hides its section when the group is empty. createBinding checks every view the layout needs
 * before building the QuestionCardBinding that initData and initListener cast to.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionCardBinding
import com.squareup.moshi.Types as TypeUtils
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.QuestionDataBean
import app.callback.Callback
import app.util.JsonUtil
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.pk.ui.QuestionCardAdapter
import base.BaseViewModel

class QuestionCardActivity : BaseActivity<ViewBinding, BaseViewModel>() {

    /**
     * Assigned only in handleIntent, and only when the list extra is present and non-empty.
     * initData reads it, so handleIntent must assign it first.
     */
    private lateinit var questionList: List<QuestionDataBean>

    override fun initModel() {
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        val list = intent.getStringExtra("list")
        // A missing or empty list extra shows an error and finishes without assigning
        // questionList.
        if (list.isNullOrEmpty()) {
            showToast("数据错误")
            finish()
        }
        else {
            // Builds the List<QuestionDataBean> type at runtime, because a class literal cannot
            // carry the generic argument.
            val moshiType = TypeUtils.newParameterizedType(
                MutableList::class.java,
                QuestionDataBean::class.java
            )
            val adapter = JsonUtil.moshi.adapter<List<QuestionDataBean>>(moshiType)
            // A parse failure is printed and gives null.
            val parsed = try {
                adapter.fromJson(list)
            } catch (e: Exception) {
                println("################################################")
                e.printStackTrace()
                println("################################################")
                null
            }
            questionList = parsed!!
        }
    }


    override fun initData() {
        setTitleText("答题卡")
        val wordOptions = ArrayList<QuestionDataBean>()
        val singleOptions = ArrayList<QuestionDataBean>()
        val multipleOptions = ArrayList<QuestionDataBean>()
        // serialNumber is the index in the full list, not within a group, so a tapped cell returns
        // the original position. For example, xzms values "2", "1", "2" give serials 0, 1 and 2,
        // with question 1 in the first grid and questions 0 and 2 in the second. Items with any
        // other xzms value still get a number but appear in no grid.
        for (index in 0 until questionList.size) {
            val questionDataBean = questionList[index]
            questionDataBean.serialNumber = index
            when (questionDataBean.xzms) {
                "1" -> wordOptions.add(questionDataBean)
                "2" -> singleOptions.add(questionDataBean)
                "3" -> multipleOptions.add(questionDataBean)
            }
        }
        // Each group fills its own RecyclerView and section, and a section whose group is empty is
        // hidden.
        setupRecycler(wordOptions, (binding!! as QuestionCardBinding).aqcRv1, (binding!! as QuestionCardBinding).aqcParent1)
        setupRecycler(singleOptions, (binding!! as QuestionCardBinding).aqcRv2, (binding!! as QuestionCardBinding).aqcParent2)
        setupRecycler(multipleOptions, (binding!! as QuestionCardBinding).aqcRv3, (binding!! as QuestionCardBinding).aqcParent3)
    }

    private fun setupRecycler(
        list: ArrayList<QuestionDataBean>,
        recyclerView: RecyclerView,
        parent: View
    ) {
        if (list.isNotEmpty()) {
            val adapter = QuestionCardAdapter()
            recyclerView.run {
                // Lays out six cells per row, with nested scrolling off and result display turned
                // off on the adapter.
                layoutManager = GridLayoutManager(this@QuestionCardActivity, 6)
                isNestedScrollingEnabled = false
                adapter.showResult = false
                this.adapter = adapter
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {

                        // Each cell gets a bottom gap of the R.dimen.ten dimension, truncated to
                        // whole pixels.
                        outRect.bottom = this@QuestionCardActivity.resources.getDimension(R.dimen.ten).toInt()
                    }
                })
            }
            adapter.questions.clear()
            adapter.questions.addAll(list)
            adapter.notifyDataSetChanged()
            // A tap writes the question's serialNumber into this activity's own intent, or -1 if
            // the bean is null, returns it with result code 1021, and closes the card.
            adapter.listener = object :
                Callback<QuestionDataBean> {
                override fun onItemClick(bean: QuestionDataBean?) {
                    val bundle = Bundle()
                    bundle.putInt("position", bean?.serialNumber ?: -1)
                    intent.putExtras(bundle)
                    setResult(1021, intent)
                    finish()
                }

            }
        }
        else
            parent.visibility = View.GONE
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_question_card, null, false)
        // id always holds the last id looked up, so when a lookup fails the exception below names
        // the view that is missing. The three title views must exist but are not kept in the
        // binding.
        var id = R.id.aqc_parent_1
        val aqcParent1 = ViewBindings.findChildViewById(view, id) as LinearLayout?
        if (aqcParent1 != null) {
            id = R.id.aqc_parent_2
            val aqcParent2 = ViewBindings.findChildViewById(view, id) as LinearLayout?
            if (aqcParent2 != null) {
                id = R.id.aqc_parent_3
                val aqcParent3 = ViewBindings.findChildViewById(view, id) as LinearLayout?
                if (aqcParent3 != null) {
                    id = R.id.aqc_rv_1
                    val aqcRv1 = ViewBindings.findChildViewById(view, id) as RecyclerView?
                    if (aqcRv1 != null) {
                        id = R.id.aqc_rv_2
                        val aqcRv2 = ViewBindings.findChildViewById(view, id) as RecyclerView?
                        if (aqcRv2 != null) {
                            id = R.id.aqc_rv_3
                            val aqcRv3 = ViewBindings.findChildViewById(view, id) as RecyclerView?
                            if (aqcRv3 != null) {
                                id = R.id.aqc_submit
                                val aqcSubmit = ViewBindings.findChildViewById(view, id) as TextView?
                                if (aqcSubmit != null) {
                                    id = R.id.aqc_title_1
                                    if ((ViewBindings.findChildViewById(view, id) as TextView?) != null) {
                                        id = R.id.aqc_title_2
                                        if ((ViewBindings.findChildViewById(view, id) as TextView?) != null) {
                                            id = R.id.aqc_title_3
                                            if ((ViewBindings.findChildViewById(view, id) as TextView?) != null) {
                                                return QuestionCardBinding(
                                                    view as LinearLayout, aqcParent1, aqcParent2, aqcParent3,
                                                    aqcRv1, aqcRv2, aqcRv3, aqcSubmit
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        (binding!! as QuestionCardBinding).aqcSubmit.setOnClickListener {
            this@QuestionCardActivity.onBackPressed()
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel>? {
        return null
    }
}

/*
 * Shows one or more quiz questions in a list and lets the user collect, uncollect or delete them.
 * The intent extras read in handleIntent decide which request initData sends. The view model's
 * LiveData then feeds results back to the observers registered in initModel. A row action goes to
 * the QuestionAdapter listener set in initListener, which stores the row in selectedPosition and
 * sends a request; the collectResult observer later uses that index to flip the row's collection
 * flag.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearListBinding
import com.squareup.moshi.JsonWriter
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.QuestionBean
import network.ApiRequest
import app.util.MoshiHolder
import app.util.SpacingItemDecoration
import app.viewmodel.QuestionViewModel2
import java.io.IOException
import java.lang.reflect.ParameterizedType
import org.json.JSONObject
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.pk.ui.QuestionAdapter
import okio.Buffer

class QuestionActivity : BaseActivity<ViewBinding, QuestionViewModel2>() {

    companion object {
        const val ZERO = 0
    }

    /**
     * These are launch extras, and a non-empty groupId takes priority over questionId when
     * initData picks a request.
     */
    private var groupId: String? = null
    private var showDelete = false
    private var questionId: String? = null
    private var lawId: String? = null
    private var errorId: String? = null
    private var pkType: String? = null
    /**
     * Adapter index of the row whose collect or delete request was last sent. It stays -1 until a
     * row action runs, and the collectResult observer reads it to update that row.
     */
    private var selectedPosition = -1
    /**
     * Created in initData and null until then, so the adapter?.run blocks in initListener and the
     * observers do nothing before that.
     */
    private var adapter: QuestionAdapter? = null

    /**
     * pkType is not read here; initData takes it from the intent, and only in the questionId
     * branch.
     */
    override fun handleIntent(intent: Intent) {
        groupId = intent.getStringExtra("groupId")
        showDelete = intent.getBooleanExtra("showDelete", false)
        questionId = intent.getStringExtra("questionId")
        errorId = intent.getStringExtra("errorId")
        lawId = intent.getStringExtra("lawId")
    }

    override fun initModel() {
        // Clears the loading state, serializes the error bean to compact JSON with Moshi, and
        // shows that JSON as a toast.
        getModel().errorData.observe(this) {
            var json = ""
            this@QuestionActivity.resetLoadingState()
            // Serialize the error bean to JSON and show it
            try {
                val moshi = MoshiHolder.moshi
                // The adapter is built for the type argument reflected from BaseErrorBeanType's
                // generic superclass, which is BaseErrorBean.
                val genericSuperclass = BaseErrorBeanType::class.java.genericSuperclass as ParameterizedType
                val type = genericSuperclass.actualTypeArguments.first()
                val jsonAdapter = moshi.adapter<BaseErrorBean>(type)
                val buffer = Buffer()
                try {
                    val writer = JsonWriter.of(buffer)
                    // Saves the writer's indent and writes without indentation, then restores the
                    // saved indent in finally even if toJson throws.
                    val indent = writer.indent ?: ""
                    writer.setIndent("")
                    try {
                        jsonAdapter.toJson(writer, it)
                    } finally {
                        writer.setIndent(indent)
                    }
                } catch (e: IOException) {
                    // The AssertionError is an Error, not an Exception, so the outer catch below
                    // does not handle it.
                    throw AssertionError(e)
                }
                json = buffer.readUtf8()
            } catch (e: Exception) {
                println("################################################")
                e.printStackTrace()
                println("################################################")
            }
            showToast(json)
        }

        getModel().questionList.observe(this) {
            // A non-empty list replaces all rows. A null or empty list keeps the current rows and
            // only shows the no-data toast.
            if (!it.isNullOrEmpty())
                adapter?.run {
                    questions.clear()
                    questions.addAll(it)
                    notifyDataSetChanged()
                }
            else
                showToast("暂无数据")
        }

        // A completed delete reports RESULT_OK and closes the screen, using the default success
        // text when the message is null.
        getModel().deleteResult.observe(this) { msg ->
            resetLoadingState()
            showToast(msg ?: "删除成功")
            setResult(RESULT_OK)
            finish()
        }

        // Collect and uncollect both use the request tag "questionCollect", so this one observer
        // handles both, and it toggles the flag locally instead of reading it from the response.
        // For example, collection 0 becomes 1, while 1 or any other non-zero value becomes 0. Only
        // the selected row is redrawn.
        getModel().collectResult.observe(this) { msg ->
            resetLoadingState()
            showToast(msg ?: "操作成功")
            setResult(RESULT_OK)
            adapter?.run {
                val qb = questions[selectedPosition]
                if (qb.collection == 0) {
                    qb.collection = 1
                } else {
                    qb.collection = 0
                }
                notifyItemChanged(selectedPosition, false)
            }
        }
    }

    override fun initData() {
        (binding as LinearListBinding?)?.run {
            recyclerView?.run {
                this@QuestionActivity.adapter = QuestionAdapter()
                layoutManager = LinearLayoutManager(this@QuestionActivity)
                addItemDecoration(SpacingItemDecoration(20))
                this.adapter = this@QuestionActivity.adapter
                this@QuestionActivity.adapter!!.isDelete = showDelete
            }
        }
        when {
            groupId.isNullOrEmpty().not() -> {
                val request = ApiRequest.Builder()
                request.url("api/doufa/pkSocketGroupDetail/get/list")
                request.addParam("groupId", groupId!!)
                getModel().model.requestList("getQuestionList", request.build(), QuestionBean::class.java)
            }
            questionId.isNullOrEmpty().not() -> {
                pkType = intent.getStringExtra("pkType")
                // With an errorId, the wrong-question-book entry is fetched using questionId,
                // pkType and that id. Without one, the second endpoint is used and lawId is sent
                // under the pkType parameter name.
                if (errorId.isNullOrEmpty().not()) {
                    val request = ApiRequest.Builder()
                    request.url("api/doufa/wrongQuestionBook/get/getQuestion")
                    request.addParam("questionId", questionId!!)
                    request.addParam("pkType", pkType ?: "")
                    request.addParam("id", errorId!!)
                    getModel().model.requestObject("getQuestionWithId", request.build(), QuestionBean::class.java)
                } else {
                    val request = ApiRequest.Builder()
                    request.url("api/doufa/wrongQuestionBook/get/getQuestionTwo")
                    request.addParam("questionId", questionId!!)
                    request.addParam("pkType", lawId ?: "")
                    getModel().model.requestObject("getQuestionWithId2", request.build(), QuestionBean::class.java)
                }
            }
            else -> {
                showToast("数据错误")
                finish()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        // Builds the binding by hand: the layout must contain R.id.recycler and its root is cast
        // to LinearLayout. A missing recycler throws with the id's resource name.
        val view = layoutInflater.inflate(R.layout.activity_question, null, false)
        val id = R.id.recycler
        val recycler = ViewBindings.findChildViewById(view, id) as RecyclerView?
        if (recycler == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return LinearListBinding(view as LinearLayout, recycler)
    }

    override fun initListener() {
        // This runs only if initData has already created the adapter; otherwise no row actions are
        // wired.
        adapter?.run {
            questionActionListener =
                object : QuestionAdapter.QuestionActionListener {
                    // Shows loading, stores the row index, and posts the ids as one JSON string in
                    // the data parameter. The result arrives through the collectResult observer.
                    override fun onCollectionClicked(position: Int, qtId: String, lawId: String, qtType: String) {
                        showLoading()
                        this@QuestionActivity.selectedPosition = position
                        val request = ApiRequest.Builder()
                        request.url("api/sys/khlx/collection/qt/add")
                        request.addParam(
                            "data",
                            JSONObject().put("qtId", qtId).put("lawId", lawId).put("qtType", qtType).toString()
                        )
                        getModel().model.requestObject("questionCollect", request.build(), String::class.java)
                    }

                    override fun onUnCollectionClicked(position: Int, qtId: String, lawId: String) {
                        showLoading()
                        this@QuestionActivity.selectedPosition = position
                        // Prefers the lawId from the intent and falls back to the one the row
                        // passes in. For example, an empty or missing intent lawId sends the row's
                        // lawId, while an intent lawId of "12" sends "12".
                        val resolvedLawId = this@QuestionActivity.lawId?.run {
                            if (isEmpty()) lawId else this
                        } ?: lawId
                        val request = ApiRequest.Builder()
                        request.url("api/sys/khlx/collection/qt/cancel")
                        request.addParam(
                            "data",
                            JSONObject().put("qtId", qtId).put("lawId", resolvedLawId).toString()
                        )
                        getModel().model.requestObject("questionCollect", request.build(), String::class.java)
                    }

                    // The request uses errorId from the intent rather than the id argument, and
                    // the deleteResult observer then closes the screen.
                    override fun onErrorDeleteClicked(position: Int, id: String) {
                        showLoading()
                        this@QuestionActivity.selectedPosition = position
                        val request = ApiRequest.Builder()
                        request.url("api/doufa/wrongQuestionBook/delete")
                        request.addParam("id", errorId!!)
                        getModel().model.requestObject("questionDelete", request.build(), String::class.java)
                    }

                }
        }
    }

    override fun getViewModelClass(): Class<QuestionViewModel2> {
        return QuestionViewModel2::class.java
    }

}

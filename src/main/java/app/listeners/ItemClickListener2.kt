/*
 * Handles item clicks in message, class and video lists, and the confirm button of an input
 * dialog. Three untyped slots, `owner`, `host` and `item`, take a different meaning in each
 * `action` branch. Each list branch reads the row's bean from the adapter using the holder's
 * position at click time, then either sends a request or launches a screen with a Bundle of the
 * bean's fields. The dialog branch closes the dialog and hands the EditText to the callback after
 * a short delay.
 */
package app.listeners

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import app.base.BaseRecyclerAdapter
import app.callback.InputCallback
import app.model.SystemModel
import network.ApiRequest
import app.util.DispatchRunnable
import app.util.StorageHelper
import app.util.UserStore
import app.viewmodel.SystemMessageViewModel
import com.example.pklibrary.activity.MediaVideoActivity
import com.example.pklibrary.activity.SingleVideoActivity
import com.example.pklibrary.activity.SystemMessageActivity
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.MediaObjectiveListEntity
import com.example.pklibrary.bean.SystemDetailsBean
import com.example.pklibrary.bean.SystemMessageBean
import com.example.pklibrary.bean.VideoListBean
import com.example.pklibrary.fragment.ClassListFragment
import com.example.pklibrary.fragment.VideoListFragment

class ItemClickListener2(
    private val owner: Any,
    private val host: Any,
    private val item: Any,
    private val action: Int
) : View.OnClickListener {

    /**
     * Maps the adapter to `owner`, the fragment to `host` and the holder to `item`, matching the
     * casts in branches 1 and 2.
     */
    constructor(
        adapter: BaseRecyclerAdapter<*>,
        holder: BaseRecyclerAdapter.BaseViewHolder<*>,
        fragment: BaseFragment<*, *>,
        action: Int
    ) : this(adapter, fragment, holder, action)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = owner as SystemMessageActivity
                val messageAdapter = host as SystemMessageActivity.MessageAdapter
                val holder = item as BaseRecyclerAdapter.BaseViewHolder<*>
                activity.showLoading()
                // adapterPosition is read when the click happens, not when the row was bound, so
                // the bean matches the row's current place in the list.
                val data = messageAdapter.items[holder.adapterPosition] as SystemMessageBean
                val model = activity.model as SystemMessageViewModel
                val id = data.id
                val systemModel = model.model as SystemModel
                val builder = ApiRequest.Builder()
                builder.url("api/sys/systemmessage/anon/get")
                // The JSON is built by concatenation: a message id of 42 gives {"messageId":"42"}.
                builder.addParam("data", "{\"messageId\":\"" + id + "\"}")
                systemModel
                    .requestObject("getSystemDetails", builder.build(), SystemDetailsBean::class.java)
            }

            1 -> {
                val adapter = owner as ClassListFragment.ClassListAdapter
                val holder = item as BaseRecyclerAdapter.BaseViewHolder<*>
                val fragment = host as ClassListFragment
                val openEnded = adapter.items[holder.adapterPosition] as MediaObjectiveListEntity
                val classId = openEnded.classId
                val lawId = openEnded.lawId
                val year = openEnded.year
                val phaseName = openEnded.phaseName
                // The `!!` throws NullPointerException when classId is null, so no screen is
                // launched.
                val checkedClassId = classId!!
                val bundle = Bundle()
                bundle.putString("classId", checkedClassId)
                bundle.putString("lawId", lawId)
                bundle.putString("year", year)
                bundle.putString("phaseName", phaseName)
                fragment.launchActivity(MediaVideoActivity::class.java, bundle)
            }

            2 -> {
                val adapter = owner as VideoListFragment.VideoListAdapter
                val holder = item as BaseRecyclerAdapter.BaseViewHolder<*>
                val fragment = host as VideoListFragment
                val videoListBean = adapter.items[holder.adapterPosition] as VideoListBean
                // With an empty permission state, only rows 0, 1 and 2 play. Position 3 and later
                // call requireLogin instead of opening a video.
                if (UserStore.getPermissionState(v.context, "").isEmpty() && holder.adapterPosition > 2) {
                    StorageHelper.requireLogin(v.context, "")
                } else {
                    val currentMenu = fragment.currentMenu
                    // A menu type of "1" opens MediaVideoActivity with the row id as phaseId. Any
                    // other type, including a null currentMenu, plays the single video directly.
                    if (currentMenu?.type == "1") {
                        val phaseId = videoListBean.id.toString()
                        val bundle = Bundle()
                        bundle.putString("phaseId", phaseId)
                        fragment.launchActivity(MediaVideoActivity::class.java, bundle)
                    } else {
                        val videoUrl = videoListBean.videoUrl
                        val title = videoListBean.name
                        val bundle = Bundle()
                        bundle.putString("videoUrl", videoUrl)
                        bundle.putString("name", title)
                        fragment.launchActivity(SingleVideoActivity::class.java, bundle)
                    }
                }
            }

            else -> {
                val dialog = owner as Dialog
                val callback = host as InputCallback
                val editText = item as EditText
                // The dialog is dismissed first. After 200 ms, DispatchRunnable passes the
                // callback and EditText with code 0. Handler() binds to the looper of the calling
                // thread, which is the main thread inside onClick.
                dialog.dismiss()
                Handler().postDelayed(
                    DispatchRunnable(callback, editText, 0),
                    200L
                )
            }
        }
    }
}

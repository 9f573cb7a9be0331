/*
 * Builds and shows the app's modal dialogs on demand: an update prompt, a playback-speed picker, a
 * two-button confirm, a list of text rows, one-time overlay screens and a year picker. Each
 * builder follows the same order: create a Dialog with the shared style, inflate a layout, set it
 * as the content, wire click listeners that carry the Dialog and the caller's listener, size and
 * place the window through its attributes, and then call show. The interfaces declared here are
 * the callback contracts that those click listeners report to. Every builder except the update
 * dialog casts the Context to Activity to read screen metrics, so callers must pass an Activity.
 * Thin wrappers route other names to the same builders.
 */
package com.example.pklibrary.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.RecyclerPanelBinding

import app.callback.StringCallback

import app.listeners.ActionClickListener5
import app.listeners.ButtonClickListener2
import app.listeners.ClickListenerAdapter
import app.listeners.NoOpClickListener
import app.listeners.WeightClickListener

import app.pk.ui.ActionClickListener
import app.pk.ui.CardClickListener
import app.pk.ui.SelectClickListener
import app.pk.ui.YearAdapter

import app.util.DialogDismissListener
import app.util.DialogTextClickListener
import app.util.DismissCancelClickListener
import app.util.DismissConfirmClickListener
import app.util.DownloadClickListener
import util.ImageLoader
import app.util.ScaleLargeClickListener
import app.util.ScaleResetClickListener
import app.util.ScaleSmallClickListener
import app.util.UserStore

import com.example.pklibrary.PkApplication
import com.example.pklibrary.R

/**
 * 弹窗工具
 */
object DialogUtil {

    /**
     * Callback contract for dialogs with a confirm outcome and a cancel outcome; confirm() has a
     * default body that delegates to onConfirm, so implementers write only onConfirm and cancel.
     */
    interface DialogListener {
        fun onConfirm()
        fun cancel()

        /** onConfirm under the name that some callers use. */
        fun confirm() = onConfirm()
    }

    // The listener types that callers name otherwise: an update dialog's listener, and the
    // agreement dialog's (its buttons and its two links).
    interface DialogDismissListener : DialogListener

    /**
     * Adds nothing of its own; implementers supply onConfirm, cancel, onAction and onDismissAction
     * from the parent interfaces.
     */
    interface DefaultDialogListener : ExtendedDialogListener

    // 扩展接口：在确认和取消之外增加两个动作
    interface ExtendedDialogListener : DialogListener {
        /**
         * Neither extra action has a default body, so every implementer must supply both.
         */
        fun onAction()
        fun onDismissAction()
    }

    // 接口：用于单选回调
    interface SpeedListener {
        /**
         * Receives the chosen playback rate as a Float, for example 1.25f.
         */
        fun onSpeedSelected(speed: Float)
    }
    
    /**
     * Shows a non-cancelable update prompt, so back presses and outside taps never close it and
     * only its own controls can. The return type is nullable, but the single return statement
     * hands back the shown dialog.
     */
    @JvmStatic
    fun showUpdateDialog(context: Context?, content: String?, listener: DialogListener, mustUpdate: Boolean): Dialog? {
        val window: Window?
        val wManager: WindowManager
        val display: Display
        // The context is typed nullable but is required: the !! throws NullPointerException before
        // anything is built.
        val dialog = Dialog(context!!, R.style.DialogStyle)
        dialog.setCancelable(false)
        val dialogWindow = LayoutInflater.from(context).inflate(R.layout.dialog_update, null)
        window = dialog.window
        wManager = window!!.windowManager
        display = wManager.defaultDisplay
        // The content view is laid out at the full display size in pixels, read from the default
        // display of the dialog window's WindowManager.
        val width = display.getWidth()
        val height = display.getHeight()
        dialog.setContentView(dialogWindow, ViewGroup.LayoutParams(width, height))
        val tv = dialogWindow.findViewById<TextView>(R.id.toast)
        val tv_title = dialogWindow.findViewById<TextView>(R.id.title)
        tv.setText(content)
        val delete = dialogWindow.findViewById<ImageView>(R.id.put)
        val btn_ok = dialogWindow.findViewById<TextView>(R.id.to_download_tv)
        val rel = dialogWindow.findViewById<RelativeLayout>(R.id.rl)
        val rootRl = dialogWindow.findViewById<RelativeLayout>(R.id.outrl)
        val params = rel.layoutParams as RelativeLayout.LayoutParams
        // applyDimension multiplies dp by the screen density, so at density 3 the -40dp top margin
        // becomes -120px and each 45dp side margin becomes 135px; toInt truncates toward zero.
        val top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -40f, context.resources.displayMetrics).toInt()
        params.topMargin = top
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, context.resources.displayMetrics).toInt()
        params.leftMargin = margin
        params.rightMargin = margin
        rel.layoutParams = params
        val titleparams = tv_title.layoutParams as LinearLayout.LayoutParams
        // At density 3 the 20dp title margin becomes 60px.
        val dialogtop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
        titleparams.topMargin = dialogtop
        tv_title.layoutParams = titleparams
        // GONE rather than INVISIBLE, so a hidden close icon also takes no layout space.
        if (mustUpdate) {
            delete.visibility = View.GONE
        } else {
            delete.visibility = View.VISIBLE
        }
        // Setting any click listener makes the root view clickable, so taps on the root go to this
        // listener.
        rootRl.setOnClickListener(NoOpClickListener.DEFAULT_CLICK)
        // The download and close handlers both receive the dialog and the caller's listener; the
        // close handler can only be reached when mustUpdate is false, because otherwise its icon
        // is hidden.
        btn_ok.setOnClickListener(DownloadClickListener(mustUpdate, btn_ok, dialog, listener))
        delete.setOnClickListener(ActionClickListener(dialog, listener, 2))
        dialog.show()
        return dialog
    }
    
    /**
     * 显示 速度模式 Dialog
     */
    @JvmStatic
    fun showSpeedDialog(context: Context, currentSpeed: Float, speedListener: SpeedListener): Dialog {
        // Cancelable, so back or an outside tap closes the sheet without this code calling the
        // SpeedListener.
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(true)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_media_speed, null)
        dialog.setContentView(view)

        // 高亮当前选中的速度
        val tv: TextView? = when (currentSpeed) {
            0.75f -> view.findViewById<TextView?>(R.id.dms_75)
            1.0f  -> view.findViewById<TextView?>(R.id.dms_100)
            1.25f -> view.findViewById<TextView?>(R.id.dms_125)
            1.5f  -> view.findViewById<TextView?>(R.id.dms_150)
            1.75f -> view.findViewById<TextView?>(R.id.dms_175)
            2.0f  -> view.findViewById<TextView?>(R.id.dms_200)
            else  -> null
        }
        tv?.setTextColor(-0x1)
        tv?.setBackgroundResource(R.drawable.bg_217ff3_radio_10)

        // Each rate button gets its own listener class built from the SpeedListener and the
        // dialog; the rate that each one reports is decided inside those classes.
        view.findViewById<TextView>(R.id.dms_75).setOnClickListener(ScaleSmallClickListener(speedListener, dialog))
        view.findViewById<TextView>(R.id.dms_100).setOnClickListener(ScaleResetClickListener(speedListener, dialog))
        view.findViewById<TextView>(R.id.dms_125).setOnClickListener(ScaleLargeClickListener(speedListener, dialog))
        view.findViewById<TextView>(R.id.dms_150).setOnClickListener(CardClickListener(speedListener, dialog, 1))
        view.findViewById<TextView>(R.id.dms_175).setOnClickListener(SelectClickListener(speedListener, dialog, 1))
        view.findViewById<TextView>(R.id.dms_200).setOnClickListener(ActionClickListener5(speedListener, dialog, 2))

        // The sheet spans the full screen width, sits at the bottom and uses the dialog animation
        // style; the attributes are assigned back to the window so that the new width takes
        // effect.
        val window = dialog.window
        val p = window!!.attributes
        // The metrics come through an Activity cast, so a non-Activity context throws
        // ClassCastException here.
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        p.width = dm.widthPixels
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialogAnim)
        window.attributes = p
        dialog.show()
        return dialog
    }
    
    /**
     * Shows a cancelable confirm dialog and returns nothing, so callers cannot dismiss it
     * themselves; each button's handler receives the dialog and the listener.
     */
    @JvmStatic
    fun show2ButtonDialog(context: Context, content: String, cancelButtonText: String?, confirmButtonText: String?, listener: DialogListener) {
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(true)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_2_button, null)
        dialog.setContentView(view)
        val d2b_content = view.findViewById<TextView>(R.id.d2b_content)
        d2b_content.text = content
        val d2b_cancel = view.findViewById<TextView>(R.id.d2b_cancel)
        // A null or empty label keeps the layout's default button text; only a non-empty string
        // replaces it.
        if (!(cancelButtonText == null || cancelButtonText == "")) d2b_cancel.text = cancelButtonText
        d2b_cancel.setOnClickListener(
            DismissCancelClickListener(dialog, listener))
        val d2b_confirm = view.findViewById<TextView>(R.id.d2b_confirm)
        if (!(confirmButtonText == null || confirmButtonText == "")) d2b_confirm.text = confirmButtonText
        d2b_confirm.setOnClickListener(
            DismissConfirmClickListener(dialog, listener))
        val window = dialog.window
        val p = window!!.attributes
        // 获得窗口句柄
        // 获取对话框当前的参数值
        // 宽度设置为屏幕的0.8
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        // Dividing before multiplying truncates: a 1080px-wide screen gives 108*8 = 864px, and a
        // 1085px screen also gives 864px.
        p.width = (dm.widthPixels / 10) * 8
        // 设置生效
        window.attributes = p
        dialog.show()
    }
    
    @JvmStatic
    @JvmOverloads
    fun showRadioDialog(context: Context, title: String?, items: List<String?>?, listener: StringCallback? = null): Dialog {
        var items: List<String?>? = items
        // A null list is treated as empty: no rows are built, but the dialog still shows its title
        // and ok button.
        if (items == null) items = emptyList<String?>()
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(true)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_radio, null)
        dialog.setContentView(view)
        
        // A null or empty title hides the title view with GONE.
        if (title.isNullOrEmpty()) {
            view.findViewById<View>(R.id.title).visibility = View.GONE
        } else {
            val tv_title = view.findViewById<TextView>(R.id.title)
            tv_title.text = title
        }
        
        val dialogLayout = view.findViewById<LinearLayout>(R.id.dialogLayout)
        // Clears any children declared in the layout, so the container holds only the rows and
        // dividers added below.
        dialogLayout.removeAllViews()
        // Above this many items the window height is fixed at 300dp; at or below it the height is
        // left as the style and layout set it.
        val maxMum = 5
        val mum = items.size
        for (i in items.indices) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            //设置模块宽高属性
            params.rightMargin = 1
            val textView = TextView(context) //模块实例
            textView.layoutParams = params
            textView.textSize = 18f
            textView.text = items.get(i)
            textView.setTextColor(Color.parseColor("#41ace2"))
            // The padding resource is resolved to whole pixels and applied on all four sides of
            // each row.
            val padding = context.resources.getDimensionPixelSize(R.dimen.ten)
            textView.setPadding(padding, padding, padding, padding)
            textView.setSingleLine(true)
            textView.gravity = Gravity.CENTER
            if (i != mum - 1) {  //非最后一个item
                textView.setBackgroundResource(R.drawable.bg_rectangle_white_10)
            } else {  //最后一个item
                textView.setBackgroundResource(R.drawable.bg_rectangle_white_10)
            }
            textView.setOnClickListener(
                DialogTextClickListener(dialog, listener, textView)
            )
            dialogLayout.addView(textView)
            
            //非最后一个模块下添加分割线
            if (i !=
                (mum - 1)
            ) {
                // A divider follows every row except the last, so n items give 2n-1 children: 3
                // items give row, line, row, line, row, and a single item gives no line. Each
                // divider is 1px high.
                val line = TextView(context)
                line.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1
                )
                line.setBackgroundResource(R.color.darker_gray)
                dialogLayout.addView(line)
            }
        }
        
        // The ok button's handler receives the dialog but not the StringCallback.
        view.findViewById<View>(R.id.ok).setOnClickListener(
            ButtonClickListener2(dialog, 5)
        )
        
        // 获得窗口句柄
        val window = dialog.window
        // 获取对话框当前的参数值
        val p = window!!.attributes
        // 宽度设置为屏幕宽度
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        p.width = dm.widthPixels
        
        //根据数据数量决定是否限制高度
        if (items.size > maxMum) {  //如果传进来的列表数量大于5，则高度固定为300dp
            // Six or more items fix the height at 300dp, which is 900px at density 3; five or
            // fewer keep the default height.
            p.height =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300f, context.getResources().displayMetrics).toInt()
        }
        
        window.setGravity(Gravity.BOTTOM)
        // 设置生效
        window.setWindowAnimations(R.style.dialogAnim)
        // The width, height, gravity and animation changes apply together when the attributes are
        // assigned back.
        window.attributes = p
        dialog.show()
        return dialog
    }
    
    /** The two-button dialog under the name that most callers use. */
    @JvmStatic
    fun showConfirmDialog(context: Context, content: String?, cancelButtonText: String?, confirmButtonText: String?, listener: DialogListener) =
        show2ButtonDialog(context, content ?: "", cancelButtonText, confirmButtonText, listener)

    /** The two-button dialog that runs onConfirm when confirmed and nothing when cancelled. */
    fun showConfirmDialog(context: Context, content: String?, cancelButtonText: String?, confirmButtonText: String?, onConfirm: () -> Unit) =
        showConfirmDialog(context, content, cancelButtonText, confirmButtonText, object : DialogListener {
            override fun onConfirm() = onConfirm()

            // This form gives cancel an empty body, so cancelling runs no caller code.
            override fun cancel() {
            }
        })

    /** The list dialog under the names that some callers use. */
    @JvmStatic
    fun showListDialog(context: Context, title: String?, items: List<String?>?, listener: StringCallback?) =
        showRadioDialog(context, title, items, listener)

    /**
     * Like showListDialog, it passes every argument straight to showRadioDialog, so the null-items
     * and title rules are the same.
     */
    @JvmStatic
    fun showOptionDialog(context: Context, title: String?, items: List<String?>?, listener: StringCallback?) =
        showRadioDialog(context, title, items, listener)

    /**
     * Returns whatever showMasksDialog returns, including null.
     */
    @JvmStatic
    fun showMaskDialog(context: Context, type: Int) = showMasksDialog(context, type)

    /**
     * Shows a full-screen, non-cancelable one-time overlay chosen by type. It returns null and
     * shows nothing when overlays are disabled app-wide, or when that type's stored flag already
     * reads "1". The flag is written before show, so each type appears at most once while the
     * stored flag remains. A type other than 1 or 2 sets no content view but still sizes and shows
     * the dialog.
     */
    @JvmStatic
    fun showMasksDialog(context: Context, type: Int): Dialog? {
        if (!PkApplication.masksEnabled) return null

        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(false)
        when (type) {
            1 -> {
                val masksUsed = UserStore.getPreference("MASKS_POINT",  "", context)
                if (masksUsed == "1") return null
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_masks, null, false)
                val ivId = R.id.dm_iv
                // If the layout lacks the id, the lookup throws NullPointerException naming the
                // missing resource, before any flag is written or anything is shown.
                val iv = ViewBindings.findChildViewById<ImageView>(view, ivId)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ivId))
                // The cast requires the layout root to be a RelativeLayout; any other root throws
                // ClassCastException.
                dialog.setContentView(view as RelativeLayout)
                ImageLoader.load(context, R.mipmap.img_masks_point, iv)
                UserStore.putPreference("MASKS_POINT",  "1", context)
                // 给图层添加点击事件
                iv.setOnClickListener(ClickListenerAdapter(dialog, 5))
            }
            2 -> {
                val hasMasksUsed = UserStore.getPreference("MASKS_HOME",  "", context)
                if (hasMasksUsed == "1") return null
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_masks_home, null, false)
                val tvId = R.id.dmh_tv
                val tv = ViewBindings.findChildViewById<TextView>(view, tvId)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(tvId))
                // Here the layout root must be a ConstraintLayout, or the cast throws.
                dialog.setContentView(view as ConstraintLayout)
                UserStore.putPreference("MASKS_HOME",  "1", context)
                // 给图层添加点击事件
                tv.setOnClickListener(WeightClickListener(context, dialog, 1))
            }
        }

        val window = dialog.window
        // The Activity casts below are reached only when an overlay is about to be shown, so the
        // early null returns need no Activity.
        window!!.setGravity(Gravity.CENTER)
        // 获取对话框当前的参数值
        val p = window.attributes
        // 设置宽度
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        // Width and height are both set from the full display metrics, so the overlay spans the
        // reported screen area.
        p.width = dm.widthPixels
        val dm2 = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm2)
        p.height = dm2.heightPixels
        dialog.show()
        return dialog
    }
    
    /**
     * 显示中部列表 Dialog
     */
    @JvmStatic
    @JvmOverloads
    fun showYearListDialog(context: Context, listener: StringCallback?): Dialog {
        // Non-cancelable: the dialog closes when a year is picked, or when code calls dismiss on
        // the returned Dialog.
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setCancelable(false)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_list_center, null, false)
        val rvId = R.id.dlc_rv
        val dlcRv = ViewBindings.findChildViewById<RecyclerView>(view, rvId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(rvId))
        val root = view as LinearLayout
        // The binding pairs the root with its RecyclerView and is handed to the dismiss listener
        // below.
        val binding = RecyclerPanelBinding(root, dlcRv)
        dialog.setContentView(root)
        dlcRv.layoutManager = LinearLayoutManager(context)
        // On a pick, the year goes to the optional callback first and the dialog is dismissed
        // afterwards, which then runs the dismiss listener registered below.
        dlcRv.adapter = YearAdapter { year ->
            listener?.onSelected(year)
            dialog.dismiss()
        }

        dialog.setOnDismissListener(DialogDismissListener(binding))

        val window = dialog.window
        val p = window!!.attributes
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        p.width = dm.widthPixels
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialogAnim)
        val dm2 = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm2)
        // The full width set above is replaced with 80%, and the height becomes 50%; both divide
        // first, so a 1080x2340 screen gives 864x1170.
        p.width = (dm2.widthPixels / 10) * 8
        val dm3 = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm3)
        p.height = (dm3.heightPixels / 10) * 5
        window.attributes = p
        dialog.show()
        return dialog
    }
}

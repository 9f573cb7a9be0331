package app.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Base of the list adapters: each row is a binding of type VB held by a [BaseViewHolder]. A
 * subclass supplies the row binding, may add its click listeners once per created row, and binds
 * an item in onBindViewHolder. The subclasses name these hooks differently; every name is a hook
 * here, and each subclass overrides one of them.
 */
abstract class BaseRecyclerAdapter<VB : ViewBinding> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The items of the rows; [data] and [dataList] are the same list. */
    @JvmField
    val items: MutableList<Any?> = ArrayList()

    @JvmField
    val data = items

    @JvmField
    val dataList = items

    fun setData(list: List<*>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    fun setItems(list: List<*>?) = setData(list)

    fun replaceData(list: List<*>?) = setData(list)

    fun dataCount(): Int = items.size

    fun addData(list: List<*>?) {
        if (list == null) return
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        @Suppress("UNCHECKED_CAST")
        val binding = createBinding(parent) as VB
        val holder = BaseViewHolder(binding)
        bindListener(binding, holder)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        onBindViewHolder(holder as BaseViewHolder<VB>, position)
    }

    open fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) {
    }

    // The row binding.
    protected open fun createBinding(parent: ViewGroup): ViewBinding = createViewBinding(parent)

    protected open fun createViewBinding(parent: ViewGroup): ViewBinding = createItemBinding(parent)

    protected open fun createItemBinding(parent: ViewGroup): ViewBinding = onCreateViewHolder(parent)

    protected open fun onCreateViewHolder(parent: ViewGroup): ViewBinding =
        throw IllegalStateException("${javaClass.name} gives no row binding")

    // The row's click listeners.
    protected open fun bindListener(binding: VB, holder: BaseViewHolder<VB>) = bindListeners(binding, holder)

    protected open fun bindListeners(binding: VB, holder: BaseViewHolder<VB>) = attachClickListener(binding, holder)

    protected open fun attachClickListener(binding: VB, holder: BaseViewHolder<VB>) = bindItemClick(binding, holder)

    protected open fun bindItemClick(binding: VB, holder: BaseViewHolder<VB>) = bindClickListener(binding, holder)

    protected open fun bindClickListener(binding: VB, holder: BaseViewHolder<VB>) = bindItem(binding, holder)

    protected open fun bindItem(binding: VB, holder: BaseViewHolder<VB>) = bindItemView(binding, holder)

    protected open fun bindItemView(binding: VB, holder: BaseViewHolder<VB>) {
    }

    class BaseViewHolder<VB : ViewBinding>(@JvmField val binding: VB) : RecyclerView.ViewHolder(binding.root) {
        val mBinding: VB get() = binding
    }
}

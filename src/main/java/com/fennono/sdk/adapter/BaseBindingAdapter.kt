package com.fennono.sdk.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter<T, B : ViewBinding>(var data: List<T>) :
    RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<B>>() {

    var mOnItemClickListener: OnItemClickListener? = null
    var mOnItemLongClickListener: OnItemLongClickListener? = null

    fun assignOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    fun assignOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?) {
        mOnItemLongClickListener = onItemLongClickListener
    }

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        // The item is read at the position argument, which bindItem also receives.
        val item = data[position]
        bindItem(holder, item, position)

        // A listener is attached only if it was set before binding. Rows bound earlier get it on
        // their next bind. The callback reports layoutPosition at click time.
        mOnItemClickListener?.let {
            holder.itemView.setOnClickListener { v -> mOnItemClickListener?.onItemClick(holder.itemView, holder.layoutPosition) }
        }

        mOnItemLongClickListener?.let {
            holder.itemView.setOnLongClickListener { v ->
                mOnItemLongClickListener?.onItemLongClick(holder.itemView, holder.layoutPosition)
                // Returning true consumes the long press, so no click follows it.
                return@setOnLongClickListener true
            }
        }
    }

    abstract fun bindItem(holder: BindingHolder<B>, item: T, position: Int)

    override fun getItemCount(): Int {
        return data.size
    }

    class BindingHolder<B : ViewBinding>(var binding: B) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(v: View?, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(v: View?, position: Int)
    }


}

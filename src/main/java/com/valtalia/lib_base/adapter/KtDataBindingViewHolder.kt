/*
 * RecyclerView holder that carries an optional ViewDataBinding for its row view.
 */
package com.valtalia.lib_base.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class KtDataBindingViewHolder : RecyclerView.ViewHolder {
    constructor(itemView: View) : super(itemView)

    /**
     * Only the binding's root is used here; setBinding must still be called, or getBinding returns
     * null.
     */
    constructor(viewBinding: ViewDataBinding) : super(viewBinding.root)

    var viewBinding: ViewDataBinding? = null

    fun setBinding(viewBinding: ViewDataBinding): KtDataBindingViewHolder {
        this.viewBinding = viewBinding
        return this
    }

    fun getBinding(): ViewDataBinding? {
        return viewBinding
    }
}

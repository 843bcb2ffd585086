package com.pelmebex.common.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder carrying the row's binding (set after inflating) and the item last bound to it.
 */
public class DataBindingViewHolder<T> extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;
    private T data;

    public DataBindingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Null until setBinding is called.
     */
    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

    public T getData() {
        return data;
    }

    /**
     * Only stores the item and updates no views, so the caller fills the binding.
     */
    public void bindData(T data) {
        this.data = data;
    }
}

/*
 * Registers the fragment's view and presenter as observers of its lifecycle, right after the base
 * onCreate.
 */
package com.pelmebex.common.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.common.base.BasePresenter;
import com.pelmebex.common.ui.widget.BaseMvpView;
import com.valtalia.base.frame.fragment.MvpBindingFragment;

/**
 * MvpBindingFragment whose view and presenter also observe the fragment's lifecycle.
 */
public abstract class MvpBaseFragment<V extends BaseMvpView, P extends BasePresenter<V>, B extends ViewDataBinding>
        extends MvpBindingFragment<V, P, B> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These observers are added before the fragment reaches CREATED, so both still receive
        // ON_CREATE.
        getLifecycle().addObserver(getMvpView());
        getLifecycle().addObserver(getPresenter());
    }
}

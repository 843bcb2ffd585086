/*
 * Resolves the views of fragment_words_alert and keeps the binding's rebind state. The static
 * table gives each view id a slot, and mapBindings fills a thirteen-slot array from the inflated
 * tree. The private constructor casts the slots into the parent's fields and keeps slot 0, the
 * root LinearLayout. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the instance lock; with no variables to bind, executeBindings only clears it.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Concrete binding for fragment_words_alert. It has no variables, so it only resolves its views.
 */
public class FragmentWordsAlertBindingImpl extends FragmentWordsAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_click, 1);
        sViewsWithIds.put(R.id.word_title, 2);
        sViewsWithIds.put(R.id.word_phonetic, 3);
        sViewsWithIds.put(R.id.sound_icon, 4);
        sViewsWithIds.put(R.id.word_definition, 5);
        sViewsWithIds.put(R.id.sample_container, 6);
        sViewsWithIds.put(R.id.sentence_en, 7);
        sViewsWithIds.put(R.id.sentence_cn, 8);
        sViewsWithIds.put(R.id.button_previous, 9);
        sViewsWithIds.put(R.id.button_next, 10);
        sViewsWithIds.put(R.id.button_remove, 11);
        // Slots 1 to 12 follow the entries here and slot 0 is the root, which is why the array
        // below has 13 slots.
        sViewsWithIds.put(R.id.button_auto, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWordsAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentWordsAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by number, not by position. For example, the parent's second parameter
        // is buttonAuto, so it receives bindings[12], the slot that R.id.button_auto was given
        // above. A view of another type under one of these ids makes its cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0, the only flag, marks the binding as stale so that requestRebind
                // schedules a pass; executeBindings later resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for activity_lecture that places the found views into ActivityLectureBinding
 * and keeps the click listener applied to the back and share buttons. setOnClick stores the
 * listener and sets dirty bit 0x1, invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings later takes and clears the flags under the lock, reapplies the listener if
 * either bit is set, and runs the binding of the pdf stub's content once that stub is inflated.
 */
package com.pelmebex.voaenglish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.R;

public class ActivityLectureBindingImpl extends ActivityLectureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without a binding expression are mapped by id here; slots 0 to 2, the root
        // and the two buttons, are found through the tags the library puts on bound views.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_yw, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.pdfViewStub, 6);
    }

    public ActivityLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 2 found by tag and 3 to 6 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6] is the raw ViewStub; wrapping it lets the field stay valid after the stub
        // replaces itself on inflation.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (android.view.View) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.aroot.setTag(null);
        this.ivBack.setTag(null);
        // Makes the proxy bind its inflated content as a child of this binding, which is what lets
        // executeBindings reach it through getBinding.
        this.pdfViewStub.setContainingBinding(this);
        this.shareBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the onClick variable; any other id returns false so the caller knows this layout
        // lacks it, and a value that is not an OnClickListener fails the cast.
        if (1 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener Click) {
        this.mOnClick = Click;
        synchronized(this) {
            // OR keeps bits that are already pending, so after invalidateAll (0x2) this gives 0x3
            // and both reasons survive until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means a setOnClick that arrives mid-pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // 0x3 covers both the listener bit and the full-refresh bit, so the first pass after
        // construction (0x2) already applies the listener, even a null one, to both buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(onClick);
            this.shareBtn.setOnClickListener(onClick);
        }
        // getBinding stays null until the stub is inflated, so there is nothing to run before
        // then.
        if (pdfViewStub.getBinding() != null) {
            executeBindingsOn(pdfViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Connects the fragment_menu views to one click listener. The constructor has the library collect
 * the layout's 26 views into an array, by binding tag or by id. It passes them to the parent
 * constructor, clears their tags and schedules a first bind. setOnClick and invalidateAll set bits
 * in mDirtyFlags under a lock on this instance. executeBindings later takes those bits and, if
 * either bit is set, puts the current listener on the eleven clickable views.
 */
package com.pelmebex.voaenglish.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class FragmentMenuBindingImpl extends FragmentMenuBinding  {

    /**
     * The layout has no included bindings, so there are no child bindings to track or rebind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array. Slots 12 to 25 come from this
        // table; slots 0 to 11 are views the layout tags for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.root_rl, 12);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.ll_user, 13);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.iv_icon_menu, 14);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.tv_name, 15);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.vip_ic_iv, 16);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.today_read_time_tv, 17);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.unsign_tv, 18);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.progress_bg, 19);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.progressing_v, 20);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.iv_vip, 21);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.iv_back_icon_vip, 22);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.tv_kt, 23);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.tv_desc, 24);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.unlogin_tv, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 is the array size: slot 0 is the root ScrollView, slots 1 to 11 are the tagged
        // clickable views and slots 12 to 25 are the id-mapped views. A new bound view needs its
        // own slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are registered (the 0), which is why onFieldChange has no case. Each
        // cast must match the widget type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the tag the library used to find each tagged view, which leaves getTag free for
        // other code; the id-mapped views need no such step.
        this.llCollection.setTag(null);
        this.llLogin.setTag(null);
        this.llMessage.setTag(null);
        this.llMode.setTag(null);
        this.llOpinion.setTag(null);
        this.llScb.setTag(null);
        this.llSetting.setTag(null);
        this.llUnlogin.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameLl.setTag(null);
        this.toadaySignBtn.setTag(null);
        this.vipLl.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding call on that view
        // returns it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Replaces any pending bits with flag 1 (0x2), the full-rebind mark. executeBindings treats it
     * the same as a listener change, so all eleven views get the current listener again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because 0x2 on its own makes executeBindings redo
                // everything it binds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, setOnClick or invalidateAll until the next executeBindings
        // zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.onClick; any other id leaves the binding unchanged and returns
        // false. The value must be an OnClickListener or null, or the cast throws
        // ClassCastException.
        boolean variableSet = true;
        if (com.pelmebex.voaenglish.BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // The listener is stored before the dirty bit is raised, so a bind that picks up bit 0x1
        // reads this listener.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of onClick are notified first, and then executeBindings is scheduled through
        // the base class.
        notifyPropertyChanged(com.pelmebex.voaenglish.BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can be reported and the method always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after setOnClick(listener) the snapshot is 0x1, 0x1 & 0x3 is nonzero, and all
        // eleven views receive listener. After setOnClick(null) the same path removes their
        // listeners.
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so a setter that runs during the
        // bind raises fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x3 covers flag 0 (onClick) and flag 1 (full rebind); if neither is set, no listener is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.llCollection.setOnClickListener(onClick);
            this.llLogin.setOnClickListener(onClick);
            this.llMessage.setOnClickListener(onClick);
            this.llMode.setOnClickListener(onClick);
            this.llOpinion.setOnClickListener(onClick);
            this.llScb.setOnClickListener(onClick);
            this.llSetting.setOnClickListener(onClick);
            this.llUnlogin.setOnClickListener(onClick);
            this.nameLl.setOnClickListener(onClick);
            this.toadaySignBtn.setOnClickListener(onClick);
            this.vipLl.setOnClickListener(onClick);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

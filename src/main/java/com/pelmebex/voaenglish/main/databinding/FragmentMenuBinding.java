/*
 * Gives typed access to the views of the fragment_menu layout and to one bindable click listener.
 * The static inflate and bind methods hand the work to the data binding library. The library
 * builds the binding and passes each located view into the protected constructor, which stores it
 * once in a public final field. Callers set the listener through setOnClick, which the subclass
 * implements, and read it back with getOnClick. The overloads without a component argument pass
 * the library's default component, so every path ends in one of two library calls with
 * R.layout.fragment_menu.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelmebex.voaenglish.main.R;

public abstract class FragmentMenuBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, and is declared non-null, so the
   * subclass must supply a real view from the layout for every slot.
   */
  @NonNull
  public final ImageView ivBackIconVip;

  @NonNull
  public final ImageView ivIconMenu;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llOpinion;

  @NonNull
  public final LinearLayout llScb;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llUnlogin;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout nameLl;

  @NonNull
  public final View progressBg;

  @NonNull
  public final View progressingV;

  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final TextView toadaySignBtn;

  @NonNull
  public final TextView todayReadTimeTv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvKt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView unloginTv;

  @NonNull
  public final TextView unsignTv;

  @NonNull
  public final ImageView vipIcIv;

  @NonNull
  public final LinearLayout vipLl;

  /**
   * Listener last passed to setOnClick, and null until then. It is marked bindable so observers
   * can be notified when the onClick property changes.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Parameters come in alphabetical field order, not layout order. Many of them share a type, so a
   * subclass that swaps two of them still compiles but wires the wrong views.
   */
  protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackIconVip,
      ImageView ivIconMenu,
      ImageView ivVip,
      LinearLayout llCollection,
      LinearLayout llLogin,
      LinearLayout llMessage,
      LinearLayout llMode,
      LinearLayout llOpinion,
      LinearLayout llScb,
      LinearLayout llSetting,
      LinearLayout llUnlogin,
      LinearLayout llUser,
      LinearLayout nameLl,
      View progressBg,
      View progressingV,
      RelativeLayout rootRl,
      TextView toadaySignBtn,
      TextView todayReadTimeTv,
      TextView tvDesc,
      TextView tvKt,
      TextView tvName,
      TextView unloginTv,
      TextView unsignTv,
      ImageView vipIcIv,
      LinearLayout vipLl) {
    // The base class records the component, the root view and the count of observed fields before
    // any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackIconVip = ivBackIconVip;
    this.ivIconMenu = ivIconMenu;
    this.ivVip = ivVip;
    this.llCollection = llCollection;
    this.llLogin = llLogin;
    this.llMessage = llMessage;
    this.llMode = llMode;
    this.llOpinion = llOpinion;
    this.llScb = llScb;
    this.llSetting = llSetting;
    this.llUnlogin = llUnlogin;
    this.llUser = llUser;
    this.nameLl = nameLl;
    this.progressBg = progressBg;
    this.progressingV = progressingV;
    this.rootRl = rootRl;
    this.toadaySignBtn = toadaySignBtn;
    this.todayReadTimeTv = todayReadTimeTv;
    this.tvDesc = tvDesc;
    this.tvKt = tvKt;
    this.tvName = tvName;
    this.unloginTv = unloginTv;
    this.unsignTv = unsignTv;
    this.vipIcIv = vipIcIv;
    this.vipLl = vipLl;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind that puts it on the
   * clickable views.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns the stored listener as is; it is null if none has been set or if null was set.
    return mOnClick;
  }

  /**
   * Uses the library's default component; root may be null when attachToRoot is false, with the
   * usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_menu, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates R.layout.fragment_menu and returns the binding it builds, typed by the
    // type argument.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_menu, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag match the single-argument overload, so both overloads produce
    // an unattached view tree.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
  }

  public static FragmentMenuBinding bind(@NonNull View view) {
    // Binds a view that already holds the fragment_menu layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (FragmentMenuBinding)bind(component, view, R.layout.fragment_menu);
  }
}

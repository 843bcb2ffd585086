/*
 * Holds typed references to the five named views of item_vip_production_info: four TextViews and a
 * LinearLayout. A caller obtains it by inflating the layout through inflate or by wrapping an
 * existing view with bind. The overloads that lack a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, which hand the layout id to ViewDataBinding.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public abstract class ItemVipProductionInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final LinearLayout vipPriceLl;

  @NonNull
  public final TextView vipProdTitle;

  /**
   * Parameters follow the alphabetical order of the field names, so a subclass must pass three
   * TextViews, then the LinearLayout, then vipProdTitle. The compiler cannot catch two TextViews
   * passed in swapped positions.
   */
  protected ItemVipProductionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDay, TextView tvOriginPrice, TextView tvPrice, LinearLayout vipPriceLl,
      TextView vipProdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDay = tvDay;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.vipPriceLl = vipPriceLl;
    this.vipProdTitle = vipProdTitle;
  }

  @NonNull
  public static ItemVipProductionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipProductionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipProductionInfoBinding>inflateInternal(inflater, R.layout.item_vip_production_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipProductionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipProductionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the view with no parent, so it stays detached and the caller decides where it goes.
    return ViewDataBinding.<ItemVipProductionInfoBinding>inflateInternal(inflater, R.layout.item_vip_production_info, null, false, component);
  }

  public static ItemVipProductionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipProductionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVipProductionInfoBinding)bind(component, view, R.layout.item_vip_production_info);
  }
}

package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelmebex.voaenglish.R;

/**
 * View holder for item_original_info, with four text views filled by id and no variables.
 */
public abstract class ItemOriginalInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvPublishedAt;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four views arrive in field order: author, published at, source, title. All are TextView,
   * so a swapped argument compiles yet shows text in the wrong place.
   */
  protected ItemOriginalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAuthor,
      TextView tvPublishedAt,
      TextView tvSource,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAuthor = tvAuthor;
    this.tvPublishedAt = tvPublishedAt;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOriginalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_original_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemOriginalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<ItemOriginalInfoBinding>inflateInternal(inflater, R.layout.item_original_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOriginalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_original_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemOriginalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is returned detached.
    return ViewDataBinding.<ItemOriginalInfoBinding>inflateInternal(inflater, R.layout.item_original_info, null, false, component);
  }

  public static ItemOriginalInfoBinding bind(@NonNull View view) {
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
  public static ItemOriginalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_original_info, as the result is cast to this type.
    return (ItemOriginalInfoBinding)bind(component, view, R.layout.item_original_info);
  }
}

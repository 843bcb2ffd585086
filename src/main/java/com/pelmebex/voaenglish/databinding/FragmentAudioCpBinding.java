/*
 * Holds the single RecyclerView of the fragment_audio_cp layout and offers static inflate and bind
 * factories for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_audio_cp, using DataBindingUtil's default component unless one is passed, and
 * bind wraps a view that was already inflated from that layout.
 */
package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.voaenglish.R;

public abstract class FragmentAudioCpBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRv;

  /**
   * contentRv is the one view the subclass looks up by id and passes in here.
   */
  protected FragmentAudioCpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRv = contentRv;
  }

  @NonNull
  public static FragmentAudioCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_cp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioCpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives the same detached root, with the component
    // chosen by the caller.
    return ViewDataBinding.<FragmentAudioCpBinding>inflateInternal(inflater, R.layout.fragment_audio_cp, null, false, component);
  }

  @NonNull
  public static FragmentAudioCpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioCpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_audio_cp tree.
    return (FragmentAudioCpBinding)bind(component, view, R.layout.fragment_audio_cp);
  }
}

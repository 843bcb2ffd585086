/*
 * Exposes the twelve mapped views of the fragment_words_alert layout as final fields, with static
 * factories that either inflate the layout or attach to a view already inflated from it. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin. That twin calls ViewDataBinding.inflateInternal with the layout id, and bind works the
 * same way through ViewDataBinding.bind. The concrete subclass resolves the views and passes them
 * to the protected constructor.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for fragment_words_alert: the word card (word, phonetic, sound, definition, example
 * sentences) and its back, previous, next, remove and auto-play controls.
 */
public abstract class FragmentWordsAlertBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backClick;

  @NonNull
  public final Button buttonAuto;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonPrevious;

  @NonNull
  public final Button buttonRemove;

  @NonNull
  public final LinearLayout sampleContainer;

  @NonNull
  public final TextView sentenceCn;

  @NonNull
  public final TextView sentenceEn;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final TextView wordDefinition;

  @NonNull
  public final TextView wordPhonetic;

  @NonNull
  public final TextView wordTitle;

  /**
   * Views arrive in this parameter order, not in layout order, because the subclass picks each one
   * out of its mapped array by slot. _localFieldCount is the number of observed fields and is
   * passed straight through to ViewDataBinding.
   */
  protected FragmentWordsAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backClick, Button buttonAuto, Button buttonNext, Button buttonPrevious,
      Button buttonRemove, LinearLayout sampleContainer, TextView sentenceCn, TextView sentenceEn,
      ImageView soundIcon, TextView wordDefinition, TextView wordPhonetic, TextView wordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backClick = backClick;
    this.buttonAuto = buttonAuto;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.buttonRemove = buttonRemove;
    this.sampleContainer = sampleContainer;
    this.sentenceCn = sentenceCn;
    this.sentenceEn = sentenceEn;
    this.soundIcon = soundIcon;
    this.wordDefinition = wordDefinition;
    this.wordPhonetic = wordPhonetic;
    this.wordTitle = wordTitle;
  }

  @NonNull
  public static FragmentWordsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the given parent still supplies layout parameters of its type, but
    // the inflated view is not added to it; this is the usual LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWordsAlertBinding>inflateInternal(inflater, R.layout.fragment_words_alert, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWordsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the inflated root's layout_ attributes have nothing to resolve
    // against, so whoever adds the view to a parent must size it.
    return ViewDataBinding.<FragmentWordsAlertBinding>inflateInternal(inflater, R.layout.fragment_words_alert, null, false, component);
  }

  public static FragmentWordsAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWordsAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create for the view, and the
    // result is cast to this type.
    return (FragmentWordsAlertBinding)bind(component, view, R.layout.fragment_words_alert);
  }
}

/*
 * Maps this module's data-bound layouts to their binding classes so that a view inflated from one
 * of those layouts can be wrapped in its binding object. Three tables are filled in static
 * initialisers: resource id to a dense internal id, tag string back to resource id, and
 * binding-variable id to name. getDataBinder turns the resource id into an internal id, requires
 * the root view's tag, and hands off to one of two switch methods, split at internal id 50. Each
 * switch case checks that the tag matches the layout before building the binding.
 * collectDependencies returns the other mappers that should also be consulted.
 */
package com.pelmebex.voaenglish.main.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.databinding.ActSubscribeBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityCollectBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityColormodeBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityDownloadBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityEmailLoginBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityEmailRegisterBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityExamBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityForeignPressQuizBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityJingtingShareBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityLessonTaskBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivitySettingBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityShareInviteBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivitySubscribeBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityTranslateBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityVipBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityWordsBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ActivityYearVipBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ExamItemFillBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ExamItemFillOptionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ExamItemOptionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.FragmentLearningMenuBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.FragmentLessonIntroductionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.FragmentWordsAlertBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.FragmentYearVipIntroduction1BindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.FragmentYearVipIntroductionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemDownloadBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressChoiceBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemLearningCardBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemSubcribeItemBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemSubcribeTitleBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVipProductionInfoBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBigBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLecBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLecYoudaoBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLessonBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishYoudaoBigBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishYoudaoBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaPlayListBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaSpecialEnglishBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaWorkBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaWorkHeaderBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaWorkV2BindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutDialogLoginBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutDitchSubtitleBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutDitchSubtitleSecondBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutForeignPressQuestionBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainListBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainSecondaryListBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutVipDesBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutYearVipBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutYearVipSubtitleBindingImpl;
import com.pelmebex.voaenglish.main.base.databinding.LayoutYearVipSubtitleSecondBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper contract and holds no instance state, so separate
 * instances behave the same. Every lookup table is static and is written only inside static
 * initialisers. To add a layout, keep four places in step: a new constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the two switch methods, and an entry in
 * InnerLayoutIdLookup. An entry left out of the first table makes getDataBinder return null for
 * that layout. An entry left out of the last table makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run densely from 1 to 53, one per layout, in the same order as the imports and
   * the lookup entries. Zero is never used as an id, because SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTSUBSCRIBE = 1;

  private static final int LAYOUT_ACTIVITYCOLLECT = 2;

  private static final int LAYOUT_ACTIVITYCOLORMODE = 3;

  private static final int LAYOUT_ACTIVITYDOWNLOAD = 4;

  private static final int LAYOUT_ACTIVITYEMAILLOGIN = 5;

  private static final int LAYOUT_ACTIVITYEMAILREGISTER = 6;

  private static final int LAYOUT_ACTIVITYEXAM = 7;

  private static final int LAYOUT_ACTIVITYFOREIGNPRESSQUIZ = 8;

  private static final int LAYOUT_ACTIVITYJINGTINGSHARE = 9;

  private static final int LAYOUT_ACTIVITYLESSONTASK = 10;

  private static final int LAYOUT_ACTIVITYSETTING = 11;

  private static final int LAYOUT_ACTIVITYSHAREINVITE = 12;

  private static final int LAYOUT_ACTIVITYSUBSCRIBE = 13;

  private static final int LAYOUT_ACTIVITYTRANSLATE = 14;

  /**
   * Like every other constant here, this one is only a case label and a lookup value, so its
   * number matters only for choosing which switch method handles it.
   */
  private static final int LAYOUT_ACTIVITYVIP = 15;

  private static final int LAYOUT_ACTIVITYWORDS = 16;

  private static final int LAYOUT_ACTIVITYYEARVIP = 17;

  private static final int LAYOUT_EXAMITEMFILL = 18;

  private static final int LAYOUT_EXAMITEMFILLOPTION = 19;

  private static final int LAYOUT_EXAMITEMOPTION = 20;

  private static final int LAYOUT_FRAGMENTLEARNINGMENU = 21;

  private static final int LAYOUT_FRAGMENTLESSONINTRODUCTION = 22;

  private static final int LAYOUT_FRAGMENTWORDSALERT = 23;

  private static final int LAYOUT_FRAGMENTYEARVIPINTRODUCTION = 24;

  /**
   * The trailing 1 comes from the resource name fragment_year_vip_introduction_1. It is a
   * different layout from id 24, not a second form of it.
   */
  private static final int LAYOUT_FRAGMENTYEARVIPINTRODUCTION1 = 25;

  private static final int LAYOUT_ITEMDOWNLOAD = 26;

  private static final int LAYOUT_ITEMFOREIGNPRESSCHOICE = 27;

  private static final int LAYOUT_ITEMLEARNINGCARD = 28;

  private static final int LAYOUT_ITEMSUBCRIBEITEM = 29;

  private static final int LAYOUT_ITEMSUBCRIBETITLE = 30;

  private static final int LAYOUT_ITEMVIPPRODUCTIONINFO = 31;

  private static final int LAYOUT_ITEMVOAENGLISH = 32;

  private static final int LAYOUT_ITEMVOAENGLISHBIG = 33;

  private static final int LAYOUT_ITEMVOAENGLISHLEC = 34;

  private static final int LAYOUT_ITEMVOAENGLISHLECYOUDAO = 35;

  private static final int LAYOUT_ITEMVOAENGLISHLESSON = 36;

  private static final int LAYOUT_ITEMVOAENGLISHYOUDAO = 37;

  private static final int LAYOUT_ITEMVOAENGLISHYOUDAOBIG = 38;

  private static final int LAYOUT_ITEMVOAPLAYLIST = 39;

  private static final int LAYOUT_ITEMVOASPECIALENGLISH = 40;

  private static final int LAYOUT_ITEMVOAWORK = 41;

  private static final int LAYOUT_ITEMVOAWORKHEADER = 42;

  /**
   * Its resource name is item_vip-style spelled item_voa_work_v_2, with an underscore before the
   * 2. The constant drops every underscore, as all the constants here do.
   */
  private static final int LAYOUT_ITEMVOAWORKV2 = 43;

  private static final int LAYOUT_LAYOUTDIALOGLOGIN = 44;

  private static final int LAYOUT_LAYOUTDITCHSUBTITLE = 45;

  private static final int LAYOUT_LAYOUTDITCHSUBTITLESECOND = 46;

  private static final int LAYOUT_LAYOUTFOREIGNPRESSQUESTION = 47;

  private static final int LAYOUT_LAYOUTMAINLIST = 48;

  private static final int LAYOUT_LAYOUTMAINSECONDARYLIST = 49;

  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_LAYOUTVIPDES = 50;

  /**
   * Id 51 is the first one routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1. Ids 52
   * and 53 follow it there.
   */
  private static final int LAYOUT_LAYOUTYEARVIP = 51;

  private static final int LAYOUT_LAYOUTYEARVIPSUBTITLE = 52;

  private static final int LAYOUT_LAYOUTYEARVIPSUBTITLESECOND = 53;

  /**
   * Keys are the platform resource ids from R.layout and values are the internal ids above. The
   * initial capacity of 53 matches the number of entries put below. A layout from another module
   * is not in this table, so a lookup for it yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Each resource id is put exactly once. If a key were put twice, the later put would replace
    // the earlier value in the SparseIntArray.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_subscribe, LAYOUT_ACTSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_colormode, LAYOUT_ACTIVITYCOLORMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_login, LAYOUT_ACTIVITYEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_register, LAYOUT_ACTIVITYEMAILREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam, LAYOUT_ACTIVITYEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_foreign_press_quiz, LAYOUT_ACTIVITYFOREIGNPRESSQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jingting_share, LAYOUT_ACTIVITYJINGTINGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lesson_task, LAYOUT_ACTIVITYLESSONTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_invite, LAYOUT_ACTIVITYSHAREINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe, LAYOUT_ACTIVITYSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_words, LAYOUT_ACTIVITYWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_year_vip, LAYOUT_ACTIVITYYEARVIP);
    // Resource ids can be any int, so this sparse array stands between them and the switch
    // methods, which need small, dense case labels.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_fill, LAYOUT_EXAMITEMFILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_fill_option, LAYOUT_EXAMITEMFILLOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_option, LAYOUT_EXAMITEMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learning_menu, LAYOUT_FRAGMENTLEARNINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lesson_introduction, LAYOUT_FRAGMENTLESSONINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_words_alert, LAYOUT_FRAGMENTWORDSALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_year_vip_introduction, LAYOUT_FRAGMENTYEARVIPINTRODUCTION);
    // The resource name ends in _1, so the tag that the matching switch case expects is
    // "layout/fragment_year_vip_introduction_1_0". That is the layout name followed by _0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_year_vip_introduction_1, LAYOUT_FRAGMENTYEARVIPINTRODUCTION1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foreign_press_choice, LAYOUT_ITEMFOREIGNPRESSCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_learning_card, LAYOUT_ITEMLEARNINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subcribe_item, LAYOUT_ITEMSUBCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subcribe_title, LAYOUT_ITEMSUBCRIBETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_production_info, LAYOUT_ITEMVIPPRODUCTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english, LAYOUT_ITEMVOAENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_big, LAYOUT_ITEMVOAENGLISHBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_lec, LAYOUT_ITEMVOAENGLISHLEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_lec_youdao, LAYOUT_ITEMVOAENGLISHLECYOUDAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_lesson, LAYOUT_ITEMVOAENGLISHLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_youdao, LAYOUT_ITEMVOAENGLISHYOUDAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_english_youdao_big, LAYOUT_ITEMVOAENGLISHYOUDAOBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_play_list, LAYOUT_ITEMVOAPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_special_english, LAYOUT_ITEMVOASPECIALENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_work, LAYOUT_ITEMVOAWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_work_header, LAYOUT_ITEMVOAWORKHEADER);
    // The resource is item_voa_work_v_2, and its expected tag is "layout/item_voa_work_v_2_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_work_v_2, LAYOUT_ITEMVOAWORKV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_login, LAYOUT_LAYOUTDIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ditch_subtitle, LAYOUT_LAYOUTDITCHSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ditch_subtitle_second, LAYOUT_LAYOUTDITCHSUBTITLESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_foreign_press_question, LAYOUT_LAYOUTFOREIGNPRESSQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_list, LAYOUT_LAYOUTMAINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_secondary_list, LAYOUT_LAYOUTMAINSECONDARYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_des, LAYOUT_LAYOUTVIPDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_year_vip, LAYOUT_LAYOUTYEARVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_year_vip_subtitle, LAYOUT_LAYOUTYEARVIPSUBTITLE);
    // The last entry pairs with internal id 53, the highest id and the one that sets the table's
    // size.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_year_vip_subtitle_second, LAYOUT_LAYOUTYEARVIPSUBTITLESECOND);
  }

  /**
   * Handles internal ids 1 to 50, and getDataBinder only calls it for that range. Each case makes
   * one check: it compares the view's tag to the single string expected for that layout. On a
   * match it constructs the binding class with the given component and root view. On a mismatch it
   * throws, so a view inflated from a different layout is never wrapped in the wrong binding. An
   * id with no case falls through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // There is no default branch. Any internal id outside the cases below drops out of the switch
    // to the return null at the end.
    switch(internalId) {
      case  LAYOUT_ACTSUBSCRIBE: {
        // The string literal is the receiver of equals, so the comparison is false rather than a
        // NullPointerException when tag is null. getDataBinder already rejects a null tag before
        // it gets here, though.
        if ("layout/act_subscribe_0".equals(tag)) {
          return new ActSubscribeBindingImpl(component, view);
        }
        // Example: the id for act_subscribe with a view tagged "layout/activity_vip_0" lands here.
        // The message names the layout that was expected and the tag that was received.
        throw new IllegalArgumentException("The tag for act_subscribe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECT: {
        if ("layout/activity_collect_0".equals(tag)) {
          return new ActivityCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLORMODE: {
        if ("layout/activity_colormode_0".equals(tag)) {
          return new ActivityColormodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_colormode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOAD: {
        if ("layout/activity_download_0".equals(tag)) {
          return new ActivityDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMAILLOGIN: {
        if ("layout/activity_email_login_0".equals(tag)) {
          return new ActivityEmailLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMAILREGISTER: {
        if ("layout/activity_email_register_0".equals(tag)) {
          return new ActivityEmailRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAM: {
        if ("layout/activity_exam_0".equals(tag)) {
          return new ActivityExamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOREIGNPRESSQUIZ: {
        if ("layout/activity_foreign_press_quiz_0".equals(tag)) {
          return new ActivityForeignPressQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_foreign_press_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJINGTINGSHARE: {
        if ("layout/activity_jingting_share_0".equals(tag)) {
          return new ActivityJingtingShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jingting_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLESSONTASK: {
        if ("layout/activity_lesson_task_0".equals(tag)) {
          return new ActivityLessonTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lesson_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREINVITE: {
        if ("layout/activity_share_invite_0".equals(tag)) {
          return new ActivityShareInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIBE: {
        if ("layout/activity_subscribe_0".equals(tag)) {
          return new ActivitySubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSLATE: {
        if ("layout/activity_translate_0".equals(tag)) {
          return new ActivityTranslateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if ("layout/activity_vip_0".equals(tag)) {
          return new ActivityVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORDS: {
        if ("layout/activity_words_0".equals(tag)) {
          return new ActivityWordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_words is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYEARVIP: {
        if ("layout/activity_year_vip_0".equals(tag)) {
          return new ActivityYearVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_year_vip is invalid. Received: " + tag);
      }
      // The exam item layouts start at id 18 and still fall in the first method's range. Their
      // tags follow the same "layout/<name>_0" pattern as the others.
      case  LAYOUT_EXAMITEMFILL: {
        if ("layout/exam_item_fill_0".equals(tag)) {
          return new ExamItemFillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_item_fill is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMITEMFILLOPTION: {
        if ("layout/exam_item_fill_option_0".equals(tag)) {
          return new ExamItemFillOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_item_fill_option is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMITEMOPTION: {
        if ("layout/exam_item_option_0".equals(tag)) {
          return new ExamItemOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_item_option is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEARNINGMENU: {
        if ("layout/fragment_learning_menu_0".equals(tag)) {
          return new FragmentLearningMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learning_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLESSONINTRODUCTION: {
        if ("layout/fragment_lesson_introduction_0".equals(tag)) {
          return new FragmentLessonIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORDSALERT: {
        if ("layout/fragment_words_alert_0".equals(tag)) {
          return new FragmentWordsAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_words_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTYEARVIPINTRODUCTION: {
        if ("layout/fragment_year_vip_introduction_0".equals(tag)) {
          return new FragmentYearVipIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_year_vip_introduction is invalid. Received: " + tag);
      }
      // The expected tag keeps the _1 from the resource name, followed by the usual _0. So
      // "layout/fragment_year_vip_introduction_0" is rejected here; it belongs to id 24.
      case  LAYOUT_FRAGMENTYEARVIPINTRODUCTION1: {
        if ("layout/fragment_year_vip_introduction_1_0".equals(tag)) {
          return new FragmentYearVipIntroduction1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_year_vip_introduction_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOAD: {
        if ("layout/item_download_0".equals(tag)) {
          return new ItemDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOREIGNPRESSCHOICE: {
        if ("layout/item_foreign_press_choice_0".equals(tag)) {
          return new ItemForeignPressChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_foreign_press_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEARNINGCARD: {
        if ("layout/item_learning_card_0".equals(tag)) {
          return new ItemLearningCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learning_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBCRIBEITEM: {
        if ("layout/item_subcribe_item_0".equals(tag)) {
          return new ItemSubcribeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subcribe_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBCRIBETITLE: {
        if ("layout/item_subcribe_title_0".equals(tag)) {
          return new ItemSubcribeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subcribe_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPPRODUCTIONINFO: {
        if ("layout/item_vip_production_info_0".equals(tag)) {
          return new ItemVipProductionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_production_info is invalid. Received: " + tag);
      }
      // Ids 32 to 38 are separate resources with separate binding classes. A view tagged for one
      // of them throws in every other one's case.
      case  LAYOUT_ITEMVOAENGLISH: {
        if ("layout/item_voa_english_0".equals(tag)) {
          return new ItemVoaEnglishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_english is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOAENGLISHBIG: {
        if ("layout/item_voa_english_big_0".equals(tag)) {
          return new ItemVoaEnglishBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_english_big is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOAENGLISHLEC: {
        if ("layout/item_voa_english_lec_0".equals(tag)) {
          return new ItemVoaEnglishLecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_english_lec is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOAENGLISHLECYOUDAO: {
        if ("layout/item_voa_english_lec_youdao_0".equals(tag)) {
          return new ItemVoaEnglishLecYoudaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_english_lec_youdao is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOAENGLISHLESSON: {
        if ("layout/item_voa_english_lesson_0".equals(tag)) {
          return new ItemVoaEnglishLessonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_english_lesson is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOAENGLISHYOUDAO: {
        if ("layout/item_voa_english_youdao_0".equals(tag)) {
          return new ItemVoaEnglishYoudaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_english_youdao is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOAENGLISHYOUDAOBIG: {
        if ("layout/item_voa_english_youdao_big_0".equals(tag)) {
          return new ItemVoaEnglishYoudaoBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_english_youdao_big is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOAPLAYLIST: {
        if ("layout/item_voa_play_list_0".equals(tag)) {
          return new ItemVoaPlayListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_play_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOASPECIALENGLISH: {
        if ("layout/item_voa_special_english_0".equals(tag)) {
          return new ItemVoaSpecialEnglishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_special_english is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOAWORK: {
        if ("layout/item_voa_work_0".equals(tag)) {
          return new ItemVoaWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_work is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOAWORKHEADER: {
        if ("layout/item_voa_work_header_0".equals(tag)) {
          return new ItemVoaWorkHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_work_header is invalid. Received: " + tag);
      }
      // The expected tag is "layout/item_voa_work_v_2_0". The underscore before the 2 is part of
      // the resource name, not a separator.
      case  LAYOUT_ITEMVOAWORKV2: {
        if ("layout/item_voa_work_v_2_0".equals(tag)) {
          return new ItemVoaWorkV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voa_work_v_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGLOGIN: {
        if ("layout/layout_dialog_login_0".equals(tag)) {
          return new LayoutDialogLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDITCHSUBTITLE: {
        if ("layout/layout_ditch_subtitle_0".equals(tag)) {
          return new LayoutDitchSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ditch_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDITCHSUBTITLESECOND: {
        if ("layout/layout_ditch_subtitle_second_0".equals(tag)) {
          return new LayoutDitchSubtitleSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ditch_subtitle_second is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFOREIGNPRESSQUESTION: {
        if ("layout/layout_foreign_press_question_0".equals(tag)) {
          return new LayoutForeignPressQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_foreign_press_question is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINLIST: {
        if ("layout/layout_main_list_0".equals(tag)) {
          return new LayoutMainListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINSECONDARYLIST: {
        if ("layout/layout_main_secondary_list_0".equals(tag)) {
          return new LayoutMainSecondaryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_secondary_list is invalid. Received: " + tag);
      }
      // Id 50, the last case this method serves. With one more layout listed before it,
      // layout_vip_des would move to id 51 and to the second method.
      case  LAYOUT_LAYOUTVIPDES: {
        if ("layout/layout_vip_des_0".equals(tag)) {
          return new LayoutVipDesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vip_des is invalid. Received: " + tag);
      }
    }
    // This is reached only when no case matched. getDataBinder passes only ids 1 to 50 here, and
    // each of those has a case.
    return null;
  }

  /**
   * Handles internal ids 51 to 53, and works the same way as internalGetViewDataBinding0: exact
   * tag match, then construct or throw. getDataBinder calls it when (id - 1) / 50 equals 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only the three ids above 50 have cases in this switch. Any other id drops through to null.
    switch(internalId) {
      case  LAYOUT_LAYOUTYEARVIP: {
        if ("layout/layout_year_vip_0".equals(tag)) {
          return new LayoutYearVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_year_vip is invalid. Received: " + tag);
      }
      // The "subtitle" and "subtitle_second" layouts each have their own tag and binding class, so
      // neither accepts the other's tag.
      case  LAYOUT_LAYOUTYEARVIPSUBTITLE: {
        if ("layout/layout_year_vip_subtitle_0".equals(tag)) {
          return new LayoutYearVipSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_year_vip_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTYEARVIPSUBTITLESECOND: {
        if ("layout/layout_year_vip_subtitle_second_0".equals(tag)) {
          return new LayoutYearVipSubtitleSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_year_vip_subtitle_second is invalid. Received: " + tag);
      }
    }
    // Returns null for an internal id with no case here. getDataBinder's routing keeps ids 1 to 50
    // from ever arriving.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive value means the layout was found, because every registered internal id is 1 or
    // more and a missing key reads as 0.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view whose tag is null cannot be matched against any expected tag string, so the method
      // fails fast here rather than letting every case throw.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // ids 1..50 go to the first lookup method, 51.. to the second
      switch((localizedLayoutId - 1) / 50) {
        // Quotient 0 covers ids 1 to 50. For example, id 50 gives 49 / 50 = 0 under integer
        // division.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Quotient 1 covers ids 51 to 100, and only 51 to 53 exist. For example, id 53 gives 52 /
        // 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is unknown. Every registered id gives a quotient of 0 or 1, so a
    // known id always returns from one of the cases above or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id-to-internal-id translation as the single-view overload. A result
    // of 0 means the layout is not one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for an unknown layout and for a known one whose first view has a tag.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here initialises that nested class the first time. The
    // Integer result stays boxed until the null check below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException for unknown tags, which
    // return 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelmebex.common.DataBinderMapperImpl());
    result.add(new com.valtalia.base.DataBinderMapperImpl());
    result.add(new com.valtalia.net.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own static nested class, so the array is built only when convertBrIdToString first
   * reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is registered under the name "_all" and id 1 under "onClick". These are the only two
      // names this mapper can return.
      sKeys.put(0, "_all");
      sKeys.put(1, "onClick");
    }
  }

  /**
   * Kept in its own nested class, so the map of tag strings is built only when getLayoutId first
   * needs it. Its keys must match, character for character, the tag literals in the two switch
   * methods. A key spelled differently would make getLayoutId return 0 for a tag that
   * getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 53 entries put below, one per layout, the same count as
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Each key is a tag in the form "layout/" + resource name + "_0". The value is the fully
      // qualified R.layout id of that resource, which is also a key of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/act_subscribe_0", com.pelmebex.voaenglish.main.base.R.layout.act_subscribe);
      sKeys.put("layout/activity_collect_0", com.pelmebex.voaenglish.main.base.R.layout.activity_collect);
      sKeys.put("layout/activity_colormode_0", com.pelmebex.voaenglish.main.base.R.layout.activity_colormode);
      sKeys.put("layout/activity_download_0", com.pelmebex.voaenglish.main.base.R.layout.activity_download);
      sKeys.put("layout/activity_email_login_0", com.pelmebex.voaenglish.main.base.R.layout.activity_email_login);
      sKeys.put("layout/activity_email_register_0", com.pelmebex.voaenglish.main.base.R.layout.activity_email_register);
      sKeys.put("layout/activity_exam_0", com.pelmebex.voaenglish.main.base.R.layout.activity_exam);
      sKeys.put("layout/activity_foreign_press_quiz_0", com.pelmebex.voaenglish.main.base.R.layout.activity_foreign_press_quiz);
      sKeys.put("layout/activity_jingting_share_0", com.pelmebex.voaenglish.main.base.R.layout.activity_jingting_share);
      sKeys.put("layout/activity_lesson_task_0", com.pelmebex.voaenglish.main.base.R.layout.activity_lesson_task);
      sKeys.put("layout/activity_setting_0", com.pelmebex.voaenglish.main.base.R.layout.activity_setting);
      sKeys.put("layout/activity_share_invite_0", com.pelmebex.voaenglish.main.base.R.layout.activity_share_invite);
      sKeys.put("layout/activity_subscribe_0", com.pelmebex.voaenglish.main.base.R.layout.activity_subscribe);
      sKeys.put("layout/activity_translate_0", com.pelmebex.voaenglish.main.base.R.layout.activity_translate);
      sKeys.put("layout/activity_vip_0", com.pelmebex.voaenglish.main.base.R.layout.activity_vip);
      sKeys.put("layout/activity_words_0", com.pelmebex.voaenglish.main.base.R.layout.activity_words);
      sKeys.put("layout/activity_year_vip_0", com.pelmebex.voaenglish.main.base.R.layout.activity_year_vip);
      sKeys.put("layout/exam_item_fill_0", com.pelmebex.voaenglish.main.base.R.layout.exam_item_fill);
      sKeys.put("layout/exam_item_fill_option_0", com.pelmebex.voaenglish.main.base.R.layout.exam_item_fill_option);
      sKeys.put("layout/exam_item_option_0", com.pelmebex.voaenglish.main.base.R.layout.exam_item_option);
      sKeys.put("layout/fragment_learning_menu_0", com.pelmebex.voaenglish.main.base.R.layout.fragment_learning_menu);
      sKeys.put("layout/fragment_lesson_introduction_0", com.pelmebex.voaenglish.main.base.R.layout.fragment_lesson_introduction);
      sKeys.put("layout/fragment_words_alert_0", com.pelmebex.voaenglish.main.base.R.layout.fragment_words_alert);
      sKeys.put("layout/fragment_year_vip_introduction_0", com.pelmebex.voaenglish.main.base.R.layout.fragment_year_vip_introduction);
      // The key keeps the resource's own _1 ahead of the _0, in the same way as the switch case
      // for internal id 25.
      sKeys.put("layout/fragment_year_vip_introduction_1_0", com.pelmebex.voaenglish.main.base.R.layout.fragment_year_vip_introduction_1);
      sKeys.put("layout/item_download_0", com.pelmebex.voaenglish.main.base.R.layout.item_download);
      sKeys.put("layout/item_foreign_press_choice_0", com.pelmebex.voaenglish.main.base.R.layout.item_foreign_press_choice);
      sKeys.put("layout/item_learning_card_0", com.pelmebex.voaenglish.main.base.R.layout.item_learning_card);
      sKeys.put("layout/item_subcribe_item_0", com.pelmebex.voaenglish.main.base.R.layout.item_subcribe_item);
      sKeys.put("layout/item_subcribe_title_0", com.pelmebex.voaenglish.main.base.R.layout.item_subcribe_title);
      sKeys.put("layout/item_vip_production_info_0", com.pelmebex.voaenglish.main.base.R.layout.item_vip_production_info);
      sKeys.put("layout/item_voa_english_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_english);
      sKeys.put("layout/item_voa_english_big_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_english_big);
      sKeys.put("layout/item_voa_english_lec_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_english_lec);
      sKeys.put("layout/item_voa_english_lec_youdao_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_english_lec_youdao);
      sKeys.put("layout/item_voa_english_lesson_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_english_lesson);
      sKeys.put("layout/item_voa_english_youdao_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_english_youdao);
      sKeys.put("layout/item_voa_english_youdao_big_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_english_youdao_big);
      sKeys.put("layout/item_voa_play_list_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_play_list);
      sKeys.put("layout/item_voa_special_english_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_special_english);
      sKeys.put("layout/item_voa_work_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_work);
      sKeys.put("layout/item_voa_work_header_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_work_header);
      // The key "layout/item_voa_work_v_2_0" matches the literal that the switch case for internal
      // id 43 expects.
      sKeys.put("layout/item_voa_work_v_2_0", com.pelmebex.voaenglish.main.base.R.layout.item_voa_work_v_2);
      sKeys.put("layout/layout_dialog_login_0", com.pelmebex.voaenglish.main.base.R.layout.layout_dialog_login);
      sKeys.put("layout/layout_ditch_subtitle_0", com.pelmebex.voaenglish.main.base.R.layout.layout_ditch_subtitle);
      sKeys.put("layout/layout_ditch_subtitle_second_0", com.pelmebex.voaenglish.main.base.R.layout.layout_ditch_subtitle_second);
      sKeys.put("layout/layout_foreign_press_question_0", com.pelmebex.voaenglish.main.base.R.layout.layout_foreign_press_question);
      sKeys.put("layout/layout_main_list_0", com.pelmebex.voaenglish.main.base.R.layout.layout_main_list);
      sKeys.put("layout/layout_main_secondary_list_0", com.pelmebex.voaenglish.main.base.R.layout.layout_main_secondary_list);
      sKeys.put("layout/layout_vip_des_0", com.pelmebex.voaenglish.main.base.R.layout.layout_vip_des);
      sKeys.put("layout/layout_year_vip_0", com.pelmebex.voaenglish.main.base.R.layout.layout_year_vip);
      sKeys.put("layout/layout_year_vip_subtitle_0", com.pelmebex.voaenglish.main.base.R.layout.layout_year_vip_subtitle);
      // The last of the 53 entries. It is the counterpart of internal id 53 and of the last case
      // in internalGetViewDataBinding1.
      sKeys.put("layout/layout_year_vip_subtitle_second_0", com.pelmebex.voaenglish.main.base.R.layout.layout_year_vip_subtitle_second);
    }
  }
}

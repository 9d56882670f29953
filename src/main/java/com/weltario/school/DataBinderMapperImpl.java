/*
 * Maps Android layout resource ids to the binding objects that wrap views inflated from those
 * layouts. A static SparseIntArray turns each R.layout id into a small internal id from 1 to 53.
 * getDataBinder looks up that internal id and requires the root view to carry a tag. It then
 * passes ids 1–50 to internalGetViewDataBinding0 and ids 51–53 to internalGetViewDataBinding1,
 * which check the tag string and construct the matching *BindingImpl. getLayoutId runs the reverse
 * path, from a tag string back to an R.layout id, through a HashMap in a nested holder class.
 * convertBrIdToString maps a small numeric id to a property name.
 */
package com.weltario.school;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.databinding.ActivityMainBindingImpl;
import com.weltario.school.databinding.FragmentAboutBindingImpl;
import com.weltario.school.databinding.FragmentBindmobileBindingImpl;
import com.weltario.school.databinding.FragmentBindmobileVerifyCodeBindingImpl;
import com.weltario.school.databinding.FragmentChangePasswordBindingImpl;
import com.weltario.school.databinding.FragmentChapterInfoBindingImpl;
import com.weltario.school.databinding.FragmentCollectionBindingImpl;
import com.weltario.school.databinding.FragmentCourseComboBoughtBindingImpl;
import com.weltario.school.databinding.FragmentCourseContactBindingImpl;
import com.weltario.school.databinding.FragmentCourseDetailsBindingImpl;
import com.weltario.school.databinding.FragmentCourseDetailsComboBindingImpl;
import com.weltario.school.databinding.FragmentCoursePlayBindingImpl;
import com.weltario.school.databinding.FragmentCoursePlayCatalogBindingImpl;
import com.weltario.school.databinding.FragmentCoursePlayInfoBindingImpl;
import com.weltario.school.databinding.FragmentCoursePlayStatisticsBindingImpl;
import com.weltario.school.databinding.FragmentCoursePlayTryBindingImpl;
import com.weltario.school.databinding.FragmentErrorFeedbackBindingImpl;
import com.weltario.school.databinding.FragmentEveryDayBindingImpl;
import com.weltario.school.databinding.FragmentExamChapterBindingImpl;
import com.weltario.school.databinding.FragmentExamChapterResultBindingImpl;
import com.weltario.school.databinding.FragmentExamCollectionBindingImpl;
import com.weltario.school.databinding.FragmentExamGradeCardBindingImpl;
import com.weltario.school.databinding.FragmentExamGradeCardMockBindingImpl;
import com.weltario.school.databinding.FragmentExamMockBindingImpl;
import com.weltario.school.databinding.FragmentExamPagerChapterQuestionsPageBindingImpl;
import com.weltario.school.databinding.FragmentExamPagerExamQuestionsPageBindingImpl;
import com.weltario.school.databinding.FragmentExamPagerQuestionsAnalysisPageBindingImpl;
import com.weltario.school.databinding.FragmentExamPagerQuestionsBindingImpl;
import com.weltario.school.databinding.FragmentExamPagerQuestionsPageBindingImpl;
import com.weltario.school.databinding.FragmentExamPagerinfoBindingImpl;
import com.weltario.school.databinding.FragmentExamPaperAnswerCardBindingImpl;
import com.weltario.school.databinding.FragmentExamRealSortBindingImpl;
import com.weltario.school.databinding.FragmentFeedbackBindingImpl;
import com.weltario.school.databinding.FragmentHelpBindingImpl;
import com.weltario.school.databinding.FragmentLiveBackplayBindingImpl;
import com.weltario.school.databinding.FragmentLiveDetailBindingImpl;
import com.weltario.school.databinding.FragmentLiveListBindingImpl;
import com.weltario.school.databinding.FragmentLoginBindingImpl;
import com.weltario.school.databinding.FragmentLoginByUsernameBindingImpl;
import com.weltario.school.databinding.FragmentLoginOtherBindingImpl;
import com.weltario.school.databinding.FragmentMainCourseChild1BindingImpl;
import com.weltario.school.databinding.FragmentMainCourseChild2BindingImpl;
import com.weltario.school.databinding.FragmentMainExamBindingImpl;
import com.weltario.school.databinding.FragmentMainMyBindingImpl;
import com.weltario.school.databinding.FragmentMobileBindingImpl;
import com.weltario.school.databinding.FragmentNewsBindingImpl;
import com.weltario.school.databinding.FragmentPersonalInfoBindingImpl;
import com.weltario.school.databinding.FragmentQrcodeBindingImpl;
import com.weltario.school.databinding.FragmentRecyclerviewBindingImpl;
import com.weltario.school.databinding.FragmentSettingsBindingImpl;
import com.weltario.school.databinding.FragmentSvideoDetailsBindingImpl;
import com.weltario.school.databinding.FragmentVideoDownloadBindingImpl;
import com.weltario.school.databinding.LayoutScrollviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table here is a static field filled in a static initializer, and the class has no instance
 * fields. Any number of instances therefore behave identically and share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids belong to this mapper alone and are unrelated to the R.layout values. They must
   * be positive and unique, because INTERNAL_LAYOUT_ID_LOOKUP answers 0 for an unknown layout and
   * getDataBinder treats anything not above 0 as absent. The value also picks the helper method:
   * (id - 1) / 50 gives 0 for 1–50 and 1 for 51–53. A new layout numbered 54 would therefore go to
   * internalGetViewDataBinding1 and needs its case there.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTABOUT = 2;

  private static final int LAYOUT_FRAGMENTBINDMOBILE = 3;

  private static final int LAYOUT_FRAGMENTBINDMOBILEVERIFYCODE = 4;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 5;

  private static final int LAYOUT_FRAGMENTCHAPTERINFO = 6;

  private static final int LAYOUT_FRAGMENTCOLLECTION = 7;

  private static final int LAYOUT_FRAGMENTCOURSECOMBOBOUGHT = 8;

  private static final int LAYOUT_FRAGMENTCOURSECONTACT = 9;

  private static final int LAYOUT_FRAGMENTCOURSEDETAILS = 10;

  private static final int LAYOUT_FRAGMENTCOURSEDETAILSCOMBO = 11;

  private static final int LAYOUT_FRAGMENTCOURSEPLAY = 12;

  private static final int LAYOUT_FRAGMENTCOURSEPLAYCATALOG = 13;

  private static final int LAYOUT_FRAGMENTCOURSEPLAYINFO = 14;

  private static final int LAYOUT_FRAGMENTCOURSEPLAYSTATISTICS = 15;

  private static final int LAYOUT_FRAGMENTCOURSEPLAYTRY = 16;

  private static final int LAYOUT_FRAGMENTERRORFEEDBACK = 17;

  private static final int LAYOUT_FRAGMENTEVERYDAY = 18;

  private static final int LAYOUT_FRAGMENTEXAMCHAPTER = 19;

  private static final int LAYOUT_FRAGMENTEXAMCHAPTERRESULT = 20;

  private static final int LAYOUT_FRAGMENTEXAMCOLLECTION = 21;

  private static final int LAYOUT_FRAGMENTEXAMGRADECARD = 22;

  private static final int LAYOUT_FRAGMENTEXAMGRADECARDMOCK = 23;

  private static final int LAYOUT_FRAGMENTEXAMMOCK = 24;

  private static final int LAYOUT_FRAGMENTEXAMPAGERCHAPTERQUESTIONSPAGE = 25;

  private static final int LAYOUT_FRAGMENTEXAMPAGEREXAMQUESTIONSPAGE = 26;

  /**
   * This constant is declared between 26 and 27 but numbered 30. Only the value matters, both for
   * the switch case that builds FragmentExamPagerinfoBindingImpl and for the (id - 1) / 50 split.
   * Moving declarations around is harmless, but reusing a number would give duplicate case labels
   * and fail to compile.
   */
  private static final int LAYOUT_FRAGMENTEXAMPAGERINFO = 30;

  private static final int LAYOUT_FRAGMENTEXAMPAGERQUESTIONS = 27;

  private static final int LAYOUT_FRAGMENTEXAMPAGERQUESTIONSANALYSISPAGE = 28;

  private static final int LAYOUT_FRAGMENTEXAMPAGERQUESTIONSPAGE = 29;

  private static final int LAYOUT_FRAGMENTEXAMPAPERANSWERCARD = 31;

  private static final int LAYOUT_FRAGMENTEXAMREALSORT = 32;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 33;

  private static final int LAYOUT_FRAGMENTHELP = 34;

  private static final int LAYOUT_FRAGMENTLIVEBACKPLAY = 35;

  private static final int LAYOUT_FRAGMENTLIVEDETAIL = 36;

  private static final int LAYOUT_FRAGMENTLIVELIST = 37;

  private static final int LAYOUT_FRAGMENTLOGIN = 38;

  private static final int LAYOUT_FRAGMENTLOGINBYUSERNAME = 39;

  private static final int LAYOUT_FRAGMENTLOGINOTHER = 40;

  private static final int LAYOUT_FRAGMENTMAINCOURSECHILD1 = 41;

  private static final int LAYOUT_FRAGMENTMAINCOURSECHILD2 = 42;

  private static final int LAYOUT_FRAGMENTMAINEXAM = 43;

  private static final int LAYOUT_FRAGMENTMAINMY = 44;

  private static final int LAYOUT_FRAGMENTMOBILE = 45;

  private static final int LAYOUT_FRAGMENTNEWS = 46;

  private static final int LAYOUT_FRAGMENTPERSONALINFO = 47;

  private static final int LAYOUT_FRAGMENTQRCODE = 48;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 49;

  private static final int LAYOUT_FRAGMENTSETTINGS = 50;

  private static final int LAYOUT_FRAGMENTSVIDEODETAILS = 51;

  private static final int LAYOUT_FRAGMENTVIDEODOWNLOAD = 52;

  /**
   * 53 is the highest internal id and matches the initial capacity given to both lookup tables.
   * Ids 51, 52 and 53 are the only ones served by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTSCROLLVIEW = 53;

  /**
   * Keys are R.layout ids and values are the internal ids above. SparseIntArray.get returns 0 for
   * a key that was never put, which is why no constant uses 0. The 53 is only an initial capacity,
   * so more entries can still be added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Each put pairs one layout resource with its internal id. A layout left out here makes
    // getDataBinder return null for it even when a switch case exists. A layout paired with the
    // wrong constant would reach another layout's case and fail that case's tag check with an
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bindmobile, LAYOUT_FRAGMENTBINDMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bindmobile_verify_code, LAYOUT_FRAGMENTBINDMOBILEVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chapter_info, LAYOUT_FRAGMENTCHAPTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection, LAYOUT_FRAGMENTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_combo_bought, LAYOUT_FRAGMENTCOURSECOMBOBOUGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_contact, LAYOUT_FRAGMENTCOURSECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_details, LAYOUT_FRAGMENTCOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_details_combo, LAYOUT_FRAGMENTCOURSEDETAILSCOMBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_play, LAYOUT_FRAGMENTCOURSEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_play_catalog, LAYOUT_FRAGMENTCOURSEPLAYCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_play_info, LAYOUT_FRAGMENTCOURSEPLAYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_play_statistics, LAYOUT_FRAGMENTCOURSEPLAYSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_play_try, LAYOUT_FRAGMENTCOURSEPLAYTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error_feedback, LAYOUT_FRAGMENTERRORFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_every_day, LAYOUT_FRAGMENTEVERYDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_chapter, LAYOUT_FRAGMENTEXAMCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_chapter_result, LAYOUT_FRAGMENTEXAMCHAPTERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_collection, LAYOUT_FRAGMENTEXAMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_grade_card, LAYOUT_FRAGMENTEXAMGRADECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_grade_card_mock, LAYOUT_FRAGMENTEXAMGRADECARDMOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_mock, LAYOUT_FRAGMENTEXAMMOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_pager_chapter_questions_page, LAYOUT_FRAGMENTEXAMPAGERCHAPTERQUESTIONSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_pager_exam_questions_page, LAYOUT_FRAGMENTEXAMPAGEREXAMQUESTIONSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_pager_questions, LAYOUT_FRAGMENTEXAMPAGERQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_pager_questions_analysis_page, LAYOUT_FRAGMENTEXAMPAGERQUESTIONSANALYSISPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_pager_questions_page, LAYOUT_FRAGMENTEXAMPAGERQUESTIONSPAGE);
    // In this table fragment_exam_pagerinfo follows fragment_exam_pager_questions_page, so the
    // internal ids still run 27, 28, 29, 30 in put order even though the constants are declared in
    // a different order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_pagerinfo, LAYOUT_FRAGMENTEXAMPAGERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_paper_answer_card, LAYOUT_FRAGMENTEXAMPAPERANSWERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_real_sort, LAYOUT_FRAGMENTEXAMREALSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_backplay, LAYOUT_FRAGMENTLIVEBACKPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_detail, LAYOUT_FRAGMENTLIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_list, LAYOUT_FRAGMENTLIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_by_username, LAYOUT_FRAGMENTLOGINBYUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_other, LAYOUT_FRAGMENTLOGINOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_course_child1, LAYOUT_FRAGMENTMAINCOURSECHILD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_course_child2, LAYOUT_FRAGMENTMAINCOURSECHILD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_exam, LAYOUT_FRAGMENTMAINEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_my, LAYOUT_FRAGMENTMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile, LAYOUT_FRAGMENTMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_info, LAYOUT_FRAGMENTPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qrcode, LAYOUT_FRAGMENTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recyclerview, LAYOUT_FRAGMENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_svideo_details, LAYOUT_FRAGMENTSVIDEODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_download, LAYOUT_FRAGMENTVIDEODOWNLOAD);
    // This is the last put and the only one landing in the second block of 50 along with the two
    // entries before it. Its id 53 gives (53 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scrollview, LAYOUT_LAYOUTSCROLLVIEW);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only the exact tag string for
   * its layout. equals is called on the string literal, so any other tag, including a non-String
   * object, reaches the throw, which reports the received tag. Each successful call constructs a
   * new binding from the given component and view; nothing is stored in this class.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Example: a view inflated from activity_main arrives with internal id 1. Its tag must equal
      // "layout/activity_main_0"; otherwise an IllegalArgumentException names activity_main and
      // the actual tag. Every case in both helpers follows this same check-then-construct shape.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDMOBILE: {
        if ("layout/fragment_bindmobile_0".equals(tag)) {
          return new FragmentBindmobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bindmobile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDMOBILEVERIFYCODE: {
        if ("layout/fragment_bindmobile_verify_code_0".equals(tag)) {
          return new FragmentBindmobileVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bindmobile_verify_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHAPTERINFO: {
        if ("layout/fragment_chapter_info_0".equals(tag)) {
          return new FragmentChapterInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chapter_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTION: {
        if ("layout/fragment_collection_0".equals(tag)) {
          return new FragmentCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSECOMBOBOUGHT: {
        if ("layout/fragment_course_combo_bought_0".equals(tag)) {
          return new FragmentCourseComboBoughtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_combo_bought is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSECONTACT: {
        if ("layout/fragment_course_contact_0".equals(tag)) {
          return new FragmentCourseContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEDETAILS: {
        if ("layout/fragment_course_details_0".equals(tag)) {
          return new FragmentCourseDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEDETAILSCOMBO: {
        if ("layout/fragment_course_details_combo_0".equals(tag)) {
          return new FragmentCourseDetailsComboBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_details_combo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEPLAY: {
        if ("layout/fragment_course_play_0".equals(tag)) {
          return new FragmentCoursePlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEPLAYCATALOG: {
        if ("layout/fragment_course_play_catalog_0".equals(tag)) {
          return new FragmentCoursePlayCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_play_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEPLAYINFO: {
        if ("layout/fragment_course_play_info_0".equals(tag)) {
          return new FragmentCoursePlayInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_play_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEPLAYSTATISTICS: {
        if ("layout/fragment_course_play_statistics_0".equals(tag)) {
          return new FragmentCoursePlayStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_play_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEPLAYTRY: {
        if ("layout/fragment_course_play_try_0".equals(tag)) {
          return new FragmentCoursePlayTryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_play_try is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTERRORFEEDBACK: {
        if ("layout/fragment_error_feedback_0".equals(tag)) {
          return new FragmentErrorFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_error_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVERYDAY: {
        if ("layout/fragment_every_day_0".equals(tag)) {
          return new FragmentEveryDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_every_day is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMCHAPTER: {
        if ("layout/fragment_exam_chapter_0".equals(tag)) {
          return new FragmentExamChapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMCHAPTERRESULT: {
        if ("layout/fragment_exam_chapter_result_0".equals(tag)) {
          return new FragmentExamChapterResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_chapter_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMCOLLECTION: {
        if ("layout/fragment_exam_collection_0".equals(tag)) {
          return new FragmentExamCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMGRADECARD: {
        if ("layout/fragment_exam_grade_card_0".equals(tag)) {
          return new FragmentExamGradeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_grade_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMGRADECARDMOCK: {
        if ("layout/fragment_exam_grade_card_mock_0".equals(tag)) {
          return new FragmentExamGradeCardMockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_grade_card_mock is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMMOCK: {
        if ("layout/fragment_exam_mock_0".equals(tag)) {
          return new FragmentExamMockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_mock is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMPAGERCHAPTERQUESTIONSPAGE: {
        if ("layout/fragment_exam_pager_chapter_questions_page_0".equals(tag)) {
          return new FragmentExamPagerChapterQuestionsPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_pager_chapter_questions_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMPAGEREXAMQUESTIONSPAGE: {
        if ("layout/fragment_exam_pager_exam_questions_page_0".equals(tag)) {
          return new FragmentExamPagerExamQuestionsPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_pager_exam_questions_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMPAGERQUESTIONS: {
        if ("layout/fragment_exam_pager_questions_0".equals(tag)) {
          return new FragmentExamPagerQuestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_pager_questions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMPAGERQUESTIONSANALYSISPAGE: {
        if ("layout/fragment_exam_pager_questions_analysis_page_0".equals(tag)) {
          return new FragmentExamPagerQuestionsAnalysisPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_pager_questions_analysis_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMPAGERQUESTIONSPAGE: {
        if ("layout/fragment_exam_pager_questions_page_0".equals(tag)) {
          return new FragmentExamPagerQuestionsPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_pager_questions_page is invalid. Received: " + tag);
      }
      // Case 30 comes after 29 here to follow the table order. The order of cases in a switch has
      // no effect on which case runs.
      case  LAYOUT_FRAGMENTEXAMPAGERINFO: {
        if ("layout/fragment_exam_pagerinfo_0".equals(tag)) {
          return new FragmentExamPagerinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_pagerinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMPAPERANSWERCARD: {
        if ("layout/fragment_exam_paper_answer_card_0".equals(tag)) {
          return new FragmentExamPaperAnswerCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_paper_answer_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMREALSORT: {
        if ("layout/fragment_exam_real_sort_0".equals(tag)) {
          return new FragmentExamRealSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_real_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELP: {
        if ("layout/fragment_help_0".equals(tag)) {
          return new FragmentHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEBACKPLAY: {
        if ("layout/fragment_live_backplay_0".equals(tag)) {
          return new FragmentLiveBackplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_backplay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEDETAIL: {
        if ("layout/fragment_live_detail_0".equals(tag)) {
          return new FragmentLiveDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVELIST: {
        if ("layout/fragment_live_list_0".equals(tag)) {
          return new FragmentLiveListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINBYUSERNAME: {
        if ("layout/fragment_login_by_username_0".equals(tag)) {
          return new FragmentLoginByUsernameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_by_username is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINOTHER: {
        if ("layout/fragment_login_other_0".equals(tag)) {
          return new FragmentLoginOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_other is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINCOURSECHILD1: {
        if ("layout/fragment_main_course_child1_0".equals(tag)) {
          return new FragmentMainCourseChild1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_course_child1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINCOURSECHILD2: {
        if ("layout/fragment_main_course_child2_0".equals(tag)) {
          return new FragmentMainCourseChild2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_course_child2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINEXAM: {
        if ("layout/fragment_main_exam_0".equals(tag)) {
          return new FragmentMainExamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_exam is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINMY: {
        if ("layout/fragment_main_my_0".equals(tag)) {
          return new FragmentMainMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOBILE: {
        if ("layout/fragment_mobile_0".equals(tag)) {
          return new FragmentMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALINFO: {
        if ("layout/fragment_personal_info_0".equals(tag)) {
          return new FragmentPersonalInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQRCODE: {
        if ("layout/fragment_qrcode_0".equals(tag)) {
          return new FragmentQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECYCLERVIEW: {
        if ("layout/fragment_recyclerview_0".equals(tag)) {
          return new FragmentRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recyclerview is invalid. Received: " + tag);
      }
      // Id 50 is the last one served by this helper, since (50 - 1) / 50 = 0.
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the cases above.
    return null;
  }

  /**
   * Handles internal ids past 50, currently 51 to 53. getDataBinder routes here when (id - 1) / 50
   * equals 1; for example, id 52 gives 51 / 50 = 1. The tag rules and exception messages match
   * internalGetViewDataBinding0.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first one past the split: (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTSVIDEODETAILS: {
        if ("layout/fragment_svideo_details_0".equals(tag)) {
          return new FragmentSvideoDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_svideo_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEODOWNLOAD: {
        if ("layout/fragment_video_download_0".equals(tag)) {
          return new FragmentVideoDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_download is invalid. Received: " + tag);
      }
      // layout_scrollview has the top internal id, 53, which is why its case sits in this helper
      // rather than the first one.
      case  LAYOUT_LAYOUTSCROLLVIEW: {
        if ("layout/layout_scrollview_0".equals(tag)) {
          return new LayoutScrollviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scrollview is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the three cases above.
    return null;
  }

  /**
   * Turns a layout resource id into a binding for an already inflated single root view. An unknown
   * layout gets 0 from the lookup, and the method returns null without reading the view's tag. For
   * a known layout the root must carry a tag; a null tag throws RuntimeException before any
   * binding class is chosen. A tag of the wrong value throws later, inside the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits internal ids into blocks of 50 to pick a helper. Id 1 gives 0 / 50 = 0, id 50 gives
      // 49 / 50 = 0, and id 51 gives 50 / 50 = 1. There is no case for 2 or above, so an internal
      // id over 100 would leave the switch and return null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  /**
   * Overload for a layout inflated into several root views, with the tag read only from the first
   * one. A null or empty array returns null at once, as does an unknown layout. For a known layout
   * a null tag on views[0] throws. Otherwise the switch below lists no cases, so every layout in
   * this table also yields null from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/fragment_help_0" to its R.layout id. A null
   * tag, or one not in the table, gives 0, the same value the forward table uses for "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap compares keys with String.equals, so a tag must match exactly, including case
    // and the trailing "_0". tmpVal is checked for null before it is unboxed to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a small numeric property id to its name through InnerBrLookup. Only ids 0 to 5 are
   * filled. SparseArray.get returns null for any other id, and that null is passed straight back
   * to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns two further mapper instances: one from androidx.databinding.library.baseAdapters and
   * one from a second package. Each call builds new instances and a new list; the list's initial
   * capacity of 2 equals the number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorvinix.basic.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-name table. As a nested static class, its static block runs the first time
   * sKeys is read, here from convertBrIdToString, rather than when the outer class loads. Ids are
   * dense from 0 to 5, with 0 mapped to "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "courseDetails");
      sKeys.put(2, "data");
      sKeys.put(3, "mStatistics");
      sKeys.put(4, "mobile");
      sKeys.put(5, "vm");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId and, like InnerBrLookup, is initialized on
   * first access of sKeys. Its 53 entries mirror the 53 puts in INTERNAL_LAYOUT_ID_LOOKUP, and
   * each key is the same tag string a helper switch accepts for that layout. Adding a layout
   * therefore means updating the constant, both tables and a switch case together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A second put with an existing tag string would replace the earlier layout id, so each tag
     * must appear once. 53 is only the initial capacity.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Values come from com.weltario.school.R, the same layout ids used as keys in the internal
      // lookup. A tag that resolves here also resolves in getDataBinder.
      sKeys.put("layout/activity_main_0", com.weltario.school.R.layout.activity_main);
      sKeys.put("layout/fragment_about_0", com.weltario.school.R.layout.fragment_about);
      sKeys.put("layout/fragment_bindmobile_0", com.weltario.school.R.layout.fragment_bindmobile);
      sKeys.put("layout/fragment_bindmobile_verify_code_0", com.weltario.school.R.layout.fragment_bindmobile_verify_code);
      sKeys.put("layout/fragment_change_password_0", com.weltario.school.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_chapter_info_0", com.weltario.school.R.layout.fragment_chapter_info);
      sKeys.put("layout/fragment_collection_0", com.weltario.school.R.layout.fragment_collection);
      sKeys.put("layout/fragment_course_combo_bought_0", com.weltario.school.R.layout.fragment_course_combo_bought);
      sKeys.put("layout/fragment_course_contact_0", com.weltario.school.R.layout.fragment_course_contact);
      sKeys.put("layout/fragment_course_details_0", com.weltario.school.R.layout.fragment_course_details);
      sKeys.put("layout/fragment_course_details_combo_0", com.weltario.school.R.layout.fragment_course_details_combo);
      sKeys.put("layout/fragment_course_play_0", com.weltario.school.R.layout.fragment_course_play);
      sKeys.put("layout/fragment_course_play_catalog_0", com.weltario.school.R.layout.fragment_course_play_catalog);
      sKeys.put("layout/fragment_course_play_info_0", com.weltario.school.R.layout.fragment_course_play_info);
      sKeys.put("layout/fragment_course_play_statistics_0", com.weltario.school.R.layout.fragment_course_play_statistics);
      sKeys.put("layout/fragment_course_play_try_0", com.weltario.school.R.layout.fragment_course_play_try);
      sKeys.put("layout/fragment_error_feedback_0", com.weltario.school.R.layout.fragment_error_feedback);
      sKeys.put("layout/fragment_every_day_0", com.weltario.school.R.layout.fragment_every_day);
      sKeys.put("layout/fragment_exam_chapter_0", com.weltario.school.R.layout.fragment_exam_chapter);
      sKeys.put("layout/fragment_exam_chapter_result_0", com.weltario.school.R.layout.fragment_exam_chapter_result);
      sKeys.put("layout/fragment_exam_collection_0", com.weltario.school.R.layout.fragment_exam_collection);
      sKeys.put("layout/fragment_exam_grade_card_0", com.weltario.school.R.layout.fragment_exam_grade_card);
      sKeys.put("layout/fragment_exam_grade_card_mock_0", com.weltario.school.R.layout.fragment_exam_grade_card_mock);
      sKeys.put("layout/fragment_exam_mock_0", com.weltario.school.R.layout.fragment_exam_mock);
      sKeys.put("layout/fragment_exam_pager_chapter_questions_page_0", com.weltario.school.R.layout.fragment_exam_pager_chapter_questions_page);
      sKeys.put("layout/fragment_exam_pager_exam_questions_page_0", com.weltario.school.R.layout.fragment_exam_pager_exam_questions_page);
      sKeys.put("layout/fragment_exam_pager_questions_0", com.weltario.school.R.layout.fragment_exam_pager_questions);
      sKeys.put("layout/fragment_exam_pager_questions_analysis_page_0", com.weltario.school.R.layout.fragment_exam_pager_questions_analysis_page);
      sKeys.put("layout/fragment_exam_pager_questions_page_0", com.weltario.school.R.layout.fragment_exam_pager_questions_page);
      sKeys.put("layout/fragment_exam_pagerinfo_0", com.weltario.school.R.layout.fragment_exam_pagerinfo);
      sKeys.put("layout/fragment_exam_paper_answer_card_0", com.weltario.school.R.layout.fragment_exam_paper_answer_card);
      sKeys.put("layout/fragment_exam_real_sort_0", com.weltario.school.R.layout.fragment_exam_real_sort);
      sKeys.put("layout/fragment_feedback_0", com.weltario.school.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_help_0", com.weltario.school.R.layout.fragment_help);
      sKeys.put("layout/fragment_live_backplay_0", com.weltario.school.R.layout.fragment_live_backplay);
      sKeys.put("layout/fragment_live_detail_0", com.weltario.school.R.layout.fragment_live_detail);
      sKeys.put("layout/fragment_live_list_0", com.weltario.school.R.layout.fragment_live_list);
      sKeys.put("layout/fragment_login_0", com.weltario.school.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_by_username_0", com.weltario.school.R.layout.fragment_login_by_username);
      sKeys.put("layout/fragment_login_other_0", com.weltario.school.R.layout.fragment_login_other);
      sKeys.put("layout/fragment_main_course_child1_0", com.weltario.school.R.layout.fragment_main_course_child1);
      sKeys.put("layout/fragment_main_course_child2_0", com.weltario.school.R.layout.fragment_main_course_child2);
      sKeys.put("layout/fragment_main_exam_0", com.weltario.school.R.layout.fragment_main_exam);
      sKeys.put("layout/fragment_main_my_0", com.weltario.school.R.layout.fragment_main_my);
      sKeys.put("layout/fragment_mobile_0", com.weltario.school.R.layout.fragment_mobile);
      sKeys.put("layout/fragment_news_0", com.weltario.school.R.layout.fragment_news);
      sKeys.put("layout/fragment_personal_info_0", com.weltario.school.R.layout.fragment_personal_info);
      sKeys.put("layout/fragment_qrcode_0", com.weltario.school.R.layout.fragment_qrcode);
      sKeys.put("layout/fragment_recyclerview_0", com.weltario.school.R.layout.fragment_recyclerview);
      sKeys.put("layout/fragment_settings_0", com.weltario.school.R.layout.fragment_settings);
      sKeys.put("layout/fragment_svideo_details_0", com.weltario.school.R.layout.fragment_svideo_details);
      sKeys.put("layout/fragment_video_download_0", com.weltario.school.R.layout.fragment_video_download);
      // This is the last entry, paired with LAYOUT_LAYOUTSCROLLVIEW (53) in the forward table.
      // getLayoutId("layout/layout_scrollview_0") returns R.layout.layout_scrollview. Passing that
      // id to getDataBinder with a view tagged with the same string builds
      // LayoutScrollviewBindingImpl through internalGetViewDataBinding1.
      sKeys.put("layout/layout_scrollview_0", com.weltario.school.R.layout.layout_scrollview);
    }
  }
}

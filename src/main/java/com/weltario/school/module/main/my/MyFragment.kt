/*
 * Runs the "my" tab of the main screen. It fills a profile header from UserAccountManger.user,
 * links each entry view to the activity it opens, and shows statistics and an unread-notice badge
 * from the view model's LiveData. initView does the one-time binding and then uploads the current
 * user's locally stored play records. initObserve connects the LiveData and an RxBus subscription
 * that refreshes the profile. onResume and onHiddenChanged request the figures again, so they stay
 * current whenever the tab comes back into view.
 */
package com.weltario.school.module.main.my

import android.view.View
import coil.load
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentMainMyBinding
import com.weltario.school.entity.event.UserInfoUpdateEvent
import com.weltario.school.module.coursecollect.CourseCollectListActivity
import com.weltario.school.module.coursetrack.CourseTrackListActivity
import com.weltario.school.module.feedback.FeedbackActivity
import com.weltario.school.module.help.HelpActivity
import com.weltario.school.module.informlist.InformListActivity
import com.weltario.school.module.mycourse.MyCourseListActivity
import com.weltario.school.module.myhandout.MyHandoutActivity
import com.weltario.school.module.personalinfo.PersonalInfoActivity
import com.weltario.school.module.settings.SettingsActivity
import com.weltario.school.module.smallvidoecollect.SmallVideoCollectListActivity
import com.weltario.school.module.studyhistory.StudyHistoryListActivity
import com.weltario.school.module.unpaid.UnpaidListActivity
import com.weltario.school.module.videodownload.CourseCacheActivity
import com.weltario.school.moduleexam.module.collection.ExamCollectionActivity
import com.weltario.school.moduleexam.module.error.ErrorActivity
import com.weltario.school.moduleexam.module.everydaystatistics.EveryDayStatisticsActivity
import com.weltario.school.moduleexam.module.history.HistoryActivity
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoPlayRecord
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.setStatusBarMode

class MyFragment : BaseVMDBFragment<MyViewModel, FragmentMainMyBinding>() {
    companion object {
        fun newInstance(): MyFragment = MyFragment()
    }

    override fun layoutRes(): Int = R.layout.fragment_main_my

    override fun initView() {
        // Every user field is read through a safe call, so a null user leaves the name and
        // portrait URL null instead of throwing.
        binding.tvName.text = UserAccountManger.user?.displayName
        // The logo shows only for a non-empty openid; both null and an empty string hide it.
        binding.ivWxLogo.visibility =
            if (UserAccountManger.user?.openid.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null user or updateTime is formatted by %s as the text null after the label.
        binding.tvLastLoginTime.text =
            String.format("上次登录：%s", UserAccountManger.user?.updateTime)
        // The default portrait appears while the image loads and again if loading fails.
        binding.ivPortrait.load(UserAccountManger.user?.avatarUrl) {
            error(R.mipmap.ic_default_portrait)
            placeholder(R.mipmap.ic_default_portrait)
        }
        binding.vUserInfo.setOnClickListener {
            PersonalInfoActivity.start(requireContext())
        }

        binding.ivMessage.setOnClickListener {
            InformListActivity.start(requireContext())
        }
        binding.ivSettings.setOnClickListener {
            SettingsActivity.start(requireContext())
        }
        binding.viewBlock1.setOnClickListener {
            EveryDayStatisticsActivity.start(requireContext())
        }
        binding.vCourseCollect.setOnClickListener {
            CourseCollectListActivity.start(requireContext())
        }
        binding.vExamCollect.setOnClickListener {
            ExamCollectionActivity.start(requireContext())
        }
        binding.vSmallVideoCollect.setOnClickListener {
            SmallVideoCollectListActivity.start(requireContext())
        }
        binding.vTrack.setOnClickListener {
            CourseTrackListActivity.start(requireContext())
        }
        binding.tvMyCourse.setOnClickListener {
            MyCourseListActivity.start(requireContext())
        }
        binding.tvCacheCourse.setOnClickListener {
            CourseCacheActivity.start(requireContext())
        }
        binding.tvStudyHistory.setOnClickListener {
            StudyHistoryListActivity.start(requireContext())
        }
        binding.tvUnpaid.setOnClickListener {
            UnpaidListActivity.start(requireContext())
        }
        binding.tvItem01.setOnClickListener {
            HistoryActivity.start(requireContext())
        }
        binding.tvItem02.setOnClickListener {
            ErrorActivity.start(requireContext())
        }
        binding.tvItem03.setOnClickListener {
            MyHandoutActivity.start(requireContext())
        }
        binding.tvItem04.setOnClickListener {
            HelpActivity.start(requireContext())
        }
        binding.tvItem05.setOnClickListener {
            FeedbackActivity.start(requireContext())
        }

        // Called on every initView, after all listeners are set, so each time the view is built it
        // sends whatever records are stored.
        uploadPlayRecord()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.mUserStatisticsLiveData.observe(this) {
            // The whole statistics object goes to the layout's data-binding variable, and the
            // layout expressions read its fields.
            binding.mStatistics = it
        }
        mViewModel.informNotReadCount.observe(this) {
            // For example, 3 shows "3" with the badge visible, while 0 sets the text to "0" but
            // hides the badge.
            binding.tvNotRead.text = it.toString()
            binding.tvNotRead.visibility = if (it > 0) View.VISIBLE else View.GONE
        }

        // Re-reads UserAccountManger.user after each UserInfoUpdateEvent so the portrait, name and
        // ivWxLogo match what initView set. The last-login text is not refreshed here.
        // Registering the subscription with addDisposable ties its disposal to the base fragment,
        // so later events stop touching this binding.
        addDisposable(
            RxBus.defaultInstance.toObservable(UserInfoUpdateEvent::class.java).subscribe {
                binding.ivPortrait.load(UserAccountManger.user?.avatarUrl) {
                    error(R.mipmap.ic_default_portrait)
                    placeholder(R.mipmap.ic_default_portrait)
                }
                binding.tvName.text = UserAccountManger.user?.displayName
                binding.ivWxLogo.visibility =
                    if (UserAccountManger.user?.openid.isNullOrEmpty()) View.GONE else View.VISIBLE
            })
    }

    private fun uploadPlayRecord() {
        // The DAO is called directly here, so the query runs on whichever thread calls initView; a
        // null user id is passed through unchanged.
        val recordList = AppDatabase.instance.videoPlayRecordDao().queryByUid(UserAccountManger.user?.id)
        // With no stored records, no upload request is made.
        if (recordList.isEmpty()) return
        // The anonymous TypeToken keeps the generic List<VideoPlayRecord> type, and a list
        // serializes to a JSON array, so asJsonArray on the next line has an array to read.
        val jsonElement = Gson().toJsonTree(recordList, object : TypeToken<List<VideoPlayRecord>>() {}.type)
        val array = jsonElement.asJsonArray
        mViewModel.uploadPlayRecord(array)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the reveal case acts: it restores the dark status bar and refreshes the unread
        // count. Statistics are refreshed in onResume, not here.
        if (!hidden) {
            activity?.setStatusBarMode(Mode.DARK)
            mViewModel.findAllUnreadInformNum()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both calls only start the requests; their results reach the views through the LiveData
        // observed in initObserve.
        mViewModel.userStatistics()
        mViewModel.findAllUnreadInformNum()
    }
}

/*
 * Opens one course by id: onCreate shows a loading view, fetches the course details, then puts
 * either a play fragment or a details fragment into the content area. The fetched data goes into
 * the activity-scoped CourseViewModel before either fragment is committed. A pay-success event for
 * the same course, received on the bus while the activity lives, swaps in the play fragment. The
 * subscription is disposed in onDestroy, and the empty view's reload listener repeats the request
 * after an error.
 */
package com.weltario.school.module.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.weltario.school.R
import com.weltario.school.entity.event.PaySuccessEvent
import com.weltario.school.module.course.details.DetailsFragment
import com.weltario.school.module.course.play.PlayFragment
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.setStatusBarMode
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.launch

class CourseActivity : AppCompatActivity() {

    /**
     * Holds the bus subscription from initView so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Read lazily from the launch intent; it is 0 when the extra is missing.
     */
    private val courseId: Long by lazy { intent.getLongExtra(INTENT_PARAM_ID, 0) }
    private val mEmptyView: EmptyView by lazy { EmptyView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(
            R.anim.anim_activity_in,
            R.anim.anim_activity_out
        )
        super.onCreate(savedInstanceState)
        setStatusBarMode(Mode.LIGHT)
        setContentView(R.layout.mvvm_activity_base)
        initView()
        requestData()
    }

    private fun initView() {
        mEmptyView.setOnReloadListener { requestData() }
        // The empty view sits in the same container the fragments later go into, and it is hidden
        // by its status rather than removed.
        findViewById<FrameLayout>(R.id.content).addView(mEmptyView)
        // Only events whose courseId equals this screen's id switch to the play fragment. They are
        // observed on the main thread because the fragment transaction must run there.
        disposable = RxBus.getDefaultInstance().toObservable(PaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event.courseId == courseId) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.content, PlayFragment.newInstance())
                    // The commit is allowed even after state has been saved, for example when the
                    // event arrives while the activity is in the background; the change may then
                    // be lost on restore.
                    transaction.commitAllowingStateLoss()
                }
            }
    }

    private fun requestData() {
        mEmptyView.setStatus(PageStatus.LOADING)
        // The view model is scoped to this activity, so each reload reuses the same instance.
        val viewModel = ViewModelProviders.of(this).get(CourseViewModel::class.java)
        // lifecycleScope cancels the request if the activity is destroyed first.
        lifecycleScope.launch {
            try {
                val response = ApiFactory.apiService.getCourseDetailsById(courseId)
                // The loading view is hidden as soon as any response arrives; a false status sets
                // it back to ERROR below.
                mEmptyView.setStatus(PageStatus.GONG)
                // Code 1001 is checked before status. The message is shown and the screen closes
                // without adding a fragment.
                if (response.code == 1001) {
                    longToast(response.message)
                    finish()
                    return@launch
                }
                if (response.status) {
                    // The data is set before the transaction, so it is already in the view model
                    // when the fragment is committed.
                    viewModel.courseDetailsLiveData.value = response.data
                    val transaction = supportFragmentManager.beginTransaction()
                    // A buttonType of 2 opens the play fragment; any other value, such as 0 or 1,
                    // opens details.
                    if (response.data.baseInfo.buttonType == 2) {
                        transaction.replace(R.id.content, PlayFragment.newInstance())
                    } else {
                        transaction.replace(R.id.content, DetailsFragment.newInstance())
                    }
                    transaction.commitAllowingStateLoss()
                } else {
                    mEmptyView.setStatus(PageStatus.ERROR)
                    longToast(response.message)
                }
            } catch (e: Exception) {
                mEmptyView.setStatus(PageStatus.ERROR)
                longToast("抱歉，网络连接失败")
            }
        }
    }

    /**
     * Up navigation behaves the same as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    companion object {

        private const val INTENT_PARAM_ID = "arg_id"

        fun start(context: Context?, id: Long) {
            val intent = Intent(context, CourseActivity::class.java)
            intent.putExtra(INTENT_PARAM_ID, id)
            context?.startActivity(intent)
        }
    }
}

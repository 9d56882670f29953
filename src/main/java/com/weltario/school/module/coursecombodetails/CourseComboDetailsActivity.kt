/*
 * Shows a course bundle's details and picks a bought view or a purchase view once the server
 * answers. onCreate puts a loading EmptyView into R.id.content and calls requestData. requestData
 * asks CourseComboDetailsViewModel for the details, copies them into CourseViewModel and swaps the
 * content for the matching fragment. A PaySuccessEvent subscription, ended in onDestroy, replaces
 * the content with PlayFragment when the paid course matches this screen's id.
 */
package com.weltario.school.module.coursecombodetails

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.weltario.school.R
import com.weltario.school.module.course.CourseViewModel
import com.weltario.school.entity.event.PaySuccessEvent
import com.weltario.school.module.course.play.PlayFragment
import com.weltario.school.module.coursecombodetails.bought.CourseComboBoughtFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.setStatusBarMode
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 课程套餐详情
 */
@Route(path = CourseComboDetailsActivity.ROUTE_PATH)
class CourseComboDetailsActivity:AppCompatActivity(){

    /**
     * Defaults to 0 when the intent has no EXTRA_PID, and that 0 is then both requested and
     * compared against payment events.
     */
    private val courseId by lazy {
        intent.getLongExtra(EXTRA_PID,0)
    }

    private val mEmptyView by lazy {
        EmptyView(this)
    }

    /**
     * Kept so onDestroy can dispose the bus subscription, whose lambda captures this activity.
     */
    private var disposable:Disposable? = null

    companion object{
        const val ROUTE_PATH = "/app/CourseComboDetailsActivity"
        const val EXTRA_PID = "arg_pid"

        fun start(context: Context, pid:Long){
            ARouter.getInstance().build(ROUTE_PATH)
                .withLong(EXTRA_PID,pid)
                .navigation(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.anim_activity_in, R.anim.anim_activity_out)
        super.onCreate(savedInstanceState)
        setStatusBarMode(Mode.LIGHT)
        setContentView(R.layout.mvvm_activity_base)
        initView()
        requestData()
    }

    private fun initView(){
        mEmptyView.setOnReloadListener{
            requestData()
        }
        (findViewById<FrameLayout>(R.id.content)).addView(mEmptyView)
        // Events are observed on the main thread because the handler commits fragment
        // transactions.
        disposable = RxBus.getDefaultInstance().toObservable(PaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if(it.courseId == courseId){
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.content, PlayFragment.newInstance())
                    // commitAllowingStateLoss lets the swap happen even after state has been
                    // saved, at the cost of the change not being restored.
                    transaction.commitAllowingStateLoss()
                }
            }
    }

    private fun requestData(){
        mEmptyView.setStatus(PageStatus.LOADING)
        val model = ViewModelProviders.of(this)
            .get(CourseComboDetailsViewModel::class.java)
        model.getCourseComboDetails(courseId)
        // requestData runs again on every reload, so old observers are removed first; otherwise
        // each retry would add another observer and replace the fragment again.
        model.courseDetailsLiveData.removeObservers(this)
        model.courseDetailsLiveData.observe(this,{
            mEmptyView.setStatus(PageStatus.GONG)
            // The player (PlayFragment) reads the details from CourseViewModel.
            ViewModelProviders.of(this).get(CourseViewModel::class.java).courseDetailsLiveData.value = it
            val transaction = supportFragmentManager.beginTransaction()
            //2已购买。
            when(it.baseInfo.buttonType){
                2->  transaction.replace(R.id.content,CourseComboBoughtFragment.newInstance())
                else -> transaction.replace(R.id.content, CourseComboDetailsFragment.newInstance())
            }
            transaction.commitAllowingStateLoss()
        })
        model.exceptionLiveEvent.removeObservers(this)
        model.exceptionLiveEvent.observe(this,{
            // The error status lets the user retry through the reload listener set in initView.
            mEmptyView.setStatus(PageStatus.ERROR)
            it.message.longToast()
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}

/*
 * Drives a ListFragment over an in-memory ListViewModel whose requestApi slices a list of total
 * rows by the current and size params, and checks paging through the adapter's load-more module.
 * The companion flags total and failing are shared state that each test sets before opening the
 * fragment. Rows reads them on every request, so changing them between calls changes the next
 * answer. open hosts the fragment in a bare AppCompatActivity and idles the main looper so the
 * first load has finished before any assertion.
 */
package com.lorvinix.basic.baselist

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvinix.basic.R
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult
import com.lorvinix.basic.widget.PageStatus
import com.weltario.school.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.net.ConnectException

/** The paging rules every list screen rests on, over a list of [total] rows served a page at a time. */
class ListFragmentTest : AppTest() {

    companion object {
        /**
         * Row count the fake source serves; it is read at request time, so a test can shrink it
         * before a refresh.
         */
        var total = 0
        /**
         * When true, requestApi throws ConnectException before reading any param, so the request
         * fails as a lost connection would.
         */
        var failing = false
    }

    class Rows : ListViewModel<String>() {
        override suspend fun requestApi(params: Map<String, String>): HttpBaseResult<HttpListResult<String>> {
            if (failing) throw ConnectException()
            val size = params["size"]!!.toInt()
            // Page n holds rows (n-1)*size+1 to n*size: with total 45 and size 20, page 3 drops 40
            // rows and takes the last 5, a short page.
            val rows = (1..total).map { "row $it" }.drop((params["current"]!!.toInt() - 1) * size).take(size)
            // Goes through JSON so the result is built by Gson exactly as a parsed reply would be,
            // with status true and the rows under data.
            val json = Gson().toJson(mapOf("status" to true, "data" to mapOf("rows" to rows)))
            return Gson().fromJson(json, object : TypeToken<HttpBaseResult<HttpListResult<String>>>() {}.type)
        }
    }

    class RowsFragment : ListFragment<Rows, String>() {
        /**
         * The adapter implements LoadMoreModule, which is what provides the
         * mAdapter.loadMoreModule that the assertions drive.
         */
        override fun providerAdapter(): BaseQuickAdapter<String, BaseViewHolder> =
            object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1), LoadMoreModule {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(android.R.id.text1, item)
                }
            }

        /**
         * initData calls firstLoad, so opening the fragment alone issues the request for page 1.
         */
        override fun initData() = firstLoad()
    }

    private fun open(): RowsFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = RowsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    /**
     * Copies the adapter's data so a later load cannot change a list the test has already
     * captured.
     */
    private fun RowsFragment.rows() = mAdapter.data.toList()

    @Test
    fun firstPageReplacesLaterPagesAppendAndAShortPageEnds() {
        total = 45
        val list = open()
        assertEquals((1..20).map { "row $it" }, list.rows())
        // A full page of 20 out of 45 leaves the footer Complete, so another page may still be
        // asked for.
        assertEquals(LoadMoreStatus.Complete, list.mAdapter.loadMoreModule.loadMoreStatus)
        list.mAdapter.loadMoreModule.loadMoreToLoading()
        idle()
        assertEquals((1..40).map { "row $it" }, list.rows())
        list.mAdapter.loadMoreModule.loadMoreToLoading()
        idle()
        assertEquals((1..45).map { "row $it" }, list.rows())
        // Page 3 brought 5 rows, fewer than the 20 asked for, so the footer goes to End.
        assertEquals(LoadMoreStatus.End, list.mAdapter.loadMoreModule.loadMoreStatus)

        total = 21
        // refresh asks for page 1 again and replaces the 45 rows rather than appending; with total
        // now 21, page 1 is full at 20, so the status is Complete again.
        list.refresh()
        idle()
        assertEquals((1..20).map { "row $it" }, list.rows())
        assertEquals(LoadMoreStatus.Complete, list.mAdapter.loadMoreModule.loadMoreStatus)
    }

    @Test
    fun anErrorOnAnEmptyListShowsTheErrorPageAndATapRetries() {
        total = 25
        failing = true
        val list = open()
        assertEquals(PageStatus.ERROR, list.mEmptyView.status)
        assertEquals("抱歉，网络连接失败", ShadowToast.getTextOfLatestToast())

        failing = false
        // The error page's first child is the retry target; tapping it runs the first load again,
        // which now succeeds.
        list.mEmptyView.getChildAt(0).performClick()
        idle()
        assertEquals(20, list.rows().size)

        // A failed next page keeps the rows and marks only the footer; it asks for the same page again.
        failing = true
        list.mAdapter.loadMoreModule.loadMoreToLoading()
        idle()
        assertEquals(20, list.rows().size)
        assertEquals(LoadMoreStatus.Fail, list.mAdapter.loadMoreModule.loadMoreStatus)
        failing = false
        list.mAdapter.loadMoreModule.loadMoreToLoading()
        idle()
        // The retry asked for page 2 again (rows 21 to 25) and appended them to the 20 already
        // there.
        assertEquals((1..25).map { "row $it" }, list.rows())
    }

    @Test
    fun aViewMadeAgainGetsTheList() {
        total = 5
        val list = open()
        // Detaching and attaching destroys and recreates the fragment's view while the fragment
        // and its adapter stay.
        list.parentFragmentManager.beginTransaction().detach(list).commitNow()
        list.parentFragmentManager.beginTransaction().attach(list).commitNow()
        idle()
        val recyclerView = list.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // The new RecyclerView must be given the same adapter instance.
        assertSame(list.mAdapter, recyclerView.adapter)
    }
}

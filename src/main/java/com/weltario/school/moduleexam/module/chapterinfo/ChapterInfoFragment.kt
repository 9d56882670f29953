/*
 * Shows a chapter's sections as an expandable list, with a pinned header that mirrors the top
 * section and a card for resuming the last answered item. Each onResume sets the empty view to
 * loading and asks the view model for data using the id argument. The observer then either shows
 * the error state or decides which section and verse nodes start expanded, and hands the list to
 * the adapter. Scrolling copies the first visible section into the header's tag and views, and
 * tapping the header toggles that section through the adapter.
 */
package com.weltario.school.moduleexam.module.chapterinfo

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gavin.com.library.PowerfulStickyDecoration
import com.weltario.school.R
import com.weltario.school.databinding.FragmentChapterInfoBinding
import com.weltario.school.moduleexam.module.chapterinfo.adapter.ExpandableAdapter
import com.weltario.school.moduleexam.module.paperquestions.chapterexam.ChapterExamActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class ChapterInfoFragment : BaseVMDBFragment<ChapterInfoViewModel, FragmentChapterInfoBinding>() {

    companion object {
        fun newInstance(): ChapterInfoFragment {
            return ChapterInfoFragment()
        }
    }

    private var mDecoration: PowerfulStickyDecoration? = null
    /**
     * Read once from the "arg_id" argument, falling back to an empty string when there are no
     * arguments or no such key.
     */
    private val id: String by lazy {
        arguments?.getString("arg_id") ?: ""
    }

    private val mEmptyView: EmptyView by lazy { EmptyView(requireContext()) }
    private val mAdapter: ExpandableAdapter by lazy {
        ExpandableAdapter()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_chapter_info
    }

    override fun initView() {
        super.initView()
        view?.setBackgroundResource(R.color.colorWhite)

        mAdapter.setEmptyView(mEmptyView)
        // The header stays hidden until the observer receives a non-null result.
        binding.llHeader.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        // Reload hides the header again and repeats the same request; the observer sets the status
        // from the result.
        mEmptyView.setOnReloadListener {
            binding.llHeader.visibility = View.GONE
            mViewModel.requestData(id)
        }
        // Only hides the card, so it reappears on the next data delivery that still has a last
        // answer.
        binding.ivClose.setOnClickListener {
            binding.cardView.visibility = View.GONE
        }

        binding.llHeader.setOnClickListener {
            val sectionEntity =
                it.tag as ChapterInfoEntity.SectionEntity? ?: return@setOnClickListener
            val position = mAdapter.data.indexOf(sectionEntity)
            // The tagged section can be missing after a new list was set, and indexOf then gives
            // -1.
            if (position < 0) return@setOnClickListener
            mAdapter.expandOrCollapse(position, false, false)

            val ivStateIcon = binding.llHeader.findViewById<ImageView>(R.id.ivStateIcon)
            // The icon is read after the toggle, so it shows the new state: ic_chapter_01 when
            // expanded, ic_chapter_02 when collapsed.
            if (sectionEntity.isExpanded) {
                ivStateIcon.setImageResource(R.mipmap.ic_chapter_01)
            } else {
                ivStateIcon.setImageResource(R.mipmap.ic_chapter_02)
            }
        }

        binding.recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mAdapter.data.isEmpty()) {
                    return
                }

                val layoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstVisibleItemPosition()
                // The first visible adapter position indexes the flat data list; when that row is
                // a verse or knowledge node, the header keeps the last section it was given.
                val entity = mAdapter.data[position]
                if (entity is ChapterInfoEntity.SectionEntity) {
                    binding.llHeader.tag = entity
                    binding.root.findViewById<TextView>(R.id.tvTitle).text = entity.sectionName
                    val count =
                        entity.sectionCompleteNum + "/" + entity.sectionQuestionNum
                    binding.llHeader.findViewById<TextView>(R.id.tvCount).text = count

                    val ivStateIcon = binding.llHeader.findViewById<ImageView>(R.id.ivStateIcon)
                    if (entity.isExpanded) {
                        ivStateIcon.setImageResource(R.mipmap.ic_chapter_01)
                    } else {
                        ivStateIcon.setImageResource(R.mipmap.ic_chapter_02)
                    }
                }
            }
        })
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.infoLiveData.observe(this) {
            // A null result clears the list, shows the error page and hides both the header and
            // the resume card.
            if (null == it) {
                binding.cardView.visibility = View.GONE
                binding.llHeader.visibility = View.GONE
                mEmptyView.status = PageStatus.ERROR
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                mDecoration?.let { d -> binding.recyclerView.removeItemDecoration(d) }
                return@observe
            }
            binding.llHeader.visibility = View.VISIBLE

            // The card is shown only when the last answer carries a verse id or a knowledge id.
            if (it.lastAnswerVo?.verseId.isNullOrEmpty() && it.lastAnswerVo?.knowledgeId.isNullOrEmpty()) {
                binding.cardView.visibility = View.GONE
            } else {
                binding.cardView.visibility = View.VISIBLE
                binding.tvName.text = it.lastAnswerVo!!.name
                binding.tvTime.text = it.lastAnswerVo!!.time
                binding.progressBar.max = it.lastAnswerVo!!.questionNum
                binding.progressBar.progress = it.lastAnswerVo!!.completeNum
                val desc =
                    "<font color='#171A20'>${it.lastAnswerVo!!.completeNum}</font>/${it.lastAnswerVo!!.questionNum}　做对${it.lastAnswerVo!!.correctNum}题"
                binding.tvDesc.text = Html.fromHtml(desc)
                // The ids are read from the captured result when the button is clicked, and the
                // card is hidden before the exam screen starts.
                binding.tvContinue.setOnClickListener { _ ->
                    val verseId = it.lastAnswerVo!!.verseId
                    val knowledgeId = it.lastAnswerVo!!.knowledgeId
                    binding.cardView.visibility = View.GONE
                    ChapterExamActivity.start(requireContext(), verseId, knowledgeId)
                }
            }

            // With no last answer, the first section and its first verse start expanded so the
            // list opens at its beginning.
            if (it.lastAnswerVo?.verseId.isNullOrEmpty() && it.lastAnswerVo?.knowledgeId.isNullOrEmpty()) {
                val first = it.sectionList.firstOrNull()
                first?.isExpanded = true
                val verseFirst = first?.verseList?.firstOrNull()
                // If there is no first section or it has no verses, the list is still shown, with
                // nothing expanded below the section level.
                if (verseFirst == null) {
                    mEmptyView.status = PageStatus.GONG
                    mAdapter.setNewInstance(it.sectionList.toMutableList())
                    return@observe
                }
                verseFirst.isExpanded = true
                mEmptyView.status = PageStatus.GONG
                mAdapter.setNewInstance(it.sectionList.toMutableList())
                return@observe
            }

            // Every verse and knowledge node is scanned. A verse match expands its section, and
            // also the verse itself only when there is no knowledge id. A knowledge match expands
            // both its section and its verse.
            it.sectionList.forEach { s ->
                s.verseList.forEach { v ->
                    if (v.verseId == it.lastAnswerVo?.verseId) {
                        s.isExpanded = true
                        if (it.lastAnswerVo?.knowledgeId.isNullOrEmpty()) {
                            v.isExpanded = true
                        }
                    }
                    v.knowledgeList.forEach { k ->
                        if (k.knowledgeId == it.lastAnswerVo?.knowledgeId) {
                            s.isExpanded = true
                            v.isExpanded = true
                        }
                    }
                }
            }

            mEmptyView.status = PageStatus.GONG
            // Expanded flags are set before the copy is handed over, so the adapter builds the
            // list with those children already open.
            mAdapter.setNewInstance(it.sectionList.toMutableList())
        }
    }


    /**
     * Inflates the section layout with no parent. For section nodes it fills the name, the count
     * and the state icon; any other node gets the layout unfilled.
     */
    private fun getSectionView(item: BaseNode): View {
        val view: View =
            layoutInflater.inflate(R.layout.exam_item_chapter_info_section, null, false)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val tvCount = view.findViewById<TextView>(R.id.tvCount)
        val ivStateIcon = view.findViewById<ImageView>(R.id.ivStateIcon)
        if (item is ChapterInfoEntity.SectionEntity) {
            tvName.text = item.sectionName
            tvCount.text =
                item.sectionCompleteNum + "/" + item.sectionQuestionNum
            if (item.isExpanded) {
                ivStateIcon.setImageResource(R.mipmap.ic_chapter_01)
            } else {
                ivStateIcon.setImageResource(R.mipmap.ic_chapter_02)
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Requesting on every resume reloads progress whenever the fragment comes back to the
        // foreground, for example after the exam screen closes.
        mEmptyView.status = PageStatus.LOADING
        mViewModel.requestData(id)
    }
}

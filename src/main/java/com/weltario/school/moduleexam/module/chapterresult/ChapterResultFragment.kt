/*
 * Shows the result of one chapter practice from a ChapterResultEntity that arrives as a JSON
 * string in the fragment arguments. initView attaches a header and a footer view to the list
 * adapter and connects the adapter to the RecyclerView. initData then fills the header with the
 * accuracy ring and answer counts, and lists the weak-analysis items as rows. It also sets up
 * three buttons: one asks the view model for the answer analysis, and two finish the activity and
 * start ChapterExamActivity again, either for the next node or for the same one with a redo flag.
 */
package com.weltario.school.moduleexam.module.chapterresult

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamChapterResultBinding
import com.weltario.school.moduleexam.module.paperquestions.chapterexam.ChapterExamActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.timqi.sectorprogressview.ColorfulRingProgressView

class ChapterResultFragment :
    BaseVMDBFragment<ChapterResultViewModel, FragmentExamChapterResultBinding>() {

    companion object {
        fun newInstance(): ChapterResultFragment {
            return ChapterResultFragment()
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_exam_chapter_result
    }

    /**
     * Parsed once, on first access, from the argument stored under ChapterResultEntity's simple
     * class name. Missing arguments give null, and any parse exception is caught and also gives
     * null.
     */
    private val data by lazy {
        arguments?.run {
            try {
                Gson().fromJson(
                    getString(ChapterResultEntity::class.java.simpleName),
                    ChapterResultEntity::class.java
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    private val mAdapter by lazy {
        ChapterResultAdapter()
    }

    private val mHeaderView by lazy {
        // Inflated with no parent. initData looks up the ring and score TextViews inside this
        // view, not in the fragment binding.
        layoutInflater.inflate(R.layout.layout_chapter_result_header, null)
    }

    private val mFooterView by lazy {
        layoutInflater.inflate(R.layout.layout_chapter_result_footer, null)
    }

    override fun initView() {
        super.initView()
        mAdapter.addHeaderView(mHeaderView)
        mAdapter.addFooterView(mFooterView)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        // Without a parsed entity the list stays empty and none of the button listeners are set.
        val entity = data ?: return
        // A null weakAnalysis passes null to the adapter; otherwise the adapter gets a mutable
        // copy of the list.
        mAdapter.setNewInstance(entity.weakAnalysis?.toMutableList())
        val crpv = mHeaderView.findViewById<ColorfulRingProgressView>(R.id.crpv)
        val tvRightRate = mHeaderView.findViewById<TextView>(R.id.tvRightRate)
        val tvCount = mHeaderView.findViewById<TextView>(R.id.tvCount)
        val tvAnalysis = mHeaderView.findViewById<TextView>(R.id.tvAnalysis)
        val tvSingleRight = mHeaderView.findViewById<TextView>(R.id.tvSingleRight)
        val tvSingleError = mHeaderView.findViewById<TextView>(R.id.tvSingleError)
        val tvMultiRight = mHeaderView.findViewById<TextView>(R.id.tvMultiRight)
        val tvMultiError = mHeaderView.findViewById<TextView>(R.id.tvMultiError)
        val clLacking = mHeaderView.findViewById<View>(R.id.clLacking)
        val tvRedo = binding.tvRedo
        val llNext = binding.llNext
        val tvNextTitle = binding.tvNextTitle
        val tvNext = binding.tvNext
        crpv.setPercent(entity.thisAccuracy)
        // toInt truncates, so an accuracy of 87.9 shows as "87%".
        tvRightRate.text = entity.thisAccuracy.toInt().toString() + "%"
        val completeNum = entity.thisSubmitVo.completeNum
        // For example, completeNum 8 and questionNum 10 display as "8/10".
        tvCount.text = "$completeNum/${entity.thisSubmitVo.questionNum}"
        tvSingleRight.text = entity.thisSubmitVo.rightSingleNum.toString()
        tvSingleError.text = entity.thisSubmitVo.errorSingleNum.toString()
        tvMultiRight.text = entity.thisSubmitVo.rightCheckboxNum.toString()
        tvMultiError.text = entity.thisSubmitVo.errorCheckboxNum.toString()
        // 筛选掌握不牢
        if ((entity.weakAnalysis?.size ?: 0) == 0) {
            clLacking.visibility = View.GONE
        }
        // 查看解析按钮
        tvAnalysis.setOnClickListener {
            // Passes this submission's question ids so the analysis covers only the questions in
            // this attempt.
            mViewModel.chapterWatchAnalysis(entity.verseId,
                entity.knowledgeId,
                entity.thisSubmitVo.questionIds)
        }
        // 下一节点
        val nextInfo = entity.nextInfo
        if (nextInfo != null) {
            // The next knowledge name is shown as smaller grey text after the fixed prompt.
            tvNextTitle.text = Html.fromHtml("继续练习下一节点/知识点 </br><small><font color='#999999'>" + nextInfo.nextKnowledgeName + "</font></small>")
            llNext.visibility = View.VISIBLE
        } else {
            llNext.visibility = View.GONE
        }
        // 练习下一节点
        tvNext.setOnClickListener {
            requireActivity().finish()
            // If nextInfo is null, empty ids are passed to ChapterExamActivity.
            val nextVerseId = entity.nextInfo?.nextVerseId ?: ""
            val nextKnowledgeId = entity.nextInfo?.nextKnowledgeId ?: ""
            ChapterExamActivity.start(requireContext(), nextVerseId, nextKnowledgeId)
        }
        //重做
        tvRedo.setOnClickListener {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage("清空当前做题记录并重新开始练习?")
            // The empty handler only lets the dialog close.
            builder.setNegativeButton("取消") { _, _ -> }
            builder.setPositiveButton("重做") { _, _ ->
                requireActivity().finish()
                // Restarts the same verse and knowledge with a trailing true, which the next-node
                // path does not pass.
                ChapterExamActivity.start(requireContext(), entity.verseId, entity.knowledgeId, true)
            }
            builder.show()
        }
    }
}

/*
 * Shows a bottom-sheet answer card for the questions in PaperQuestionsDataShareUtil.formatList,
 * with one numbered button per question in a five-column grid under section headers. setupUI turns
 * each question into an AnswerCardEntity whose value joins its checked answers. It then builds a
 * single MySection list: the plain question types in a fixed order, then the stem-based types from
 * createTiGanData. A scroll listener keeps tvStickyTitle on the section of the top item. Tapping a
 * question posts its entity on RxBus and closes the sheet.
 */
package com.weltario.school.moduleexam.module.paperquestions.answercard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.entity.PaperQuestionEntity
import com.lorvinix.basic.common.RxBus

class AnswerCardDialogFragment : BottomSheetDialogFragment(), OnItemClickListener {
    /**
     * Both views are looked up lazily, and lazy keeps its first result, so they must not be read
     * before onCreateView has returned a view or they stay null.
     */
    private val recyclerView: RecyclerView? by lazy { view?.findViewById(R.id.recyclerView) }
    val tvStickyTitle: TextView? by lazy { view?.findViewById(R.id.tvStickyTitle) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is created, so the bottom sheet uses the
        // custom theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_exam_answer_card_mock,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()

    }

    private fun setupUI() {
        val mutableList = PaperQuestionsDataShareUtil.formatList
        // index is the position in the whole formatList, so the button label index + 1 is the
        // question's overall number. For example, the third question shows 3 even if it is the
        // first single-choice one.
        val answerCardEntities = mutableList.mapIndexed { index, paperQuestionEntity ->
            val answerCardEntity = AnswerCardEntity()
            answerCardEntity.id = paperQuestionEntity.id
            answerCardEntity.index = index
            answerCardEntity.type = paperQuestionEntity.type
            // Checked answers are joined in list order with no separator, taking value for answers
            // of type 2 and option otherwise. With nothing checked the result is an empty string,
            // which the adapter shows as unanswered.
            answerCardEntity.value = paperQuestionEntity.answerList.filter { it.isChecked }
                .joinToString("") { if (it.type == 2) it.value else it.option }
            answerCardEntity
        }
        val myDataList = mutableListOf<MySection>()

        // Each plain type adds one header followed by its items. takeIf skips both when the type
        // has no questions, and a type not named in setupUI never appears on the card.
        answerCardEntities.filter { it.type == "single" }.map { MySection(false, obj = it) }
            .takeIf { it.isNotEmpty() }?.let {
                myDataList.add(MySection(true, "单选题"))
                myDataList.addAll(it)
            }
        answerCardEntities.filter { it.type == "checkbox" }.map { MySection(false, obj = it) }
            .takeIf { it.isNotEmpty() }?.let {
                myDataList.add(MySection(true, "多选题"))
                myDataList.addAll(it)
            }
        answerCardEntities.filter { it.type == "trueOrFalse" }.map { MySection(false, obj = it) }
            .takeIf { it.isNotEmpty() }?.let {
                myDataList.add(MySection(true, "判断题"))
                myDataList.addAll(it)
            }
        answerCardEntities.filter { it.type == "short_answer" }.map { MySection(false, obj = it) }
            .takeIf { it.isNotEmpty() }?.let {
                myDataList.add(MySection(true, "简答题"))
                myDataList.addAll(it)
            }

        // The stem-based groups come after the plain ones, so these calls fix the order of the
        // card, not the order of formatList.
        myDataList.addAll(createTiGanData("single_with_stem", "题干单选"))
        myDataList.addAll(createTiGanData("checkbox_with_stem", "题干多选"))
        myDataList.addAll(createTiGanData("short_answer_with_stem", "题干简答"))
        myDataList.addAll(createTiGanData("option", "选做题"))
        myDataList.addAll(createTiGanData("mixed", "混合题"))

        val layoutManager = GridLayoutManager(context, 5)
        recyclerView?.layoutManager = layoutManager

        val adapter = MySectionAdapter(myDataList)
        recyclerView?.adapter = adapter

        adapter.setOnItemClickListener(this)

        // Keeps the sticky title in sync with the section of the first visible item
        recyclerView?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A header shows its own string, and a question item maps its type to its group's
                // title. Stem headers hold a PaperQuestionEntity, so neither branch matches them
                // and the previous title stays.
                val first = layoutManager.findFirstVisibleItemPosition()
                val mySection = myDataList[first]
                val obj = mySection.obj
                if (mySection.isHeader && obj is String) {
                    tvStickyTitle?.text = obj
                }

                if (!mySection.isHeader && obj is AnswerCardEntity) {
                    // Stem sub-questions carry the group key as their type, set in
                    // createTiGanData, so they also resolve to their group's title.
                    when (obj.type) {
                        "single_with_stem" -> tvStickyTitle?.text = "题干单选"
                        "checkbox_with_stem" -> tvStickyTitle?.text = "题干多选"
                        "short_answer_with_stem" -> tvStickyTitle?.text = "题干简答"
                        "option" -> tvStickyTitle?.text = "选做题"
                        "mixed" -> tvStickyTitle?.text = "混合题"
                        "single" -> tvStickyTitle?.text = "单选题"
                        "checkbox" -> tvStickyTitle?.text = "多选题"
                        "trueOrFalse" -> tvStickyTitle?.text = "判断题"
                        "short_answer" -> tvStickyTitle?.text = "简答题"

                    }
                }
            }
        })
    }

    // Builds a title header, then per stem question a header followed by its sub-questions
    private fun createTiGanData(key: String, title: String): ArrayList<MySection> {
        val tiGanDataList = arrayListOf<MySection>()
        val tiGanList =
            PaperQuestionsDataShareUtil.formatList.filter { it.type == key }
        // When no question has this key, no title is added and the returned list is empty.
        if (tiGanList.isNotEmpty()) {
            tiGanDataList.add(MySection(true, title))
        }
        tiGanList.forEach {
            // This writes the stem's 1-based overall position into the shared question object, and
            // the adapter's stem header reads it. For example, a stem at index 7 of formatList is
            // labelled 8.
            it.indexStr =
                (PaperQuestionsDataShareUtil.formatList.indexOf(it) + 1).toString()
            tiGanDataList.add(MySection(true, it))
            val mutableList = it.hnExamQuestionList
                .mapIndexed { tiGanIndex, paperQuestionEntity ->
                    val answerCardEntity = AnswerCardEntity()
                    // Numbering restarts at 0 under each stem, so its buttons show 1, 2 and so on,
                    // while the stem header carries the overall number.
                    answerCardEntity.index = tiGanIndex
                    // type holds the group key instead of the sub-question's own type, which is
                    // what the scroll listener matches on.
                    answerCardEntity.type = key
                    answerCardEntity.id = paperQuestionEntity.id
                    // Unlike plain questions, checked sub-question answers are always joined by
                    // value, whatever the answer type.
                    answerCardEntity.value =
                        paperQuestionEntity.answerList.filter { item -> item.isChecked }
                            .joinToString("") { item -> item.value }
                    answerCardEntity
                }
            mutableList.forEach {
                tiGanDataList.add(MySection(false, it))
            }
        }
        return tiGanDataList
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // Each call creates a new fragment, which reads formatList again when its view is
            // created.
            val answerCardFragment = AnswerCardDialogFragment()
            answerCardFragment.show(fragmentManager, null)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Header taps do nothing. Every non-header section built in setupUI and createTiGanData
        // holds an AnswerCardEntity, so this cast holds for that data.
        val mySection = adapter.data[position] as MySection
        if (!mySection.isHeader) {
            val answerCardEntity = mySection.obj as AnswerCardEntity
            // The tapped entry goes to RxBus subscribers with its id, index and type, and then the
            // sheet closes.
            RxBus.getDefaultInstance().post(answerCardEntity)
            dismiss()
        }
    }
}

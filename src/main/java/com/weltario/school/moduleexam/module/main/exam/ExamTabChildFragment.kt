/*
 * Shows one tab's list of exam entries in a vertical RecyclerView and opens MockExamActivity for
 * the tapped entry. newInstance packs the list into the arguments as a JSON string. The lazy list
 * decodes it on first use in initView and feeds the adapter. The click listener set in
 * onViewCreated indexes that same list by adapter position.
 */
package com.weltario.school.moduleexam.module.main.exam

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltario.school.R
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.moduleexam.adapter.ExamTabChildAdapter
import com.weltario.school.moduleexam.entity.ExamTabChildEntity
import com.weltario.school.moduleexam.module.mockexam.MockExamActivity
import com.lorvinix.basic.base.BaseDBFragment

class ExamTabChildFragment : BaseDBFragment<FragmentRecyclerviewBinding>() {
    companion object {
        /**
         * The list goes into the arguments Bundle as a string under "arg_data", the key the lazy
         * list reads back.
         */
        fun newInstance(list: List<ExamTabChildEntity>): ExamTabChildFragment {
            return ExamTabChildFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_data", Gson().toJson(list))
                }
            }
        }
    }

    private val list: List<ExamTabChildEntity> by lazy {
        // 这里使用Gson处理，用TypeToken保留List的泛型类型
        Gson()
        try {
            // A missing argument falls back to "". Any parse exception yields an empty list, so
            // the tab shows no rows.
            Gson().fromJson(arguments?.getString("arg_data") ?: "", object : TypeToken<List<ExamTabChildEntity>>() {}.type)
        } catch (e: Exception) {
            listOf()
        }
    }

    private val mExamTabChildAdapter: ExamTabChildAdapter by lazy { ExamTabChildAdapter() }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

    override fun initView() {
        binding.recyclerView.adapter = mExamTabChildAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        list
        // The adapter receives a copy. Clicks still index the original list, so positions line up
        // only while the adapter's list stays unchanged.
        mExamTabChildAdapter.setNewInstance(list.toMutableList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter position is used directly as the index into list to pick the id.
        mExamTabChildAdapter.setOnItemClickListener { _, _, position ->
            MockExamActivity.start(context, list[position].id)
        }
    }
}

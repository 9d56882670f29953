/*
 * Shows the teachers handed over by TeacherListActivity in a vertical list on a white background.
 * The list is decoded lazily from a JSON string argument, keyed by "list" plus the entity's simple
 * class name, the first time onViewCreated reads it. It is then copied into a mutable list for the
 * adapter.
 */
package com.weltario.school.module.teacherlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltario.school.R
import com.weltario.school.entity.TeacherEntity

class TeacherListFragment : Fragment(R.layout.fragment_recyclerview) {

    companion object {
        fun newInstance() = TeacherListFragment()
    }

    private val mAdapter by lazy { TeacherListAdapter() }
    /**
     * Null when the fragment has no arguments, and an empty list when the string is absent or is
     * not valid JSON for a teacher list.
     */
    private val list: List<TeacherEntity>? by lazy {
        arguments?.let {
            try {
                val listStr = it.getString("list${TeacherEntity::class.java.simpleName}")
                // a missing or unparsable list fails here and falls back to the empty list
                val result: List<TeacherEntity> = Gson().fromJson(
                    listStr,
                    object : TypeToken<List<TeacherEntity>>() {}.type
                )
                result
            } catch (e: Exception) {
                emptyList<TeacherEntity>()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setBackgroundResource(R.color.colorWhite)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        // toMutableList makes a new list, so the adapter never holds the lazily decoded list
        // itself.
        mAdapter.setNewInstance(list?.toMutableList())
    }

}

/*
 * Runs a three-level region pick inside an AlertDialog. Each tap records the tapped name in
 * selected, then either ends the pick once three names are held or loads that region's children
 * through ApiFactory.apiService.getRegion. One ListView and ArrayAdapter are refilled at each
 * level. regions keeps the rows on screen so a tap position maps back to an id, and loading blocks
 * taps while a request runs. The names reach the caller only through the listener set by
 * setOnSelectedListener.
 */
package com.weltario.school.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.weltario.school.entity.RegionEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.extensions.toast
import kotlinx.coroutines.launch

/**
 * 地区选择：国家 → 省份 → 城市，每一级用上一级的 id 请求 api/v3/user/getRegin。
 * 某一级没有下级时即以已选的部分结束（其余为空串）。
 */
class AddressDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = AddressDialogFragment()
    }

    /**
     * Its size of 3 is the pick depth, and selected.size indexes the title of the next level.
     */
    private val titles = arrayOf("选择国家", "选择省份", "选择城市")

    /**
     * Picked names in order. A failed load drops the last one, so the user can tap again at the
     * same level.
     */
    private val selected = mutableListOf<String>()

    private var regions: List<RegionEntity> = emptyList()

    private var loading = false

    private lateinit var adapter: ArrayAdapter<String>

    private var listener: ((country: String, province: String, city: String) -> Unit)? = null

    fun setOnSelectedListener(listener: (country: String, province: String, city: String) -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, mutableListOf())
        val listView = ListView(requireContext())
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            if (loading) return@setOnItemClickListener
            val region = regions[position]
            selected.add(region.name)
            // After country and province are picked, a city tap makes the size 3. No fourth
            // request is made, and titles is never indexed past 2.
            if (selected.size == titles.size) {
                finishSelect()
            } else {
                loadRegion(region.id)
            }
        }
        // The first level is requested with parent id 0.
        loadRegion(0)
        return AlertDialog.Builder(requireContext())
            .setTitle(titles[0])
            .setView(listView)
            .setNegativeButton("取消", null)
            .create()
    }

    private fun loadRegion(parentId: Int) {
        loading = true
        lifecycleScope.launch {
            try {
                val result = ApiFactory.apiService.getRegion(parentId)
                if (!result.status) {
                    // Undoes the name added by the tap that started this load. On the first load
                    // selected is empty, so nothing is removed.
                    selected.removeLastOrNull()
                    toast(result.message)
                    return@launch
                }
                // A level with no children ends the pick early. For example, country A and
                // province B with no cities give the listener (A, B, ""). An empty first level
                // falls through and just shows an empty list.
                if (result.data.isEmpty() && selected.isNotEmpty()) {
                    finishSelect()
                    return@launch
                }
                regions = result.data
                adapter.clear()
                adapter.addAll(regions.map { it.name })
                // selected.size counts finished levels, so after one pick the title becomes
                // titles[1].
                dialog?.setTitle(titles[selected.size])
            } catch (e: Exception) {
                selected.removeLastOrNull()
                toast(e.message)
            } finally {
                // Runs on every exit, including the early returns, so taps are accepted again.
                loading = false
            }
        }
    }

    /**
     * Unpicked levels become empty strings. With no listener set, the dialog still closes and the
     * result is dropped.
     */
    private fun finishSelect() {
        listener?.invoke(
            selected.getOrElse(0) { "" },
            selected.getOrElse(1) { "" },
            selected.getOrElse(2) { "" }
        )
        dismiss()
    }
}

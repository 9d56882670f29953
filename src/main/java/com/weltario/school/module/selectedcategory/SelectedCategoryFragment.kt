/*
 * Lists course categories grouped under their parents in a three-column grid and lets the user
 * pick one. Data comes from CategoryManger's shared LiveData, which is observed before the load is
 * requested, and each emission is flattened into header and item sections. A tap on an item
 * publishes it through CategoryManger, sends it to the server in the background and closes the
 * screen.
 */
package com.weltario.school.module.selectedcategory

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.common.CategoryManger
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.entity.CourseCategoryEntity
import com.weltario.school.entity.CourseCategoryEntity.CategoriesItem
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseDBFragment
import com.lorvinix.basic.decoration.GridSectionAverageGapItemDecoration
import com.lorvinix.basic.extensions.toMap
import com.lorvinix.basic.utils.SPUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SelectedCategoryFragment : BaseDBFragment<FragmentRecyclerviewBinding>() {
    /**
     * The adapter highlights the item whose id matches this stored pick.
     */
    private val mLastPick by lazy {
        SPUtils.getObject(CategoriesItem::class.java)
    }
    private val mAdapter: SectionQuickAdapter by lazy {
        SectionQuickAdapter(mLastPick)
    }

    companion object {
        fun newInstance(): SelectedCategoryFragment {
            return SelectedCategoryFragment()
        }
    }

    override fun initView() {
        super.initView()
        setupUI()
        initObserve()

        // This runs after the observer is attached, so the loaded result reaches initData.
        CategoryManger.INSTANCE.requestCategory()
    }

    private fun setupUI() {
        binding.recyclerView.apply {
            setBackgroundResource(R.color.colorWhite)
            layoutManager = GridLayoutManager(this@SelectedCategoryFragment.context, 3)
            adapter = this@SelectedCategoryFragment.mAdapter

            addItemDecoration(GridSectionAverageGapItemDecoration(16f, 16f, 16f, 16f))
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Header rows only hold a name string, so only item rows count as picks.
            if (!item.isHeader) {
                val category = item.obj as CategoriesItem
                CategoryManger.INSTANCE.setValue(category)
                // This is called before finish, while activity is still non-null, because
                // saveLastPickId does nothing without it.
                saveLastPickId(category)
                activity?.finish()
            }
        }
    }

    private fun initObserve() {
        CategoryManger.INSTANCE.mCategoryLiveData.observe(viewLifecycleOwner) { data ->
            initData(data)
        }
    }

    private fun initData(data: CourseCategoryEntity?) {
        // A null emission leaves the current list in place.
        data ?: return
        val list = mutableListOf<MySection>()
        // For example, parents A with children a1 and a2, and B with b1, give: header A, a1, a2,
        // header B, b1.
        data.categories.forEach { item ->
            list.add(MySection(true, item.name))
            list.addAll(item.children.map { MySection(false, it) })
        }
        mAdapter.setList(list)
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

    private fun saveLastPickId(item: CategoriesItem) {
        activity?.apply {
            // Runs outside the host activity's scope, so it outlives the finished activity.
            GlobalScope.launch {
                try {
                    ApiFactory.apiService.saveLastPickId(item.toMap())
                } catch (e: Exception) {
                    // syncing the last pick to the server is best effort
                }
            }
        }
    }
}

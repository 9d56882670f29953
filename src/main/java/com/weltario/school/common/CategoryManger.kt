/*
 * Holds the course category tree and the selected category item as LiveData, both restored from
 * SPUtils at construction. requestCategory fetches a fresh tree, caches it, picks a default item
 * and passes it to setValue. setValue stores the item and notifies observers registered through
 * observe only when the item's id or name changes.
 */
package com.weltario.school.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.weltario.school.entity.CourseCategoryEntity
import com.weltario.school.entity.CourseCategoryEntity.CategoriesItem
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.toResponse
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CategoryManger {
    var mCategoryLiveData = MutableLiveData<CourseCategoryEntity>()
    private val mSelectedCategoryLiveData = MutableLiveData<CategoriesItem>()

    init {
        mCategoryLiveData.value = SPUtils.getObject(CourseCategoryEntity::class.java)
        val categoriesItem = SPUtils.getObject(CategoriesItem::class.java)
        // Left without a value when nothing is stored, so observers are never called with null.
        if (null != categoriesItem) {
            mSelectedCategoryLiveData.value = categoriesItem
        }
    }

    companion object {
        val INSTANCE: CategoryManger by lazy { CategoryManger() }
    }


    fun observe(owner: LifecycleOwner, observer: Observer<CategoriesItem>) {
        mSelectedCategoryLiveData.observe(owner, observer)
    }

    fun setValue(categoriesItem: CategoriesItem?) {
        if (null == categoriesItem) return
        SPUtils.putObject(categoriesItem)
        // The item is stored every time, but observers fire only on a change. With the current
        // item at id 3, passing id 3 with the same name emits nothing, while id 4 emits.
        if (mSelectedCategoryLiveData.value?.id != categoriesItem.id || mSelectedCategoryLiveData.value?.name != categoriesItem.name) {
            mSelectedCategoryLiveData.value = categoriesItem
        }
    }

    /**
     * JvmName keeps this getter from clashing with getValue() on the JVM.
     */
    @get:JvmName("valueProperty")
    val value: CategoriesItem? get() = getValue()

    fun getValue(): CategoriesItem? {
        return mSelectedCategoryLiveData.value
    }

    fun requestCategory() {
        // Dispatchers.Main is needed because LiveData.value may only be set on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response: HttpBaseResult<CourseCategoryEntity> =
                    ApiFactory.apiService.courseCategory()
                val entity = response.toResponse<CourseCategoryEntity>()
                mCategoryLiveData.value = entity
                SPUtils.putObject(entity)
                var defaultItem: CategoriesItem? = null
                // There is no break, so if lastPick's id appears under several categories, the
                // last match wins.
                for (category in entity.categories) {
                    val selected =
                        category.children.firstOrNull { it.id == entity.lastPick?.id }
                    if (null != selected) {
                        defaultItem = selected
                    }
                }
                // With an empty tree this stays null, and setValue ignores it.
                if (null == defaultItem) {
                    defaultItem = entity.categories.firstOrNull()?.children?.firstOrNull()
                }
                if (defaultItem != null) {
                    SPUtils.putObject(defaultItem)
                }
                setValue(defaultItem)
            } catch (e: Exception) {
                L.d(e.message)
            }
        }
    }
}

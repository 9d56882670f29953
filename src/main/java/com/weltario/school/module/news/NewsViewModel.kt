/*
 * Holds the news category tabs. It seeds them from a JSON cache in SPUtils when constructed, then
 * replaces them with the server list in getTabClass, which rewrites the cache only when the list
 * has changed; request errors go to setError.
 */
package com.weltario.school.module.news

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.utils.SPUtils

class NewsViewModel : BaseViewModel() {

    var tabsLiveData: MutableLiveData<List<NewsCategoryEntity>?> = MutableLiveData()

    /**
     * Key under which the category list is cached as JSON; init builds the same string inline.
     */
    private val mSPKey = "list_${NewsCategoryEntity::class.java.simpleName}"


    init {
        // 读取本地缓存的分类列表，为空或解析失败时使用空列表
        val str = SPUtils.getString("list_${NewsCategoryEntity::class.java.simpleName}")
        // A missing cache, unparsable JSON, or JSON that parses to null all leave the tabs as an
        // empty list, never null.
        tabsLiveData.value = if (str.isEmpty()) {
            emptyList()
        } else {
            try {
                Gson().fromJson<List<NewsCategoryEntity>>(
                    str,
                    object : TypeToken<List<NewsCategoryEntity>?>() {}.type
                ) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    fun getTabClass() {
        launchOnUiTryCatch({
            val result = ApiFactory.getApiService().getNewsCategory()

            // Comparing the JSON forms skips notifying observers and rewriting the cache when the
            // server returns the same categories that are already held.
            if (Gson().toJson(tabsLiveData.value) !=
                Gson().toJson(result.data)
            ) {
                tabsLiveData.value = result.data
                SPUtils.putString(mSPKey, Gson().toJson(result.data))
            }

        }, {
            setError(it)
        })
    }

}

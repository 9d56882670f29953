/*
 * Shows a paged list of live items for the selected category and lets the user join a live room
 * from a row's option button. A tap stores the item and asks the view model whether the room can
 * be entered. The canEnterRoom observer then logs in to the live SDK and launches the cloud-class
 * room. Changing the category through the filter menu fires an observer that retitles the screen
 * and reloads the list, and a subscription result refreshes it.
 */
package com.weltario.school.module.livelist

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity
import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller
import com.easefun.polyv.livecommon.module.config.PLVLiveScene
import com.easefun.polyv.livescenes.feature.login.IPLVSceneLoginManager
import com.easefun.polyv.livescenes.feature.login.PLVSceneLoginManager
import com.easefun.polyv.livescenes.feature.login.PolyvLiveLoginResult
import com.weltario.school.R
import com.weltario.school.adapter.LiveAdapter
import com.weltario.school.common.CategoryManger
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.LiveItemEntity
import com.weltario.school.module.selectedcategory.SelectedCategoryActivity
import com.lorvinix.basic.baselist.ListFragment
import com.lorvinix.basic.decoration.SpacesItemDecoration
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.longToast
import com.plv.thirdpart.blankj.utilcode.util.ToastUtils

class LiveListFragment : ListFragment<LiveListViewModel, LiveItemEntity>() {
    companion object {
        fun newInstance(): LiveListFragment = LiveListFragment()
    }

    /**
     * Kept between the button tap and the asynchronous canEnterRoom reply, because the observer
     * reads the item from here rather than from the reply.
     */
    private var currentLiveItem: LiveItemEntity? = null

    /**
     * Created on first use and reused for every later login.
     */
    private val loginManager by lazy { PLVSceneLoginManager() }

    override fun providerAdapter() = LiveAdapter()

    override fun initView() {
        super.initView();
        setHasOptionsMenu(true)
        mRecyclerView.addItemDecoration(SpacesItemDecoration(16.dp2px()))
        (mAdapter as LiveAdapter).setOptionBtnOnClick { item ->
            currentLiveItem = item
            // This only starts the check; the login runs in the canEnterRoom observer once the
            // result arrives.
            mViewModel.canEnterRoom(item.channelId)
        }
    }

    private fun loginLive(item: LiveItemEntity) {
        val channelId = item.channelId
        // With no signed-in user this becomes the text "null", because toString is called on a
        // null value.
        val userId = UserAccountManger.user?.id.toString()
        val nickname = UserAccountManger.user?.liveDisplayName ?: ""
        val avatar = UserAccountManger.user?.avatarUrl ?: ""
        showDialog()
        loginManager.loginLive("YOUR_POLYV_APP_ID", "YOUR_POLYV_APP_SECRET", "YOUR_POLYV_USER_ID", channelId, object : IPLVSceneLoginManager.OnLoginListener<PolyvLiveLoginResult> {
            override fun onLoginSuccess(data: PolyvLiveLoginResult) {
                dismissDialog()
                PLVLiveChannelConfigFiller.setupAccount("YOUR_POLYV_USER_ID", "YOUR_POLYV_APP_ID", "YOUR_POLYV_APP_SECRET")
                val channelType = data.channelType
                // Only channel types that the cloud-class scene supports are launched; any other
                // type gets a toast.
                if (PLVLiveScene.isCloudClassSceneSupportType(channelType)) {
                    // Stops without a message if the fragment was detached while the login was in
                    // flight.
                    val host = activity ?: return
                    val result = PLVLCCloudClassActivity.launchLive(
                        host,
                        channelId,
                        channelType,
                        userId,
                        nickname,
                        avatar
                    )
                    if (!result.isSuccess) {
                        ToastUtils.showShort(result.errorMessage)
                    }
                } else {
                    ToastUtils.showShort(R.string.plv_scene_login_toast_cloudclass_no_support_type)
                }
            }

            override fun onLoginFailed(failedMsg: String, throwable: Throwable) {
                dismissDialog()
                ToastUtils.showShort(failedMsg)
            }
        })
    }

    override fun initData() {
        // Sets the filter before loading; with no selected category the value becomes the text
        // "null".
        mViewModel.params["categoryId"] = CategoryManger.INSTANCE.value?.id.toString()
        firstLoad()
    }

    override fun initObserve() {
        super.initObserve()
        // LiveData delivers its current value when observing starts, so this also fires once at
        // startup if a category is already set.
        CategoryManger.INSTANCE.observe(this) {
            activity?.title = "${it.parentName} • ${it.name}"
            initData()
        }
        mViewModel.subscribeLiveData.observe(this) {
            refresh()
        }
        mViewModel.canEnterRoom.observe(this) {
            val item = currentLiveItem
            // A reply that arrives with no stored item goes to the toast branch even when its
            // status is true.
            if (item != null && it.status) {
                loginLive(item)
            } else {
                longToast(it.message)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_filter, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            SelectedCategoryActivity.start(requireContext())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}

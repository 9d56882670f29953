/*
 * Same as BaseDBFragment, but on top of BaseVMFragment, so the subclass gets both a view model of
 * type VM and a binding of type DB.
 */
package com.lorvinix.basic.base

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseVMDBFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVMFragment<VM>() {
    lateinit var binding: DB
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DataBindingUtil.bind(view)!!
        binding.setLifecycleOwner(this)
        // Set before super so initView, initData and initObserve can all use binding.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }
}

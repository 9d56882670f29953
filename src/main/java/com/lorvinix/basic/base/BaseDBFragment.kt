/*
 * Binds the view that BaseFragment inflated to a data-binding object of type DB, makes this
 * fragment its lifecycle owner, and unbinds it in onDestroy.
 */
package com.lorvinix.basic.base

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDBFragment<DB : ViewDataBinding> : BaseFragment() {
    lateinit var binding: DB
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DataBindingUtil.bind(view)!!
        binding.setLifecycleOwner(this)
        // binding is assigned before super, so initView and initData called from BaseFragment can
        // already use it.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }
}

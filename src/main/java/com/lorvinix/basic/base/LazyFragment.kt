/*
 * Defers the subclass's lazyInit until the fragment resumes while not hidden, and runs it once per
 * view lifecycle.
 */
package com.lorvinix.basic.base

import androidx.databinding.ViewDataBinding
import com.lorvinix.basic.utils.L

abstract class LazyFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVMDBFragment<VM, DB>() {
    private var isLoaded = false

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden()) {
            lazyInit()
            L.d("lazyInit:!!!!!!!")
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that a recreated view runs lazyInit again on its next visible resume.
        isLoaded = false
    }

    abstract fun lazyInit()

}

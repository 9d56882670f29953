/*
 * Runs lazyInit once per view, on the first resume while not hidden; onDestroyView clears the flag
 * so a recreated view runs it again.
 */
package com.lorvinix.basic.baselist

import com.lorvinix.basic.utils.L

abstract class LazyListFragment<VM : ListViewModel<T>, T> : ListFragment<VM, T>() {
    private var isLoaded = false
    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            lazyInit()
            L.d("lazyInit:!!!!!!!")
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    abstract fun lazyInit()
}

/*
 * Base fragment that inflates the layout given by layoutRes and then calls initView and initData
 * once the view exists. It holds at most one loading dialog, which showDialog reuses and
 * dismissDialog drops. It also holds a lazily created CompositeDisposable for Rx subscriptions.
 * onDestroy disposes every added subscription and closes the dialog.
 */
package com.lorvinix.basic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.lorvinix.basic.dialog.LoadingDialog

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseFragment : Fragment() {
    private var loadingDialog: LoadingDialog? = null
    private var mCompositeDisposable: CompositeDisposable? = null
    protected abstract fun layoutRes(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the root element's layout_ attributes have no parent to apply to,
        // and the view is not attached here.
        return inflater.inflate(layoutRes(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView always runs before initData, both after the view is created.
        initView()
        initData()
    }

    protected open fun initView() {}
    protected open fun initData() {}

    open fun onBackPressed(): Boolean {
        return false
    }

    protected fun showDialog(msg: String = "请求中..") {
        // If a dialog is already showing, only its message changes, so repeated calls never stack
        // dialogs.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.setMessage(msg)
        } else {
            loadingDialog = LoadingDialog(requireContext())
            loadingDialog?.setMessage(msg)
            loadingDialog?.show()
        }
    }

    protected fun dismissDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun addDisposable(disposable: Disposable) {
        // The container is created on the first add and again after onDestroy has cleared it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels all added subscriptions. The field is then nulled, so a later addDisposable
        // starts a new container.
        mCompositeDisposable?.dispose()
        mCompositeDisposable = null
        dismissDialog()
    }
}

/*
 * Base for the app's fragments: onCreateView inflates the binding through getBinding without
 * attaching it and returns its root, and onViewCreated then calls initViews, so binding is ready
 * there. The loading dialog calls pass through to the host activity. Starting another screen needs
 * the fragment to be attached.
 */
package com.telbelia.faxgo.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Every fragment: inflates its binding in onCreateView and calls initViews once the view exists.
 * The loading dialog is the host BaseActivity's.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB
    lateinit var loadService: LoadService<*>

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): VB

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = getBinding(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initLoadingView(target: Any, onReload: (View) -> Unit) {
        loadService = LoadSir.getDefault().register(target) { onReload(it) }
    }

    /**
     * If the host is not a BaseActivity or the fragment is detached, the call does nothing.
     */
    fun showLoadingDialog(message: String) {
        (activity as? BaseActivity<*>)?.showLoadingDialog(message)
    }

    fun dismissLoadingDialog() {
        (activity as? BaseActivity<*>)?.dismissLoadingDialog()
    }

    fun startIntent(cls: Class<*>) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        startActivity(Intent(requireContext(), cls))
    }

    fun startActivity(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(requireContext(), cls)
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }
}

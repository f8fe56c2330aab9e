/*
 * Lists the current user's starred faxes in a RecyclerView with dividers and a fixed footer. The
 * view model's LiveData drives the screen. An empty list switches the LoadSir wrapper to its empty
 * state, and any other list shows the content and replaces the adapter's data.
 */
package com.telbelia.faxgo.ui.activity

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telbelia.faxgo.R
import com.telbelia.faxgo.adapter.FavouriteAdapter
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.EmptyCallback
import com.telbelia.faxgo.databinding.ActivityFavouriteBinding
import com.telbelia.faxgo.ui.decoration.DividerItemDecoration
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

class MyFavouriteActivity : BaseActivity<ActivityFavouriteBinding>() {

    private val viewModel by lazy { ViewModelProvider(this)[MyFavouriteViewModel::class.java] }

    override fun getViewBinding(): ActivityFavouriteBinding {
        return ActivityFavouriteBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_favourite
    }

    override fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The non-null assertion throws if the layout has no view with the id toolbar.
        initToolbar(toolbar!!)

        val favouriteAdapter = FavouriteAdapter()

        val parent = binding.listFavourite.parent as ViewGroup
        // Passing the parent lets the footer's layout params resolve, and attachToRoot false
        // leaves the attaching to the adapter.
        val bottomView = layoutInflater.inflate(R.layout.layout_bottom_view, parent, false)
        favouriteAdapter.setFooterView(bottomView)

        binding.listFavourite.run {
            addItemDecoration(DividerItemDecoration(this@MyFavouriteActivity, LinearLayout.VERTICAL))

            layoutManager = LinearLayoutManager(this@MyFavouriteActivity)
            adapter = favouriteAdapter
        }

        // LiveData delivers values only while the owner is at least STARTED, so this callback
        // depends on loadService being assigned below before that point.
        viewModel.faxList.observe(this) {
            if (it.isEmpty()) {
                loadService.showCallback(EmptyCallback::class.java)
            } else {
                loadService.showCallback(SuccessCallback::class.java)
                favouriteAdapter.setList(it)
            }
        }

        loadService = LoadSir.getDefault().register(binding.listFavourite)
    }
}

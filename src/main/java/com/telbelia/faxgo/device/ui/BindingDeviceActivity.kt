/*
 * Hosts a two-page pager for binding a device: page 0 holds an auto-search fragment and page 1 a
 * manual one, with a tab strip above it that follows the pager. The title taps, the page-change
 * listener and the first check after binding all keep the toolbar's complete button visible only
 * while page 1 is shown. A click on that button is handed to the manual fragment's addDevice.
 * initViews must run before any click, since it sets the lateinit fragments that onClick uses.
 */
package com.telbelia.faxgo.device.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import com.telbelia.faxgo.R
import com.telbelia.faxgo.adapter.ServerBindPagerAdapter
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.utils.DensityUtil
import com.telbelia.faxgo.databinding.ActivityServerBindingBinding

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class BindingDeviceActivity : BaseActivity<ActivityServerBindingBinding>(), View.OnClickListener {

    /**
     * Kept as fields so onClick can reach the manual page after initViews has built the pager.
     */
    private lateinit var autoSearchServerFragment: AutoSearchServerFragment
    private lateinit var manualSearchServerFragment: ManualSearchServerFragment

    override fun getLayoutId(): Int =
        R.layout.activity_server_binding

    override fun getViewBinding(): ActivityServerBindingBinding =
        ActivityServerBindingBinding.inflate(layoutInflater)

    override fun initViews() {
        initToolbar(binding.toolbar)

        binding.imageComplete.setOnClickListener(this)

        autoSearchServerFragment = AutoSearchServerFragment.getInstance()
        manualSearchServerFragment = ManualSearchServerFragment.getInstance()

        // This order fixes the page indices, 0 for auto and 1 for manual, and titleList must
        // follow the same order because titles are looked up by page index.
        val fragments = listOf(autoSearchServerFragment, manualSearchServerFragment)
        val titleList =
            listOf(resources.getString(R.string.action_find), resources.getString(R.string.action_assign))
        val pagerAdapter =
            ServerBindPagerAdapter(
                supportFragmentManager,
                fragments
            )
        binding.viewPager.adapter = pagerAdapter
        // Adjust mode spreads the two titles over the full width instead of letting them scroll.
        val commonNavigator = CommonNavigator(this).also {
            it.isAdjustMode = true
        }
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Fixed at 2 to match fragments and titleList; a larger count would index past the end
            // of titleList.
            override fun getCount(): Int = 2
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {
                    text = titleList[index]
                    textSize = 18f
                    normalColor = ContextCompat.getColor(this@BindingDeviceActivity, R.color.colorTextGray)
                    selectedColor = ContextCompat.getColor(this@BindingDeviceActivity, R.color.colorToolbar)
                    setOnClickListener {
                        // The button is set here as well as in the page listener, so it changes at
                        // once on a tap; page 1 shows it and page 0 hides it.
                        binding.imageComplete.isVisible = index == 1
                        binding.viewPager.currentItem = index
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    setColors(ContextCompat.getColor(this@BindingDeviceActivity, R.color.colorToolbar))
                    mode = LinePagerIndicator.MODE_EXACTLY
                    // MODE_EXACTLY draws the underline at lineWidth, so it stays 80dp, turned into
                    // pixels, whatever the title width.
                    lineWidth = DensityUtil.dp2px(context, 80f).toFloat()
                }
            }
        }

        binding.magicIndicator.navigator = commonNavigator
        // Set only after the navigator is given to the indicator, which is when the title
        // container is built.
        commonNavigator.titleContainer.apply {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerPadding = DensityUtil.dp2px(this@BindingDeviceActivity, 8f)
            dividerDrawable = ContextCompat.getDrawable(this@BindingDeviceActivity, R.drawable.shape_simple_spliter)
        }

        // Forwards the pager's scroll and selection to the indicator, so the underline and the
        // title colours follow swipes as well as taps.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // The page listener fires only on a change, so the button's state for the starting page is
        // set here once.
        binding.imageComplete.isVisible = binding.viewPager.currentItem == 1
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.imageComplete.isVisible = position == 1
            }
        })
    }

    override fun onClick(v: View?) {
        // The view is not checked: imageComplete is the only view given this listener, and its
        // click asks the manual page to add its device.
        manualSearchServerFragment.addDevice()
    }
}

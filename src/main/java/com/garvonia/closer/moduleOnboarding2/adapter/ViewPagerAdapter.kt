/*
 * Feeds a ViewPager2 from a list of onboarding step fragments: the caller fills the list with
 * addFragments, and the pager reads its size as the page count and takes each page by its
 * position.
 */
package com.garvonia.closer.moduleOnboarding2.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.garvonia.closer.moduleOnboarding2.fragment.BaseFragment

class ViewPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {

    private val fragmentList = ArrayList<BaseFragment>()

    fun addFragments(
        fragments: ArrayList<BaseFragment>
    ) {
        fragmentList.addAll(fragments)
    }

    override fun getItemCount() = fragmentList.size

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}

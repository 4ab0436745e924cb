/*
 * Hands the pager one new TipsFragment per position, giving it that position so it shows the
 * matching entry of Tips.imagelist.
 */
package com.selsalix.tips;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TipsPagerAdapter extends FragmentPagerAdapter {

	public TipsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	 @Override
	 public Fragment getItem(int position) {

		 TipsFragment fragment = TipsFragment.newInstance();
		 fragment.setId(position);
		 return fragment;
	 }
	 
	 @Override
	 public int getCount() {
	  // Must match the eleven layouts in Tips.imagelist.
	  return 11 ;
	 }

}

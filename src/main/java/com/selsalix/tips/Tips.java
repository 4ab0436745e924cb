/*
 * Shows eleven tip pages in a swipeable ViewPager, with a row of dot images marking the current
 * page. onCreate fills the static imagelist of layout ids before creating the adapter, because
 * each TipsFragment inflates its page by looking up its own position in that list. The page-change
 * callback then recolours the dots.
 */
package com.selsalix.tips;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsalix.mainG.R;

import java.util.ArrayList;

public class Tips extends FragmentActivity implements ViewPager.OnPageChangeListener {

	private ViewPager tipsViewPager;
	private TipsPagerAdapter adapter;
	private LinearLayout llPagingLayout;

	/**
	 * Static so the fragments can read it without a reference to this activity; it is rebuilt on
	 * each onCreate.
	 */
	public static ArrayList<Integer> imagelist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.tips);

		tipsViewPager = (ViewPager) findViewById(R.id.tipsViewPager);
		llPagingLayout = (LinearLayout) findViewById(R.id.llTipsPagingLayout);
		imagelist = new ArrayList<Integer>();
		populateList();
		adapter = new TipsPagerAdapter(getSupportFragmentManager());
		tipsViewPager.setAdapter(adapter);
		// Marks the first dot before any page event arrives.
		setSelectedPage(0);
		tipsViewPager.setOnPageChangeListener(this);
	}

	/**
	 * Every child of llPagingLayout must be an ImageView, and index must be below their count.
	 */
	private void setSelectedPage(int index) {
		int size = llPagingLayout.getChildCount();

		// Resets every dot to black, so only the selected one ends up gray.
		for (int i = 0; i < size; i++) {
			ImageView v = (ImageView) llPagingLayout.getChildAt(i);
			v.setImageResource(R.drawable.blackdot);
		}
		ImageView selectedImage = (ImageView) llPagingLayout
				.getChildAt(index);
		selectedImage.setImageResource(R.drawable.graydot);
	}
	
	private void populateList() {

		// List order is page order, so position 0 shows tips1.
		imagelist.add(R.layout.tips1);
		imagelist.add(R.layout.tips2);
		imagelist.add(R.layout.tips3);
		imagelist.add(R.layout.tips4);
		imagelist.add(R.layout.tips5);
		imagelist.add(R.layout.tips6);
		imagelist.add(R.layout.tips7);
		imagelist.add(R.layout.tips8);
		imagelist.add(R.layout.tips9);
		imagelist.add(R.layout.tips10);
		imagelist.add(R.layout.tips11);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

		// No use
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		// No use
	}

	@Override
	public void onPageSelected(int position) {

		setSelectedPage(position);
	}
}

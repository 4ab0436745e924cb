/*
 * Robolectric tests for Tips: eleven tip pages in a ViewPager and a row of eleven dots that marks
 * the current page, checked on first show, after paging to the last page, and after the activity
 * is recreated.
 */
package com.selsalix.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalix.main.App;
import com.selsalix.mainG.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

	private static void assertPage(Tips tips, int page) {
		// Finds the page's fragment by the tag FragmentPagerAdapter gives it, "android:switcher:"
		// plus the pager id and the page index.
		LinearLayout shown = (LinearLayout) tips.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.tipsViewPager + ":" + page).getView()
				.findViewById(R.id.llTipsFragmentInflaterLayout);
		String tip = ((TextView) shown.getChildAt(0)).getText().toString();
		// Page n shows a tip starting "Tip n+1:", so page 10 starts with "Tip 11:".
		assertTrue(tip, tip.startsWith("Tip " + (page + 1) + ":"));
		LinearLayout dots = (LinearLayout) tips.findViewById(R.id.llTipsPagingLayout);
		assertEquals(11, dots.getChildCount());
		for (int i = 0; i < 11; i++) {
			int dot = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
			// Only the current page's dot is gray; every other dot is black.
			assertEquals(i == page ? R.drawable.graydot : R.drawable.blackdot, dot);
		}
	}

	@Test
	public void elevenPagesWithADotThatFollowsThePage() {
		Tips tips = App.open(R.id.btnTips, Tips.class);
		assertPage(tips, 0);
		ViewPager pager = (ViewPager) tips.findViewById(R.id.tipsViewPager);
		assertEquals(11, pager.getAdapter().getCount());
		pager.setCurrentItem(10);
		// Idling the main looper lets the page change settle before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertPage(tips, 10);
	}

	@Test
	public void aRecreatedScreenKeepsEachPagesTip() {
		// Built directly rather than from the launcher, since only Tips is needed.
		ActivityController<Tips> screen = Robolectric.buildActivity(Tips.class).setup();
		((ViewPager) screen.get().findViewById(R.id.tipsViewPager)).setCurrentItem(10);
		shadowOf(Looper.getMainLooper()).idle();
		// recreate destroys and rebuilds the activity; page 10's fragment must still show Tip 11
		// with its dot marked.
		Tips tips = screen.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertPage(tips, 10);
	}
}

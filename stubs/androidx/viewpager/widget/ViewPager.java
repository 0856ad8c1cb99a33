// Stand-in for AndroidX's ViewPager, which no registry here serves: it shows the current page
// alone, made by the adapter, and swaps it when the current item changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

	private PagerAdapter adapter;
	private int current;
	private Object page;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(PagerAdapter adapter) {
		dropPage();
		this.adapter = adapter;
		current = 0;
		showPage();
	}

	public int getCurrentItem() {
		return current;
	}

	public void setCurrentItem(int item) {
		dropPage();
		current = item;
		showPage();
	}

	private void dropPage() {
		if (page != null) {
			adapter.destroyItem(this, current, page);
			page = null;
		}
	}

	private void showPage() {
		if (adapter != null && current >= 0 && current < adapter.getCount()) {
			page = adapter.instantiateItem(this, current);
		}
	}
}

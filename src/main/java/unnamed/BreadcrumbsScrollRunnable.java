/*
 * Smoothly scrolls the breadcrumb strip to the left and top of the breadcrumbs' scroll target
 * view; the file browser posts it after each path change, and a null target does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;

final class BreadcrumbsScrollRunnable implements Runnable {

	private final HorizontalScrollView scrollView;

	private FileBrowserFragment fragment;

	BreadcrumbsScrollRunnable(FileBrowserFragment fragment, HorizontalScrollView scrollView) {
		this.fragment=fragment;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		final View view = fragment.breadcrumbs.getScrollTargetView();

		if (view != null) {
			scrollView.smoothScrollTo(view.getLeft(), view.getTop());
		}
	}

}

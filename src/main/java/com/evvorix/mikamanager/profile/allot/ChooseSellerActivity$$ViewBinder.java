/*
 * Connects ChooseSellerActivity to its layout and its click handling. bind looks up four views by
 * id and assigns them to the activity's fields. It then attaches debouncing click listeners to
 * three more views, and each listener forwards to the activity's onClick. The returned
 * InnerUnbinder keeps the target and those three clickable views, so unbind can null the fields
 * and remove the listeners; unbind is allowed only once per bind.
 */
package com.evvorix.mikamanager.profile.allot;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class ChooseSellerActivity$$ViewBinder<T extends ChooseSellerActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// Created first so that each clickable view can be recorded on it as soon as it is found;
		// createUnbinder is the overridable factory for it.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView fails with the given description when the id is absent from source, so
		// every one of these ids must exist in the layout; castView then checks the view's type.
		view = (View) finder.findRequiredView(source, R.id.iprv_manager_select_list, "field 'pullListView'");
		target.pullListView = (PullToRefreshRecyclerView) finder.castView(view, R.id.iprv_manager_select_list, "field 'pullListView'");
		view = (View) finder.findRequiredView(source, R.id.rl_choose_tips_container, "field 'mTipsContainer'");
		target.mTipsContainer = (RelativeLayout) finder.castView(view, R.id.rl_choose_tips_container, "field 'mTipsContainer'");
		view = (View) finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
		target.mNoDataContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
		view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'mSearchTV'");
		target.mSearchTV = (TextView) finder.castView(view, R.id.tv_search, "field 'mSearchTV'");
		view = (View) finder.findRequiredView(source, R.id.tv_guide, "method 'onClick'");
		unbinder.tvGuideView = view;
		// All three listeners call the same target.onClick, which tells the views apart by their
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.rl_search_container, "method 'onClick'");
		unbinder.rlSearchContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_scan, "method 'onClick'");
		unbinder.btnScanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends ChooseSellerActivity> implements Unbinder {
		private T target;

		View tvGuideView;

		View rlSearchContainerView;

		View btnScanView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind throws instead of touching an activity whose bindings are already
			// gone.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.pullListView = null;
			target.mTipsContainer = null;
			target.mNoDataContainer = null;
			target.mSearchTV = null;

			// The listeners are cleared through the views stored here, because the activity keeps
			// no fields for these three views.
			tvGuideView.setOnClickListener(null);
			rlSearchContainerView.setOnClickListener(null);
			btnScanView.setOnClickListener(null);
		}
	}
}

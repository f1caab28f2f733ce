/*
 * Binds CompanyChooseActivity's views: bind looks up five views by resource id in the given
 * source, casts each to its field's type and assigns it to the activity. It also puts a debounced
 * click listener on the no-company tips text that forwards to the activity's onClick. bind returns
 * an InnerUnbinder holding the target and that clicked view, and its unbind removes the listener
 * and nulls every bound field. createUnbinder is the point where a subclass can supply its own
 * unbinder.
 */
package com.evvorix.mikamanager.profile.company;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class CompanyChooseActivity$$ViewBinder<T extends CompanyChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field (and, below, the method) so a lookup or cast failure
    // can say which binding broke.
    view = (View) finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = (View) finder.findRequiredView(source, R.id.iprv_company_list, "field 'pullListView'");
    target.pullListView = (PullToRefreshRecyclerView) finder.castView(view, R.id.iprv_company_list, "field 'pullListView'");
    view = (View) finder.findRequiredView(source, R.id.tv_choose_tips, "field 'mChooseTips'");
    target.mChooseTips = (TextView) finder.castView(view, R.id.tv_choose_tips, "field 'mChooseTips'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_company_tips2, "field 'mNoCompanyTips' and method 'onClick'");
    target.mNoCompanyTips = (TextView) finder.castView(view, R.id.tv_no_company_tips2, "field 'mNoCompanyTips'");
    // The view is kept on the unbinder so unbind can still reach it to clear the listener,
    // independent of the activity's field.
    unbinder.mNoCompanyTipsView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_no_company_container, "field 'mNoCompanyContainer'");
    target.mNoCompanyContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_company_container, "field 'mNoCompanyContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CompanyChooseActivity> implements Unbinder {
    private T target;

    View mNoCompanyTipsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of silently clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are nulled, which both marks the bindings as released and drops
      // the reference to the activity.
      target = null;
    }

    protected void unbind(T target) {
      target.mNoDataContainer = null;
      target.pullListView = null;
      target.mChooseTips = null;
      // Uses the stored view because target.mNoCompanyTips is nulled on the next line and may
      // already differ from the view that got the listener.
      mNoCompanyTipsView.setOnClickListener(null);
      target.mNoCompanyTips = null;
      target.mNoCompanyContainer = null;
    }
  }
}

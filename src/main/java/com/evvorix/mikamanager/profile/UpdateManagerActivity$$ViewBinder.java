/*
 * Binds three required views of the manager-selection screen into the activity's fields and
 * returns an unbinder that clears them again. bind looks up each view by id and casts it to its
 * field's type, and the lookup fails if the view is missing. The returned InnerUnbinder holds the
 * activity only until its first unbind; a second call throws.
 */
package com.evvorix.mikamanager.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class UpdateManagerActivity$$ViewBinder<T extends UpdateManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_choose_tips, "field 'mChooseTips'");
    target.mChooseTips = finder.castView(view, R.id.tv_choose_tips, "field 'mChooseTips'");
    view = finder.findRequiredView(source, R.id.iprv_manager_select_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_manager_select_list, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the activity only until unbind. Setting target to null afterwards is what lets a
   * repeated unbind be detected and rejected.
   */
  protected static class InnerUnbinder<T extends UpdateManagerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the three view fields are cleared here, because bind attached no listeners that would
     * need removing.
     */
    protected void unbind(T target) {
      target.mChooseTips = null;
      target.pullListView = null;
      target.mNoDataContainer = null;
    }
  }
}

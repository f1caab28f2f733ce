/*
 * Binds the photo grid of a ChoosePictureActivity and later clears it. bind finds the required
 * view with id picture_gridview in the given source, casts it and stores it in the target's
 * mPhotoGridView field. The returned unbinder keeps the target so unbind can null that field.
 */
package com.evvorix.mikamanager.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;

public class ChoosePictureActivity$$ViewBinder<T extends ChoosePictureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.picture_gridview, "field 'mPhotoGridView'");
    target.mPhotoGridView = finder.castView(view, R.id.picture_gridview, "field 'mPhotoGridView'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return an unbinder that clears more fields than mPhotoGridView.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChoosePictureActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPhotoGridView = null;
    }
  }
}

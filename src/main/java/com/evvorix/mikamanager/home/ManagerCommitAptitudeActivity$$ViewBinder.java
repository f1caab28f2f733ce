/*
 * Binds the activity's two picture views, two container layouts and commit button to its fields
 * and click handler, and undoes that binding later. bind looks up each required view by id in the
 * source and stores the cast view in the target field. For the three clickable views it also keeps
 * the view in the returned InnerUnbinder and routes debounced clicks to target.onClick.
 * InnerUnbinder.unbind may run only once: it clears listeners on the saved views, nulls the
 * target's fields and then drops its target reference.
 */
package com.evvorix.mikamanager.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ManagerCommitAptitudeActivity$$ViewBinder<T extends ManagerCommitAptitudeActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is found;
    // unbind needs those references because the commit button has no field on the target.
    ManagerCommitAptitudeActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sdv_bank_pic_front, "field 'mFrontPic' and method 'onClick'");
    target.mFrontPic = finder.castView(view, R.id.sdv_bank_pic_front, "field 'mFrontPic'");
    unbinder.frontPicView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on a picture
    // starts the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sdv_bank_pic_back, "field 'mBackPic' and method 'onClick'");
    target.mBackPic = finder.castView(view, R.id.sdv_bank_pic_back, "field 'mBackPic'");
    unbinder.backPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_front_container, "field 'mFrontContainer'");
    target.mFrontContainer = finder.castView(view, R.id.ll_front_container, "field 'mFrontContainer'");
    view = finder.findRequiredView(source, R.id.ll_back_container, "field 'mBackContainer'");
    target.mBackContainer = finder.castView(view, R.id.ll_back_container, "field 'mBackContainer'");
    // The commit button is bound only for its click handler, so the unbinder is the only place its
    // view is kept.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected ManagerCommitAptitudeActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ManagerCommitAptitudeActivity$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ManagerCommitAptitudeActivity> implements Unbinder {
    private T target;

    View frontPicView;

    View backPicView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException because target is nulled after the first; final
     * keeps subclasses to overriding unbind(T) only.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view gets a null listener so it no longer holds the activity through its
     * click handler; the containers only need their fields cleared.
     */
    protected void unbind(T target) {
      frontPicView.setOnClickListener(null);
      target.mFrontPic = null;

      backPicView.setOnClickListener(null);
      target.mBackPic = null;

      target.mFrontContainer = null;
      target.mBackContainer = null;

      commitView.setOnClickListener(null);
    }
  }
}

/*
 * Connects an InviteChannelViewHolder to its row views. bind looks up the channel name TextView in
 * the source, stores it in the holder field, and returns an unbinder that keeps a reference to the
 * holder. Calling unbind later clears that field, after which the unbinder no longer keeps the
 * holder.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class InviteChannelViewHolder$$ViewBinder<T extends InviteChannelViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'mChannelNameTV'");
    target.mChannelNameTV = finder.castView(view, R.id.tv_channel_name, "field 'mChannelNameTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InviteChannelViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call throws here instead of quietly doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mChannelNameTV = null;
    }
  }
}

/*
 * Connects an OpenCardChannelViewHolder to its row views. bind finds the channel name, card count
 * and commission TextViews by id in the source, stores each in its holder field, and returns an
 * unbinder that holds the holder. unbind later nulls those three fields and drops the holder.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class OpenCardChannelViewHolder$$ViewBinder<T extends OpenCardChannelViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the row and castView when the view is not
    // a TextView; the quoted field name is used in that error.
    view = finder.findRequiredView(source, R.id.tv_channel_name_value, "field 'mChannelNameTV'");
    target.mChannelNameTV = finder.castView(view, R.id.tv_channel_name_value, "field 'mChannelNameTV'");
    view = finder.findRequiredView(source, R.id.tv_open_card_count_value, "field 'mCardCountTV'");
    target.mCardCountTV = finder.castView(view, R.id.tv_open_card_count_value, "field 'mCardCountTV'");
    view = finder.findRequiredView(source, R.id.tv_open_card_commission_value, "field 'mCommissionTV'");
    target.mCommissionTV = finder.castView(view, R.id.tv_open_card_commission_value, "field 'mCommissionTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OpenCardChannelViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field bind set; protected so a subclass unbinder can clear more.
     */
    protected void unbind(T target) {
      target.mChannelNameTV = null;
      target.mCardCountTV = null;
      target.mCommissionTV = null;
    }
  }
}

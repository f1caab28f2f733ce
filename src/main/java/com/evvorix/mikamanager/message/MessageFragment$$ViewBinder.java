/*
 * Wires a MessageFragment to its inflated layout. bind looks up five views by id and stores them
 * in the fragment's fields. It then attaches click listeners to the three tab containers, and each
 * listener forwards to the fragment's onClick. The returned InnerUnbinder keeps those three
 * container views, so that unbind can later null the fields and detach the listeners.
 */
package com.evvorix.mikamanager.message;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

/**
 * Typed to MessageFragment or a subclass so it can write the fragment's package-private fields
 * directly; source is the view hierarchy that finder searches.
 */
public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted descriptions are only used in finder's error message when a required view is
        // absent or has the wrong type.
        view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
        target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
        view = finder.findRequiredView(source, R.id.ptrv_msg_list, "field 'refreshRecyclerView'");
        target.refreshRecyclerView = finder.castView(view, R.id.ptrv_msg_list, "field 'refreshRecyclerView'");
        view = finder.findRequiredView(source, R.id.v_all_line, "field 'mAllV'");
        target.mAllV = view;
        view = finder.findRequiredView(source, R.id.v_system_line, "field 'mSystemV'");
        target.mSystemV = view;
        view = finder.findRequiredView(source, R.id.v_active_line, "field 'mActiveV'");
        target.mActiveV = view;
        view = finder.findRequiredView(source, R.id.rl_all_container, "method 'onClick'");
        // The fragment has no field for the containers, so the unbinder keeps them to clear their
        // listeners in unbind.
        unbinder.viewAllContainer = view;
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_system_container, "method 'onClick'");
        unbinder.viewSystemContainer = view;
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_active_container, "method 'onClick'");
        unbinder.viewActiveContainer = view;
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable so a subclass binder can return its own InnerUnbinder subclass that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MessageFragment> implements Unbinder {
        private T target;

        View viewAllContainer;
        View viewSystemContainer;
        View viewActiveContainer;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the one-shot check always runs: a second call finds target null and throws
         * instead of clearing again.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Does the actual clearing and can be overridden by subclasses. Nulling the listeners
         * releases the anonymous listeners, which each hold a reference to the fragment.
         */
        protected void unbind(T target) {
            target.mNoDataContainer = null;
            target.refreshRecyclerView = null;
            target.mAllV = null;
            target.mSystemV = null;
            target.mActiveV = null;

            viewAllContainer.setOnClickListener(null);
            viewSystemContainer.setOnClickListener(null);
            viewActiveContainer.setOnClickListener(null);
        }
    }
}

/*
 * Keeps its own copy of the items and maps each item to a view type by checking it against data
 * classes read, through reflection, from the generic superclass of each holder class.
 * onCreateViewHolder creates the matching holder, attaches it and wires item clicks;
 * onBindViewHolder passes each data row to that holder's fillData. Optional header and footer
 * views take the first and last adapter positions, so positions are shifted by the header count
 * before the item list is used, and those two rows carry no holder.
 */
package com.mn.tiger.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows are made by TGRecyclerViewHolder classes. With several holder classes, each
 * item gets the holder whose data type matches the item's class; that index is the view type.
 * A pull-to-refresh list adds its header and footer rows around the data.
 */
public class TGRecyclerViewAdapter<T> extends RecyclerView.Adapter<TGRecyclerViewAdapter.InternalViewHolder> {

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    private final Context context;
    private final ArrayList<T> items = new ArrayList<T>();
    /**
     * Holder classes in constructor order; a view type is an index into this array.
     */
    private final Class<? extends TGRecyclerViewHolder>[] holderClasses;
    /**
     * The data class for the holder at the same index. The first match wins, so an Object entry
     * placed first would claim every item.
     */
    private final Class<?>[] dataClasses;
    /**
     * Arbitrary values stored under int keys, which holders can read through getAdapter.
     */
    private final SparseArray<Object> extras = new SparseArray<Object>();
    private TGRecyclerView.OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;
    private View headerView;
    private View footerView;

    public TGRecyclerViewAdapter(Context context, List<T> items, Class<? extends TGRecyclerViewHolder>... holderClasses) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
        this.holderClasses = holderClasses;
        dataClasses = new Class<?>[holderClasses.length];
        for (int i = 0; i < holderClasses.length; i++) {
            dataClasses[i] = getDataClass(holderClasses[i]);
        }
    }

    /**
     * Walks up the holder's superclasses until it reaches TGRecyclerViewHolder<X> and returns X's
     * raw class. FooHolder extends TGRecyclerViewHolder<Foo> gives Foo, and a subclass of
     * FooHolder also gives Foo. List<String> gives List. A base that passes its own type variable,
     * as in BaseHolder<T> extends TGRecyclerViewHolder<T>, gives Object.
     */
    private static Class<?> getDataClass(Class<?> holderClass) {
        Type type = holderClass.getGenericSuperclass();
        while (type != null) {
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) type;
                if (parameterized.getRawType() == TGRecyclerViewHolder.class) {
                    Type argument = parameterized.getActualTypeArguments()[0];
                    if (argument instanceof ParameterizedType) {
                        argument = ((ParameterizedType) argument).getRawType();
                    }
                    return argument instanceof Class ? (Class<?>) argument : Object.class;
                }
                type = ((Class<?>) parameterized.getRawType()).getGenericSuperclass();
            } else if (type instanceof Class) {
                type = ((Class<?>) type).getGenericSuperclass();
            } else {
                break;
            }
        }
        return Object.class;
    }

    void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public void setOnItemClickListener(TGRecyclerView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The position is a data index, not an adapter position, so it does not count the header.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    public void updateData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<T> getListItems() {
        // Returns the live list; edits made through it reach the view only after a notify call.
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public void putExtra(int key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(int key) {
        return extras.get(key);
    }

    @Override
    public int getItemCount() {
        // For example, a header, three items and a footer give 5 rows: row 0 is the header, rows 1
        // to 3 are items 0 to 2, and row 4 is the footer.
        return getHeaderCount() + items.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        int dataPosition = position - getHeaderCount();
        // Any position past the data is the footer.
        if (dataPosition >= items.size()) {
            return TYPE_FOOTER;
        }
        T item = items.get(dataPosition);
        for (int i = 0; i < dataClasses.length; i++) {
            // A null item takes index 0, and an item that matches no class also falls back to 0
            // below.
            if (item == null || dataClasses[i].isInstance(item)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public InternalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new InternalViewHolder(headerView, null);
        }
        if (viewType == TYPE_FOOTER) {
            return new InternalViewHolder(footerView, null);
        }
        TGRecyclerViewHolder<T> holder;
        try {
            // Class.newInstance needs an accessible no-argument constructor; any failure is
            // rethrown unchecked with the class name.
            holder = holderClasses[viewType].newInstance();
        } catch (Exception e) {
            throw new RuntimeException("can not create " + holderClasses[viewType], e);
        }
        // attach must come before initView, which inflates with the stored context.
        holder.attach(context, this);
        final InternalViewHolder viewHolder = new InternalViewHolder(holder.initView(parent, viewType), holder);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracting the header gives the data index; NO_POSITION or a stale position
                // fails the range check, and the click is dropped.
                int position = viewHolder.getAdapterPosition() - getHeaderCount();
                if (onItemClickListener != null && position >= 0 && position < items.size()) {
                    // The data index is passed as both position arguments.
                    onItemClickListener.onItemClick(recyclerView, v, position, position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(InternalViewHolder viewHolder, int position) {
        // Header and footer rows have no holder and need no binding.
        if (viewHolder.holder != null) {
            int dataPosition = position - getHeaderCount();
            ((TGRecyclerViewHolder<T>) viewHolder.holder).fillData(items.get(dataPosition), dataPosition,
                    viewHolder.getItemViewType());
        }
    }

    public static class InternalViewHolder extends RecyclerView.ViewHolder {
        final TGRecyclerViewHolder<?> holder;

        InternalViewHolder(View itemView, TGRecyclerViewHolder<?> holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}

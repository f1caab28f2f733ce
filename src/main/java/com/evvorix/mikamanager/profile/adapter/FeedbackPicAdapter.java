/*
 * Backs an adapter view of feedback pictures from a list of local file paths, where the last entry
 * is a placeholder shown as an add button. getView reuses row views through a ViewHolder tag and
 * shows each path as a file-URI image with a delete icon. A delete removes the entry and refreshes
 * the whole adapter. An optional OnItemDeleteListener hears about each deletion just before the
 * list changes.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvorix.mikamanager.R;
import com.mn.tiger.fresco.TGDraweeView;

import java.util.List;

public class FeedbackPicAdapter extends BaseAdapter {
    private Context  context;
    private List<String> list;

    private OnItemDeleteListener onItemDeleteListener;

    public FeedbackPicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.feedback_pics_item_layout, parent, false);

            viewHolder.draweeView = (TGDraweeView) convertView.findViewById(R.id.dv_pic_item);
            viewHolder.deleteImg = (ImageView) convertView.findViewById(R.id.iv_delete_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The last entry's own value is never displayed: it always shows the add drawable with
        // delete hidden, so the list must keep a placeholder at its end.
        if (position == list.size() - 1) {
            viewHolder.draweeView.getFrescoConfigs().resourceImage(R.drawable.feedback_add).display();
            viewHolder.deleteImg.setVisibility(View.GONE);
        } else {
            viewHolder.draweeView.getFrescoConfigs().localImage(getLocalFile(list.get(position))).display();
            viewHolder.deleteImg.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every getView call, so a recycled view deletes the position
        // it currently shows, not the one it was created for.
        viewHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == list.size() - 1) {
                    return;
                }

                if (onItemDeleteListener != null) {
                    // The listener is told before the removal, so it still sees the old list and
                    // index.
                    onItemDeleteListener.onDelete(position);
                }
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        // The row at position 3 is hidden. Every other row is set visible again, because a
        // recycled view may still be GONE from an earlier position.
        if (position == 3) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public OnItemDeleteListener getOnItemDeleteListener() {
        return onItemDeleteListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public List<String> getDataList() {
        return list;
    }

    public class ViewHolder {
        public TGDraweeView draweeView;
        public ImageView    deleteImg;
    }

    private String getLocalFile(String filePath) {
        return "file://" + filePath;
    }

    public interface OnItemDeleteListener {
        public void onDelete(int pos);
    }

}

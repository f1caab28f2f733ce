/*
 * Lists Bluetooth devices for a ListView-style widget, showing each device's name, address and
 * bond state. The adapter keeps the caller's list by reference, so count and rows follow that
 * list's current contents. getView reuses rows through a ViewHolder stored in the tag and refills
 * every text on each call.
 */
package com.evvorix.mikamanager.profile.apply.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvorix.mikamanager.R;

import java.util.List;

/**
 * 蓝牙列表Adapter
 */
public class BluetoothListAdapter extends BaseAdapter {

	private Context mContext;

	private List<BluetoothDevice> mBluelist;

	private	LayoutInflater	layoutInflater;

	public BluetoothListAdapter(Context mContext, List<BluetoothDevice> list) {
		this.mContext = mContext;
		mBluelist = list;
		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mBluelist.size();
	}

	@Override
	public Object getItem(int position) {
		return mBluelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row IDs are just positions, so they shift when the list changes.
		return position;
	}

	private class ViewHolder {
		TextView deviceName;
		TextView deviceAddress;
		TextView deviceState;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The row is inflated without a parent, so the layout root's own layout parameters are
			// not applied. The three TextViews are looked up once here and cached in the tag.
			convertView = layoutInflater.inflate(R.layout.bluetooth_item_layout, null);
			viewHolder.deviceName = (TextView) convertView.findViewById(R.id.tv_bluetooth_name);
			viewHolder.deviceAddress = (TextView) convertView.findViewById(R.id.tv_bluetooth_address);
			viewHolder.deviceState = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BluetoothDevice blueDevice = mBluelist.get(position);
		String deviceName = blueDevice.getName();
		// A null or empty name, which getName can return, shows the fixed unknown-device label
		// instead.
		viewHolder.deviceName.setText(TextUtils.isEmpty(deviceName) ? "未知设备" : deviceName);
		String deviceAddress = blueDevice.getAddress();
		viewHolder.deviceAddress.setText(deviceAddress);
		int deviceState = blueDevice.getBondState();
		// Each of the three bond states sets both label and color, so a recycled row shows the
		// current device's state rather than the previous one's.
		if (deviceState == BluetoothDevice.BOND_NONE) {
			viewHolder.deviceState.setText("未配对");
			viewHolder.deviceState.setTextColor(mContext.getResources().getColor
                    (R.color.text_gray));
		} else if (deviceState == BluetoothDevice.BOND_BONDING) {
			viewHolder.deviceState.setText("配对中");
			viewHolder.deviceState.setTextColor(mContext.getResources().getColor
                    (R.color.color_val_ff5b5f));
		} else if (deviceState == BluetoothDevice.BOND_BONDED) {
			viewHolder.deviceState.setText("已配对");
			viewHolder.deviceState.setTextColor(mContext.getResources().getColor
                    (R.color.color_val_00be00));
		}
		return convertView;
	}

}

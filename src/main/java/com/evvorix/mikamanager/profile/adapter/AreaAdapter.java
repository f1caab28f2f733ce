/*
 * Shows a two-level area tree as one flat RecyclerView list: each province row is followed by its
 * city rows, and one extra row at the end holds the located city and a relocation button.
 * getItemViewType and onBindViewHolder both map a position to a tree entry by walking the tree in
 * the same order, so they must agree with getItemCount. Tapping a city or the location row posts
 * an ItemChooseEvent on the default EventBus. Each location callback stops updates and closes the
 * loading dialog.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.addinfo.ItemChooseEvent;
import com.evvorix.mikamanager.profile.addinfo.data.AreaInfo;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.lbs.location.ILocationManager;
import com.mn.tiger.lbs.location.TGLocation;
import com.mn.tiger.lbs.location.TGLocationManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ILocationManager.ILocationListener {

    private Context context;
    private List<AreaInfo> provinceList;
    /**
     * The last head holder created. Location callbacks write into it, and it stays null until that
     * row has been created.
     */
    private HeadViewHolder headViewHolder;
    /**
     * HEAD equals the default type that RecyclerView.Adapter.getItemViewType returns, and
     * getItemViewType relies on this for the final row.
     */
    private final int HEAD = 0;
    private final int PROVINCE = 1;
    private final int CITY = 2;

    public AreaAdapter(Context context, List<AreaInfo> provinceList) {
        this.context = context;
        this.provinceList = provinceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The fallback type (HEAD, the extra last row) gets the located-city row; CITY inflates
        // the city layout.
        if (viewType == HEAD) {
            headViewHolder = new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.area_head_layout, parent, false));
            initHeadViewHolder(headViewHolder);
            return headViewHolder;
        } else if (viewType == PROVINCE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_province_layout, parent, false);
            return new ProvinceViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_city_layout, parent, false);
            return new CityViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // index counts the rows walked so far, so index - 1 is the position of the row just
        // reached. Example: province A with 2 cities and province B with 1 city give A=0, A's
        // cities at 1-2, B=3 and B's city at 4. Position 4 matches at i=1, j=0. The head row at
        // position 5 matches nothing and is not bound here.
        int index = 0;
        for (int i = 0; i < provinceList.size(); i++) {
            index++;
            if (position == index - 1) {
                // The cast holds only because getItemViewType walks the tree the same way and
                // returned PROVINCE for this position.
                ProvinceViewHolder provinceviewholder = (ProvinceViewHolder) holder;
                provinceviewholder.mProvinceNameTV.setText(provinceList.get(i).getLabel());
            } else {
                final List<AreaInfo> cityList = provinceList.get(i).getChildren();
                for (int j = 0; j < cityList.size(); j++) {
                    index++;
                    if (position == index - 1) {
                        final AreaInfo areaInfo = cityList.get(j);
                        CityViewHolder cityViewHolder = (CityViewHolder) holder;
                        cityViewHolder.mCityNameTV.setText(areaInfo.getLabel());
                        // The listener is set again on every bind because recycled holders are
                        // reused for other cities, and each listener captures its own areaInfo.
                        cityViewHolder.mCityContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ItemChooseEvent event = new ItemChooseEvent(areaInfo);
                                EventBus.getDefault().post(event);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 初始化HeadViewHolder
     */
    private void initHeadViewHolder(HeadViewHolder headViewHolder) {
        if (headViewHolder == null) {
            return;
        }
        // Shows the city from any cached location as soon as the row is created. With no cached
        // location, the layout's own text stays until a fix arrives.
        if (TGLocationManager.getInstance().getLastLocation() != null) {
            TGLocation location = TGLocationManager.getInstance().getLastLocation();
            headViewHolder.mCurrentCityTV.setText(location.getCity());
        }

        headViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the location at tap time rather than the one shown. With no location, the
                // tap does nothing.
                TGLocation location = TGLocationManager.getInstance().getLastLocation();
                if (location == null) {
                    return;
                }

                AreaInfo areaInfo = AreaInfo.makeAreaInfo(location);
                ItemChooseEvent event = new ItemChooseEvent(areaInfo);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // This walk runs from the start on every call, so its cost grows with the number of rows
        // before the position.
        int index = 0;
        for (int i = 0; i < provinceList.size(); i++) {
            index++;
            if (position == index - 1) {
                return PROVINCE;
            } else {
                List<AreaInfo> cityList = provinceList.get(i).getChildren();
                for (int j = 0; j < cityList.size(); j++) {
                    index++;
                    if (position == index - 1) {
                        return CITY;
                    }
                }

            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so even the head row is not shown.
        if (provinceList == null)
            return 0;
        int count = provinceList.size();
        for (int i = 0; i < provinceList.size(); i++) {
            count += provinceList.get(i).getChildren().size();
        }
        // The +1 is the location row at the end. Example: 2 provinces with 2 and 1 cities give 2 +
        // 3 + 1 = 6 rows.
        return count + 1;
    }

    @Override
    public void onReceiveLocation(TGLocation location) {
        // A fix that arrives before the head row exists is dropped here.
        if (headViewHolder == null) {
            return;
        }

        updateCurrentLocation(location);
    }

    /**
     * This method has no head null check, so callers must make sure the head row exists. A null
     * location shows the failure string in one color, and a real one shows its city in another.
     * Either way updates stop and the dialog closes, so each request yields one fix.
     */
    public void updateCurrentLocation(TGLocation location) {
        if (location == null) {
            headViewHolder.mCurrentCityTV.setText(context.getString(R.string.location_failed));
            headViewHolder.mCurrentCityTV.setTextColor(context.getResources().getColor(R.color.color_val_ff5a5f));
        } else {
            headViewHolder.mCurrentCityTV.setText(location.getCity());
            headViewHolder.mCurrentCityTV.setTextColor(context.getResources().getColor(R.color.color_val_66aaee));
        }

        TGLocationManager.getInstance().removeLocationUpdates();
        dismissLoadingDialog();
    }

    @Override
    public void onLocationPermissionDeny() {
        dismissLoadingDialog();
        TGLocationManager.getInstance().removeLocationUpdates();
    }

    @Override
    public void onProviderDisabled(boolean isGPSDisabled, boolean isNetWorkDisable) {
        dismissLoadingDialog();
        TGLocationManager.getInstance().removeLocationUpdates();
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_relocation)
        TextView mRelocationBtn;
        @BindView(R.id.tv_current_city)
        TextView mCurrentCityTV;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Only the button starts relocation. A tap elsewhere on the row chooses the location
            // through the listener set in initHeadViewHolder.
            mRelocationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();
                    // This adapter is registered as the listener before the request, so the
                    // callbacks for that request come here.
                    TGLocationManager.getInstance().setLocationListener(AreaAdapter.this);
                    TGLocationManager.getInstance().requestLocationUpdates();
                }
            });
        }
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_province_name)
        TextView mProvinceNameTV;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city_name)
        TextView mCityNameTV;
        @BindView(R.id.rl_city_container)
        RelativeLayout mCityContainer;

        public CityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public List<AreaInfo> getProvinceList() {
        return provinceList;
    }

    /**
     * Replaces the list without notifying. Callers must call a notify method so that the row walk
     * and count match what is on screen.
     */
    public void setProvinceList(List<AreaInfo> provinceList) {
        this.provinceList = provinceList;
    }

    public void showLoadingDialog() {
        // The dialog calls do something only when the context is a TGActionBarActivity. With any
        // other context they do nothing.
        if (context instanceof TGActionBarActivity) {
            ((TGActionBarActivity) context).showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (context instanceof TGActionBarActivity) {
            ((TGActionBarActivity) context).dismissLoadingDialog();
        }
    }

    public void setCurrentCity(String city) {
        if (headViewHolder != null && headViewHolder.mCurrentCityTV != null) {
            headViewHolder.mCurrentCityTV.setText(city);
        }
    }
}

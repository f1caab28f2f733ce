/*
 * Lets the user pick an area from a server-loaded list and returns it to the caller. onCreate
 * binds views, then initView registers with the default EventBus and sets a vertical layout,
 * setAdapter attaches an empty AreaAdapter with 1-pixel dividers, and requestAreaData fills the
 * adapter from the server. A click on an area arrives as an ItemChooseEvent, which is returned as
 * choose_area_data with RESULT_CODE_CHOOSE_AREA before the activity finishes.
 */
package com.evvorix.mikamanager.profile.addinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.adapter.AreaAdapter;
import com.evvorix.mikamanager.profile.addinfo.data.AreaInfo;
import com.evvorix.mikamanager.profile.addinfo.data.BaseListResult;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.lbs.location.TGLocationManager;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseAreaActivity extends BaseActivity {
    AreaAdapter areaAdapter;

    @BindView(R.id.rv_area_list)
    RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_choose_activity);
        ButterKnife.bind(this);
        initView();
        setAdapter();
        requestAreaData();
    }

    /**
     * The body is an empty JSON object. No loading dialog is shown and errors go to
     * SimpleCallback's own handling; a null result or null data leaves the list empty.
     */
    private void requestAreaData() {
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<BaseListResult<AreaInfo>> call = XTRetrofit.getTargetService(AddInfoService.class).getAreaList(requestBody);
        enqueue(call, new SimpleCallback<BaseListResult<AreaInfo>>(this) {
            @Override
            public void onRequestSuccess(Response<BaseListResult<AreaInfo>> response, BaseListResult<AreaInfo> result) {
                if (result != null && result.getData() != null) {
                    update(result.getData());
                }
            }
        });
    }


    protected void initView() {
        EventBus.getDefault().register(this);
        getNavigationBar().setMiddleText(getResources().getString(R.string.choose_area));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    protected void setAdapter() {
        areaAdapter = new AreaAdapter(this, new ArrayList<AreaInfo>());
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1).build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(areaAdapter);
        // The adapter starts with an empty list; update swaps in the provinces once the request
        // returns.
        areaAdapter.notifyDataSetChanged();
    }

    public void update(List<AreaInfo> provinceList) {
        areaAdapter.setProvinceList(provinceList);
        areaAdapter.notifyDataSetChanged();
    }

    /**
     * Any ItemChooseEvent posted on the default bus while this activity is registered ends it; the
     * AreaInfo is passed on as given, and AddInfoActivity ignores a null one.
     */
    @Subscribe
    public void onCityClicked(ItemChooseEvent event) {
        AreaInfo areaInfo = event.getAreaInfo();
        /**
         * 点击省市区Item
         */
        Intent intent = new Intent();
        intent.putExtra("choose_area_data", areaInfo);
        setResult(ActivityResultCode.RESULT_CODE_CHOOSE_AREA, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        TGLocationManager.getInstance().removeLocationUpdates();
        // Pairs with the register in initView; without it the bus would keep a reference to the
        // finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}

/*
 * Shows the signed-in user's messages in a pull-to-refresh list with three tabs (all, system,
 * active), fetched page by page from the server. A tab click goes to setMessageType, which resets
 * paging and calls requestData. Pull gestures call requestData with a refresh or load-more flag.
 * requestData posts page, limit and category through MessageService. The success callback passes
 * the result to updateView, which replaces or appends the adapter's data and decides whether
 * loading more stays allowed. currentPage, currentType and messageInfoWrapper are the state these
 * methods share.
 */
package com.evvorix.mikamanager.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.MikaApplication;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.home.fragment.MainBaseFragment;
import com.evvorix.mikamanager.message.adapter.MessageRecyclerViewAdapter;
import com.evvorix.mikamanager.message.data.MessageInfo;
import com.evvorix.mikamanager.message.data.MessageInfoListWrapper;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.ActionUtils;
import com.evvorix.mikamanager.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.FileUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.LoadingMoreFooter;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MessageFragment extends MainBaseFragment implements IPullToRefreshView.OnRefreshListener,
        TGRecyclerView.OnItemClickListener {
    private MessageRecyclerViewAdapter adapter;
    /**
     * Request kinds passed through requestData to updateView: a refresh replaces the list and
     * restarts at page 1, while a load-more appends.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    public static final int PAGE_SIZE = 10;
    /**
     * Page number the next request will ask for, starting at 1; updateView advances it after each
     * non-empty result.
     */
    private int currentPage = 1;
    /**
     * Starts at -1, matching no tab, so the first setMessageType(0) from initView is not skipped
     * by its same-type check.
     */
    private int currentType = -1;
    /**
     * Last refreshed result, whose message list later load-mores extend; set to null on each tab
     * change.
     */
    private MessageInfoListWrapper messageInfoWrapper;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.ptrv_msg_list)
    PullToRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.v_all_line)
    View mAllV;
    @BindView(R.id.v_system_line)
    View mSystemV;
    @BindView(R.id.v_active_line)
    View mActiveV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(true);
        TGApplicationProxy.getBus().register(this);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.message_fragment, null);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this, mainView);

        initView();

        return mainView;
    }

    private void initView() {
        getNavigationBar().setMiddleText(getString(R.string.mika_message_txt));

        adapter = new MessageRecyclerViewAdapter(getActivity(), null);
        refreshRecyclerView.setMode(IPullToRefreshView.Mode.BOTH);

        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        refreshRecyclerView.addItemDecoration(itemDecoration);
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setOnRefreshListener(this);
        refreshRecyclerView.setOnItemClickListener(this);
        // Selects the all tab and triggers the first load.
        setMessageType(0);
    }

    /**
     * Re-selecting the current tab does nothing. Otherwise page, type and the kept result are
     * reset, the chosen tab's underline is shown and a refresh is requested. A type outside 0 to 2
     * still resets and requests, but leaves the underlines unchanged.
     */
    private void setMessageType(int type) {
        if (type == currentType) {
            return;
        }

        currentPage = 1;
        currentType = type;
        messageInfoWrapper = null;

        switch (type) {
            case 0:
                mAllV.setVisibility(View.VISIBLE);
                mSystemV.setVisibility(View.INVISIBLE);
                mActiveV.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mAllV.setVisibility(View.INVISIBLE);
                mSystemV.setVisibility(View.VISIBLE);
                mActiveV.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mAllV.setVisibility(View.INVISIBLE);
                mSystemV.setVisibility(View.INVISIBLE);
                mActiveV.setVisibility(View.VISIBLE);
                break;
        }

        requestData(UPDATE_TYPE_REFRESH, type);
    }

    @Override
    public void loadData() {
        requestData(UPDATE_TYPE_REFRESH, currentType);
    }

    @OnClick({R.id.rl_all_container, R.id.rl_system_container, R.id.rl_active_container})
    void onClick(View view) {
        // Any other id keeps the default 0, the all tab.
        int msgType = 0;

        switch (view.getId()) {
            case R.id.rl_all_container:
                msgType = 0;
                break;
            case R.id.rl_system_container:
                msgType = 1;
                break;
            case R.id.rl_active_container:
                msgType = 2;
                break;
        }
        setMessageType(msgType);
    }

    private void updateView(int requestType, MessageInfoListWrapper msgListWrapper) {
        // Viewing the all tab clears the message badge and the stored count, even when the result
        // is empty or the request is a load-more.
        if (currentType == 0) {
            ((MainActivity) getActivity()).hideBadge(3);
            SharedPreferencesUtils.saveCommonData("msgCount", 0);
        }
        // On a refresh, an empty result shows the no-data view. On a load-more it changes nothing
        // and currentPage is not advanced, so the next pull-up asks for the same page again.
        if (msgListWrapper == null || msgListWrapper.msgPageList == null || msgListWrapper.msgPageList.msgList == null
                || msgListWrapper.msgPageList.msgList.size() == 0) {
            if (requestType == UPDATE_TYPE_REFRESH) {
                mNoDataContainer.setVisibility(View.VISIBLE);
                refreshRecyclerView.setVisibility(View.GONE);
            }
            return;
        }

        // A refresh's answer is page 1, however many refreshes were asked for.
        if (requestType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
        }
        // Example with 3 pages: a refresh finds 1 < 3, keeps both directions enabled and moves
        // currentPage to 2. Loading page 2 finds 2 < 3 and moves it to 3. Loading page 3 finds 3
        // not less than 3, so pull-up is turned off and the footer shows its end state.
        if (currentPage < msgListWrapper.msgPageList.getPages()) {
            refreshRecyclerView.setMode(IPullToRefreshView.Mode.BOTH);
        } else {
            refreshRecyclerView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
            if (refreshRecyclerView.getFootView() instanceof LoadingMoreFooter) {
                // footer state 2: no more data to load
                ((LoadingMoreFooter) refreshRecyclerView.getFootView()).setState(2);
            }
        }
        // Moves to the next page after a successful load.
        currentPage++;

        mNoDataContainer.setVisibility(View.GONE);
        refreshRecyclerView.setVisibility(View.VISIBLE);

        // A refresh replaces the adapter data and keeps the wrapper. A load-more appends to both,
        // but skips the wrapper if no refresh has succeeded since the last tab change.
        if (requestType == UPDATE_TYPE_REFRESH) {
            adapter.updateData(msgListWrapper.msgPageList.msgList);
            messageInfoWrapper = msgListWrapper;
        } else {
            adapter.appendData(msgListWrapper.msgPageList.msgList);
            if (messageInfoWrapper != null) {
                messageInfoWrapper.msgPageList.msgList.addAll(msgListWrapper.msgPageList.msgList);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void requestData(final int requestType, int msgType) {
        // Without user info no request is made and no loading dialog is shown.
        if (MikaApplication.getUserInfo(getActivity()) == null) {
            return;
        }

        // A refresh always asks for page 1; a load-more uses the page that updateView advanced to.
        if (requestType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
        }

        ((TGActionBarActivity) getActivity()).showLoadingDialog();

        Map<String, Object> param = new HashMap<>();
        param.put("page", currentPage);
        param.put("limit", PAGE_SIZE);

        // Type 0 sends no category, so the all tab is unfiltered. Example: the system tab's second
        // page sends page 2, limit 10, category 1.
        if (msgType != 0) {
            param.put("category", msgType);
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<MessageInfoListWrapper> call = XTRetrofit.getTargetService(MessageService.class)
                .getMessageNewList(requestBody);

        ((MainActivity) getActivity()).enqueue(call, new SimpleCallback<MessageInfoListWrapper>(getActivity()) {

            @Override
            public void onRequestSuccess(Response<MessageInfoListWrapper> response, MessageInfoListWrapper result) {
                dismissLoadingDialog();
                updateView(requestType, result);
            }

            @Override
            public void onRequestError(int code, String message, Response<MessageInfoListWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                // After a failure pull-up is disabled, leaving pull-down refresh to retry;
                // currentPage is unchanged.
                refreshRecyclerView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
            }
        });
    }

    private MessageInfoListWrapper getDataFromLocal() {
        String details = FileUtils.readStringFromAsset(getActivity(), "message_list.json");
        Gson gson = new Gson();
        Type jsonType = new TypeToken<MessageInfoListWrapper>() {
        }.getType();
        MessageInfoListWrapper msgWrapper = gson.fromJson(details, jsonType);
        return msgWrapper;
    }

    @Override
    public void onPullDownToRefresh() {
        requestData(UPDATE_TYPE_REFRESH, currentType);
    }

    @Override
    public void onPullUpToRefresh() {
        requestData(UPDATE_TYPE_LOAD_MORE, currentType);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // Opens the message's target only when it carries a non-empty redirect string; otherwise
        // the click does nothing.
        MessageInfo messageInfo = adapter.getItem(position);
        if (!TextUtils.isEmpty(messageInfo.redirectStr)) {
            ActionUtils.openPage(getActivity(), messageInfo.redirectStr);
        }
    }

    /**
     * Also ends the list's refresh indicator, so each finished request, success or error, resets
     * both.
     */
    public void dismissLoadingDialog() {
        ((TGActionBarActivity) getActivity()).dismissLoadingDialog();
        refreshRecyclerView.onRefreshComplete();
    }
}

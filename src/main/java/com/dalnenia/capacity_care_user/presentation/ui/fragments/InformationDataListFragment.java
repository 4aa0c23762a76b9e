/*
 * Shows a vertical, swipe-refreshable, paged list of news items fetched through SNSModelImpl with
 * mod=Information and act=newsList. init sets up the adapter and the load-more and refresh
 * listeners, then sends a first request. searchSingleList and initData build further request maps,
 * and every request goes through searchData, whose callback either replaces or extends
 * weibaPostBeansbig. The shared flag bool must be set before each request, because the callback
 * reads it to choose between replacing (true) and appending (false). Paging continues from the id
 * of the last loaded item and stops once a page brings fewer than 10 items.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.InformationDataBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.InformationDataAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class InformationDataListFragment extends SubcriberFragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Per-instance flag set by the first handler message; it only changes what gets logged.
     */
    private boolean IS_LOADED = false;


    @Bind(R.id.rl_rt)
    RecyclerView rlRt;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * mSerial is static, so each constructor call overwrites the one value shared by every
     * instance.
     */
    private static int mSerial = 0;
    private int mTabPos = 0;
    private boolean isFirst = true;
    private int pageNo = 1;
    private int pageSize = 20;  //页数格式
    /**
     * Set once a load-more page brings back fewer than 10 items or none. While it is set, further
     * load-more triggers just end paging, and a pull-to-refresh clears it.
     */
    private boolean notmore = false;

    @SuppressLint("ValidFragment")
    public InformationDataListFragment(int mSerial) {
        this.mSerial = mSerial;
    }

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_information_data_list, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The adapter is built over weibaPostBeansbig itself, so later addAll or clear calls on
        // that list show up after a notifyDataSetChanged.
        allChanelAdapter = new InformationDataAdapter(R.layout.item_information_data, weibaPostBeansbig);
        rlRt.setAdapter(allChanelAdapter);
        rlRt.setLayoutManager(layoutManager);
        allChanelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A list shorter than one page (pageSize 20) means the earlier request already
                // returned everything, so paging stops without a request; for example, 12 loaded
                // items lead straight to loadMoreEnd.
                if (weibaPostBeansbig.size() < pageSize) {
                    allChanelAdapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        allChanelAdapter.loadMoreEnd();
                    } else {
                        // bool=false makes searchData append the coming page instead of replacing
                        // the list.
                        bool = false;
                        searchSingleList(bool);
                    }
                }
            }
        }, rlRt);
        // This first load sends neither cid nor count, unlike initData and searchSingleList.
        if (isFirst) {
            bool = true;
            Map<String, String> map = new HashMap<>();
            map.put("mod", "Information");
            map.put("act", "newsList");
            searchData(map);
        }


        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging: notmore is cleared, and bool=true makes the response
                // replace the list.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
    }


    /**
     * Posts map and handles the string reply in the callback. A null or empty body, the literal
     * "[]", or a body that parses to null leaves both the list and the refresh indicator
     * unchanged.
     */
    private void searchData(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes) && !"[]".equals(succes)) {

                    InformationDataBean informationDataBean = JSON.parseObject(succes, InformationDataBean.class);
                    if (informationDataBean != null) {
                        if (informationDataBean.getData() != null && informationDataBean.getData().size() > 0) {
                            // Refresh path: the list is emptied and refilled, and setNewData hands
                            // the same list back to the adapter.
                            if (bool) {
                                weibaPostBeansbig.clear();

                                weibaPostBeansbig.addAll(informationDataBean.getData());
                                if (weibaPostBeansbig.size() > 0)
                                    allChanelAdapter.setNewData(weibaPostBeansbig);

                            } else {
                                weibaPostBeansbig.addAll(informationDataBean.getData());
                                allChanelAdapter.notifyDataSetChanged();
                                // The end-of-paging rule uses 10, not pageSize. A page of 7 sets
                                // notmore and ends paging, while a page of 10 or 20 keeps
                                // load-more enabled.
                                if (informationDataBean.getData().size() < 10) {
                                    notmore = true;
                                    allChanelAdapter.loadMoreEnd();
                                } else {
                                    notmore = false;
                                    allChanelAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // An empty data array clears the whole list when it answers a
                            // refresh. For a load-more request it ends paging instead.
                            if (bool) {
                                weibaPostBeansbig.clear();
                            } else {
                                notmore = true;
                                allChanelAdapter.loadMoreEnd();
                            }
                            allChanelAdapter.notifyDataSetChanged();
                            swipeLayout.setRefreshing(false);
                        }
                        // Reached for every non-null parsed bean, so the refresh indicator is
                        // cleared whichever branch ran.
                        allChanelAdapter.notifyDataSetChanged();
                        swipeLayout.setRefreshing(false);

                    }

                }
            }

            @Override
            public void onError(Object e) {
                swipeLayout.setRefreshing(false);
                // A failed load-more marks the footer as failed and leaves notmore and the list
                // untouched. A failed refresh only stops the indicator.
                if (!bool) {
                    allChanelAdapter.loadMoreFail();
                }
            }
        });

    }


    /**
     * Reloads the list for the current cid and replaces its contents; the handler calls this for
     * each message.
     */
    private void initData() {
        bool = true;
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Information");
        map.put("act", "newsList");
        map.put("cid", cid+"");
        searchData(map);
    }

    InformationDataAdapter allChanelAdapter;
    /**
     * true means the next response replaces the list, false means it is appended; read
     * asynchronously in searchData.
     */
    private boolean bool;
    List<InformationDataBean.DataBean> weibaPostBeansbig = new ArrayList<>();
    /**
     * Category sent as "cid", 0 until setCid is called. It is read when a request map is built, so
     * setCid must come before the request it should affect.
     */
    int cid;
    /**
     * bools=true requests the first page for a refresh, and false requests the page after the last
     * loaded item. Both send count=pageSize and the current cid.
     */
    private void searchSingleList(boolean bools) {
        if (bools) {
            swipeLayout.setRefreshing(true);
        } else {
            // Only reached from the load-more listener once the list holds at least pageSize
            // items, so the last element exists; for example, a last item with id 5321 sends
            // max_id=5321.
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getId();
        }
        // Whichever branch ran, the indicator is cleared here before the request is sent.
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<>();
        map.put("count", pageSize + "");
        map.put("mod", "Information");
        map.put("act", "newsList");
        map.put("cid", cid+"");

        // when loading more, continue after the id of the last loaded item
        if (!bools) {
            map.put("max_id", pageNo + "");
        }

        searchData(map);
    }

    /**
     * Created without an explicit Looper, so messages are handled on the thread that constructed
     * the fragment. Every message triggers initData, and the first one also sets IS_LOADED and
     * logs the tab number mTabPos+1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("tag", "IS_LOADED=" + IS_LOADED);

            if (!IS_LOADED) {
                IS_LOADED = true;
                Log.e("tag", "我是page" + (mTabPos + 1));
                initData();
            } else {
                initData();
            }
        }
    };

    /**
     * Queues an empty message, so the reload runs later on the handler's thread rather than inside
     * the caller.
     */
    public void sendMessage() {
        Message message = handler.obtainMessage();
        message.sendToTarget();
    }


    /**
     * mTabPos is only read in the handler's log line.
     */
    public void setTabPos(int pos) {
        mTabPos = pos;
    }

    public void setCid(int cid) {
        this.cid=cid;
    }
}

/*
 * Shows one filtered list of dispatch records for the event whose id comes from the hosting
 * activity's intent extra "id". newInstance stores a type code from "0" to "5" in the arguments.
 * onCreateView inflates the layout, then initRecyclerview binds one of two adapters to the single
 * RecyclerView, and initData requests the records. Codes 0–2 fetch material dispatch records into
 * mList, and other codes fetch team dispatch records into mPowerList; each response is filtered by
 * status before the adapter is notified. Each adapter is built over mList or mPowerList, so
 * initData clears and refills those same list objects instead of assigning new ones, and onResume
 * repeats the request.
 */
package com.unicom.lygemergency.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.LiliangAdapter;
import com.unicom.lygemergency.adapter.WuziDoingAdapter;
import com.unicom.lygemergency.bean.LiliangdiaoduBean;
import com.unicom.lygemergency.bean.WuziDiaoduBean;
import com.unicom.lygemergency.netutils.Urlconfig;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 物资调拨 / 队伍调遣列表
 */
public class WuziFragment extends Fragment {

    /**
     * The single list view for both modes; the type argument decides which adapter it gets.
     */
    private RecyclerView rv_wuzi;
    /**
     * Only one of this and mLiliangAdapter is created per fragment, in initRecyclerview, and the
     * other stays null. Each response callback notifies only the adapter that belongs to its own
     * branch.
     */
    private WuziDoingAdapter mWuziAdapter;
    private LiliangAdapter mLiliangAdapter;
    /**
     * Made visible when the filtered list is empty or the response carries no list, and hidden
     * when at least one record passes the filter.
     */
    private RelativeLayout empty_container;

    //物资调拨
    private List<WuziDiaoduBean.DataBeans.ListBeans> mList = new ArrayList<>();
    //队伍调遣
    private List<LiliangdiaoduBean.DataBeans.ListBeans> mPowerList = new ArrayList<>();

    /**
     * Type codes "0", "1" and "2" select material records with status "0", "1" and "2". Codes "3",
     * "4" and "5" select team records with status "0" (plus blank status), "1" and "2".
     * initRecyclerview sets no adapter for any other code.
     */
    public static WuziFragment newInstance(String type) {

        Bundle args = new Bundle();

        // The type is kept in the arguments bundle, so it survives re-creation of the fragment;
        // every later method reads it back through getArguments().
        args.putString("type", type);
        WuziFragment fragment = new WuziFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_wuzi, container, false);
        rv_wuzi = inflate.findViewById(R.id.rv_wuzi);
        empty_container = inflate.findViewById(R.id.empty_container);

        //设置数据
        initRecyclerview();
        // Must run after initRecyclerview, because the response callbacks call
        // notifyDataSetChanged on the adapter created there.
        initData();

        return inflate;
    }

    /**
     * Picks the adapter by type code. It gives the adapter the same list object that initData
     * later clears and refills, along with the activity and the type string.
     */
    private void initRecyclerview() {
        // A switch on a String throws NullPointerException when the value is null. The arguments
        // must therefore contain "type", which newInstance guarantees.
        switch (getArguments().getString("type")) {
            case "0":
            case "1":
            case "2":
                mWuziAdapter = new WuziDoingAdapter(mList, getActivity(), getArguments().getString("type"));
                rv_wuzi.setAdapter(mWuziAdapter);
                break;
            case "3":
            case "4":
            case "5":
                mLiliangAdapter = new LiliangAdapter(mPowerList, getActivity(), getArguments().getString("type"));
                rv_wuzi.setAdapter(mLiliangAdapter);
                break;
        }

    }

    /**
     * Requests the records for the event id taken from the activity intent. The Authorization
     * value is built as Bearer plus the access_token read through SPUtil. Codes 0–2 call the
     * material dispatch page endpoint and the other codes call the team dispatch page endpoint,
     * and both send eventId. The lists change only inside the callbacks, after the request
     * completes.
     */
    private void initData() {
        Log.e("flag", "获取传输过来的事件id:" + getActivity().getIntent().getStringExtra("id"));
        // Any code other than "0", "1" or "2" takes the team branch below.
        if (getArguments().getString("type").equals("0") || getArguments().getString("type").equals("1") || getArguments().getString("type").equals("2")) {
            String header = Urlconfig.Bearer + SPUtil.getSPInstance(getActivity()).getString("access_token");
            Log.e("flag", "物资调度id::" + getActivity().getIntent().getStringExtra("id"));
            // The Authorization header goes in the first Parameter and eventId in the second; the
            // response is parsed into WuziDiaoduBean.
            HttpRequest.GET(getActivity(), Urlconfig.BASEURL + Urlconfig.getDispatchRecord, new Parameter().add(Urlconfig.AUTHORIZATION, header), new Parameter().add("eventId", getActivity().getIntent().getStringExtra("id")), new BeanResponseListener<WuziDiaoduBean>() {
                @Override
                public void onResponse(WuziDiaoduBean main, Exception e) {
                    // When the request fails (e is not null), nothing is touched: the previous
                    // list and the previous empty-view state remain.
                    if (e == null) {
                        if (main.toString() != null) {
                            if (main.getData() != null) {
                                List<WuziDiaoduBean.DataBeans.ListBeans> list = main.getData().getList();
                                if (list != null) {
                                    // Cleared before filtering, so a repeated call such as the one
                                    // from onResume replaces the earlier results instead of
                                    // appending to them.
                                    mList.clear();
                                    switch (getArguments().getString("type")) {
                                        case "0":
                                            //查找未反馈的
                                            for (int i = 0; i < list.size(); i++) {
                                                // Keeps only records whose status equals the type
                                                // code. Because "0".equals(...) is called on the
                                                // literal, a null status simply fails to match.
                                                // Example: statuses [0,1,1,2] with type "1" keep two
                                                // records and hide the empty view.
                                                if ("0".equals(list.get(i).getStatus())) {
                                                    mList.add(list.get(i));
                                                }
                                            }
                                            if (mList.size() == 0) {
                                                empty_container.setVisibility(View.VISIBLE);
                                            } else {
                                                empty_container.setVisibility(View.GONE);
                                            }
                                            mWuziAdapter.notifyDataSetChanged();
                                            break;
                                        case "1":
                                            //查找在办的
                                            for (int i = 0; i < list.size(); i++) {
                                                if ("1".equals(list.get(i).getStatus())) {
                                                    mList.add(list.get(i));
                                                }
                                            }
                                            if (mList.size() == 0) {
                                                empty_container.setVisibility(View.VISIBLE);
                                            } else {
                                                empty_container.setVisibility(View.GONE);
                                            }
                                            mWuziAdapter.notifyDataSetChanged();
                                            break;
                                        case "2":
                                            //查找办结的
                                            for (int i = 0; i < list.size(); i++) {
                                                if ("2".equals(list.get(i).getStatus())) {
                                                    mList.add(list.get(i));
                                                }
                                            }
                                            if (mList.size() == 0) {
                                                empty_container.setVisibility(View.VISIBLE);
                                            } else {
                                                empty_container.setVisibility(View.GONE);
                                            }
                                            mWuziAdapter.notifyDataSetChanged();
                                            break;
                                    }

                                } else {
                                    // A response without a list shows the empty view but leaves
                                    // mList and the adapter as they were.
                                    empty_container.setVisibility(View.VISIBLE);
                                }
                            } else {
                                empty_container.setVisibility(View.VISIBLE);
                            }

                        } else {
                            empty_container.setVisibility(View.VISIBLE);
                            Log.e("flag", "暂无领导批示");
                        }
                    }
                }
            });
        } else {
            // The team branch, taken for every code outside 0–2. It uses the same header and
            // eventId as the material branch, but a different endpoint and bean type.
            String header = Urlconfig.Bearer + SPUtil.getSPInstance(getActivity()).getString("access_token");
            String id = getActivity().getIntent().getStringExtra("id");
            Log.e("flag", "调度记录id:" + id);
            HttpRequest.GET(getActivity(), Urlconfig.BASEURL + Urlconfig.getTeamDispatchRecordList, new Parameter().add(Urlconfig.AUTHORIZATION, header), new Parameter().add("eventId", getActivity().getIntent().getStringExtra("id")), new BeanResponseListener<LiliangdiaoduBean>() {
                @Override
                public void onResponse(LiliangdiaoduBean main, Exception e) {
                    if (e == null) {
                        if (main.toString() != null) {
                            // When getData() is null, list is treated as null and the empty view
                            // is shown.
                            List<LiliangdiaoduBean.DataBeans.ListBeans> list = main.getData() == null ? null : main.getData().getList();
                            if (list != null) {
                                // Cleared for the same reason as mList, so each response replaces
                                // the previous team records.
                                mPowerList.clear();
                                switch (getArguments().getString("type")) {
                                    case "3":
                                        //查找未反馈的
                                        for (int i = 0; i < list.size(); i++) {
                                            // Code "3" selects status "0", the same status that
                                            // code "0" selects in the material branch.
                                            if ("0".equals(list.get(i).getStatus())) {
                                                mPowerList.add(list.get(i));
                                            }
                                        }
                                        // A second pass appends records whose status is null or
                                        // empty, so they come after all status "0" records. The
                                        // null check runs first, so equals is never called on
                                        // null. Example: statuses [null,"0","1",""] yield the "0"
                                        // record, then the null one, then the empty one.
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getStatus() == null || list.get(i).getStatus().equals("")) {
                                                mPowerList.add(list.get(i));
                                            }
                                        }
                                        if (mPowerList.size() == 0) {
                                            empty_container.setVisibility(View.VISIBLE);
                                        } else {
                                            empty_container.setVisibility(View.GONE);
                                        }
                                        mLiliangAdapter.notifyDataSetChanged();
                                        break;
                                    case "4":
                                        //查找在办的
                                        for (int i = 0; i < list.size(); i++) {
                                            // Code "4" keeps status "1" and code "5" keeps status
                                            // "2", so each team code sits three above the status
                                            // it selects.
                                            if ("1".equals(list.get(i).getStatus())) {
                                                mPowerList.add(list.get(i));
                                            }
                                        }
                                        if (mPowerList.size() == 0) {
                                            empty_container.setVisibility(View.VISIBLE);
                                        } else {
                                            empty_container.setVisibility(View.GONE);
                                        }
                                        mLiliangAdapter.notifyDataSetChanged();
                                        break;
                                    case "5":
                                        //查找办结的
                                        for (int i = 0; i < list.size(); i++) {
                                            if ("2".equals(list.get(i).getStatus())) {
                                                mPowerList.add(list.get(i));
                                            }
                                        }
                                        if (mPowerList.size() == 0) {
                                            empty_container.setVisibility(View.VISIBLE);
                                        } else {
                                            empty_container.setVisibility(View.GONE);
                                        }
                                        mLiliangAdapter.notifyDataSetChanged();
                                        break;
                                    default:
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getStatus().equals("") && list.get(i).getStatus() == null) {
                                                mPowerList.add(list.get(i));
                                            }
                                        }
                                        if (mPowerList.size() == 0) {
                                            empty_container.setVisibility(View.VISIBLE);
                                        } else {
                                            empty_container.setVisibility(View.GONE);
                                        }
                                        mLiliangAdapter.notifyDataSetChanged();
                                        break;
                                }

                            } else {
                                // As in the material branch, a missing list shows the empty view
                                // without clearing mPowerList.
                                empty_container.setVisibility(View.VISIBLE);
                            }
                        } else {
                            empty_container.setVisibility(View.VISIBLE);
                            Log.e("flag", "暂无领导批示");
                        }
                    }
                }
            });
        }


    }

    /**
     * Runs initData again on every resume, including the first one right after onCreateView. The
     * list is therefore re-requested each time the fragment returns to the foreground, and the
     * first display sends two requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}

/*
 * Shows one of two work lists, received files or received tasks, chosen by the "type" argument set
 * in newInstance. When the view is created, initView attaches the matching adapter and initData
 * requests that list over HTTP, with a bearer token read from SPUtil. Each response clears and
 * refills a list this fragment owns and shares with its adapter, then notifies the adapter. A
 * WorkbenchRefreshBean posted on the default EventBus reloads both lists. Tapping a row opens a
 * detail activity for that entry.
 */
package com.unicom.lygemergency.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.MyOATaskDetailActivity;
import com.unicom.lygemergency.activity.ReceiveFileDetailActivity;
import com.unicom.lygemergency.adapter.FileReceiveAdapter;
import com.unicom.lygemergency.adapter.TaskReceiveAdapter;
import com.unicom.lygemergency.bean.FileReceiveBean;
import com.unicom.lygemergency.bean.TaskReceiveBean;
import com.unicom.lygemergency.busbean.WorkbenchRefreshBean;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkbenchListFragment extends Fragment {

    private RecyclerView common_recycler;
    private RelativeLayout empty_container;

    private FileReceiveAdapter fileReceiveAdapter;
    /**
     * Handed to the adapter in initView. Responses clear and refill this same list object instead
     * of replacing it, so the adapter keeps reading the current data.
     */
    private List<FileReceiveBean.DataBean> fileReceiveList = new ArrayList<>();
    private TaskReceiveAdapter taskReceiveAdapter;
    private List<TaskReceiveBean.DataBean> taskReceiveList = new ArrayList<>();

    /**
     * 传递过来的参数
     *
     * @param type 是 文件接收还是任务接收的判断
     */
    public static WorkbenchListFragment newInstance(String type) {

        // The list kind is kept in the arguments so it survives the system recreating the
        // fragment. newInstance never puts "receiveStatus", which the file request reads later.
        Bundle args = new Bundle();
        args.putString("type", type);
        WorkbenchListFragment fragment = new WorkbenchListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View inflate = inflater.inflate(R.layout.fragment_event_info, container, false);
        // Registered here but unregistered in onDestroy, so a second onCreateView on the same
        // instance finds it already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(inflate);
        initData();
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView; because that call is guarded, a recreated
        // view on the same instance does not register twice.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Defaults to "file" when absent. Any value other than "file" or "task" loads nothing.
        String type = getArguments().getString("type", "file");
        switch (type) {
            case "file":
                //文件接收数据
                initFileReceiveData();
                break;
            case "task":
                //任务接收数据
                initTaskReceiveData();
                break;
        }

    }

    /**
     * 初始化试图和事件
     *
     * @param view
     */
    private void initView(View view) {
        common_recycler = view.findViewById(R.id.common_recycler);
        empty_container = view.findViewById(R.id.empty_container);

        common_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.meeting_member_item_divider_bg));
        common_recycler.addItemDecoration(dividerItemDecoration);

        // Arguments must carry "type": unlike initData there is no default here, and a switch on a
        // null String throws NullPointerException. An unknown value leaves the RecyclerView
        // without an adapter.
        String type = getArguments().getString("type");
        switch (type) {
            case "file":
                fileReceiveAdapter = new FileReceiveAdapter(fileReceiveList);
                fileReceiveAdapter.setmOnItemClickListener(new TaskReceiveAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position indexes the same list the adapter renders. The whole
                        // DataBean travels as the "value" extra, which this putExtra call accepts
                        // only because the bean is Serializable or Parcelable.
                        FileReceiveBean.DataBean dataBean = fileReceiveList.get(position);
                        Intent intent = new Intent(getActivity(), ReceiveFileDetailActivity.class);
                        intent.putExtra("value", dataBean);
                        startActivity(intent);


                    }
                });
                common_recycler.setAdapter(fileReceiveAdapter);
                break;
            case "task":
                taskReceiveAdapter = new TaskReceiveAdapter(taskReceiveList);
                taskReceiveAdapter.setmOnItemClickListener(new TaskReceiveAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        SPUtil.getSPInstance(getContext()).getString("user_type");
                        Intent intent = new Intent(getActivity(), MyOATaskDetailActivity.class);
                        // Appending "" turns the execute id into a String extra, so the detail
                        // activity must read it as a String.
                        intent.putExtra("id", taskReceiveList.get(position).getTaskExecuteId() + "");
                        intent.putExtra("executeStatus", taskReceiveList.get(position).getExecuteStatus());
                        startActivity(intent);


                    }
                });
                common_recycler.setAdapter(taskReceiveAdapter);
                break;
        }

    }

    /**
     * Runs on a background thread for each posted refresh event and reloads both lists whatever
     * this instance's type. The list without an adapter still fills, and the null checks skip its
     * notify.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void MessageEventBus(WorkbenchRefreshBean event) {
        initFileReceiveData();
        initTaskReceiveData();
    }

    /**
     * 文件接收数据
     * 参数 ： page  ，limit
     */

    private void initFileReceiveData() {

        //获取token
        String str = "Bearer " + SPUtil.getSPInstance(getActivity()).getString("access_token");
        // limit=10000 asks for every entry in a single page. The token goes in the Authorization
        // header. An error only logs, and the list keeps its previous rows.
        HttpRequest.GET(getActivity(), "https://api.emergency.example/gxyz_api/instruction/api/icrFilePublish/pageReceive?page=1&limit=10000", new Parameter().add("Authorization", str),
                null, new BeanResponseListener<FileReceiveBean>() {
                    @Override
                    public void onResponse(FileReceiveBean main, Exception error) {
                        if (error == null) {

                            String toString = main.toString();
                            if (toString != null) {
                                List<FileReceiveBean.DataBean> data = main.getData();
                                if (data != null) {
                                    fileReceiveList.clear();
                                    // For fragments built by newInstance this is null, so the
                                    // filtering branch runs; only an explicit "all" keeps every
                                    // entry.
                                    String receiveStatus = getArguments().getString("receiveStatus");
                                    if ("all".equals(receiveStatus)) {
                                        fileReceiveList.addAll(data);
                                    } else {
                                        // Removing through the iterator avoids
                                        // ConcurrentModificationException. It drops entries whose
                                        // receiveStatus is "1" from the response list itself
                                        // before copying; for example, statuses "0", "1", "0"
                                        // leave two rows.
                                        Iterator<FileReceiveBean.DataBean> it = data.iterator();
                                        while (it.hasNext()) {
                                            FileReceiveBean.DataBean s = it.next();
                                            if (s.getReceiveStatus().equals("1")) {
                                                it.remove();
                                            }
                                        }
                                        fileReceiveList.addAll(data);
                                    }
                                    if (fileReceiveAdapter != null) {
                                        fileReceiveAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // With no data the list keeps its previous rows, and the
                                    // adapter is refreshed without changes.
                                    if (fileReceiveAdapter != null) {
                                        fileReceiveAdapter.notifyDataSetChanged();
                                    }
                                    Log.e("flag", "叙包信息是空的");
                                }
                            }
                        } else {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });

    }


    private void initTaskReceiveData() {

        //获取token
        String str = "Bearer " + SPUtil.getSPInstance(getActivity()).getString("access_token");
        // executeStatus=1 makes the server return only tasks in that state, so unlike the file
        // list no client-side filter follows.
        HttpRequest.GET(getActivity(), "https://api.emergency.example/gxyz_api/instruction/api/icrTaskExecute/page?page=1&limit=10000&executeStatus=1", new Parameter().add("Authorization", str),
                null, new BeanResponseListener<TaskReceiveBean>() {
                    @Override
                    public void onResponse(TaskReceiveBean main, Exception error) {
                        if (error == null) {
                            // Skipped if the response arrives after the fragment has detached from
                            // its activity.
                            if (getActivity() != null) {
                                Log.i("wzh", getActivity().getClass().toString());
                            }

                            String toString = main.toString();
                            if (toString != null) {
                                List<TaskReceiveBean.DataBean> data = main.getData();
                                if (data != null) {
                                    // Clearing before adding keeps a refresh from doubling the
                                    // rows. Because MessageEventBus reloads both lists, this also
                                    // runs in fragments of type "file", where the adapter is null.
                                    taskReceiveList.clear();
                                    taskReceiveList.addAll(data);
                                    if (taskReceiveAdapter != null) {
                                        taskReceiveAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (taskReceiveAdapter != null) {
                                        taskReceiveAdapter.notifyDataSetChanged();
                                    }
                                    Log.e("flag", "叙包信息是空的");
                                }
                            }
                        } else {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });

    }


    /**
     * Nothing reloads on resume; data is fetched only when the view is created or a refresh event
     * arrives.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}

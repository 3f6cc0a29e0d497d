/*
 * Shows how far one mission has got. When the view is created, it reads the stored access token
 * and the "id" argument and requests the mission history. It shows the four counts as an HTML
 * summary in the header. It fills the list with one row per organisation, each tagged with its
 * state. Rows are added in a fixed order: organisations not yet received (state "0"), then those
 * in execution ("1"), then those finished ("2"). Nothing is cached, so each view creation sends a
 * new request.
 */
package com.unicom.lygemergency.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.TaskStateAdapter;
import com.unicom.lygemergency.bean.TaskFollowExeStateBean;
import com.unicom.lygemergency.entity.TaskStateEntity;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行情况
 */
public class FollowTaskStaFragment extends Fragment {
    /**
     * Header text. It receives the summary with the counts coloured through Html.fromHtml.
     */
    private TextView tv_totalinfo;
    private RecyclerView rv_tasksta;
    /**
     * A new adapter is built on each successful response instead of updating an existing one.
     */
    private TaskStateAdapter mTaskStateAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_task_sta, container, false);
        tv_totalinfo = view.findViewById(R.id.tv_totalinfo);
        rv_tasksta = view.findViewById(R.id.rv_tasksta);
        // The request starts before the view is returned. The callback writes to the two views
        // assigned just above, so they must be found first.
        initData();
        return view;
    }

    private void initData() {
        // The token is stored under "access_token" and sent as a "Bearer " Authorization header.
        String token = SPUtil.getSPInstance(getActivity()).getString("access_token");
        String accessToken = "Bearer " + token;
        // The mission id comes from the fragment arguments, so the fragment must be created with
        // an "id" string in its arguments.
        HttpRequest.GET(getActivity(), "https://api.emergency.example/gxyz_api/instruction/api/icrEventMission/getMissionHistory", new Parameter().add("Authorization", accessToken),
                new Parameter().add("id", getArguments().getString("id")),
                new BeanResponseListener<TaskFollowExeStateBean>() {
                    @Override
                    public void onResponse(TaskFollowExeStateBean main, Exception error) {
                        if (error == null) {
                            String data = main.toString();
                            if (data != null) {
                                TaskFollowExeStateBean.DataBeans dataBeans = main.getData();
                                if (dataBeans != null) {
                                    // Each count is wrapped in a font tag so only the numbers are
                                    // coloured. For example, total 5, finished 2, in execution 1
                                    // and unreceived 2 reads "共5个执行单位，2个单位已执行，1个单位正在执行，2个单位待接收，".
                                    String info = "共<font color = '#FFB400'>" + dataBeans.getTotalNum() + "</font>个执行单位，<font color = '#FFB400'>" + dataBeans.getFinishedNum() + "</font>个单位已执行，<font color = '#FFB400'>"
                                            + dataBeans.getInExecutionNum() + "" + "</font>个单位正在执行，<font color = '#FFB400'>" + dataBeans.getUnReceiveNum() + "</font>个单位待接收，";
                                    tv_totalinfo.setText(Html.fromHtml(info));

                                    // These three values are organisation names joined by commas.
                                    // The matching count decides whether the string is split.
                                    String strings = dataBeans.getUnReceiveOrgs();
                                    String uncollectedProgress = dataBeans.getInExecutionOrg();
                                    String completeProgress = dataBeans.getFinishedOrg();
                                    List<TaskStateEntity> taskStateEntities = new ArrayList<>();

                                    // If the parsed count is above one, the string is split on
                                    // commas and each name becomes a row. Otherwise the whole
                                    // string becomes one row, or no row if it is empty. Example:
                                    // count 2 with "A,B" gives rows "A" and "B", both in state
                                    // "0". Count 1 with "A" gives one row. Count 0 with "" gives
                                    // none.
                                    if (Integer.valueOf(dataBeans.getUnReceiveNum()) > 1) {
                                        String[] unreceives = strings.split(",");
                                        for (int i = 0; i < unreceives.length; i++) {
                                            TaskStateEntity taskStateEntity = new TaskStateEntity();
                                            taskStateEntity.setTvbumen(unreceives[i]);
                                            taskStateEntity.setState("0");
                                            taskStateEntities.add(taskStateEntity);
                                        }
                                    } else {
                                        if (!strings.equals("")) {
                                            TaskStateEntity taskStateEntity = new TaskStateEntity();
                                            taskStateEntity.setTvbumen(strings);
                                            taskStateEntity.setState("0");
                                            taskStateEntities.add(taskStateEntity);
                                        }
                                    }
                                    // The same rule applies to organisations in execution, which
                                    // are tagged "1".
                                    if (Integer.valueOf(dataBeans.getInExecutionNum()) > 1) {
                                        String[] collects = uncollectedProgress.split(",");
                                        for (int i = 0; i < collects.length; i++) {
                                            TaskStateEntity taskStateEntity = new TaskStateEntity();
                                            taskStateEntity.setTvbumen(collects[i]);
                                            taskStateEntity.setState("1");
                                            taskStateEntities.add(taskStateEntity);
                                        }
                                    } else {
                                        if (!uncollectedProgress.equals("")) {
                                            TaskStateEntity taskStateEntity = new TaskStateEntity();
                                            taskStateEntity.setTvbumen(uncollectedProgress);
                                            taskStateEntity.setState("1");
                                            taskStateEntities.add(taskStateEntity);
                                        }
                                    }
                                    // The same rule applies to finished organisations, which are
                                    // tagged "2" and come last in the list.
                                    if (Integer.valueOf(dataBeans.getFinishedNum()) > 1) {
                                        String[] complete = completeProgress.split(",");
                                        for (int i = 0; i < complete.length; i++) {
                                            TaskStateEntity taskStateEntity = new TaskStateEntity();
                                            taskStateEntity.setTvbumen(complete[i]);
                                            taskStateEntity.setState("2");
                                            taskStateEntities.add(taskStateEntity);
                                        }
                                    } else {
                                        if (!completeProgress.equals("")) {
                                            TaskStateEntity taskStateEntity = new TaskStateEntity();
                                            taskStateEntity.setTvbumen(completeProgress);
                                            taskStateEntity.setState("2");
                                            taskStateEntities.add(taskStateEntity);
                                        }
                                    }

                                    // The adapter gets the rows in the order they were built: not
                                    // received, then in execution, then finished.
                                    mTaskStateAdapter = new TaskStateAdapter(taskStateEntities, getActivity());
                                    rv_tasksta.setAdapter(mTaskStateAdapter);
                                }
                            }
                        } else {
                            // On a failed request the error is only logged, and the header and
                            // list keep whatever they showed before.
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });
    }
}

/*
 * Lists the supervision entries of one mission. Users whose stored user_type is not "2" can open a
 * screen to add a new entry. The mission id is taken from the "id" argument; it is sent as the
 * missionId query and also passed on when the add screen is opened. The fragment subscribes to
 * EventBus while its view exists. Each SuperviseBean posted during that time runs the list request
 * again, which reloads the list.
 */
package com.unicom.lygemergency.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.AddSuperviseActivity;
import com.unicom.lygemergency.adapter.TaskFollowSuperviseAdapter;
import com.unicom.lygemergency.bean.SuperviseListBean;
import com.unicom.lygemergency.busbean.SuperviseBean;
import com.unicom.lygemergency.util.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowTaskSuperviseFragment extends Fragment {
    private RecyclerView rvSupervise;
    private Button btnAddSupervise;

    /**
     * Read once in onCreateView and reused by the add button and every reload.
     */
    private String id;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_task_supervise, container, false);
        // EventBus rejects registering the same object twice. This relies on the unregister in
        // onDestroyView running before the view is created again.
        EventBus.getDefault().register(this);
        id = getArguments().getString("id");
        initView(view);
        initViewListener();
        initData();
        return view;
    }

    private void initView(View view) {
        rvSupervise = view.findViewById(R.id.rvSupervise);
        btnAddSupervise = view.findViewById(R.id.btnAddSupervise);

        String user_type = SPUtil.getSPInstance(getContext()).getString("user_type");
        // The string comparison is written with the constant first, so a missing user_type does
        // not throw and leaves the button visible. Only "2" hides it.
        if ("2".equals(user_type)) {
            btnAddSupervise.setVisibility(View.GONE);
        } else {
            btnAddSupervise.setVisibility(View.VISIBLE);
        }
    }

    private void initViewListener() {

        btnAddSupervise.setOnClickListener(v -> {
            AddSuperviseActivity.start(getContext(),id);
        });
    }

    private void initData() {
        String token = SPUtil.getSPInstance(getActivity()).getString("access_token");
        String accessToken = "Bearer " + token;
        HttpRequest.GET(getActivity(), "https://api.emergency.example/gxyz_api//instruction/api/icrEventMission/superviseList", new Parameter().add("Authorization", accessToken),
                new Parameter().add("missionId", id),
                new BeanResponseListener<SuperviseListBean>() {
                    @Override
                    public void onResponse(SuperviseListBean main, Exception error) {

                        if (error == null) {
                            if (main.getData() != null) {
                                // A fresh adapter is set for each response. If data is null, the
                                // previous adapter and its rows stay on screen.
                                rvSupervise.setAdapter(new TaskFollowSuperviseAdapter(main.getData()));
                            }
                        } else {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });
    }

    /**
     * ASYNC delivery runs this on a background thread. It only starts a new request, and the
     * result comes back through the listener in initData.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void MessageEventBus(SuperviseBean event) {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView so that events stop reaching a fragment
        // whose view is gone.
        EventBus.getDefault().unregister(this);
    }
}

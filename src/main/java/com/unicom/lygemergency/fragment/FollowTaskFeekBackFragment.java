/*
 * Shows the feedback history for the event given in the "id" argument. onCreateView finds the list
 * and at once starts a GET for that id; a successful callback replaces the list contents and binds
 * a fresh adapter to the list. Errors are only logged, and a response without data leaves the list
 * as it was.
 */
package com.unicom.lygemergency.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.TaskFollowFeedbackAdapter;
import com.unicom.lygemergency.bean.FeedbackHistoryBean;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowTaskFeekBackFragment extends Fragment {

    private RecyclerView rv_feedback;
    /**
     * Filled only in the response callback and handed to each new adapter.
     */
    private List<FeedbackHistoryBean.DataBeans> mList = new ArrayList<>();
    private TaskFollowFeedbackAdapter mTaskFollowFeedbackAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_follow_task_feek_back,container,false);
        // Found before initData because the response callback sets this list's adapter.
        rv_feedback = inflate.findViewById(R.id.rv_feedback);
        initData();
        return inflate;
    }

    private void initData() {
        // The token goes as a Bearer Authorization header, and the caller must have set an "id"
        // key in the arguments, which both the log and the request read.
        String userToken = SPUtil.getSPInstance(getActivity()).getString("access_token");
        userToken ="Bearer "+userToken;
        Log.e("flagw","FollowTaskFeekBackFragment0");
        Log.e("flagw","FollowTaskFeekBackFragment1:"+getArguments().getString("id"));
        HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/icrEventMission/getFeedbackHistory",
                new Parameter().add("Authorization", userToken),new Parameter().add("id",getArguments().getString("id")), new BeanResponseListener<FeedbackHistoryBean>() {
                    @Override
                    public void onResponse(FeedbackHistoryBean main, Exception error) {
                        if(error==null){
                            String string = main.toString();
                            if(string!=null){
                                //成功获取数据
                                if(main.getData()!=null){
                                    // Results replace the previous ones, and a new adapter is
                                    // created on every response. Loading twice into the same
                                    // instance shows each row once.
                                    mList.clear();
                                    mList.addAll(main.getData());
                                    mTaskFollowFeedbackAdapter = new TaskFollowFeedbackAdapter(mList, getContext());
                                    rv_feedback.setAdapter(mTaskFollowFeedbackAdapter);
                                }
                            }
                        }else{
                            // On error the list keeps whatever it showed before.
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                        }
                    }
                });
    }

}

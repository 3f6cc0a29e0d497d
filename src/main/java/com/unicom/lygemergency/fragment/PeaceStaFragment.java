/*
 * Shows event statistics for a selected year: a total in the header and one row per event
 * category. onCreateView runs four steps in order: initView finds the views, initClick wires the
 * year title, initData creates the adapter over mList, and initDatas("") sends the first request.
 * The adapter must exist before the response arrives. Each response clears mList, refills it in
 * place and notifies the adapter. Tapping the year title opens a picker for 2018 to 2027 and
 * reloads the statistics for the chosen year.
 */
package com.unicom.lygemergency.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.PeacePeaceAdapter;
import com.unicom.lygemergency.bean.TongjiBean;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class PeaceStaFragment extends Fragment implements View.OnClickListener {
    private TextView tv_peace_staname, tv_total;
    private RecyclerView rv_tj;
    private PeacePeaceAdapter mPeacePeaceAdapter;
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    List<TongjiBean.DataBeans.ListBeans> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_peace_sta, container, false);
        initView(view);
        initClick();
        // Must run before initDatas, because the response callback notifies mPeacePeaceAdapter.
        initData();
        initDatas("");
        return view;
    }

    private void initDatas(String s) {
        String token = SPUtil.getSPInstance(getActivity()).getString("access_token");
        String accessToken = "Bearer " + token;
        try {
            // An empty date is sent for the first load. A picked year such as "2020" is sent
            // afterwards.
            HttpRequest.GET(getActivity(), "https://api.emergency.example/gxyz_api/instruction/api/app/eventStatistics", new Parameter().add("Authorization", accessToken),
                    new Parameter().add("date", s)
                            ,
                    new BeanResponseListener<TongjiBean>() {
                        @Override
                        public void onResponse(TongjiBean main, Exception error) {
                        if (error == null) {
                            // Cleared first, so a response without data or without a list leaves
                            // no rows.
                            mList.clear();
                            String data = main.toString();
                            if (main.getData() != null) {
                                // For a total of 12 the header reads "事件分类  共计事件（12个）". Without
                                // data the header keeps its previous text.
                                tv_total.setText("事件分类  共计事件（" + main.getData().getTotal() + "个）");
                            }
                            if (data != null && main.getData() != null) {
                                Log.e("flag", " 获取到数据" + data);
                                List<TongjiBean.DataBeans.ListBeans> list = main.getData().getList();
                                if (list != null) {
                                    mList.addAll(list);
                                }
                            }
                            // Notifies even when nothing was added, so rows cleared above
                            // disappear from the screen.
                            mPeacePeaceAdapter.notifyDataSetChanged();
                        } else {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                    });
        } catch (Exception e) {
            Log.e("flag", "请求列表错误" + e.getCause());
        }
    }

    private void initData() {
        mPeacePeaceAdapter = new PeacePeaceAdapter(mList, getContext());
        rv_tj.setAdapter(mPeacePeaceAdapter);
        mPeacePeaceAdapter.notifyDataSetChanged();


    }

    private void initView(View view) {
        tv_peace_staname = view.findViewById(R.id.tv_peace_staname);
        rv_tj = view.findViewById(R.id.rv_tj);
        tv_total = view.findViewById(R.id.tv_total);
    }

    private void initClick() {
        tv_peace_staname.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_peace_staname is given this fragment as its click listener.
        switch (v.getId()) {
            case R.id.tv_peace_staname:
                List<String> strings;
                strings = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    // Years 2018 to 2027. Picker index 0 gives "2018", and index 9 gives "2027".
                    strings.add(String.valueOf(2018 + i));
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tc;
                        tc = strings.get(options1).toString();
                        Log.e("Flag", " tc==" + tc);
                        tv_peace_staname.setText(tc);
                        // The title shows the chosen year, and the statistics are requested again
                        // for it.
                        initDatas(tc);

                    }

                }).setOutSideCancelable(true).setCancelColor(Color.BLACK)
                        .setSubmitColor(Color.BLUE).setDividerColor(Color.GRAY).setTextColorCenter(Color.BLUE)
                        .setTitleSize(18).setTitleText("选择时间").build();//创建对象

                pvOptions.setPicker(strings);
                pvOptions.show();


                break;

        }
    }
}

/*
 * Lists expert proposals for one event, identified by the "id" extra stored in eventId. initView
 * creates the adapter over mList before initSuggestData sends the request, so the callback can
 * append the returned records and notify the adapter. initHeader sets the title and the back
 * action.
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.ProfessorSuggestAdapter;
import com.unicom.lygemergency.bean.SuggestBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ProfessorSuggestActivity extends AppCompatActivity {
    private RecyclerView pro_rvview;
    private ProfessorSuggestAdapter mProfessorSuggestAdapter;
    private LinearLayout profess_container;
    /**
     * Records shown by mProfessorSuggestAdapter. The callback only appends to it and never clears
     * it, so each successful load adds its records after the ones already shown.
     */
    List<SuggestBean.DataBeans.RecordsBeans> mList=new ArrayList<SuggestBean.DataBeans.RecordsBeans>();
    /**
     * Stays "" until onCreate copies the "id" extra into it, which happens before the request is
     * built.
     */
    private String eventId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professor_suggest);
        initView();
        initHeader();
        eventId = getIntent().getStringExtra("id");
        initData();
        initSuggestData();

    }


    /**
     * Sends eventId as a parameter with the Authorization entry built from the stored
     * access_token. The response is then handled by case. A non-empty records list is appended and
     * shown. An empty list is only logged. Null records replace the list with an empty layout.
     * Null data or a request error is only logged.
     */
    private void initSuggestData() {
        String tokenString = SPUtil.getSPInstance(ProfessorSuggestActivity.this)
                .getString("access_token");
        String access_token = "Bearer "+tokenString;
        // /icrExpertProposal/get/app
        Log.e("flag","请求url："+"https://api.emergency.example/gxyz_api/instruction/api/icrExpertProposal/get/app");
        Log.e("flag","请求eventId："+eventId);
        HttpRequest.GET(this, "https://api.emergency.example/gxyz_api/instruction/api/icrExpertProposal/get/app",
                new Parameter().add("Authorization",access_token),
                new Parameter().add("eventId",eventId),
                new BeanResponseListener<SuggestBean>() {
                    @Override
                    public void onResponse(SuggestBean main, Exception error) {
                        if (error==null){
                            String string = main.toString();
                            if(string!=null){
                                Log.e("flag"," 获取到数据" + string);
                                SuggestBean.DataBeans data = main.getData();
                                if(data!=null){
                                    List<SuggestBean.DataBeans.RecordsBeans> records = main.getData().getRecords();
                                    if(records!=null){
                                        if(records.size()>0){
                                                mList.addAll(records);
                                                mProfessorSuggestAdapter.notifyDataSetChanged();
                                        }else{
                                            Log.e("flag","建议没有");
                                        }
                                    }else{
                                        // Wraps pro_rvview in a StatusLayoutManager and shows
                                        // layout_empty in its place. This happens only when data
                                        // is present but its records are null.
                                        StatusLayoutManager builder = new StatusLayoutManager.Builder(pro_rvview)
                                                .setEmptyLayout(R.layout.layout_empty)
                                                .build();
                                        builder.showEmptyLayout();
                                    }
                                }else{
                                    Log.e("flag"," 暂无专家建议");
                                    }
                            }
 
                        }else{
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                        }
                    }
                });
    }

    private void initData() {

    }

    /**
     * Creates and attaches the adapter here, so it already exists when the asynchronous response
     * calls notifyDataSetChanged.
     */
    private void initView() {
        pro_rvview=findViewById(R.id.pro_rvview);
        profess_container=findViewById(R.id.profess_container);
        mProfessorSuggestAdapter=new ProfessorSuggestAdapter(mList,ProfessorSuggestActivity.this);
        pro_rvview.setAdapter(mProfessorSuggestAdapter);
    }

    /**
     * Locks the screen to portrait, styles the status bar, sets the "专家建议" title, and makes the
     * back area finish this screen.
     */
    private void initHeader() {
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        //状态栏适配
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //状态栏字体颜色
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("专家建议");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}

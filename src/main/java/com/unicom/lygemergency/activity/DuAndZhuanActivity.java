/*
 * Lets the user pick organizations for an event and submit them as one forward or dispatch
 * request. onCreate binds a ZhuanAdapter to the shared mDataNewBeans list, then initDataNew
 * fetches the event's related organizations and appends them to that list. The header's confirm
 * button reads the adapter's selected ids and passes them to initZhuanandDu. That method posts
 * them as JSON along with the event id, type and node id, closing the screen on HTTP 200. The
 * caller must supply the intent extras "eventId", "pid" and "type", and a stored "access_token".
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.ZhuanAdapter;
import com.unicom.lygemergency.bean.EventRealOrgBean;
import com.unicom.lygemergency.bean.SendDisposBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DuAndZhuanActivity extends AppCompatActivity {

    private RecyclerView rc_zhuan;
    private ZhuanAdapter mZhuanAdapter;
    /**
     * Given to the adapter at creation; initDataNew appends to this same list and then notifies
     * the adapter, so rows appear without replacing the adapter.
     */
    private List<EventRealOrgBean.DataBeans> mDataNewBeans = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_du_and_zhuan);
        rc_zhuan = findViewById(R.id.rc_zhuan);
        mZhuanAdapter = new ZhuanAdapter(mDataNewBeans,DuAndZhuanActivity.this);
        rc_zhuan.setAdapter(mZhuanAdapter);
        initHeader();
        String eventId = getIntent().getStringExtra("eventId");
        initDataNew();
    }
    /**
     * Sends a GET with a bearer token read from SPUtil's "access_token" and the intent's "eventId"
     * as query parameter, delivering the parsed EventRealOrgBean to the listener.
     */
    private void initDataNew() {
        String token = "Bearer " + SPUtil.getSPInstance(DuAndZhuanActivity.this).getString("access_token");
        HttpRequest.GET(this,"https://emergency-api.example/gxyz_api/instruction/api/icrEvent/getEventRelatedOrg",new Parameter().add("Authorization",token),new Parameter().add("eventId",getIntent().getStringExtra("eventId")), new BeanResponseListener<EventRealOrgBean>() {
            @Override
            public void onResponse(EventRealOrgBean main, Exception error) {
                // On a network or parse error, or a null bean, the list simply stays empty and no
                // message is shown.
                if (error != null || main == null){
                    return;
                }
                List<EventRealOrgBean.DataBeans> list = main.getData();
                if (list != null){
                    // addAll appends rather than replaces, so running this load a second time
                    // would list every organization twice.
                    mDataNewBeans. addAll(list);
                    mZhuanAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets up portrait orientation and status bar styling, then repurposes the header's back text
     * as a confirm button and its container as the back action.
     */
    private void initHeader() {
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //状态栏不覆盖根布局
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏深色浅色切换
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        TextView tv_titles = findViewById(R.id.tv_titles);
        TextView tv_back = findViewById(R.id.tv_back);
        tv_titles.setText("选择单位");
        tv_back.setText("确定");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventId = getIntent().getStringExtra("eventId");
                String pid = getIntent().getStringExtra("pid");
                // A null selection and an empty selection give different toasts; only a non-empty
                // list reaches the upload.
                if (mZhuanAdapter.getSeleList() != null){
                    List<String> list = mZhuanAdapter.getSeleList();
                    if (list.size() > 0){
                        initZhuanandDu(eventId,pid,list);
                    }else {
                        Toast.makeText(DuAndZhuanActivity.this, "请选择单位", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(DuAndZhuanActivity.this, "暂无选择", Toast.LENGTH_SHORT).show();
                }
            }
        });
        RelativeLayout back_container = findViewById(R.id.back_container);
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the request bean, serializes it to JSON and posts it asynchronously; list must be
     * non-empty because the trailing-comma removal below needs at least one character.
     */
    private void initZhuanandDu(String eventId, String pid, List<String> list) {
        String type = getIntent().getStringExtra("type");
        SendDisposBean sendDisposBean = new SendDisposBean();
        sendDisposBean.setEventId(eventId);
        sendDisposBean.setType(type);
        sendDisposBean.setNodeId(pid);
        StringBuffer stringBuffer = new StringBuffer();
        // Joins ids with commas, e.g. ["12","34"] becomes "12,34," and deleteCharAt then trims it
        // to "12,34".
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i) + ",");
        }
        stringBuffer.deleteCharAt(stringBuffer.length()-1);
        sendDisposBean.setOrgId(stringBuffer.toString());
        Log.e("flag","转发上传的信息0===" + sendDisposBean.toString());
        try {
            // Parses the text from sendDisposBean.toString() as JSON; if that fails, the catch
            // below only logs and nothing is sent or shown to the user.
            JSONObject jsonObject = new JSONObject(sendDisposBean.toString());
            Log.e("flag","转发上传的信息1===" + jsonObject.toString());
            MediaType mediaType = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(mediaType,jsonObject.toString());
            String token = "Bearer " + SPUtil.getSPInstance(DuAndZhuanActivity.this).getString("access_token");
            Request request = new Request.Builder().url("https://emergency-api.example/gxyz_api/instruction/api/icrLeaderForward/save").header("Authorization",token).post(body).build();
            OkHttpClient client=new OkHttpClient();
            // OkHttp runs these callbacks on a background thread, which is why every Toast and
            // finish below goes through runOnUiThread.
            client.newCall(request).enqueue(new Callback(){
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("flag","转发失败" + e.getCause());
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException{
                    Log.e("flag","灾情上传成功" + call.toString());
                    Log.e("flag","灾情上传成功" + response.toString());
                    try {
                        // Only status 200 counts as success; any other code shows the raw response
                        // body text as the toast.
                        if (response.code() == 200){
                            runOnUiThread(() -> {//解决不能在子线程中显示Toast的问题
                                Toast.makeText(DuAndZhuanActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                finish();
                            });
                        }else {
                            // The body is read into a local before the lambda because string()
                            // consumes the stream and may throw, which the surrounding catch
                            // handles.
                            String message = response.body().string();
                            runOnUiThread(() -> Toast.makeText(DuAndZhuanActivity.this, message, Toast.LENGTH_SHORT).show());
                            Log.e("flag","cod!=200");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e("flag","cod====200");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

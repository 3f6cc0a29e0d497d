/*
 * Shows the details of one dispatch record, either a material dispatch or a team dispatch, on a
 * single layout whose labels and value fields serve both. onCreate runs initHeader, which finds
 * tv_titles and wires back, then initView, which finds the views and relabels them for the type,
 * then initData, which fetches the record by its recordId extra and fills the same TextViews with
 * different fields for each type. initHeader must come before initView because initView writes the
 * title, and both switches read the same "type" extra.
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

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.LiliangDetailBean;
import com.unicom.lygemergency.bean.WuziDetailBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

/**
 * 物资调度的详情界面
 * 跳转的区分是看Intent传过来的type值：
 * "0"表示物资调度详情
 * "1"表示力量调度详情
 */
public class WuziDetailActivity extends AppCompatActivity {
    /**
     * Row labels rather than values; initView rewrites their text for the type.
     */
    private TextView tv_info,tv_name,tv_type,tv_group,tv_per;
    /**
     * Extra row block shown only for type "1"; for type "0" it and group_view are set to GONE.
     */
    private LinearLayout group_container;
    private View group_view;
    /**
     * Label for the contact row; receives the same text as tv_per.
     */
    private TextView tv_powerflag;
    private TextView dispatchOrgName;
    private TextView destination;
    private TextView requireArriveTime;
    /**
     * Value fields filled by initData, each with a different field per type, e.g. storenumber
     * shows stock for "0" and the address for "1", and belongs shows the declaring unit or the
     * team type name.
     */
    private TextView wuziandnumber;
    private TextView belongs;
    private TextView wuziandphonenumber;
    private TextView materialinfo;
    private TextView wuziName;
    private TextView wuziType;
    private TextView storenumber;
    private TextView wuziinfos;
    private TextView distance;
    /**
     * Team member count; written only for type "1".
     */
    private TextView tv_numbers;
    private LinearLayout power_belongs;
    /**
     * Relabeled only for type "1".
     */
    private TextView power_types;
    private TextView tv_futype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuzi_detail);
        initHeader();
        initView();
        //网络获取数据了
        initData();
    }

    /**
     * Both branches send the stored token as a Bearer Authorization value and the recordId extra
     * as id, then fill views only when there is no error and data is non-null; otherwise the value
     * fields keep their layout text.
     */
    private void initData() {
        String stateFlag  = getIntent().getStringExtra("type");
        // The type extra must be present, since switching on a null String throws
        // NullPointerException; a value other than "0" or "1" sends no request.
        switch (stateFlag) {
            case "0":
                //先从上一个页面获取到传值，然后网络请求获取数据
                String recordId = getIntent().getStringExtra("recordId");
                String accessToken = SPUtil.getSPInstance(this).getString("access_token");
                String auth = "Bearer " + accessToken;
                Log.e("flagw","物资调度recordId:"+recordId);
                HttpRequest.GET(this,
                        "https://dispatch.example/gxyz_api/instruction/api/icrMaterialDispatchRecord/get",
                        new Parameter().add("Authorization", auth),
                        new Parameter().add("id", recordId),
                        new BeanResponseListener<WuziDetailBean>() {
                            @Override
                            public void onResponse(WuziDetailBean main, Exception error) {
                                if (error == null) {
                                    WuziDetailBean.DataBeans data = main.getData();
                                    if (data!=null){
                                        dispatchOrgName.setText(data.getDispatchOrgName());
                                        destination.setText(data.getDestination());
                                        // The arrival time and stock are shown empty when the
                                        // server sends null;
                                        // distance is concatenated directly and shows "null"
                                        // instead.
                                        requireArriveTime.setText(data.getRequireArriveTime()==null?"":data.getRequireArriveTime().toString());
                                        //物资和数量
                                        wuziandnumber.setText(data.getMaterialName()+"/"+data.getDispatchCount());
                                        //物资联系人/电话
                                        if (data.getMaterialContactUser()!=null && !data.getMaterialContactUser().equals("")){
                                            // Both contact rows are set only when the contact name
                                            // is non-null and non-empty, so a blank name leaves
                                            // their layout text in place; a name A with phone P
                                            // shows "A/P".
                                            wuziandphonenumber.setText(data.getMaterialContactUser() + "/" + data.getMaterialContactPhone());
                                            wuziinfos.setText(data.getMaterialContactUser() + "/" + data.getMaterialContactPhone());
                                        }


                                        //现场联系人/电话
                                        materialinfo.setText(data.getOnsiteUser()+"/"+data.getOnsiteUserPhone());
                                        //所属单位
                                        belongs.setText(data.getDeclarationUnitName());
                                        // wuziName repeats the material name that wuziandnumber
                                        // already shows together with its count.
                                        wuziName.setText(data.getMaterialName());
                                        //物资类型
                                        wuziType.setText(data.getMaterialType());
                                        //库存
                                        storenumber.setText(data.getMaterialNumber()==null?"":data.getMaterialNumber().toString());
                                        distance.setText(data.getDistance()+ " 千米");
                                        Log.e("flag","获取到数据"+data.toString());
                                    }

                                }
                            }
                        });
                break;
            case "1":
                // Team branch: the same recordId extra is sent, but the record comes from the team
                // dispatch endpoint and is parsed as LiliangDetailBean.
                String recordIds = getIntent().getStringExtra( "recordId");
                Log.e("flag","上一个页面传过来的id"+recordIds);
                String heads = "Bearer " + SPUtil.getSPInstance(this).getString("access_token");
                HttpRequest.GET(this,
                        "https://dispatch.example/gxyz_api/instruction/api/icrTeamDispatchRecord/get",
                        new Parameter().add("Authorization", heads),
                        new Parameter().add("id", recordIds),
                        new BeanResponseListener<LiliangDetailBean>() {
                            @Override
                            public void onResponse(LiliangDetailBean main, Exception error) {
                                if (error == null) {
                                    LiliangDetailBean.DataBeans data = main.getData();
                                    if (data!=null){
                                        dispatchOrgName.setText(data.getDispatchOrgName());
                                        destination.setText(data.getDestination());
                                        // Same null handling for the arrival time as in the
                                        // material branch.
                                        requireArriveTime.setText(data.getRequireArriveTime()==null?"":data.getRequireArriveTime().toString());

                                        //队伍负责人/电话
                                        wuziandphonenumber.setText(data.getTeamPrincipal() + "/" + data.getTeamPrincipalPhone());
                                        //力量信息
                                        wuziName.setText(data.getTeamName());
                                        //类型
                                        wuziType.setText(data.getTeamTypeName());
                                        //现场联系人/电话
                                        if (data.getSiteContactPerson()!=null){
                                            // Set only when the site contact person is non-null;
                                            // unlike the check in branch "0", an empty name still
                                            // passes.
                                            materialinfo.setText(data.getSiteContactPerson()+"/"+data.getSiteContactPhoneNo());
                                        }

                                        // The row that shows stock for type "0" carries the team
                                        // address here, matching the "所在区县" label set in initView.
                                        storenumber.setText(data.getAddress());
                                        // Appending "" turns the team count into text whatever its
                                        // type.
                                        tv_numbers.setText(data.getTeamNumber()+"");
                                        //联系信息
                                        wuziinfos.setText(data.getTeamPrincipal() + "/" + data.getTeamPrincipalPhone());
                                        wuziandnumber.setText(data.getTeamName());

                                        // belongs repeats the team type already written to
                                        // wuziType.
                                        belongs.setText(data.getTeamTypeName());

                                        Log.e("flag","获取到数据"+data.toString());
                                        // The " 千米" suffix is added only in the non-null branch,
                                        // so a null distance shows an empty row rather than a bare
                                        // unit; a distance of 12.5 shows "12.5 千米".
                                        distance.setText(data.getDistatce()==null?"":data.getDistatce().toString()+" 千米");
                                    }
                                }
                            }
                        });

                break;
        }


    }

    /**
     * Package-private title view, set by initHeader and written by initView; it stays null until
     * initHeader runs.
     */
    TextView tv_titles;
    /**
     * Finds the views and relabels them by the type extra; the values are filled later by
     * initData.
     */
    private void initView() {

         tv_info = (TextView) findViewById(R.id.tv_info);
         tv_name= (TextView) findViewById(R.id.tv_name);
         tv_type= (TextView) findViewById(R.id.tv_type);
         tv_group= (TextView) findViewById(R.id.tv_group);
         tv_per= (TextView) findViewById(R.id.tv_per);

         group_container= (LinearLayout) findViewById(R.id.group_container);
         group_view=  findViewById(R.id.group_view);
         power_belongs= (LinearLayout) findViewById(R.id.power_belongs);
         power_types= (TextView) findViewById(R.id.power_types);
         tv_futype= (TextView) findViewById(R.id.tv_futype);


        dispatchOrgName = (TextView) findViewById(R.id.dispatchOrgName);
        destination = (TextView) findViewById(R.id.destination);
        requireArriveTime = (TextView) findViewById(R.id.requireArriveTime);
        wuziandnumber = (TextView) findViewById(R.id.wuziandnumber);
        belongs = (TextView) findViewById(R.id.belongs);
        wuziandphonenumber = (TextView) findViewById(R.id.wuziandphonenumber);
        materialinfo = (TextView) findViewById(R.id.materialinfo);
        wuziName = (TextView) findViewById(R.id.wuziName);
        wuziType = (TextView) findViewById(R.id.wuziType);
        storenumber = (TextView) findViewById(R.id.storenumber);
        wuziinfos = (TextView) findViewById(R.id.wuziinfos);
        distance = (TextView) findViewById(R.id.distance);
        tv_powerflag = (TextView) findViewById(R.id.tv_powerflag);
        tv_numbers = (TextView) findViewById(R.id.tv_numbers);

        // Reads the same type extra as initData; the two switches must agree on "0" and "1" for
        // labels and values to match.
        String stateFlag  = getIntent().getStringExtra("type");
        switch (stateFlag){
            case "0":
                //物资调度详情
                tv_titles.setText("物资调度详情");
                // The material detail hides the extra row block completely.
                group_container.setVisibility(View.GONE);
                group_view.setVisibility(View.GONE);
                tv_info.setText("物资信息");
                tv_name.setText("物资名称");
                tv_type.setText("物资类型");
                tv_group.setText("物资库存");
                tv_per.setText("物资联系人/电话");
                tv_powerflag.setText("物资联系人/电话");

                break;
            case "1":
                //力量调度详情
                tv_titles.setText("力量调度详情");
                // The team detail shows the extra block and gives every label team wording.
                group_container.setVisibility(View.VISIBLE);
                group_view.setVisibility(View.VISIBLE);
                tv_info.setText("力量信息");
                tv_name.setText("力量名称");
                tv_type.setText("力量类型");
                tv_group.setText("所在区县");
                tv_per.setText("队伍负责人/电话");
                tv_powerflag.setText("队伍负责人/电话");

                 power_types.setText("力量名称");
                 tv_futype.setText("力量类型");


                break;
        }

    }

    /**
     * Locks portrait, sets a translucent status bar, finds tv_titles and makes the back container
     * finish the activity; it must run before initView.
     */
    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

         tv_titles = (TextView) findViewById(R.id.tv_titles);

        RelativeLayout back_container = (RelativeLayout) findViewById(R.id.back_container);
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Lets the user add a supervision note to one mission: it loads the mission by the id passed to
 * start, shows its title and its liable units, and lets the user pick one unit, type text and
 * attach up to nine images or videos. On submit the chosen media are sent in one multipart upload,
 * the attachment id string from that upload is put into a JSON supervise request, and on result
 * code 200 a SuperviseBean is posted on EventBus and the screen closes. imgUrlList holds both the
 * chosen paths and the entry "1", which the grid draws as the add tile, and most list handling
 * keeps that tile last while there is room.
 */
package com.unicom.lygemergency.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.baseokhttp.util.Parameter;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.BaseBean;
import com.unicom.lygemergency.bean.SuperviseUnitBean;
import com.unicom.lygemergency.busbean.SuperviseBean;
import com.unicom.lygemergency.util.GlideLoader;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;
import com.xwdz.http.QuietOkHttp;
import com.xwdz.http.callback.StringCallBack;
import com.xwdz.http.log.HttpLoggingInterceptor;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSuperviseActivity extends AppCompatActivity {
    private RelativeLayout back_container;
    private Button btn_upload;

    /**
     * Paths of the chosen media, plus the "1" add-tile entry. That entry counts toward totalsize,
     * so with eight media the tile still fits, but with nine the tile is gone.
     */
    private List<String> imgUrlList = new ArrayList<>();
    private String taskId;

    //可选多图
    private TagAdapter imgtagAdapter;
    //展示发布图片
    private TagFlowLayout flowlayout_img;
    public static final int REQUEST_SELECT_IMAGES_CODE = 100;
    private int totalsize = 9;
    private EditText et_info;
    //图片
    private List<String> mImageList;
    //视频
    private List<String> mVideoList;
    //发送的文件List
    private List<File> Filelist = new ArrayList<>();
    /**
     * Created on each submit click. Every path that ends a submit (failed check, upload failure,
     * JSON error, server response) dismisses it only if it is still showing.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Launches this screen with the mission id that initData later reads from the "taskId" extra.
     */
    public static void start(Context context, String  taskId){
        Intent intent = new Intent(context,AddSuperviseActivity.class);
        intent.putExtra("taskId",taskId);
        context.startActivity(intent);
    }
    /**
     * Filled only by the mission GET in initData. It stays null if the submit is made before that
     * response arrives.
     */
    private String eventId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageList = new ArrayList<>();
        mVideoList = new ArrayList<>();
        // Order matters: initView finds the views that initViewListener attaches to. initData runs
        // last because its callback writes into those views and into unitList and titleList.
        setContentView(R.layout.activity_add_supervise);
        initView();
        initViewListener();
        initData();
    }

    private TextView tvSuperviseContent;
    private TextView tvSuperviseUnit;
    /**
     * Fetches the mission with a Bearer token from shared preferences. The first liable unit is
     * shown by default, which matches currentEventIndex starting at 0. unitList and titleList are
     * filled in the same order, so one index selects both the unit name and its bean. If the
     * response has no liables, both lists stay empty, and addSupervise later refuses to submit.
     */
    private void initData() {
        taskId = getIntent().getStringExtra("taskId");
        String token = SPUtil.getSPInstance(this).getString("access_token");
        String tokenStr = "Bearer "+token;
        HttpRequest.GET(this,
                "https://api.example/gxyz_api/instruction/api/icrEventMission/get",
                new Parameter().add("Authorization",tokenStr),
                new Parameter().add("id",taskId),
                new BeanResponseListener<SuperviseUnitBean>() {
                    @Override
                    public void onResponse(SuperviseUnitBean main, Exception error) {
                        if(error == null){
                            if(main.getData()!=null){
                                eventId = main.getData().getEventId();
                                tvSuperviseContent.setText(main.getData().getTitle());
                                if(main.getData().getLiables() != null && !main.getData().getLiables().isEmpty()) {
                                    tvSuperviseUnit.setText(main.getData().getLiables().get(0).getName());
                                    unitList.addAll(main.getData().getLiables());
                                    for (SuperviseUnitBean.DataBean.LiableBean bean : unitList) {
                                        titleList.add(bean.getName());
                                    }
                                }

                            }

                        }else {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });
    }
    private void initView() {
        // 强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        TextView tv_titles = (TextView) findViewById(R.id.tv_titles);
        et_info = (EditText) findViewById(R.id.et_info);
        back_container = (RelativeLayout) findViewById(R.id.back_container);
        tvSuperviseUnit = (TextView) findViewById(R.id.tvSuperviseUnit);
        tvSuperviseContent = (TextView) findViewById(R.id.tvSuperviseContent);
        btn_upload = (Button) findViewById(R.id.btn_upload);
        flowlayout_img = (TagFlowLayout) findViewById(R.id.flowlayout_img);

        tv_titles.setText("添加督办");
        // Seeds the grid with only the add tile, so the screen opens with one tappable "add" cell.
        imgUrlList.add("1");
        imgtagAdapter = new TagAdapter(imgUrlList) {
            @Override
            public View getView(FlowLayout parent, final int position, Object o) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.send_msg_layout, parent, false);
                final ImageView comment_img = (ImageView) inflate.findViewById(R.id.comment_img);
                final ImageView comment_del = (ImageView) inflate.findViewById(R.id.comment_del);
                final ImageView img_player = (ImageView) inflate.findViewById(R.id.img_player);
                // An entry equal to "1" is drawn as the add icon with its delete button hidden.
                // The click handler below uses that hidden delete button to tell the add tile from
                // a media tile.
                if (imgUrlList.get(position).equals("1")) {
                    Glide.with(AddSuperviseActivity.this)
                            .load(R.mipmap.icon_pic_add)
                            .into(comment_img);
                    comment_del.setVisibility(View.GONE);
                } else {
                    Glide.with(AddSuperviseActivity.this)
                            .load(imgUrlList.get(position).toString())
                            .into(comment_img);
                    comment_del.setVisibility(View.VISIBLE);
                    if(MediaFileUtil.isVideoFileType(imgUrlList.get(position))){
                        Log.e("flag", "这个是视频" + position);
                        img_player.setVisibility(View.VISIBLE);
                    }else {
                        img_player.setVisibility(View.GONE);
                        Log.e("flag", "这个不是视频" + position);
                    }

                }
                comment_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the tapped media. If the list was full, with nine media and no
                        // tile, it now has eight, so the add tile is appended again. Otherwise the
                        // tile is already last and nothing is added.
                        imgUrlList.remove(position);
                        if (imgUrlList.size() < totalsize && !imgUrlList.get(imgUrlList.size() - 1).equals("1")) {
                            imgUrlList.add(imgUrlList.size(), "1");
                        }
                        notifyDataChanged();
                    }
                });
                comment_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除按钮隐藏，说明是添加按钮
                        if (comment_del.getVisibility() == View.GONE) {
                            // Blocks a second tap from removing another entry before the picker
                            // returns.
                            comment_img.setClickable(false);
                            // The tile is taken out before the picker opens, so imgUrlList.size()
                            // counts only media. For example, three media plus the tile becomes 3,
                            // and the picker allows 9 - 3 = 6 more. onActivityResult puts the tile
                            // back on both the OK and cancel paths.
                            imgUrlList.remove(position);
                            Log.e("flag", "跳转到选择图片");
                            ImagePicker.getInstance().setTitle("图片选择")
                                    //设置是否显示拍照按钮
                                    .showCamera(true)
                                    //设置是否展示图片
                                    .showImage(true)
                                    //设置是否展示视频
                                    .showVideo(true)
                                    //设置视频图片单选或多选
                                    .setSingleType(false)
                                    //设置图片视频最大选择数，也可以设置图片和视频的最大数显示的时候会根据用户选择的类型自动匹配最大值。
                                    .setMaxCount(totalsize - imgUrlList.size())
                                    //设置图片加载引擎
                                    .setImageLoader(new GlideLoader())
                                    .start(AddSuperviseActivity.this, REQUEST_SELECT_IMAGES_CODE);
                        } else {
                            Log.e("flag", "跳转到选择预览");
                        }
                    }
                });
                return inflate;
            }

        };
        flowlayout_img.setAdapter(imgtagAdapter);

    }
    /**
     * Parallel to titleList; currentEventIndex indexes both lists.
     */
    private final List<SuperviseUnitBean.DataBean.LiableBean> unitList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();
    private int currentEventIndex = 0;
    private void initViewListener() {
        back_container.setOnClickListener(v -> AddSuperviseActivity.this.finish());

        tvSuperviseUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //条件选择器
                OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(AddSuperviseActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (titleList.isEmpty()) {
                            return;
                        }
                        tvSuperviseUnit.setText(titleList.get(options1));
                        currentEventIndex = options1;
                    }
                })
                        .setOutSideCancelable(true)
                        .setCancelColor(Color.BLACK)
                        .setSubmitColor(Color.BLUE)
                        .setDividerColor(Color.GRAY)
                        .setTextColorCenter(Color.BLUE)
                        .setTitleSize(18)
                        .setTitleText("选择督办单位")
                        .build();
                pvOptions.setPicker(titleList);
                // Reopens the picker on the unit chosen last time, or on the first unit by
                // default.
                pvOptions.setSelectOptions(currentEventIndex);
                pvOptions.show();
            }
        });

        // Splits every non-tile entry into videos or images using the app's own MediaFileUtil.
        // initCrop then decides whether an upload is needed before the supervise request is sent.
        btn_upload.setOnClickListener(v -> {
            progressDialog = ProgressDialog.show(this, "请稍候", "上传中...");
            //清空上次上传留下的文件
            mImageList.clear();
            mVideoList.clear();
            Filelist.clear();
            for (int i = 0; i < imgUrlList.size(); i++) {
                Log.e("flag", "获取到图文" + imgUrlList.get(i).toString());
                if (!imgUrlList.get(i).equals("1")) {
                    if(com.unicom.lygemergency.util.MediaFileUtil.isVideoFileType(imgUrlList.get(i).toString())){
                        mVideoList.add(imgUrlList.get(i));
                    }else {
                        mImageList.add(imgUrlList.get(i));
                    }
                }
            }
            initCrop();
        });
    }

    /**
     * Receives the attachment id string from the upload, or "" when no media were chosen. The unit
     * check and the content check run only here, after any upload has finished. A submit needs
     * either some text or a non-empty attachmentIds.
     */
    private void addSupervise(String attachmentIds) {
        if(unitList.isEmpty()){
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(this,"请选择督办单位",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(et_info.getText()) && TextUtils.isEmpty(attachmentIds)){
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(this,"请添加内容",Toast.LENGTH_SHORT).show();
            return;
        }

        // currentEventIndex is 0 unless the picker changed it, so the first liable unit is sent by
        // default.
        SuperviseUnitBean.DataBean.LiableBean currentBean = unitList.get(currentEventIndex);
        JsonMap jsonMap = new JsonMap();
        jsonMap.put("type",currentBean.getType());
        jsonMap.put("liableId",currentBean.getPid());
        jsonMap.put("content",et_info.getText().toString());
        jsonMap.put("eventId",eventId);
        jsonMap.put("missionId",taskId);
        jsonMap.put("attachmentIds",attachmentIds);
        String token = SPUtil.getSPInstance(this).getString("access_token");
        String tokenStr = "Bearer "+token;
        HttpRequest.JSONPOST(this,
                "https://api.example/gxyz_api/instruction/api/icrEventMission/supervise",
                new Parameter().add("Authorization",tokenStr),
                jsonMap,
                new BeanResponseListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean main, Exception error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if(error == null){
                    // Only result code 200 notifies listeners through EventBus and closes the
                    // screen. Any other code, or an error, just dismisses the dialog and leaves
                    // the user on the form.
                    if(main.getResultCode() == 200){
                        EventBus.getDefault().post(new SuperviseBean());
                        AddSuperviseActivity.this.finish();
                    }
                }
            }
        });
    }

    /**
     * Three cases: with any images, uploadPic gathers images and videos together; with only
     * videos, they are gathered here. In both cases everything goes out in one uploadFile call.
     * With no media, the request is sent straight away with no attachments.
     */
    private void initCrop() {
        if(mImageList.size() >0){
            uploadPic(mImageList);
        }else if(mVideoList.size()>0){
            for(int i=0;i<mVideoList.size();i++){
                File file = new File(mVideoList.get(i));
                Filelist.add(file);
            }
            uploadFile();
        }else {
            addSupervise("");
        }
    }

    /**
     * Adds images first, then videos, to Filelist, so a mixed selection is still a single upload.
     * The existence loop only logs and drops no file.
     */
    private void uploadPic(List<String> mImageList) {
        for (int i = 0; i < mImageList.size(); i++) {
            File file = new File(mImageList.get(i));
            Filelist.add(file);
        }
        for (int i = 0; i < mVideoList.size(); i++) {
            File file = new File(mVideoList.get(i));
            Filelist.add(file);
        }
        for (int i = 0; i < Filelist.size(); i++) {
            Log.e("flag", "上传的文件路径" + Filelist.get(i).toString());
            if(Filelist.get(i).exists()){
                Log.e("flag", "文件存在" + i);
            }
        }
        if (Filelist.size() > 0) {
            Log.e("flag", "有文件");
            uploadFile();
        } else {
            Log.e("flag", "没有文件");
            addSupervise("");
        }

    }

    /**
     * Installs a new client with basic request logging as QuietOkHttp's shared client, then posts
     * every file in Filelist under the form field "files" with the Bearer token.
     */
    private void uploadFile() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        String token = SPUtil.getSPInstance(this).getString("access_token");
        String tokenStr = "Bearer "+token;
        QuietOkHttp.setOkHttpClient(client);
        QuietOkHttp.postFile("https://api.example/gxyz_api/instruction/api/icrAttachment/api/uploadfiles/minio")
                .uploadFile("files", Filelist)//上传文件
                .addHeaders("Authorization", tokenStr)
                .setTag("1")
                .execute(new StringCallBack() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        //失败
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(AddSuperviseActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onSuccess(Call call, String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString yields "" when "data" is missing. In that case
                            // addSupervise sees no attachments, and with empty text it rejects the
                            // submit.
                            String data = jsonObject.optString("data");
                            Log.e("flag", "获取到 data"+data );
                            addSupervise(data);

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            Log.e("flag", "上传文件错误"+ex.getMessage() );
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(AddSuperviseActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Appends picked paths while the list has fewer than totalsize entries, showing a toast
        // for each path that no longer fits. The add tile is appended again afterwards only if
        // room remains. For example, with 7 media and 2 picks the list ends at 9 with no tile.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            List<String> imagePaths = data.getStringArrayListExtra("selectItems");
            Log.e("flag", "选择的图片size：：" + imagePaths.size());
            for (int i = 0; i < imagePaths.size(); i++) {
                Log.e("flag", "选择的图片地址：" + imagePaths.get(i).toString());
                if (imgUrlList.size() < totalsize) {
                    imgUrlList.add(imagePaths.get(i).toString());
                } else {
                    Toast.makeText(this, "图片视频最大数量" + totalsize, Toast.LENGTH_SHORT).show();
                }
            }
            if (imgUrlList.size() < totalsize) {
                imgUrlList.add(imgUrlList.size(), "1");
            }
            imgtagAdapter.notifyDataChanged();

        } else {
            // Cancel path. The tile was removed before the picker opened, so it is put back here
            // unless it is already last. On an empty list it becomes the only entry.
            if (imgUrlList.size() == 0) {
                imgUrlList.add(0, "1");
            } else {
                if (!imgUrlList.get(imgUrlList.size() - 1).equals("1")) {
                    imgUrlList.add(imgUrlList.size(), "1");
                }
            }
            imgtagAdapter.notifyDataChanged();
            Log.e("flag", "什么都没有选择，返回了");
        }
    }
}

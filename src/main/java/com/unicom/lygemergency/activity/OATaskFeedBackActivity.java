/*
 * Lets a task executor write feedback text, attach files from the system file picker and submit
 * both. Attachments live in attamentList, which the TagFlowLayout adapter draws as tiles ending in
 * an "add" placeholder. Tapping that tile opens ACTION_GET_CONTENT, and onActivityResult inserts
 * the chosen file at the front. On submit the text is checked and a progress dialog is shown. If
 * files are present, uploadinfo sends them and passes the returned "data" string to addfeebacks;
 * otherwise addfeebacks gets an empty string. addfeebacks then posts JSON to an endpoint chosen by
 * the "type" extra and closes the screen on HTTP 200.
 */
package com.unicom.lygemergency.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.AddFeedBackBean;
import com.unicom.lygemergency.bean.OATaskFeedbackParam;
import com.unicom.lygemergency.entity.AttamentEntity;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;
import com.unicom.lygemergency.util.StringUtil;
import com.xwdz.http.QuietOkHttp;
import com.xwdz.http.callback.StringCallBack;
import com.xwdz.http.log.HttpLoggingInterceptor;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行人反馈
 */
public class OATaskFeedBackActivity extends AppCompatActivity {

    private Button btn_fb;
    private EditText et_info;
    private TagAdapter imgtagAdapter;
    private TagFlowLayout flowlayout_img;
    /**
     * Upper bound on list entries, placeholder included; the delete handler uses it to decide
     * whether to restore the "add" tile.
     */
    private int totalsize = 9;
    public static final int REQUEST_SELECT_IMAGES_CODE = 100;
    /**
     * Backs the tag adapter, so each position handed to getView is an index into this list. Picked
     * files go in at index 0, which keeps the placeholder last.
     */
    private List<AttamentEntity> attamentList = new ArrayList<>();
    /**
     * Task id from the "id" extra, sent as missionId or as taskExecuteId depending on taskType.
     */
    private String missionId;
    private TextView tvTaskContent;
    private String taskContent;
    /**
     * Filled from attamentList just before upload and sent as the "files" parts. Each tap on
     * submit clears it first, so a retry rebuilds it.
     */
    private List<File> Filelist = new ArrayList<>();
    /**
     * Created on each submit and dismissed by whichever callback ends the request; it is null
     * until the first submit.
     */
    ProgressDialog progressDialog = null;
    /**
     * From the "type" extra: an empty value selects the event-mission feedback endpoint and "oa"
     * selects the OA task record endpoint.
     */
    private String taskType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_task_upload);
        initHeader();
        // The extras are read before initView, because initView writes taskContent into its text
        // view.
        missionId = getIntent().getStringExtra("id");
        taskContent = getIntent().getStringExtra("taskContent");
        taskType = getIntent().getStringExtra("type");
        initView();
        // Needs flowlayout_img from initView, so it must run after it.
        initTagData();
        initClick();
    }

    private void initTagData() {
        // Seeds the list with the placeholder (null path and name, type "add"). From here on the
        // list is never empty, which the submit check relies on.
        attamentList.add(new AttamentEntity(null, null, "add"));
        imgtagAdapter = new TagAdapter(attamentList) {
            @Override
            public View getView(FlowLayout parent, final int position, Object t) {
                // Each tile's look is chosen by fileType: "add" shows the add icon, a type
                // containing "video" gets a Glide cover with a play overlay, "image" gets a
                // thumbnail, and anything else, such as "" or "application/pdf", gets the generic
                // icon.
                View inflate = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.oa_send_msg_layout, parent, false);
                final ImageView comment_img = inflate.findViewById(R.id.comment_img);
                final ImageView comment_del = inflate.findViewById(R.id.comment_del);
                final ImageView img_player = inflate.findViewById(R.id.img_player);
                final TextView tv_fileName = inflate.findViewById(R.id.tv_file_name);
                // The file name is shown on every tile except the add tile, which hides it below.
                tv_fileName.setVisibility(View.VISIBLE);
                tv_fileName.setText(attamentList.get(position).getFileName());
                if (attamentList.get(position).getFileType().equals("add")) {
                    Glide.with(OATaskFeedBackActivity.this).load(R.drawable.icon_pic_add).into(comment_img);
                    comment_del.setVisibility(View.GONE);
                    tv_fileName.setVisibility(View.GONE);//添加按钮隐藏filename
                } else if (attamentList.get(position).getFileType().contains("video")) {
                    Glide.with(OATaskFeedBackActivity.this).load(attamentList.get(position).getFilePath()).into(comment_img); // 视频请求gilde加载图片封面
                    comment_del.setVisibility(View.VISIBLE);
                    img_player.setVisibility(View.VISIBLE);
                } else if (attamentList.get(position).getFileType().contains("image")) {
                    Glide.with(OATaskFeedBackActivity.this).load(attamentList.get(position).getFilePath()).into(comment_img);
                    comment_del.setVisibility(View.VISIBLE);
                    img_player.setVisibility(View.GONE);
                } else {
                    Glide.with(OATaskFeedBackActivity.this).load(R.drawable.icon_attament_other).into(comment_img);
                    comment_del.setVisibility(View.VISIBLE);
                    img_player.setVisibility(View.GONE);
                }
                comment_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was fixed when this tile was built; notifyDataChanged below
                        // rebuilds the tiles so their positions match the list again.
                        attamentList.remove(position);
                        // Restores a trailing placeholder when the list is below totalsize and its
                        // last entry is a real file. Example: 9 entries with a file last, delete
                        // one, and 8 remain with "add" appended.
                        if (attamentList.size() < totalsize && !attamentList.get(attamentList.size() - 1).getFileType().equals("add")) {
                            attamentList.add(attamentList.size(), new AttamentEntity(null, null, "add"));
                        }
                        notifyDataChanged();
                    }
                });

                comment_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the placeholder opens the picker, and taps on file tiles do
                        // nothing. The result comes back to onActivityResult under
                        // REQUEST_CODE_FILE.
                        if ("add".equals(attamentList.get(position).getFileType())) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(intent, REQUEST_CODE_FILE);
                        }
                    }
                });
                return inflate;
            }
        };
        flowlayout_img.setAdapter(imgtagAdapter);
    }

    private void initClick() {
        btn_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text returns before the dialog exists, so no request starts without it.
                if (!checkFeedbackText()) {
                    return;
                }
                progressDialog = ProgressDialog.show(OATaskFeedBackActivity.this, "请稍候", "上传中...");
                Filelist.clear();
                // The placeholder is skipped, so only real files are added to Filelist before
                // uploading. The list always holds the "add" placeholder, so more than one entry
                // means there are files; with none the feedback is saved without attachments.
                if (attamentList.size() > 1) {
                    for (AttamentEntity s : attamentList) {
                        if (!"add".equals(s.getFileType())) {
                            // The stored path comes from FileUtil.getPathFromUri in
                            // onActivityResult.
                            File file = new File(s.getFilePath());
                            Filelist.add(file);
                        }
                    }
                    uploadinfo();
                } else {
                    addfeebacks("");
                }
            }
        });
    }

    /**
     * Builds emergencys/image/ under external storage and tries to create it. The same path is
     * returned either way, since mkdirs also returns false when the directory already exists.
     */
    private String getImagePath() {
        String filePath = Environment.getExternalStorageDirectory() + "/emergencys/image/";
        File file = new File(filePath);
        if (file.mkdirs()) {
            return filePath;
        }
        return filePath;
    }

    /*
       采用第三方 QuietOkHttp 上传附件，成功后提交反馈
      */
    private void uploadinfo() {
        // A client with long timeouts and BASIC request logging is installed as QuietOkHttp's
        // shared client before each upload.
        final HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // writeTimeout is set twice, both times to 300 seconds, so the later call leaves the same
        // value.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(300, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(300, TimeUnit.SECONDS) //设置读取超时时间
                .addInterceptor(logInterceptor)
                .writeTimeout(5 * 60, TimeUnit.SECONDS)
                .build();
        // The token is read from the "access_token" preference and sent with a "Bearer " prefix.
        String token = "Bearer " + SPUtil.getSPInstance(this).getString("access_token");
        QuietOkHttp.setOkHttpClient(okHttpClient);
        // Every file in Filelist is sent as a multipart part named "files".
        QuietOkHttp.postFile("https://emergency-api.example/gxyz_api/instruction/api/icrAttachment/api/uploadfiles/minio")
                .uploadFile("files", Filelist)
                .addHeaders("Authorization", token)
                .setTag("1")
                .execute(new StringCallBack() {
                    @Override
                    public void onFailure(Call call, final Exception e) {
                        // A failed upload only closes the dialog; no feedback is sent and the
                        // screen stays open for another attempt.
                        Log.e("flag", "文件上传失败" + e.getMessage());
                        Log.e("flag", "文件上传失败" + e.getCause());
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onSuccess(Call call, String response) {
                        Log.e("flag", "文件上传结果" + response.toString());
                        try {
                            // The "data" string is forwarded unchanged as the attachment ids.
                            // optString yields "" when the key is missing, so the feedback is
                            // still sent, just without ids.
                            JSONObject object = new JSONObject(response);
                            String data = object.optString("data");
                            Log.e("flag", "获取到 data" + data);
                            addfeebacks(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("flag", "上传文件错误" + e.getMessage());
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });

    }

    /**
     * 验证反馈内容
     */
    public boolean checkFeedbackText() {
        // Only the length is checked, so text made of spaces passes.
        if (TextUtils.isEmpty(et_info.getText().toString())) {
            Toast.makeText(this, "请添加反馈信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /*
     提交反馈：无任务类型时为事件任务反馈，类型为 oa 时为 oa 任务反馈
     */
    private void addfeebacks(String attachmentIds) {
        // Name and phone come from shared preferences; phone is only used by the OA branch.
        String createBy = SPUtil.getSPInstance(this).getString("real_name");
        String phone = SPUtil.getSPInstance(this).getString("phone");
        Object paramOBJ = null;
        String url = null;
        // The endpoint and body type are chosen here, with emptiness as judged by
        // StringUtil.isEmpty.
        if (StringUtil.isEmpty(taskType)) {
            //新增反馈
            url = "https://emergency-api.example/gxyz_api/instruction/api/icrEventMission/feedback";
            AddFeedBackBean bean = new AddFeedBackBean();
            bean.setContent(et_info.getText().toString());
            bean.setMissionId(missionId);
            bean.setAttachmentIds(attachmentIds);
            bean.setRealName(createBy);
            bean.setTerminalType("0");
            paramOBJ = bean;
        } else if ("oa".equals(taskType)) {
            //oa任务反馈
            url = "https://emergency-api.example/gxyz_api/instruction/api/icrTaskRecord/saveIcrTaskRecord";
            OATaskFeedbackParam taskFeedbackParam = new OATaskFeedbackParam();
            taskFeedbackParam.setFeedbackContent(et_info.getText().toString());
            taskFeedbackParam.setFeedbackAttachment(attachmentIds);
            taskFeedbackParam.setOperationer(createBy);
            taskFeedbackParam.setTaskExecuteId(missionId);
            taskFeedbackParam.setPublishStatus("0");
            taskFeedbackParam.setOperationPhone(phone);
            paramOBJ = taskFeedbackParam;
        }
        JSONObject obj = null;
        try {
            // The bean's toString output is parsed as JSON, so the request body is whatever that
            // method produces. A JSONException goes to the catch at the end.
            obj = new JSONObject(paramOBJ.toString());
            Log.e("flag", "反馈的信息" + obj.toString());
            // The body is sent as application/json using the OkHttp 3 create(MediaType, String)
            // form.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString());
            final String token = "Bearer " + SPUtil.getSPInstance(this).getString("access_token");
            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", token)
                    .post(requestBody)
                    .build();
            // A new default client is used here, not the long-timeout client set up in uploadinfo.
            final OkHttpClient client = new OkHttpClient();
            //执行请求
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure only closes the dialog; no toast is shown.
                    Log.e("flag", "灾情上传结果" + e.getCause());
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.e("flag", "灾情上传成功" + call.toString());
                    Log.e("flag", "灾情上传成功" + response.toString());
                    // This reads and consumes the body for the log, and the code below only looks
                    // at the status code.
                    Log.e("flag", "灾情上传成功" + response.body().string());
                    // Only status 200 counts as success. Any other code, for example 201 or 401,
                    // shows the retry toast and keeps the screen open.
                    try {
                        if (response.code() == 200) {
                            // The callback runs on a worker thread, so the dialog and the Toast
                            // are handled on the UI thread.
                            runOnUiThread(() -> {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(OATaskFeedBackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                                // The screen closes only after a successful save.
                                finish();
                            });
                        } else {
                            Log.e("flag", "cod!=200");
                            runOnUiThread(() -> {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(OATaskFeedBackActivity.this, "反馈失败，请重试", Toast.LENGTH_SHORT).show();
                            });

                        }

                    } catch (Exception e) {
                        // Any exception while handling the response is reported to the user as a
                        // failed feedback.
                        runOnUiThread(() -> {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(OATaskFeedBackActivity.this, "反馈失败，请重试", Toast.LENGTH_SHORT).show();
                        });
                        e.printStackTrace();
                        Log.e("flag", "cod====200");
                    }
                }
            });

        } catch (JSONException e) {
            // runOnUiThread runs at once when already on the main thread, as in the direct
            // addfeebacks("") call from the submit handler.
            runOnUiThread(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(this, "反馈失败，请重试", Toast.LENGTH_SHORT).show();
            });
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, then shows the task text from the extras.
     */
    private void initView() {
        btn_fb = findViewById(R.id.btn_fb);
        et_info = findViewById(R.id.et_info);
        flowlayout_img = findViewById(R.id.flowlayout_img);
        tvTaskContent = findViewById(R.id.tv_task_content);
        tvTaskContent.setText(taskContent);
    }


    private void initHeader() {
        // Locks portrait and makes the status bar translucent with light icons before setting the
        // title and back action.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("任务反馈");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Request code for the file picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_FILE = 1011;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_FILE:
                // A cancelled pick or a missing URI leaves the list unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                        // The display name comes from the URI, its extension from the name, and
                        // the MIME type from the extension below.
                        String fName = FileUtil.getFileName(this, uri);
                        String fType = FileUtil.getFileExtensionFromUrl(fName);
                        // The MIME type is derived from the file-name extension. It is null for
                        // unknown extensions; such a file gets an empty type, a plain file tile.
                        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fType);
                        String path = FileUtil.getPathFromUri(uri);
                        // Inserting at 0 keeps the placeholder last: [add] becomes [a.pdf, add],
                        // then [b.jpg, a.pdf, add].
                        attamentList.add(0, new AttamentEntity(path, fName, type == null ? "" : type));
                        // Rebuilds all tiles so each click handler gets its new position.
                        imgtagAdapter.notifyDataChanged();
                    }
                }
                break;
        }
    }
}

/*
 * Collects a text report plus up to nine photos or videos for one task and sends it to the server
 * as feedback. Chosen media paths live in imgUrlList, which the tag grid draws; the string "1" in
 * that list stands for a trailing add tile, and onActivityResult appends the picker's results to
 * it. Tapping submit splits the paths into images and videos, compresses the images with Luban,
 * and uploads all files in one multipart request. It then posts the returned attachment ids with
 * the text to one of two endpoints, chosen by the task type. A progress dialog opened on submit is
 * closed on each failure path and on the final response.
 */
package com.unicom.lygemergency.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.AddFeedBackBean;
import com.unicom.lygemergency.bean.OATaskFeedbackParam;
import com.unicom.lygemergency.util.GlideLoader;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TaskFeedBackActivity extends AppCompatActivity {
    /**
     * Passed to the picker and checked again in onActivityResult, so both places must use the same
     * value.
     */
    public static final int REQUEST_SELECT_IMAGES_CODE = 100;//图片选择跳转code
    private TagFlowLayout flowlayout_img;
    private TagAdapter imgtagAdapter;
    /**
     * The picker's limit is derived from this: with three items already chosen, the picker allows
     * 9 - 3 = 6 more.
     */
    private int totalsize = 9;//本次上传最大数量
    private Button btn_fb;//反馈
    private EditText et_info;//反馈信息
    /**
     * Adapter positions equal list indexes. The "1" tile is kept last while fewer than nine items
     * are chosen; at nine items it is left out, so nothing more can be added.
     */
    private List<String> imgUrlList = new ArrayList<>();//已选图片视频路径，"1" 为添加按钮
    private String missionId;
    private TextView tvTaskContent;
    private String taskContent;
    private String taskType;//表明是oa还是其他的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_upload);
        initHeader();
        // The "id" extra is sent as the mission id or task execution id. The "type" extra picks
        // the endpoint in addfeebacks: empty for the emergency flow, "oa" for OA users.
        missionId = getIntent().getStringExtra("id");
        taskContent = getIntent().getStringExtra("taskContent");
        taskType = getIntent().getStringExtra("type");
        // Runs after taskContent is read, because initView puts that text into tv_task_content.
        initView();
        addFeedBack();
        // initTagData adds the "1" entry, so on first open the grid shows only the add tile.
        initTagData();
        initClick();
    }

    private void initTagData() {
        imgUrlList.add("1");
        imgtagAdapter = new TagAdapter(imgUrlList) {
            @Override
            public View getView(FlowLayout parent, final int position, Object o) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.send_msg_layout, parent, false);
                ImageView comment_img = inflate.findViewById(R.id.comment_img);
                final ImageView comment_del = inflate.findViewById(R.id.comment_del);
                ImageView img_player = inflate.findViewById(R.id.img_player);
                // The "1" marker draws the add icon and hides the delete button. Every other entry
                // is a file path loaded by Glide, with the play overlay shown when the picker
                // library's MediaFileUtil reports a video type.
                if (imgUrlList.get(position).equals("1")) {
                    Glide.with(TaskFeedBackActivity.this).load(R.drawable.icon_pic_add).into(comment_img);
                    comment_del.setVisibility(View.GONE);
                } else {
                    Glide.with(TaskFeedBackActivity.this).load(imgUrlList.get(position).toString()).into(comment_img);
                    comment_del.setVisibility(View.VISIBLE);
                    if (MediaFileUtil.isVideoFileType(imgUrlList.get(position))) {
                        Log.e("flag", "这个是视频" + position);
                        img_player.setVisibility(View.VISIBLE);
                    } else {
                        img_player.setVisibility(View.GONE);
                        Log.e("flag", "这个不是视频" + position);
                    }
                }

                comment_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured when this view was built;
                        // notifyDataChanged rebuilds every view, so indexes stay matched to the
                        // list after each removal. Afterwards the add tile is appended if the list
                        // is under nine and does not already end with it. Example: nine pictures,
                        // delete one, eight remain, so "1" is added back.
                        imgUrlList.remove(position);
                        if (imgUrlList.size() < 9) {
                            if (!imgUrlList.get(imgUrlList.size() - 1).equals("1")) {
                                imgUrlList.add(imgUrlList.size(), "1");
                            }
                        }
                        notifyDataChanged();
                    }
                });
                comment_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A hidden delete button marks the add tile. The tile is removed before
                        // the picker opens so the count covers only real items, and
                        // onActivityResult puts it back on both success and cancel. Example: three
                        // pictures plus "1" is four entries; removing "1" leaves three, so the
                        // picker allows 9 - 3 = 6.
                        if (comment_del.getVisibility() == View.GONE) {
                            comment_img.setClickable(false);
                            imgUrlList.remove(position);
                            Log.e("flag", "跳转到选择图片");
                            //点击添加 跳转到图片选择    选择图片视频
                            ImagePicker.getInstance()
                                    .setTitle("图片选择")
                                    .showCamera(true)
                                    .showImage(true)
                                    .showVideo(true)
                                    .setSingleType(false)
                                    .setMaxCount(totalsize - imgUrlList.size())
                                    .setImageLoader(new GlideLoader())
                                    .start(TaskFeedBackActivity.this, REQUEST_SELECT_IMAGES_CODE);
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
     * Work lists for one submit: mImageList and mVideoList are split out of imgUrlList, and
     * Filelist gathers the File objects sent in the multipart upload.
     */
    private List<String> mImageList = new ArrayList<>();
    private List<String> mVideoList = new ArrayList<>();
    private List<File> Filelist = new ArrayList<>();

    private void initClick() {
        btn_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text blocks the whole submit, even when files are chosen, and no dialog
                // opens in that case.
                if (!checkFeedbackText()) return;
                progressDialog = ProgressDialog.show(TaskFeedBackActivity.this, "请稍候", "上传中...");
                // The lists are rebuilt from imgUrlList on each tap, so a retry after a
                // compression or upload failure sends each file once.
                mImageList.clear();
                mVideoList.clear();
                Filelist.clear();
                for (int i = 0; i < imgUrlList.size(); i++) {
                    Log.e("flag", "获取到图文" + imgUrlList.get(i).toString());
                    // Skips the add marker and sorts the rest by file type, using the app's own
                    // MediaFileUtil rather than the picker library's class used by the grid.
                    if (!imgUrlList.get(i).equals("1")) {
                        if (com.unicom.lygemergency.util.MediaFileUtil.isVideoFileType(imgUrlList.get(i).toString())) {
                            mVideoList.add(imgUrlList.get(i).toString());
                        } else {
                            mImageList.add(imgUrlList.get(i).toString());
                        }
                    }
                }
                initCrop();
            }
        });
    }

    /**
     * Created on each submit tap. Every failure and response handler checks isShowing before
     * dismissing it.
     */
    ProgressDialog progressDialog = null;

    /**
     * Takes one of three routes: with images, compress and then go through uploadPic; with only
     * videos, upload them directly; with neither, post the feedback with an empty attachment
     * string.
     */
    private void initCrop() {
        final List<String> imageCpmpressList = new ArrayList<>();//压缩后的图片集合
        if (mImageList.size() > 0) {
            // ignoreBy(200) leaves images of 200 KB or less uncompressed, and the outputs go to
            // the folder from getImagePath. Luban reports each image separately, so onSuccess
            // fires once per image.
            Luban.with(this).load(mImageList).ignoreBy(200).setTargetDir(getImagePath()).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    //压缩开始前调用，可以在方法内启动 loading UI
                    Log.e("flag", "开始压缩");
                }

                @Override
                public void onSuccess(File file) {
                    //压缩成功后调用，返回压缩后的图片文件
                    Log.e("flag", "开始成功" + file.getAbsolutePath());
                    if (file.exists()) {
                        Log.e("flag", "压缩成功的文件路径-1:" + "文件存在");
                    }
                    Log.e("flag", "压缩成功的文件路径0:" + file.getAbsolutePath());
                    Log.e("flag", "压缩成功的文件路径1:" + file.getPath());
                    Log.e("flag", "压缩成功的文件路径2:" + file.getAbsoluteFile());

                    imageCpmpressList.add(file.getAbsolutePath());
                    // The upload starts only when the collected count reaches the image count.
                    // With three images, the first two callbacks only store their paths and the
                    // third calls uploadPic. If an image fails, onError closes the dialog, the
                    // count is never reached and nothing is uploaded.
                    if (imageCpmpressList.size() == mImageList.size()) {
                        uploadPic(imageCpmpressList);//到上传图片地址
                    }
                }

                @Override
                public void onError(Throwable e) {
                    //压缩出现错误时调用
                    Log.e("flag", "开始失败" + e.getCause());
                    Toast.makeText(TaskFeedBackActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }).launch();
        } else if (mVideoList.size() > 0) {//没有图片 有视频
            //创建上传文件对象
            for (int i = 0; i < mVideoList.size(); i++) {
                // Videos are sent as picked, without compression.
                File file = new File(mVideoList.get(i));
                Filelist.add(file);
            }
            uploadinfo();
        } else {//上传反馈内容
            addfeebacks("");
        }
    }

    private String getImagePath() {
        // mkdirs returns false when the folder already exists, so both branches return the same
        // path whether or not it was just created.
        String path = Environment.getExternalStorageDirectory() + "/emergencys/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Compressed images go into Filelist first, then the original video paths, so images are
     * uploaded before videos. The existence loop only logs.
     */
    private void uploadPic(List<String> imageCpmpressList) {
        for (int i = 0; i < imageCpmpressList.size(); i++) {
            File file = new File(imageCpmpressList.get(i));
            Filelist.add(file);
        }
        for (int i = 0; i < mVideoList.size(); i++) {
            File file = new File(mVideoList.get(i));
            Filelist.add(file);
        }

        for (int i = 0; i < Filelist.size(); i++) {
            Log.e("flag", "上传的文件路径" + Filelist.get(i).toString());
            if (Filelist.get(i).exists()) {
                Log.e("flag", "文件存在" + i);
            }
        }
        // With no gathered file, the feedback is posted with an empty attachment string.
        if (Filelist.size() > 0) {//有文件
            Log.e("flag", "有文件");
            uploadinfo();
        } else {//没有文件
            Log.e("flag", "没有文件");
            addfeebacks("");
        }
    }

    /**
     * Sends every file in Filelist under the form field "files" in one multipart POST, with the
     * stored access token as a Bearer header. The client handed to QuietOkHttp has 300-second read
     * and write timeouts and basic request logging.
     */
    private void uploadinfo() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        final OkHttpClient build = new OkHttpClient.Builder()
                .writeTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        String token = "Bearer " + SPUtil.getSPInstance(this).getString("access_token");
        QuietOkHttp.setOkHttpClient(build);
        QuietOkHttp.postFile("https://emergency-api.example/gxyz_api/instruction/api/icrAttachment/api/uploadfiles/minio").
                uploadFile("files", Filelist)
                .addHeaders("Authorization", token)
                .setTag("1")
                .execute(new StringCallBack() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.e("flag", "文件上传失败" + e.getMessage());
                        Log.e("flag", "文件上传失败" + e.getCause());
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onSuccess(Call call, String r) {
                        Log.e("flag", "文件上传结果" + r.toString());
                        try {
                            JSONObject jsonOBJ = new JSONObject(r.toString());
                            // The reply's "data" field is taken as the attachment id string.
                            // optString yields an empty string when the field is absent, and that
                            // empty value is still passed on.
                            String data = jsonOBJ.optString("data");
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

    public boolean checkFeedbackText() {
        // Only a zero-length text is rejected; text made only of spaces passes.
        if (TextUtils.isEmpty(et_info.getText().toString())) {
            Toast.makeText(this, "请添加反馈信息", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * data is the attachment id string from the upload, or empty when nothing was uploaded. The
     * method reads the name and phone from SPUtil storage, builds one of two request beans and
     * turns it into JSON through its toString. That toString must produce valid JSON text, or the
     * JSONException branch reports failure.
     */
    private void addfeebacks(String data) {
        String realName = SPUtil.getSPInstance(this).getString("real_name");
        String phone = SPUtil.getSPInstance(this).getString("phone");
        Object addFeedbackOBJ = null;
        String host = null;


        // An empty type uses the emergency mission feedback endpoint with terminal type "0". "oa"
        // uses the OA task record endpoint and also sends the phone number and publish status "0".
        if (StringUtil.isEmpty(taskType)) {
            //不是oa 指的是应急模块的人
            host = "https://emergency-api.example/gxyz_api/instruction/api/icrEventMission/feedback";
            AddFeedBackBean addFeedBackBean = new AddFeedBackBean();
            addFeedBackBean.setContent(et_info.getText().toString());
            addFeedBackBean.setMissionId(missionId);
            addFeedBackBean.setAttachmentIds(data);
            addFeedBackBean.setRealName(realName);
            addFeedBackBean.setTerminalType("0");
            addFeedbackOBJ = addFeedBackBean;
        } else if ("oa".equals(taskType)) {
            //是oa  指的是这个人是oa的用户
            host = "https://emergency-api.example/gxyz_api/instruction/api/icrTaskRecord/saveIcrTaskRecord";
            OATaskFeedbackParam oaTaskFeedbackParam = new OATaskFeedbackParam();
            oaTaskFeedbackParam.setFeedbackContent(et_info.getText().toString());
            oaTaskFeedbackParam.setFeedbackAttachment(data);
            oaTaskFeedbackParam.setOperationer(realName);
            oaTaskFeedbackParam.setTaskExecuteId(missionId);
            oaTaskFeedbackParam.setPublishStatus("0");
            oaTaskFeedbackParam.setOperationPhone(phone);
            addFeedbackOBJ = oaTaskFeedbackParam;
        }
        try {
            JSONObject addFeedbackJson = new JSONObject(addFeedbackOBJ.toString());
            Log.e("flag", "反馈的信息" + addFeedbackJson.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), addFeedbackJson.toString());
            String token = "Bearer " + SPUtil.getSPInstance(this).getString("access_token");
            Request.Builder builder = new Request.Builder();
            Request request = builder.url(host).header("Authorization", token).post(body).build();
            // A new default OkHttpClient is used here, not the client with long timeouts built for
            // the file upload.
            final OkHttpClient mOkHttpClient = new OkHttpClient();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("flag", "灾情上传结果" + e.getCause());
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.e("flag", "灾情上传成功" + call.toString());
                    Log.e("flag", "灾情上传成功" + response.toString());
                    // string() reads the body once and it is only logged; success is judged by the
                    // HTTP status code alone.
                    Log.e("flag", "灾情上传成功" + response.body().string());
                    try {
                        // Only status 200 counts as success: the dialog closes, a toast shows and
                        // the activity finishes. Any other code keeps the screen open so the user
                        // can tap submit again.
                        if (response.code() == 200) {
                            // OkHttp callbacks run on a background thread, so the dialog and the
                            // Toast are handled on the UI thread.
                            runOnUiThread(() -> {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(TaskFeedBackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                                TaskFeedBackActivity.this.finish();
                            });
                        } else {
                            Log.e("flag", "cod!=200");
                            runOnUiThread(() -> {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(TaskFeedBackActivity.this, "反馈失败，请重试", Toast.LENGTH_SHORT).show();
                            });
                        }
                    } catch (Exception e) {
                        runOnUiThread(() -> {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(TaskFeedBackActivity.this, "反馈失败，请重试", Toast.LENGTH_SHORT).show();
                        });
                        e.printStackTrace();
                        Log.e("flag", "cod====200");
                    }
                }
            });
        } catch (JSONException e) {
            // This catch runs on the caller's thread: the main thread, or the upload callback
            // thread.
            runOnUiThread(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(TaskFeedBackActivity.this, "反馈失败，请重试", Toast.LENGTH_SHORT).show();
            });
            e.printStackTrace();
        }
    }


    private void addFeedBack() {

    }

    private void initView() {
        btn_fb = findViewById(R.id.btn_fb);
        et_info = findViewById(R.id.et_info);
        flowlayout_img = findViewById(R.id.flowlayout_img);
        tvTaskContent = findViewById(R.id.tv_task_content);
        tvTaskContent.setText(taskContent);
    }

    private void initHeader() {
        // Locks the screen to portrait, makes the status bar translucent, sets the title, and
        // makes the back area finish the activity without sending anything.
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
                TaskFeedBackActivity.this.finish();
            }
        });
    }

    /**
     * On success, each returned path is appended while the list holds fewer than nine entries, and
     * any extra item shows a toast instead. The add tile then comes back only if room remains:
     * three existing plus six picked reaches nine, so no tile is added. On cancel or any other
     * result, the tile removed by the click handler is restored, at index 0 if the list is empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            List<String> imagePaths = data.getStringArrayListExtra("selectItems");
            Log.e("flag", "选择的图片size：：" + imagePaths.size());
            for (int i = 0; i < imagePaths.size(); i++) {
                Log.e("flag", "选择的图片地址：" + imagePaths.get(i));
                if (imgUrlList.size() < 9) {
                    imgUrlList.add(imagePaths.get(i).toString());
                } else {
                    Toast.makeText(this, "图片视频最大数量9", Toast.LENGTH_SHORT).show();
                }
            }
            if (imgUrlList.size() < 9) {
                imgUrlList.add(imgUrlList.size(), "1");
            }
            imgtagAdapter.notifyDataChanged();
        } else {
            if (imgUrlList.size() == 0) {
                imgUrlList.add(0, "1");
            } else if (!imgUrlList.get(imgUrlList.size() - 1).equals("1")) {
                imgUrlList.add(imgUrlList.size(), "1");
            }
            imgtagAdapter.notifyDataChanged();
            Log.e("flag", "什么都没有选择，返回了");
        }
    }
}

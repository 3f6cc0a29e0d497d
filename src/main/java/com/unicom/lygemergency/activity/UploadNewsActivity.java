/*
 * Lets the user attach up to nine images or videos plus text to an event and submit them as a
 * follow-up report. imgUrlList holds the local paths from the recorder and the picker, and a
 * TagAdapter draws it in a flow layout with delete buttons. The upload button splits the paths
 * into images and videos. initCrop compresses the images, uploadPic merges them with the videos
 * into mFileList, uploadFile posts the files as multipart, and addFeedbacks sends the JSON report
 * whose attachments field is the string returned by the file upload. A progress dialog is shown
 * when the upload starts and is dismissed on each failure path and on the report response.
 */
package com.unicom.lygemergency.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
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
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.baseokhttp.util.Parameter;
import com.lcw.library.imagepicker.ImagePicker;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;
import com.mingyuechunqiu.recordermanager.data.exception.RecorderManagerException;
import com.mingyuechunqiu.recordermanager.feature.record.RecorderManagerProvider;
import com.mingyuechunqiu.recordermanager.framework.RMRecordVideoResultCallback;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.BaseBean;
import com.unicom.lygemergency.busbean.RefreshBean;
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
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadNewsActivity extends AppCompatActivity {
    public static final int REQUEST_SELECT_IMAGES_CODE = 100;
    private EditText et_info;
    private Button btn_upload;
    private ImageView ivRecordVideo;
    private ImageView ivSelectImg;
    private TextView tvEventName;
    /**
     * Shared cap for images and videos. The picker is allowed totalSize minus the current count,
     * so with 6 items it offers at most 3 more.
     */
    private final int totalSize = 9;//提交图片和视频的总数量
    /**
     * Local paths shown in the grid and read by the upload loop. The adapter holds this same list,
     * so any change must be followed by notifyDataChanged to redraw.
     */
    final List<String> imgUrlList = new ArrayList<>();
    /**
     * These three lists are rebuilt from imgUrlList on every upload tap, so a retry after a
     * failure starts from a clean state.
     */
    private final List<String> mImageList = new ArrayList<>(); //用于存储选中的图片路径
    private final List<String> mVideoList = new ArrayList<>();//存储视频的
    private final List<File> mFileList = new ArrayList<>();
    TagAdapter imgTagAdapter;
    private TagFlowLayout flowlayout_img;
    /**
     * Created on the upload tap. Every dismissal path checks it, so those paths assume the upload
     * tap has already happened.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_news);
        initView();
        initViewListener();
        initData();
    }

    private void initData() {
        tvEventName.setText(getIntent().getStringExtra("eventName"));
        imgTagAdapter = new TagAdapter(imgUrlList) {
            @Override
            public View getView(FlowLayout parent, final int position, Object o) {
                // Each cell is inflated fresh for its position, with the thumbnail, a delete
                // button and a play overlay.
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.send_msg_layout, parent, false);
                ImageView comment_img = inflate.findViewById(R.id.comment_img);
                ImageView comment_del = inflate.findViewById(R.id.comment_del);
                ImageView img_player = inflate.findViewById(R.id.img_player);

                // An entry equal to "1" is drawn as the add icon without a delete button, and the
                // upload loop skips such entries as well.
                if (imgUrlList.get(position).equals("1")) {
                    Glide.with(UploadNewsActivity.this)
                            .load(com.unicom.lygemergency.R.mipmap.icon_pic_add)
                            .into(comment_img);
                    comment_del.setVisibility(View.GONE);
                } else {
                    Glide.with(UploadNewsActivity.this)
                            .load(imgUrlList.get(position))
                            .into(comment_img);
                    comment_del.setVisibility(View.VISIBLE);

                    // The play overlay is chosen from the path's file type, so recorded or picked
                    // videos show it.
                    if (com.lcw.library.imagepicker.utils.MediaFileUtil.isVideoFileType(imgUrlList.get(position))) {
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
                        // Removes the entry at the position captured when this cell was built.
                        // notifyDataChanged rebuilds every cell, so the remaining positions are
                        // captured again.
                        imgUrlList.remove(position);
                        if (imgUrlList.size() < 9 && !imgUrlList.isEmpty()) {
                            imgUrlList.get(imgUrlList.size() - 1).equals("1");
                        }
                        imgTagAdapter.notifyDataChanged();

                    }
                });
                return inflate;
            }
        };
        flowlayout_img.setAdapter(imgTagAdapter);

    }

    private void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //强制竖屏
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        et_info = findViewById(R.id.et_info);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        btn_upload = findViewById(R.id.btn_upload);
        ivRecordVideo = findViewById(R.id.ivRecordVideo);
        ivSelectImg = findViewById(R.id.ivSelectImg);
        flowlayout_img = findViewById(R.id.flowlayout_img);
        tvEventName = findViewById(R.id.tv_event_name);
        tv_titles.setText("最新动态上传");
        back_container.setOnClickListener(v -> finish());

    }

    private void initViewListener() {
        btn_upload.setOnClickListener(v -> {
            // The dialog is shown before any work starts and stays up until a terminal callback
            // dismisses it.
            progressDialog = ProgressDialog.show(UploadNewsActivity.this, "请稍候", "上传中...");
            mVideoList.clear();
            mImageList.clear();
            mFileList.clear();
            // Sorts each real path into the video or image list by file type. For example, [a.jpg,
            // b.mp4] gives one image and one video.
            for (int i = 0; i < imgUrlList.size(); i++) {  //遍历选中文件进行上传
                Log.e("flag", "获取到图文" + imgUrlList.get(i));
                if (!imgUrlList.get(i).equals("1")) {

                    if (com.unicom.lygemergency.util.MediaFileUtil.isVideoFileType(imgUrlList.get(i).toString())) {
                        mVideoList.add(imgUrlList.get(i));
                    } else {
                        mImageList.add(imgUrlList.get(i));
                    }
                }
            }
            initCrop();
        });
        ivRecordVideo.setOnClickListener(view -> {
            // Recording is allowed only below nine items. The result callback appends the recorded
            // path without checking the count again.
            if (imgUrlList.size() < 9) {
                RecorderManagerProvider.getRecordVideoRequester().startRecordVideo(this, new RMRecordVideoResultCallback() {
                    @Override
                    public void onResponseRecordVideoResult(RecordVideoResultInfo info) {
                        Log.e("startRecordVideo", "onActivityResult: " + info.getDuration() + " " + info.getFilePath());
                        imgUrlList.add(info.getFilePath());
                        imgTagAdapter.notifyDataChanged();
                    }

                    @Override
                    public void onFailure(RecorderManagerException exception) {
                        Log.e("startRecordVideo", "onActivityResult: " + exception.getErrorCode() + " " + exception.getMessage());
                    }
                });
            } else {
                Toast.makeText(this, "做多选择" + 9 + "个视频图片", Toast.LENGTH_SHORT).show();
            }

        });
        ivSelectImg.setOnClickListener(view -> {
            if (imgUrlList.size() < 9) {
                ImagePicker.getInstance()
                        .setTitle("图片选择")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(true)
                        .setSingleType(false)
                        .setMaxCount(totalSize - imgUrlList.size())
                        .setImageLoader(new GlideLoader())
                        .start(this, REQUEST_SELECT_IMAGES_CODE);
            } else {
                Toast.makeText(this, "做多选择" + 9 + "个视频图片", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Refuses to send when both the text and the attachments are empty. For example, with no media
     * selected, initCrop passes "" and an empty text box ends here with a toast and no request.
     */
    private void addFeedbacks(String attachments) {
        if (et_info.getText().toString().equals("") && attachments.equals("")) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(this, "请添加内容", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonMap map = new JsonMap();
        // The report body holds type "0", the typed text, the event id taken from the "id" extra,
        // and the attachment string exactly as the file upload returned it.
        map.put("type", "0");
        map.put("content", et_info.getText().toString());
        map.put("eventId", getIntent().getStringExtra("id"));
        map.put("attachments", attachments);

        String token = SPUtil.getSPInstance(this).getString("access_token");
        final String header = "Bearer " + token;
        HttpRequest.JSONPOST(this, "https://service.example/gxyz_api/instruction/api/icrEventFollowReport/save",
                new Parameter().add("Authorization", header), map,
                new BeanResponseListener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean main, Exception error) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Only a response with no error and resultCode 200 counts as success.
                        // Otherwise the dialog closes and the user stays on the screen with their
                        // input kept.
                        if (error == null && main.getResultCode() == 200) {
                            // Notifies other listeners with the event id so they can reload, then
                            // closes this screen.
                            EventBus.getDefault().post(new RefreshBean("", getIntent().getStringExtra("id"), ""));
                            finish();

                        }
                    }
                });

    }

    /**
     * Chooses one of three paths. With images, it compresses them and then uploadPic, which also
     * adds the videos. With videos only, it adds them to mFileList and uploads directly. With
     * nothing, it sends a text-only report.
     */
    private void initCrop() {
        final List<String> imageCompressList = new ArrayList<>();
        if (mImageList.size() > 0) { //如果图片数量大于0
            Luban.with(this)
                    .load(mImageList)
                    .ignoreBy(200) //小于200k不压缩
                    .setTargetDir(getImagePath()) //设置路径
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Log.e("flag", "开始压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.e("flag", "开始成功" + file.getAbsolutePath());
                            if (file.exists()) {
                                Log.e("flag", "压缩成功的文件路径-1:" + "文件存在");
                            }
                            Log.e("flag", "压缩成功的文件路径0:" + file.getAbsolutePath());
                            Log.e("flag", "压缩成功的文件路径1:" + file.getPath());
                            Log.e("flag", "压缩成功的文件路径2:" + file.getAbsoluteFile());
                            // Luban calls onSuccess once per image, so the upload starts only when
                            // the count matches. For 3 images, it starts after the third callback.
                            // If any image fails, onError closes the dialog and the count never
                            // matches, so nothing is uploaded.
                            imageCompressList.add(file.getAbsolutePath());
                            if (imageCompressList.size() == mImageList.size()) {  //判断图片压缩数量是否等于压缩数量
                                uploadPic(imageCompressList);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("flag", "开始失败" + e.getCause());
                            Toast.makeText(UploadNewsActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    })
                    .launch();
        } else if (mVideoList.size() > 0) { //视频上传
            for (int i = 0; i < mVideoList.size(); i++) {
                File file = new File(mVideoList.get(i));
                mFileList.add(file);
            }
            uploadFile();

        } else {

            addFeedbacks("");
        }

    }


    /**
     * Builds the target directory under external storage. mkdirs returns false when the folder
     * already exists, and the same path is returned in both cases.
     */
    private String getImagePath() {
        String path = Environment.getExternalStorageDirectory() + "/emergencys/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Fills mFileList with the compressed images first and the videos after them, which sets the
     * order in the multipart request.
     */
    private void uploadPic(final List<String> imagePathList) {
        for (int i = 0; i < imagePathList.size(); i++) {
            File file = new File(imagePathList.get(i));
            mFileList.add(file);
        }

        for (int i = 0; i < mVideoList.size(); i++) { //处理视频
            File file = new File(mVideoList.get(i));
            mFileList.add(file);
        }
        // This loop only logs each path and whether the file exists.
        for (int i = 0; i < mFileList.size(); i++) {
            Log.e("flag", "上传的文件路径" + mFileList.get(i).toString());
            if (mFileList.get(i).exists()) {
                Log.e("flag", "文件存在" + i);
            }
        }
        // When no files were collected, it falls back to a report without attachments.
        if (mFileList.size() > 0) {
            Log.e("flag", "有文件");
            uploadFile();
        } else {
            Log.e("flag", "没有文件");

            addFeedbacks("");
        }

    }

    //多文件上传--------------------------------------------------------------------------------------------
    private void uploadFile() {
// 日志拦截器,以BASIC级别打印log
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // BASIC logging records the request and response lines. The client is installed globally
        // on QuietOkHttp just before the post, with 300-second timeouts for large videos.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
// 初始化OkHttpClient时,添加拦截器参数
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(300L, TimeUnit.SECONDS)
                .readTimeout(300L, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)
                .writeTimeout(300L, TimeUnit.SECONDS)
                .build();

        String token = SPUtil.getSPInstance(this).getString("access_token");
        final String header = "Bearer " + token;
        String urlAtt = "https://service.example/gxyz_api/instruction/api/icrAttachment/api/uploadfiles/minio";
        QuietOkHttp.setOkHttpClient(okHttpClient);
        // Every file in mFileList goes out under the same multipart field "files", with the bearer
        // header.
        QuietOkHttp.postFile(urlAtt)
                .uploadFile("files", mFileList)
                .addHeaders("Authorization", header)
                .setTag("1")
                .execute(new StringCallBack() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        e.printStackTrace();
                        Toast.makeText(UploadNewsActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onSuccess(Call call, String response) {
                        Log.e("flag", "文件上传结果" + response.toString());
                        JSONObject jobj = null;
                        try {
                            jobj = new JSONObject(response);
                            // optString returns "" when "data" is missing, so addFeedbacks then
                            // decides from the text alone whether to send.
                            String data = jobj.optString("data");
                            Log.e("flag", "获取到 data" + data);
                            addFeedbacks(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("flag", "上传文件错误" + e.getMessage());
                            Toast.makeText(UploadNewsActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. The picker returns its chosen paths in the "selectItems" string list.
        if (resultCode == -1 && REQUEST_SELECT_IMAGES_CODE == requestCode) {
            List<String> selectItems = data.getStringArrayListExtra("selectItems");
            Log.e("flag", "选择的图片size：：" + selectItems.size());

            for (int i = 0; i < selectItems.size(); i++) {
                Log.e("flag", "选择的图片地址：" + selectItems.get(i));

                // Items beyond the cap are dropped, and each dropped item shows its own toast. For
                // example, with 8 present and 3 picked, one is added and two toasts appear.
                if (imgUrlList.size() < totalSize) {
                    imgUrlList.add(selectItems.get(i));
                } else {
                    Toast.makeText(this, "图片视频最大数量9", Toast.LENGTH_SHORT).show();
                }

            }
            imgTagAdapter.notifyDataChanged();
        }
    }

}

/*
 * Shows the signed-in user's profile (avatar, nickname, email, selected service region) and starts
 * the flows that change them. Profile data arrives through presenter callbacks, and each non-empty
 * field is copied into its view. To change the avatar, showDialog offers gallery or camera; the
 * camera path asks for CAMERA permission first on API levels above 22. Both results pass through
 * onActivityResult into cropPhoto, and the crop result is re-encoded by saveImage and uploaded by
 * the presenter. captureFile and cropFile are set before each intent launches and read when its
 * result returns; nickname editing goes to SetNickNameActivity, and the name it returns is written
 * into the label.
 */
package com.brivitor.global.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brivitor.global.R;
import com.brivitor.global.bean.UserBean;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.presenter.UserCenterPresenter;
import com.brivitor.global.presenter.UserCenterPresenterImpl;
import com.brivitor.global.timer.TimerListenerInterface;
import com.brivitor.global.view.UserCenterView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.permission.OnPermissionCallback;
import brivitor.netlibrary.permission.PermissionManager;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.CircleImageView;
import brivitor.netlibrary.widget.CommonDialog;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.loading.PromptButton;
import brivitor.netlibrary.widget.loading.PromptButtonListener;
import brivitor.netlibrary.widget.loading.PromptDialog;

@Route(path = "/user/center")
public class UserCenterActivity extends BaseFirebaseActivity implements UserCenterView, TimerListenerInterface {
    private View mUserLogo;
    private View mResetPWLayout, mNickNameLayout;
    private TextView mNickName, mEmail, mCurrentServiceTv;
    private CommonDialog cameraDialog;

    /**
     * These three are request codes for startActivityForResult: camera capture, gallery pick and
     * crop, not permission request codes.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 1;
    private static final int REQUEST_PERMISSION_WRITE = 2;
    private static final int CROP_REQUEST_CODE = 3;

    /**
     * captureFile is set by getPhotoFromCarmera and cropFile by cropPhoto; both sit in rootFile
     * and are read later in onActivityResult.
     */
    private File rootFile, cropFile, captureFile;
    private CircleImageView mUserLogoImv;
    public static final String PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TakePhotoPic";
    UserCenterPresenter presenter;
    private SimpleToolbar simpleToolbar;
    private PromptDialog promptDialog;
    /**
     * Flips on every refusal, so only every second refusal shows the explanation dialog.
     */
    private boolean isFristTipsPermisson = true;
    /**
     * Passed when launching SetNickNameActivity; onActivityResult recognises that screen's reply
     * by its result code, not by this value.
     */
    public static final int SET_NICK_NAME_REQUEST_CODE = 35;
    public static final String USER_NICK_NAME_TAG="user_nick_name";

    @Override
    protected void bindEvent() {
        C(mUserLogo);
        C(mResetPWLayout);
        C(mNickNameLayout);
    }

    @Override
    protected void initData() {
        // Asks for the profile; initView ends with the same call.
        presenter.getUserInfo();
    }

    @Override
    protected void initView() {
        presenter = new UserCenterPresenterImpl(this);
        simpleToolbar = (SimpleToolbar) F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes the screen only when isFastClick() returns true.
                if (isFastClick())
                    finish();
            }
        });
        simpleToolbar.setMainTitle(getResources().getString(R.string.user_center));
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        mUserLogo = F(R.id.layout_header_logo);
        mNickName = (TextView) F(R.id.tv_nickname);
        mEmail = (TextView) F(R.id.tv_user_bind_email_address);
        mResetPWLayout = F(R.id.layout_reset_pw);
        mNickNameLayout = F(R.id.layput_set_nick_name);
        mCurrentServiceTv = (TextView) F(R.id.tv_service_address);
        // The directory is created here if missing, so the capture and crop files always have a
        // parent folder.
        rootFile = new File(PIC_PATH);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        mUserLogoImv = (CircleImageView) F(R.id.imv_user_logo);
        presenter.getUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
    }


    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume so a region chosen on another screen shows on return; any value other
        // than "losRoom", including the default "twRoom", shows the Taiwan label.
        String currentChoiceType = SpCache.getInstance(mContext).get("choiceRoomTag", "twRoom");
        if(currentChoiceType.equals("losRoom")){
            mCurrentServiceTv.setText(getResources().getString(R.string.los));
        }else {
            mCurrentServiceTv.setText(getResources().getString(R.string.taiwan));
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.layout_header_logo:
                showDialog();
                BrivitorAnalyticsManager.logEvent(this, "app", "profile", "avatar", UserCenterActivity.class.getSimpleName());
                break;
            case R.id.layout_reset_pw:
                // The email is cached by getUserInfoSuccess; with none cached the user is sent to
                // bind one instead of resetting the password.
                String email = SpCache.getInstance(mContext).get("userEmail", "");
                if (isFastClick()) {
                    if (!StringUtil.isEmpty(email)) {
                        // Sets the shared Constant field to 16 before starting
                        // ResetPasswordActivity.
                        Constant.RESET_PASSWORD_TYPE = 16;
                        startActivity(new Intent(this, ResetPasswordActivity.class));
                    } else {
                        showLongToast(getResources().getString(R.string.need_bind_email));
                        startActivity(new Intent(this, EnterBindEmailActivity.class));
                    }
                }
                break;
            case R.id.layput_set_nick_name:

                if(isFastClick()){
                    String nickName=mNickName.getText().toString();
                    Intent intent = new Intent(this, SetNickNameActivity.class);
                   // The label's current text becomes the editor's starting value, with an empty
                   // label passed as "".
                   intent.putExtra(USER_NICK_NAME_TAG,StringUtil.isEmpty(nickName)?"":nickName);
                   startActivityForResult(intent,SET_NICK_NAME_REQUEST_CODE);
                }
                // Logged on every tap, even when the isFastClick check blocks the launch.
                BrivitorAnalyticsManager.logEvent(this, "app", "profile", "nickname", UserCenterActivity.class.getSimpleName());
                break;
        }
    }

    private void getPhotoFromDevice() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PERMISSION_WRITE);
    }

    private void getPhotoFromCarmera() {

        // Returns without launching the camera when external storage is not mounted.
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // The same temp.jpg is reused for each capture and overwritten each time.
        captureFile = new File(rootFile, "temp.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On API 24 and above the camera gets a FileProvider content URI, with the package name as
        // authority and a write grant; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mContext, getPackageName(), captureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        }
        startActivityForResult(intent, REQUEST_PERMISSION_CAMERA);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Avatar results are handled only on RESULT_OK; the nickname branch is chosen by the
        // custom result code alone, whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PERMISSION_CAMERA:
                    if (captureFile != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileProvider.getUriForFile(mContext, getPackageName(), captureFile);
                            // The crop file is named from the current millisecond count, e.g. a
                            // count of 123456 gives 123456.jpg in rootFile.
                            String cropName = System.currentTimeMillis() + "";
                            cropPhoto(uri, cropName);
                        } else {
                            String cropName = System.currentTimeMillis() + "";
                            cropPhoto(Uri.fromFile(captureFile), cropName);
                        }
                    }
                    break;
                case REQUEST_PERMISSION_WRITE:
                    // The picked image's URI goes straight into the crop step; no local copy is
                    // made.
                    Uri naviUri = data.getData();
                    String cropName = System.currentTimeMillis() + "";
                    cropPhoto(naviUri, cropName);
                    break;
                case CROP_REQUEST_CODE:
                    // The cropped file is re-encoded in place and then uploaded; the upload
                    // outcome arrives in uploadUserPicSucessed or one of the uploadUserPicFail
                    // methods.
                    if (cropFile != null) {
                        saveImage(cropFile.getAbsolutePath());
                        presenter.uploadUserPic(cropFile);
                    }
                    // Closes the avatar action sheet opened by showDialog.
                    if (promptDialog != null)
                        promptDialog.dismiss();
                    break;
            }
        }else if(resultCode==SetNickNameActivity.SET_NICK_NAME_SUCESSED){
            // The returned name is shown at once without fetching the profile again.
            String nickName= data.getStringExtra(SetNickNameActivity.SET_NEW_NICK_NAME_TAG);
            mNickName.setText(nickName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void cropPhoto(Uri picPath, String fileName) {
        // Assigned before the launch so the CROP_REQUEST_CODE branch knows where the crop was
        // written.
        cropFile = new File(rootFile, fileName + ".jpg");
        LoggUtils.i("pic_log", "************" + cropFile.getAbsolutePath());
        // Asks for a 1:1 crop at 300×300 written into cropFile through a file URI, with
        // return-data false so the image is not returned inside the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(picPath, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        // Read and write grants are added on API 23 and above.
        if (Build.VERSION.SDK_INT > 22) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            // If no activity handles the crop action, the exception is caught and a try-again
            // toast is shown.
            startActivityForResult(intent, CROP_REQUEST_CODE);
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The bitmap read from path is always re-encoded into cropFile as JPEG at quality 100. Returns
     * cropFile's path, or null when storage isn't mounted, the file can't be decoded, or the write
     * throws IOException.
     */
    public String saveImage(String path) {
        LoggUtils.i("pic_log", "图片路径：" + path);
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }

        // Output always goes to cropFile whatever path is given; onActivityResult passes
        // cropFile's own path, so the crop is replaced in place by a JPEG, and try-with-resources
        // closes the stream.
        try (FileOutputStream fos = new FileOutputStream(cropFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return cropFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void permissionM() {
        // Allowed opens the camera, refused alternates via isFristTipsPermisson, and never-ask
        // shows a toast.
        PermissionManager.instance().request(this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permissionName) {
                getPhotoFromCarmera();
            }

            @Override
            public void onRequestRefuse(String permissionName) {
                /*********权限请求被拒绝**************/
                if (isFristTipsPermisson) {
                    isFristTipsPermisson = false;
                } else {
                    isFristTipsPermisson = true;
                    showPermissionAgain();
                }
            }

            @Override
            public void onRequestNoAsk(String permissionName) {
                /*********权限请求被拒绝并且不再提示**************/
                showLongToast(getResources().getString(R.string.persimisson_canmerian));
            }
        }, Manifest.permission.CAMERA);
    }

    //权限弹框
    private void showPermissionAgain() {
        //判断页面是否被销毁了，是的话，就直接返回，页面没被销毁了，才执行下面的操作
        if (isFinishing()) {
            // Skips the dialog when the activity is already finishing.
            return;
        }
        cameraDialog = CommonDialog.getInstance(mContext);
        cameraDialog.setButtonNum(1, true)
                .setTitles(null)
                .setContents(getResources().getString(R.string.tips_camera))
                .isCancelable(true)
                .isCancelableOnTouchOutside(false)
                .setRightDrawable(R.drawable.bg_in_white_out_white)
                .setRightTextColor(getResources().getColor(R.color.n_blue))
                .setRightText(getResources().getString(R.string.ok))
                .setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cameraDialog.dismiss();
                        // Dismisses and asks for permission again, so the refusal callbacks can
                        // run once more.
                        permissionM();
                    }
                }).show();

    }

    private void showDialog() {
        // A new dialog is made on each tap and kept in the field so the crop result can dismiss
        // it.
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(1f).loadingDuration(2000);
        PromptButton cancel = new PromptButton(getResources().getString(R.string.cancel_x), null);
        cancel.setTextColor(getResources().getColor(R.color.n_blue));
        promptDialog.showAlertSheet("", true, cancel,
                new PromptButton(getResources().getString(R.string.take_from_device), new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getPhotoFromDevice();
                    }
                }),
                new PromptButton(getResources().getString(R.string.take_new_photo), new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        //权限判断
                        LoggUtils.i("canner_log", "权限检查0:");
                        // Runtime permission is requested only above API 22; older versions open
                        // the camera directly.
                        if (Build.VERSION.SDK_INT > 22) {
                            permissionM();
                        } else {
                            getPhotoFromCarmera();
                        }
                    }
                }));

    }

    @Override
    public void startLoad() {
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    public void uploadUserPicSucessed(JSONObject data) {
        String msg = data.getString("resultMsg");
        JSONObject object = data.getJSONObject("resultInfo");
        // The avatar is reloaded from resultInfo.imageUrl in the server reply, not from the local
        // crop file.
        Glide.with(this).load(object.getString("imageUrl")).into(mUserLogoImv);
        showLongToast(msg);
    }

    @Override
    public void uploadUserPicFail(JSONObject data) {
        // Kept as "error" when resultMsg cannot be read.
        String msg = "error";
        try {
            msg = data.getString("resultMsg");
        } catch (Exception e) {

        }

        showLongToast(msg);
    }

    @Override
    public void uploadUserPicFail(int code, String msg) {
        // Code and message are joined with a colon, e.g. 500 and "fail" show as "500:fail".
        showLongToast(code + ":" + msg);
    }

    @Override
    public void getUserInfoSuccess(UserBean data) {
        // Each field is applied only when non-empty, so an empty value leaves what the view
        // already shows.
        UserBean.ResultInfoBean resultInfo = data.getResultInfo();
        UserBean.ResultInfoBean mResultInfo = resultInfo;
        String imageUrl = mResultInfo.getImageUrl();
        if (!StringUtil.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(mUserLogoImv);
        }
        String nickName = mResultInfo.getNickName();
        if (!StringUtil.isEmpty(nickName)) {
            mNickName.setText(nickName);
        }
        String email = mResultInfo.getUserEmail();
        if (!StringUtil.isEmpty(email)) {
            mEmail.setText(email);
            // Cached so the reset-password click can tell whether an email is bound.
            SpCache.getInstance(mContext).put("userEmail", email);
        }
    }

    @Override
    public void getUserInfoFail(String msg) {
        showLongToast(msg);
    }

    @Override
    public void getUserInfoError(JSONObject data) {
        String msg = data.getString("resultMsg");
        showLongToast(msg);
    }

    /**
     * Both timer callbacks are empty, so timer events change nothing on this screen.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }
}

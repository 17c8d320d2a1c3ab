/*
 * Shows the signed-in user's profile screen: avatar, nickname, bound email and the current server
 * region, with rows that lead to password reset or email binding, nickname editing and account
 * management. The presenter loads the user, and getUserInfoSuccess fills the views and caches the
 * email that the reset-password row later reads to pick its route. Changing the avatar runs a
 * chain of activity results: a gallery pick or camera capture returns to onActivityResult, which
 * starts a square crop into cropFile. The crop result re-saves that file as JPEG and hands it to
 * the presenter for upload, whose callbacks update the avatar or show a toast.
 */
package com.brivitor.user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.permission.OnPermissionCallback;
import com.android.baselibrary.permission.PermissionManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.widget.CircleImageView;
import com.android.baselibrary.widget.loading.PromptButton;
import com.android.baselibrary.widget.loading.PromptButtonListener;
import com.android.baselibrary.widget.loading.PromptDialog;
import com.bumptech.glide.Glide;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;
import com.brivitor.user.bean.UserLogoBean;
import com.brivitor.user.presenter.impl.UserInfoPresenterImp;
import com.brivitor.user.view.UserInfoView;
import com.brivitor.userapi.bean.UserBean;
import com.brivitor.userapi.manager.UserLocalDataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@Route(path = "/user_data/center")
public class UserCenterActivity extends BaseMVPActivity implements UserInfoView, View.OnClickListener {
    private String TAG = "user_log";
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private View mUserLogo;
    private View mResetPWLayout;
    private View mNickNameLayout;
    private View mAccountManagerLayout;
    private TextView mNickName;
    private TextView mEmail;
    private CircleImageView mUserLogoImv;
    private PromptDialog promptDialog;
    private static final int CROP_REQUEST_CODE = 3;
    /**
     * Request code for the camera capture; the gallery pick is started with the literal 2, so its
     * result arrives under the REQUEST_PERMISSION_WRITE case.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 1;
    private static final int REQUEST_PERMISSION_WRITE = 2;
    /**
     * Request code for the nickname editor; its outcome is recognised by the result code
     * SetNickNameActivity.SET_NICK_NAME_SUCESSED, not by this value.
     */
    public static final int SET_NICK_NAME_REQUEST_CODE = 35;
    public static final String USER_NICK_NAME_TAG = "user_nick_name";
    /**
     * Empty until initView sets it, so rootFile and every picture path depend on initView having
     * run.
     */
    public String PIC_PATH = "";
    private CommonDialog cameraDialog;
    private TextView mCurrentServiceTv;
    /**
     * Flipped on each camera-permission refusal, so only every second refusal reopens the picker
     * sheet.
     */
    private boolean isFristTipsPermisson = true;
    /**
     * 从相机获取图片时，相机拍出的图片存储的文件
     */
    private File captureFile;
    /**
     * 裁剪后的图片存储位置
     */
    private File cropFile;
    /**
     * Directory holding both the fixed camera file temp.jpg and the timestamp-named crop outputs.
     */
    private File rootFile;
    @InjectPresenter
    public UserInfoPresenterImp mPresenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_user_center;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void loadDataforMvp() {
        // The result comes back through getUserInfoSuccess or getUserInfoFail.
        mPresenter.getUserInfo();
    }

    @BuriedTrace(scrren = "UserInfo", label = "UserInfo", category = "page", action = "view")
    @Override
    public void initView() {
        PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM";
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.user_center))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick drops rapid repeat taps so one press closes the screen only
                        // once.
                        if (!isFastClick()) {
                            UserCenterActivity.this.finish();
                        }
                    }
                }).create();
        mUserLogo = findViewById(R.id.layout_header_logo);
        mNickName = (TextView) findViewById(R.id.tv_nickname);
        mEmail = (TextView) findViewById(R.id.tv_user_bind_email_address);
        mResetPWLayout = findViewById(R.id.layout_reset_pw);
        mNickNameLayout = findViewById(R.id.layput_set_nick_name);
        mCurrentServiceTv = (TextView) findViewById(R.id.tv_service_address);
        mUserLogoImv = findViewById(R.id.imv_user_logo);
        mAccountManagerLayout = findViewById(R.id.layout_account_manager);
        setClickListener(mUserLogo, this);
        setClickListener(mResetPWLayout, this);
        setClickListener(mNickNameLayout, this);
        setClickListener(mAccountManagerLayout, this);
        rootFile = new File(PIC_PATH);
        // Creates the directory up front so the camera and the crop tool have an existing parent
        // to write into.
        if (!rootFile.exists()) rootFile.mkdirs();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume rather than once in initView, so the label reflects the cached
        // region each time the screen comes back into view.
        if (IdcCacheManager.getInstance().isLosIdc()) {
            mCurrentServiceTv.setText(getResources().getString(R.string.los));
        } else {
            mCurrentServiceTv.setText(getResources().getString(R.string.taiwan));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_header_logo) {
            // The avatar picker opens only when the channel is not the Google app build; otherwise
            // tapping the avatar does nothing.
            if (!isFastClick()) {
                //show select view
                if (!ChannelManager.getInstance().isGoogleApp()) {
                    showDialog();
                }
            }
        } else if (id == R.id.layout_reset_pw) {
            // The email comes from the cache filled in getUserInfoSuccess; when it is empty,
            // including the "" cached when the server returned none, the row routes to email
            // binding instead of password reset.
            String email = UserCacheManager.getInstance().getUserEmail();
            if (!isFastClick()) {
                if (!StringUtil.isEmpty(email)) {
                    ARouter.getInstance().build("/reset/password").navigation(this);
                } else {
                    ARouter.getInstance().build("/bind/bindemail").navigation(this);
                }
            }
        } else if (id == R.id.layput_set_nick_name) {
            if (!isFastClick()) {
                String nickName = mNickName.getText().toString();
                // Passes the shown nickname, or "" when blank; the edited name comes back in
                // onActivityResult.
                ARouter.getInstance().build("/user_layer/sickname").withString(USER_NICK_NAME_TAG, StringUtil.isEmpty(nickName) ? "" : nickName).navigation(this, SET_NICK_NAME_REQUEST_CODE);
            }
        } else if (id == R.id.layout_account_manager) {
            //账户管理
            if (!isFastClick()) {
                // Request code 405; when a result code of 405 comes back, onActivityResult passes
                // it on with setResult and closes this screen too.
                ARouter.getInstance().build("/user_layer/account_manager").navigation(this, 405);
            }
        }
    }

    //修改昵称的埋点
    @BuriedTrace(scrren = "UserCenterActivity", label = "nickname", category = "app", action = "profile")
    public void setNickBuired() {

    }

    private void showDialog() {
        // A new sheet is built on each tap; the field keeps it so the crop result can dismiss it
        // later.
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(1).loadingDuration(2000);
        PromptButton cancel = new PromptButton(getResources().getString(R.string.cancel_x), null);
        cancel.setTextColor(getResources().getColor(R.color.n_blue));
        promptDialog.showAlertSheet("", true, cancel, new PromptButton(getResources().getString(R.string.take_from_device), new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                getPhotoFromDevice();
            }
        }), new PromptButton(getResources().getString(R.string.take_new_photo), new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                LoggUtils.i("canner_log", "权限检查0:");
                // Runtime permission is requested only above API 22; older versions grant the
                // camera at install time.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    permissionM();
                } else {
                    getPhotoFromCarmera();
                }
            }
        }));
    }

    /**
     * 从手机获取照片
     */
    private void getPhotoFromDevice() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Literal 2 matches REQUEST_PERMISSION_WRITE, which is where onActivityResult handles the
        // picked image.
        startActivityForResult(intent, 2);
    }

    private void permissionM() {
        //动态申请Android 6.0拍照权限
        PermissionManager.instance().request(this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permissionName) {
                getPhotoFromCarmera();
            }

            @Override
            public void onRequestRefuse(String permissionName) {
                // First refusal only flips the flag; the second reopens the sheet and resets it,
                // so the sheet returns on every other refusal.
                if (isFristTipsPermisson) {
                    isFristTipsPermisson = false;
                } else {
                    showDialog();
                    isFristTipsPermisson = true;
                }

            }

            @Override
            public void onRequestNoAsk(String permissionName) {
                // When the user has blocked further prompts, a long toast is shown and no capture
                // starts.
                longToast(getResources().getString(R.string.persimisson_canmerian));
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * 从相机获取照片
     */
    private void getPhotoFromCarmera() {
        // 判断手机里是否插有SD卡,SD卡与手机以文件的形式进行读取/写入
        String SDState = Environment.getExternalStorageState();
        // Returns silently when external storage is not mounted, so no capture starts and no
        // feedback is shown.
        if (!SDState.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        //创建用于保存图片的文件
        captureFile = new File(rootFile, "temp.jpg");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(UserCenterActivity.this, getPackageName(), captureFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        }
        startActivityForResult(intent, REQUEST_PERMISSION_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照或者从相册的回传，进入裁剪过程
        if (resultCode == RESULT_OK) {
            // The intent may be null here, since a camera capture with EXTRA_OUTPUT can return no
            // data, so the log guards it.
            LoggerDebug.i("pic_log", "包名" + (data != null ? data.getData() : null));
            switch (requestCode) {
                case REQUEST_PERMISSION_CAMERA:
                    // captureFile is null if the activity was recreated while the camera was open;
                    // rebuilding it with the same fixed name points back at the file the camera
                    // wrote.
                    if (captureFile == null) {
                        captureFile = new File(rootFile, "temp.jpg");
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The current time in milliseconds becomes the crop file name, e.g. a
                        // value of 1234 gives 1234.jpg under rootFile.
                        cropPhoto(FileProvider.getUriForFile(UserCenterActivity.this, getPackageName(), captureFile), System.currentTimeMillis() + "");
                    } else {
                        cropPhoto(Uri.fromFile(captureFile), System.currentTimeMillis() + "");
                    }
                    break;
                case REQUEST_PERMISSION_WRITE:
                    // A gallery pick supplies a content URI in the intent, which goes straight to
                    // the crop tool.
                    cropPhoto(data.getData(), System.currentTimeMillis() + "");
                    break;
                case CROP_REQUEST_CODE:
                    // cropFile is set by cropPhoto before the crop starts, so it names the file
                    // the crop tool wrote.
                    if (cropFile != null) {
                        //裁剪后的图片保存后，上传到服务器
                        String filePath = cropFile.getAbsolutePath();
                        // The returned path is not used; the upload reads cropFile, which
                        // saveImage rewrites in place.
                        saveImage(filePath);
                        mPresenter.uploadUserPic(this, cropFile);

                    }
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }

                    break;
            }
        } else if (resultCode == SetNickNameActivity.SET_NICK_NAME_SUCESSED) {
            //昵称
            String originalNickName = data.getStringExtra("new_nickname_name");
            // Matches on the result code alone, whatever request started it; the edit screen
            // returns the new name under new_nickname_name.
            mNickName.setText(originalNickName);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Checked after the other branches and after super, for any request code.
        if (resultCode == 405) {
            setResult(405);
            finish();
        }
    }

    /**
     * 将图片裁剪，裁剪后保存在本地的SD卡上
     *
     * @param picuri 被裁剪图片的uri
     */
    private void cropPhoto(Uri picuri, String filepath) {
        //截取后保存到本地的文件
        cropFile = new File(rootFile, filepath + ".jpg");
        LoggUtils.i("pic_log", "************" + cropFile.getAbsolutePath());
        // Relies on some installed app answering this crop action; if none does, the try block
        // below catches the launch failure.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(picuri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        intent.putExtra("return-data", false);
        // The crop tool writes its result to cropFile instead of returning bitmap data, matching
        // return-data false.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        // Read and write grants are added above API 22 so the crop app can open the source URI and
        // write the output.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            startActivityForResult(intent, CROP_REQUEST_CODE);
        } catch (Exception e) {
            // On a launch failure cropFile is already set but no result will arrive; the user sees
            // a retry toast with the exception message.
            LoggerDebug.i("pic_log", "error：" + e);
            Toast.makeText(UserCenterActivity.this, getResources().getString(R.string.try_again) + "：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //  将截图后的文件保存到本地
    public String saveImage(String path) {
        LoggUtils.i("pic_log", "图片路径：" + path);
        String SDState = Environment.getExternalStorageState();
        if (!SDState.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }

        // Returns null when the file is missing or not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        // The stream targets cropFile itself, so the decoded image is written back over the same
        // file as JPEG at quality 100; the path is returned only on success, and null when storage
        // is unmounted, decoding fails or writing throws.
        try (FileOutputStream fos = new FileOutputStream(cropFile)) {
            if (null != bitmap) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                return cropFile.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onRequestFail(int status, String result) {

    }

    @Override
    public void onError(int heart_status, String heart_error_msg) {

    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void uploadUserPicSucessed(UserLogoBean userLogoBean) {
        // A null bean is ignored; otherwise the server message is shown and its result info is
        // loaded through Glide as the new avatar source.
        if (userLogoBean != null) {
            longToast(userLogoBean.getResultMsg());
            Glide.with(this).load(userLogoBean.getResultInfo()).into(mUserLogoImv);
        }
    }

    @Override
    public void uploadUserPicFail(int errorCode, String msg) {
        // Shows the error code and message joined by a colon, e.g. 500 and "busy" give "500:busy".
        longToast(errorCode + ":" + msg);
    }

    @Override
    public void getUserInfoSuccess(UserBean userBean) {
        String userLogoUrl = userBean.getImageUrl();
        // Each field updates its view only when non-empty, so blank server values leave the
        // current text or image in place.
        if (!StringUtil.isEmpty(userLogoUrl)) {
            Glide.with(this).load(userLogoUrl).into(mUserLogoImv);
        }
        String nickName = userBean.getNickName();
        if (!StringUtil.isEmpty(nickName)) {
            mNickName.setText(nickName);
        }
        String userEmail = userBean.getUserEmail();
        if (!StringUtil.isEmpty(userEmail)) {
            mEmail.setText(userEmail);
            // Caching "" in the else branch clears any earlier email, so the reset-password row
            // then routes to email binding.
            UserCacheManager.getInstance().cacheUserEmail(userEmail);
        } else {
            UserCacheManager.getInstance().cacheUserEmail("");
        }
        // Persists the fetched user through UserLocalDataManager, which onPause later calls
        // onDestory on.
        UserLocalDataManager.getInstance().updateUserLocalDatabase(this, userBean);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when the screen is finishing.
        UserLocalDataManager.getInstance().onDestory();
    }

    @Override
    public void getUserInfoFail(int errorCode, String msg) {
        // Only the message is shown; the error code is dropped.
        longToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Browses external storage as a file picker and queues uploads of the picked file. Each listing
 * keeps only directories and a fixed set of file suffixes, sorts them by first character, then
 * puts directories ahead of files in data, which backs a newly built FileAdapter. Navigation keeps
 * nowPathStack, whose bottom is the storage root and whose upper elements are "/name" segments;
 * joining them gives the directory on screen. Tapping upload writes one UploadBean through
 * DbHelper, or in batch mode first loads BatchUpload records asynchronously and writes one bean
 * per record, then opens the upload history route.
 */
package com.brivitor.global.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;
import com.brivitor.global.R;
import com.brivitor.global.activity.UploadActivity;
import com.brivitor.global.adapter.FileAdapter;
import com.brivitor.global.bean.UploadBean;
import com.brivitor.global.helper.WebViewHelper;
import com.brivitor.global.upload.DbHelper;
import com.brivitor.global.upload.UploadAppManager;
import com.brivitor.global.util.CommonTask;
import com.brivitor.global.util.HanziToPinYin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import brivitor.netlibrary.base.BaseFragment;
import brivitor.netlibrary.utils.ImageUtils;

/**
 * Also registers as an upload response listener; only onProgress does any arithmetic, and the
 * other callbacks forward to the hook methods further down.
 */
public class UploadFileFragment extends BaseFragment implements UploadAppManager.ResponseListener {
    private ListView lv_file;
    /**
     * Raw result of the latest listFiles call, replaced on every listing.
     */
    private File[] files;
    private RelativeLayout rl_back;
    private TextView tv_file_path;
    /**
     * Pushed as the bottom element of nowPathStack; the back logic compares stack tops to this
     * exact reference with != and ==, so it matches only this String object.
     */
    private String rootpath = Environment.getExternalStorageDirectory().toString();
    /**
     * Filtered and ordered listing shared with FileAdapter; list positions from item clicks and
     * the upload callback index into it, so it is only refilled together with a call to
     * setFileAdapter.
     */
    private ArrayList<File> data = new ArrayList<>();
    private PackageManager packageManager;
    private FileAdapter fileAdapter;
    private CommonTask task;
    private UploadActivity uploadActivity;
    /**
     * Joined bottom to top it forms the current directory, e.g. root "/sdcard" plus "/DCIM" plus
     * "/Camera" gives "/sdcard/DCIM/Camera".
     */
    private Stack<String> nowPathStack;
    private TextView mDirectOfficalTv, mCustomerTv;
    private View mDirectLayout;
    /**
     * Message code the worker thread in initData sends once the first listing is ready.
     */
    private static final int GET_DATA_SUCCESS = 2022;
    /**
     * Pending batch-device query; disposed before a new query starts, on pause and on destroy, so
     * a late result cannot create records.
     */
    private Disposable mQueryDisposable;

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment; this moves the adapter setup off the listing thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    setFileAdapter();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView(View view) {
        lv_file = F(R.id.lv_file);
        rl_back = F(R.id.rl_back);
        tv_file_path = F(R.id.tv_file_path);
        mDirectOfficalTv = F(R.id.tv_direct_offical);
        mCustomerTv = F(R.id.tv_direct_customer);
        mDirectLayout = F(R.id.layout_direct_des);

        // The directions panel shows only on the Google channel, and initData skips the first
        // listing on that same channel.
        if (ChannelManager.getInstance().isGoogleApp()) {
            mDirectLayout.setVisibility(View.VISIBLE);
        } else {
            mDirectLayout.setVisibility(View.GONE);
        }
        // Cached for newFacebookIntent, which queries installed packages with it.
        packageManager = getContext().getPackageManager();
    }

    @Override
    protected void bindEvent() {
        C(tv_file_path);
        C(mDirectOfficalTv);
        C(mCustomerTv);
        C(mDirectLayout);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        // The null checks before setTabViewVisibility guard this field; the upload paths cast
        // getLifecycleActivity again instead.
        uploadActivity = (UploadActivity) getLifecycleActivity();
        // Must exist before the worker thread starts, because getFileLists pushes the root onto
        // it.
        nowPathStack = new Stack<>();
        // Listing runs on a separate thread since listFiles reads the disk; on the Google channel
        // no listing is made and the stack stays empty, so back navigation has nothing to pop.
        if (!ChannelManager.getInstance().isGoogleApp()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getFileLists();
                }
            }).start();
        }
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_direct_customer:
                // These paths proceed only when isfastClick returns true, the same test the other
                // click handlers use.
                if (isfastClick()) {
                    startFacebookChat();
                }
                break;
            case R.id.tv_direct_offical:
                if (isfastClick()) {
                    startOfficeWeb();
                }
                break;
            case R.id.tv_file_path:
                //返回上级目录
                if (!isfastClick()) {
                    return;
                }
                // Goes up one level: pop the top segment, and if the root is now on top hide the
                // back bar and show the activity tabs again. Example: [root, "/DCIM", "/Camera"]
                // becomes [root, "/DCIM"] and the list is rebuilt for root + "/DCIM".
                if (!nowPathStack.empty() && nowPathStack.peek() != rootpath) {
                    nowPathStack.pop();

                    if (nowPathStack.peek() == rootpath) {
                        rl_back.setVisibility(View.GONE);
                        if (uploadActivity != null) {
                            uploadActivity.setTabViewVisibility(View.VISIBLE);
                        }
                    }
                    showChangge(getPathString());
                }
                break;
        }
    }

    public void startOfficeWeb() {
        // A language code containing "zh" selects the Chinese page; any other language gets the
        // default page.
        String srcLanguage = DeviceUtils.getLanguageType();
        if (srcLanguage.contains("zh")) {
            WebViewHelper.jumpBrowerOrWebView(getLifecycleActivity(), "https://zh.web.example/", "");
        } else {
            WebViewHelper.jumpBrowerOrWebView(getLifecycleActivity(), "https://web.example/", "");

        }
    }

    /**
     * Set once back is pressed at the root level; from then on onBackPressed returns false at
     * once, even if the user has browsed into a folder again.
     */
    private boolean hadIntercept;

    /**
     * Returns true when it consumed the press by moving up a directory, false to let the caller
     * handle it.
     */
    public boolean onBackPressed() {
        if (hadIntercept) {
            return false;
        }
        if (!nowPathStack.empty() && nowPathStack.peek() != rootpath) {
            nowPathStack.pop();
            if (nowPathStack.peek() == rootpath) {
                rl_back.setVisibility(View.GONE);
                if (uploadActivity != null) {
                    uploadActivity.setTabViewVisibility(View.VISIBLE);
                }
            }
            showChangge(getPathString());
            return true;
        }
        hadIntercept = true;
        return false;
    }

    public void getFileLists() {
        // Pushes the root before the null check, so the stack has its base even when the listing
        // fails; on null no message is sent and no adapter is set.
        files = Environment.getExternalStorageDirectory().listFiles();
        nowPathStack.push(rootpath);
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Suffix tests use case-sensitive endsWith, so "photo.PNG" is left out while any
            // directory is kept.
            if (file.isDirectory()
                    || file.getName().endsWith(".apk")
                    || file.getName().endsWith(".zip")
                    || file.getName().endsWith(".png")
                    || file.getName().endsWith(".jpg")
                    || file.getName().endsWith(".gif")
                    || file.getName().endsWith(".q")
                    || file.getName().endsWith(".se")
                    || file.getName().endsWith(".prop")
                    || file.getName().endsWith(".txt")
                    || file.getName().endsWith(".mq")
                    || file.getName().endsWith(".tsp")
                    || file.getName().endsWith(".lua")) {
                data.add(file);
            }
        }
        // Collections.sort is stable, so entries whose first characters compare equal keep the
        // order listFiles gave them.
        Collections.sort(data, new ComparatorValues());
        List<File> dataFile = new ArrayList<>();
        List<File> fileFolder = new ArrayList<>();
        if (data != null) {
            for (File f : data) {
                if (f.isDirectory()) {
                    fileFolder.add(f);
                } else {
                    dataFile.add(f);
                }
            }
        }
        // Rebuilds data as every directory followed by every file, each group still in sorted
        // order.
        data.clear();
        for (File file : fileFolder) {
            data.add(file);
        }
        for (File file : dataFile) {
            data.add(file);
        }
        // Hands off to the handler so the adapter is created on the handler's thread.
        if (handler != null) {
            handler.sendEmptyMessage(GET_DATA_SUCCESS);
        }
    }

    private void setFileAdapter() {
        // A new adapter is made over the same data list for every listing, and both listeners are
        // attached again; setSelection(0) scrolls back to the top.
        fileAdapter = new FileAdapter(mContext, data);
        lv_file.setAdapter(fileAdapter);
        lv_file.setSelection(0);
        lv_file.setOnItemClickListener(new FileItemClickListener());
        if (fileAdapter != null) {
            fileAdapter.setUploadListener(new FileAdapter.UploadListener() {
                @Override
                public void upload(View v, int position) {
                    if (!isfastClick()) {
                        return;
                    }
                    // The host activity's mIsBatchUpload flag picks between the batch path and the
                    // single-record path below.
                    if (((UploadActivity) getLifecycleActivity()).mIsBatchUpload) {
                        actionBatchUpload(position);
                    } else {
                        //添加bean数据到bean
                        if (data.get(position).length() <= 0) {
                            showShortToast(getResources().getString(R.string.basecomp_upload_file_empty));
                            return;
                        }
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setFileName(data.get(position).getName());
                        uploadBean.setProgress(0);
                        // Icon chosen by suffix: apk, image (png/jpg/gif), zip, txt, else a
                        // generic icon; createUpload repeats this chain.
                        if (data.get(position).getName().endsWith(".apk")) {
                            uploadBean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.drawable.icon_upload_apk))));
                        } else if (data.get(position).getName().endsWith(".png")
                                || data.get(position).getName().endsWith(".jpg")
                                || data.get(position).getName().endsWith(".gif")) {
                            uploadBean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.drawable.icon_upload_pic))));
                        } else if (data.get(position).getName().endsWith(".zip")) {
                            uploadBean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.drawable.icon_upload_zip))));
                        } else if (data.get(position).getName().endsWith(".txt")) {
                            uploadBean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.drawable.icon_upload_text))));
                        } else {
                            uploadBean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.drawable.icon_upload_other))));
                        }
                        uploadBean.setPath(data.get(position).getPath());
                        uploadBean.setTotalSize(data.get(position).length());
                        uploadBean.setPadCode(UploadActivity.padCode);
                        // Set to 7755 when the upload table already holds at least one record,
                        // else 7750, checked by loading every stored bean.
                        if (DbHelper.getInstance().getDbManager().loadAll().size() >= 1) {
                            uploadBean.setUploadSPCD(7755);
                        } else {
                            uploadBean.setUploadSPCD(7750);
                        }
                        uploadBean.setIsUploading(true);
                        // 1073741824 is 2^30 bytes; only files strictly smaller pass, so a file of
                        // exactly 1073741824 bytes is refused.
                        if (data.get(position).length() < 1073741824) {
                            // The duplicate check matches by file name alone, so a same-named file
                            // from another folder is refused as well.
                            if (!isSameUploading(uploadBean.getFileName())) {
                                DbHelper.getInstance().getDbManager().insert(uploadBean);
                                jumpUploadrecordActivity();
                            } else {
                                showLongToast("此文件正在上傳中");
                            }
                        } else {
                            showShortToast("上傳文件不能大於1G");
                        }
                    }
                }
            });
        }
    }

    public void actionBatchUpload(final int position) {
        // Same empty and size checks as the single-record path, repeated before any query runs.
        if (data.get(position).length() <= 0) {
            showShortToast(getResources().getString(R.string.basecomp_upload_file_empty));
            return;
        }

        if (data.get(position).length() < 1073741824) {
            if (isSameUploading(data.get(position).getName())) {
                showLongToast(getResources().getString(R.string.uploading_file));
            } else {
                // Dropping the previous subscription means only the latest tap's query can reach
                // createUpload.
                if (mQueryDisposable != null) {
                    mQueryDisposable.dispose();
                }
                // Records are read on the io scheduler and delivered on the main thread, where
                // createUpload reads data and writes through DbHelper.
                mQueryDisposable = BatchDaoManager.getInstance().createDataSource(getContext()).getUploads()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<BatchUpload>>() {
                            @Override
                            public void accept(List<BatchUpload> batchUploads) throws Exception {
                                // The position was captured at tap time and is used to read data
                                // when the result arrives.
                                createUpload(batchUploads, position);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastHelper.toastLong(getContext().getResources().getString(R.string.load_view_error));
                            }
                        });
            }
        } else {
            showShortToast("上傳文件不能大於1G");
        }
    }

    public void createUpload(List<BatchUpload> uploadData, int position) {
        // A null result returns without navigating; an empty list inserts nothing but still opens
        // the history screen.
        if (null == uploadData) {
            return;
        }
        List<UploadBean> mListHeros = new ArrayList<>();
        // One bean per BatchUpload, all for the same file but each with that record's pad code and
        // name; e.g. three records give three beans with the same path and size.
        for (int i = 0; i < uploadData.size(); i++) {
            BatchUpload batchUpload = uploadData.get(i);
            UploadBean uploadBean = new UploadBean();
            uploadBean.setFileName(data.get(position).getName());
            uploadBean.setProgress(0);
            if (data.get(position).getName().endsWith(".apk")) {
                uploadBean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.drawable.icon_upload_apk))));
            } else if (data.get(position).getName().endsWith(".png")
                    || data.get(position).getName().endsWith(".jpg")
                    || data.get(position).getName().endsWith(".gif")) {
                uploadBean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.drawable.icon_upload_pic))));
            } else if (data.get(position).getName().endsWith(".zip")) {
                uploadBean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.drawable.icon_upload_zip))));
            } else if (data.get(position).getName().endsWith(".txt")) {
                uploadBean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.drawable.icon_upload_text))));
            } else {
                uploadBean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.drawable.icon_upload_other))));
            }
            uploadBean.setPath(data.get(position).getPath());
            uploadBean.setTotalSize(data.get(position).length());
            uploadBean.setPadCode(batchUpload.getPadCode());
            uploadBean.setPadName(batchUpload.getPadName());
            // Nothing is inserted until after the loop, so every bean in one call gets the same
            // value here.
            if (DbHelper.getInstance().getDbManager().loadAll().size() >= 1) {
                uploadBean.setUploadSPCD(7755);
            } else {
                uploadBean.setUploadSPCD(7750);
            }
            uploadBean.setIsUploading(true);
            mListHeros.add(uploadBean);
        }
        // All beans are written together in a single insertInTx call.
        DbHelper.getInstance().getDbManager().insertInTx(mListHeros);
        jumpUploadrecordActivity();
    }

    public void jumpUploadrecordActivity() {
        // A ClassCastException from a host that is not UploadActivity, or a NullPointerException
        // from a null host, is caught below and shown as the generic error toast.
        try {
            UploadActivity uploadActivity = (UploadActivity) getLifecycleActivity();
            ARouter.getInstance().build("/upload_layer/upload_history")
                    .withBoolean("batch_upload", uploadActivity.mIsBatchUpload)
                    .navigation();
        } catch (Throwable throwable) {
            LoggUtils.i("啊啊啊啊啊，怎么会错误");
            ToastHelper.toastLong(getResources().getString(R.string.error));
        }
    }

    private boolean isSameUploading(String fileName) {
        // Scans every stored bean with case-sensitive name equality; a null or empty table means
        // no duplicate.
        List<UploadBean> list = DbHelper.getInstance().getDbManager().loadAll();
        if (null == list || list.size() == 0) {
            return false;
        }
        for (UploadBean uploadBean : list) {
            if (fileName.equals(uploadBean.getFileName())) {
                return true;
            }
        }
        return false;
    }

    public void uploadSuccessBuired() {
    }

    public void uploadSuccessFail() {
    }

    @Override
    public void onSuccess(UploadBean uploadBean) {
        uploadSuccessBuired();
    }

    @Override
    public void onFailure(String failMsg, UploadBean uploadBean) {
        uploadSuccessFail();
    }

    @Override
    public void onProgress(UploadBean uploadBean, long currentBytes, long totalBytes) {
        // Integer percent, e.g. 512 of 1024 bytes gives 50; only exactly 100 calls the success
        // hook. totalBytes must be non-zero, since long division by zero throws
        // ArithmeticException.
        int progress = (int) ((currentBytes * 100) / totalBytes);
        if (progress == 100) {
            uploadSuccessBuired();
        }
    }

    @Override
    public void onUploadFinish(UploadBean uploadBean, boolean success) {

    }

    //    获取当前路径
    private String getPathString() {
        String pathString = "";
        // Works on a copy so nowPathStack keeps its elements; addAll copies in bottom-to-top
        // order.
        Stack<String> stack = new Stack<>();
        stack.addAll(nowPathStack);
        while (stack.size() != 0) {
            // Popping yields the top first, so each segment is prepended, e.g. pops "/b", "/a",
            // root give root + "/a/b".
            pathString = stack.pop() + pathString;
        }
        return pathString;
    }

    //    打开文件夹时调用
    private void showChangge(String pathStr) {
        // When listFiles returns null, data is left empty and the adapter is rebuilt on the empty
        // list before the method returns.
        File file = new File(pathStr);
        files = file.listFiles();
        // Cleared before the null check so a failed listing never leaves the previous folder's
        // entries behind.
        data.clear();
        if (files == null) {
            setFileAdapter();
            return;
        }
        for (File f : files) {
            // Same filter, sort and directories-first order as getFileLists, but run on the
            // calling thread and followed directly by setFileAdapter.
            if (f.isDirectory()
                    || f.getName().endsWith(".apk")
                    || f.getName().endsWith(".zip")
                    || f.getName().endsWith(".png")
                    || f.getName().endsWith(".jpg")
                    || f.getName().endsWith(".gif")
                    || f.getName().endsWith(".q")
                    || f.getName().endsWith(".se")
                    || f.getName().endsWith(".prop")
                    || f.getName().endsWith(".txt")
                    || f.getName().endsWith(".mq")
                    || f.getName().endsWith(".tsp")
                    || f.getName().endsWith(".lua")) {
                data.add(f);
            }
        }
        Collections.sort(data, new ComparatorValues());
        List<File> dataFile = new ArrayList<>();
        List<File> fileFolder = new ArrayList<>();
        if (data != null) {
            for (File f : data) {
                if (f.isDirectory()) {
                    fileFolder.add(f);
                } else {
                    dataFile.add(f);
                }
            }
        }
        data.clear();
        for (File file1 : fileFolder) {
            data.add(file1);
        }
        for (File file2 : dataFile) {
            data.add(file2);
        }
        setFileAdapter();
    }

    //    排序规则
    private class ComparatorValues implements Comparator<File> {

        /**
         * Compares only the first character of each trimmed name. Names starting with a character
         * in the isChinese range sort after all others; two such names compare by the first letter
         * of their pinyin from HanziToPinYin, and other pairs by lowercased first character, so
         * "Apple" sorts before "b.txt".
         */
        @Override
        public int compare(File f1, File f2) {
            String first = f1.getName().trim();
            String last = f2.getName().trim();
            char firstChar = first.charAt(0);
            char lastChar = last.charAt(0);
            if (isChinese(firstChar) && isChinese(lastChar)) {
                char a1 = HanziToPinYin.getPingYin(first).toLowerCase(Locale.CHINA).charAt(0);
                char a2 = HanziToPinYin.getPingYin(last).toLowerCase(Locale.CHINA).charAt(0);
                if (a1 > a2) {
                    return 1;
                } else if (a1 < a2) {
                    return -1;
                } else {
                    return 0;
                }
            } else if (isChinese(firstChar) && !isChinese(lastChar)) {
                return 1;
            } else if (!isChinese(firstChar) && isChinese(lastChar)) {
                return -1;
            } else {
                // Lowercasing makes "A" and "a" tie, and ties return 0 so the stable sort keeps
                // their listing order.
                char a1 = f1.getName().trim().toLowerCase(Locale.CHINA).charAt(0);
                char a2 = f2.getName().trim().toLowerCase(Locale.CHINA).charAt(0);
                if (a1 > a2) {
                    return 1;
                } else if (a1 < a2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_upload_file;
    }

    //    每行点击事件
    class FileItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Anything for which isFile is false is treated as a folder to open; plain files do
            // nothing here, since uploads start from the adapter's upload listener.
            File file = data.get(position);
            if (!file.isFile()) {
                // Pushes the segment with a leading slash so getPathString can join segments
                // without separators.
                nowPathStack.push("/" + file.getName());
                if (rl_back.getVisibility() == View.GONE) {
                    rl_back.setVisibility(View.VISIBLE);
                }
                if (uploadActivity != null) {
                    uploadActivity.setTabViewVisibility(View.GONE);
                }
                // Hides the activity tabs while below the root; the back handlers show them again
                // on returning to the root.
                showChangge(getPathString());
            }
        }
    }


    @Override
    public void onDestroy() {
        // Stopped first, then the pending query is dropped so its consumer cannot run after the
        // fragment is gone.
        if (task != null) {
            task.stopTask();
        }

        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A batch query still pending when the fragment pauses creates no records.
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
    }

    public void startFacebookChat() {
        Intent facebookIntent = newFacebookIntent(packageManager, "https://www.facebook.com/examplepage");
        if (null != facebookIntent) {
            try {
                // If no activity can handle the intent, the catch opens the web page instead.
                startActivity(facebookIntent);
            } catch (Exception e) {
                e.printStackTrace();
                startOfficeWeb();
            }
        }
    }

    private Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            // getApplicationInfo throws when the package is not installed; the exception is
            // swallowed and the plain page URL is kept.
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                // With the app installed and enabled, the page URL is wrapped as an href in the
                // app's deep-link scheme.
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (Exception ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    private boolean isChinese(char c) {
        // The range U+4E00 to U+9FA5 lies within the CJK Unified Ideographs block; characters
        // outside it, such as CJK punctuation, count as non-Chinese.
        return c >= 0x4E00 && c <= 0x9FA5;// 根据字节码判断
    }

}

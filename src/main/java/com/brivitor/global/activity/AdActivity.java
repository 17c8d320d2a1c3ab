/*
 * Test screen for reading and writing the local store of BatchRestart records. Each button runs
 * one BatchDaoManager data-source call: insert one record, insert a batch of nine, query all,
 * delete all, delete by the code typed into the text field, or delete the record the last query
 * kept. Calls that return an RxJava stream run on the io scheduler and report back on the main
 * thread, where success or failure is only logged. The query subscription is the only state the
 * buttons share: every write or delete disposes it first, and query replaces it. On creation the
 * screen also logs an AES encryption of a fixed string, then logs its decryption three seconds
 * later.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.basecomp.sign.AesUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;
import com.brivitor.global.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：数据库读写测试界面
 */
public class AdActivity extends AppCompatActivity {

    /**
     * Log tag used by every database callback on this screen.
     */
    private String TAG = "database_log";
    private EditText mPad;

    private boolean isQuery = true;
    /**
     * Holds only the latest query subscription; the insert and delete subscriptions are not
     * stored.
     */
    private Disposable mQueryDisposable;
    /**
     * Created along with the activity on the main thread, so runnables posted to it run on the
     * main looper.
     */
    private Handler handler = new Handler();
    /**
     * query fills this with the first row returned, and the delete-record button passes it to
     * deleteRestart. It stays null until a query returns at least one row.
     */
    BatchRestart batchRestart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        // This field supplies the code for the delete-by-code button and is also read by that
        // button's success log.
        mPad=findViewById(R.id.et_pad);
        findViewById(R.id.btn_insert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isQuery = false;
                // Stops the running query before writing, so no query results arrive until query
                // is tapped again.
                if (mQueryDisposable != null) mQueryDisposable.dispose();
                //插入
                BatchRestart batchRestart = new BatchRestart("12345678","3331",0,"");

                BatchDaoManager.getInstance().createDataSource(AdActivity.this)
                        .insertOrUpdateRestart(batchRestart)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                LoggUtils.i(TAG, "BatchDaoManager插入数据库成功：" + Thread.currentThread().getName());

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                LoggUtils.i(TAG, "BatchDaoManager插入数据库失败：" + throwable.getMessage());

                            }
                        });
            }
        });


        findViewById(R.id.btn_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });

        findViewById(R.id.btn_insert_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nine records with different codes and otherwise identical values are inserted in
                // one call, in the order they are added below.
                if (mQueryDisposable != null) mQueryDisposable.dispose();
                //插入
                List<BatchRestart> batchRestartList = new ArrayList<>();
                BatchRestart batchRestart = new BatchRestart("VM010160004092","3331",0,"");
                BatchRestart batchRestart1 = new BatchRestart("VM010160004001","3331",0,"");
                BatchRestart batchRestart2 = new BatchRestart("VM010160004113","3331",0,"");
                BatchRestart batchRestart3 = new BatchRestart("VM010160004115","3331",0,"");
                BatchRestart batchRestart4 = new BatchRestart("VM010160004132","3331",0,"");
                BatchRestart batchRestart5 = new BatchRestart("VM010160004131","3331",0,"");
                BatchRestart batchRestart6 = new BatchRestart("VM099055001002","3331",0,"");
                BatchRestart batchRestart7 = new BatchRestart("VM010160012185","3331",0,"");
                BatchRestart batchRestart8 = new BatchRestart("VM010160012187","3331",0,"");

                batchRestartList.add(batchRestart);
                batchRestartList.add(batchRestart1);
                batchRestartList.add(batchRestart2);
                batchRestartList.add(batchRestart3);
                batchRestartList.add(batchRestart4);
                batchRestartList.add(batchRestart5);
                batchRestartList.add(batchRestart6);
                batchRestartList.add(batchRestart7);
                batchRestartList.add(batchRestart8);

                BatchDaoManager.getInstance().createDataSource(AdActivity.this)
                        .insertOrUpdateRestart(batchRestartList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                LoggUtils.i(TAG, "BatchDaoManager插入数据库成功：" + Thread.currentThread().getName());

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                LoggUtils.i(TAG, "BatchDaoManager插入数据库失败：" + throwable.getMessage());

                            }
                        });
            }
        });

        findViewById(R.id.btn_delete_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQueryDisposable != null) mQueryDisposable.dispose();
                //删除
                BatchDaoManager.getInstance().createDataSource(AdActivity.this)
                        .deleteAllRestart();
            }
        });

        findViewById(R.id.btn_delete_padcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQueryDisposable != null) mQueryDisposable.dispose();
                //删除
                BatchDaoManager.getInstance().createDataSource(AdActivity.this)
                        .deleteRestart(mPad.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                LoggUtils.i(TAG, "BatchDaoManager删除成功Padcode：" + mPad.getText().toString());

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoggUtils.i(TAG, "BatchDaoManager删除失败Padcode：" + throwable.getMessage());

                            }
                        });
            }
        });

        findViewById(R.id.btn_delete_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQueryDisposable != null) mQueryDisposable.dispose();
                //删除
                BatchDaoManager.getInstance().createDataSource(AdActivity.this)
                        .deleteRestart(batchRestart)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                LoggUtils.i(TAG, "BatchDaoManager删除成功对象：" + mPad.getText().toString());

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoggUtils.i(TAG, "BatchDaoManager删除失败对象：" + throwable.getMessage());

                            }
                        });
            }
        });

        String test="    user@mail.example";
        // Encrypts right away during creation. The handler waits 3000 ms before decrypting the
        // same result and logging it, so the two log lines show the full round trip.
        String encrypt = AesUtils.encrypt(test);
        LoggUtils.i("aes_log","加密："+encrypt);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoggUtils.i("aes_log","解密："+AesUtils.decrypt(encrypt));
            }
        },3000L);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    public void query() {
        isQuery = true;
        // Disposing the previous subscription first keeps at most one query active, so repeated
        // taps do not pile up callbacks.
        if (mQueryDisposable != null) mQueryDisposable.dispose();
        mQueryDisposable = BatchDaoManager.getInstance()
                .createDataSource(this)
                .getRestarts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BatchRestart>>() {
                    @Override
                    public void accept(List<BatchRestart> batchRestarts) throws Exception {
                        // An empty result leaves batchRestart unchanged, so a row from an earlier
                        // query can still be targeted for deletion.
                        if (batchRestarts.size()>0){
                            batchRestart=batchRestarts.get(0);
                        }
                        LoggUtils.i(TAG, "BatchDaoManager读取数据库成功：" + batchRestarts.toString());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        LoggUtils.i(TAG, "BatchDaoManager读取数据库失败：" + throwable.getMessage());

                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Disposing here stops query callbacks from reaching this activity after it is destroyed.
        if (mQueryDisposable != null) mQueryDisposable.dispose();
        super.onDestroy();
    }
}

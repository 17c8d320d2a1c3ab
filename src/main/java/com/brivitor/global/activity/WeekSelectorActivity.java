/*
 * Lets the user pick the weekdays a cloud device restarts on, or a one-time restart shown by the
 * mJustOneImv check image. initView creates the adapter, and initData then fills it from the
 * restart_model_key mode and the restart_weeks_key list. The one-time option and the weekday
 * choices exclude each other: turning the option on unchecks every day, and tapping any day hides
 * the check. The toolbar back button returns the selected weeks, and the mode WeekHelper derives
 * from them, under result code 1.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.Restarttiming.WeekHelper;
import com.brivitor.global.adapter.WeekAdapter;
import com.brivitor.global.bean.WeekBean;

import java.util.ArrayList;
import java.util.List;

import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * 选择云机重启提时间Activity
 */
public class WeekSelectorActivity extends BaseFirebaseActivity implements
        WeekAdapter.WeekSelectorListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private List<WeekBean> weekBeans = new ArrayList<>();
    private WeekAdapter adapter;
    /**
     * Result code for the data returned by the toolbar back button.
     */
    public static final int WEEK_SELECTOR_BACK_CODE = 1;
    private SimpleToolbar simpleToolbar;
    public static final String RESTART_MODEL_KEY = "restart_model_key";
    public static final String RESTART_WEEKS_KEY = "restart_weeks_key";
    /**
     * Mode string from restart_model_key; initData handles 0, 1 and 2 differently and uses the
     * default data when it is empty.
     */
    private String RESTART_MODEL;
    /**
     * Comma-separated day types, read only in mode 2.
     */
    private String PAD_WEEKS;

    private View mJustOne;//是否只是今天重启
    private ImageView mJustOneImv;//是否只是今天重启选中状态图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_selector);
    }

    @Override
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.week_title));
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The check image's visibility is the one-time flag. WeekHelper combines it with
                // the selected days to produce the returned restart_model.
                boolean isJustOne = mJustOneImv.getVisibility() == View.VISIBLE;
                intent.putExtra("restart_model", WeekHelper.getRestartActionModel(WeekHelper.getWeekSelected(adapter.getWeeks()), isJustOne));
                intent.putExtra("week_selector", WeekHelper.getWeekSelected(adapter.getWeeks()));
                setResult(WEEK_SELECTOR_BACK_CODE, intent);
                finish();
            }
        });
        recyclerView = F(R.id.week_rec);
        mJustOne = F(R.id.layout_restart_just_one);
        mJustOneImv = F(R.id.imv_just_one_check);
        initWeek();

    }

    /**
     * Creates the adapter that bindEvent and initData use, so initView has to run before them.
     */
    public void initWeek() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new WeekAdapter(this, weekBeans);
        adapter.setPadSelectorListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void bindEvent() {
        C(mJustOne);
        LoggUtils.i("week_log", "被选中的周数：" + WeekHelper.getWeekSelected(adapter.getWeeks()));
    }

    @Override
    protected void initData() {
        RESTART_MODEL = getIntent().getStringExtra(RESTART_MODEL_KEY);
        PAD_WEEKS = getIntent().getStringExtra(RESTART_WEEKS_KEY);
        // With no mode, the adapter gets WeekHelper's default day data as it is.
        if (StringUtil.isEmpty(RESTART_MODEL)) {
            adapter.addWeek(WeekHelper.createWeekData(this));
        } else {
            List<WeekBean> weeks = WeekHelper.createWeekData(this);
            // Mode 0 unchecks every day and shows the one-time check; mode 1 checks every day and
            // hides it.
            if ("0".equals(RESTART_MODEL)) {
                for (int i = 0; i < weeks.size(); i++) {
                    weeks.get(i).setCheck(false);
                    mJustOneImv.setVisibility(View.VISIBLE);
                }
            } else if ("1".equals(RESTART_MODEL)) {
                for (int i = 0; i < weeks.size(); i++) {
                    weeks.get(i).setCheck(true);
                    mJustOneImv.setVisibility(View.GONE);

                }
            } else if ("2".equals(RESTART_MODEL)) {
                // Example: 1,3,5 becomes 135, and each character is compared with every day's
                // getDayType, which checks days 1, 3 and 5. Characters with no matching day check
                // nothing. Mode 2 leaves the check image as it is.
                String str = PAD_WEEKS.replace(",", "");
                char[] cs = str.toCharArray();
                for (int j = 0; j < cs.length; j++) {
                    String typeDay = String.valueOf(cs[j]);
                    for (int i = 0; i < weeks.size(); i++) {
                        if (typeDay.equals(weeks.get(i).getDayType())) {
                            weeks.get(i).setCheck(true);
                        }
                    }
                }


            }


            adapter.addWeek(weeks);

        }
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.layout_restart_just_one:
                //判断mJustOneImv显示或者隐藏 切换勾勾图标
                boolean visible = mJustOneImv.getVisibility() == View.VISIBLE;
                // Turning the one-time option off leaves the day choices unchanged; turning it on
                // clears all of them.
                if (visible) {
                    mJustOneImv.setVisibility(View.GONE);
                } else {
                    mJustOneImv.setVisibility(View.VISIBLE);
                    adapter.unCheckAllWeek();
                }
                break;
        }
    }

    @Override
    public void onPadSelected(WeekBean weekBean, int position) {
        // Any day tap cancels the one-time option before that day is toggled.
        mJustOneImv.setVisibility(View.GONE);
        adapter.toggleCheck(weekBean);
        LoggUtils.i("week_log", "被选中的周数：" + WeekHelper.getWeekSelected(adapter.getWeeks()));
    }

}

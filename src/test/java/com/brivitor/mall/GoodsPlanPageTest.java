package com.brivitor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.constant.EnterPayType;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.mall.activity.GoodsManagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The newer plan page (GoodsManagerActivity, opened with the pay_property extra its callers put)
 * shows a tab per plan class, its plan page loads the class's options from the server, and a tab turns to its class's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class GoodsPlanPageTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static List<String> shown(GoodsManagerActivity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void planPageShowsTheClassesAndTheirOptions() throws Exception {
        rule.mall.classifies.add(m("padClassifyId", 3, "classifyName", "VIP", "classifyValue", "1", "gradeLevel", 1));
        rule.mall.classifies.add(m("padClassifyId", 5, "classifyName", "KVIP", "classifyValue", "5", "gradeLevel", 2));
        rule.mall.options.put("1", Arrays.asList(
                m("title", "System", "optionsType", "rom_version", "attributes", Arrays.asList(m("name", "Android 10", "attributeValue", "10", "checkFlag", "1", "defaultSelectFlag", "1"),
                        m("name", "Android 12", "attributeValue", "12", "checkFlag", "1"))),
                m("title", "Region", "optionsType", "idc_code", "attributes", Arrays.asList(m("name", "Taipei", "attributeValue", "TW1", "checkFlag", "1", "defaultSelectFlag", "1"),
                        m("name", "Los Angeles", "attributeValue", "US1", "checkFlag", "1")))));
        rule.mall.goods.add(m("goodsId", "11", "goodsName", "VIP 30 days", "goodsPrice", 999, "classifyValue", "1", "orderBizType", "0"));
        // As PayJumpManager puts it for buying a new pad.
        PayPropertyBean bean = new PayPropertyBean(false, EnterPayType.NORMAL_TYPE.getType(), PayType.BUY.getType(), "", "1", "", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsManagerActivity.class).putExtra("pay_property", bean);
        GoodsManagerActivity activity = Robolectric.buildActivity(GoodsManagerActivity.class, intent).setup().get();

        // The plan page of the class asked for loads that class's system x region options from the server.
        MallBackendRule.await(() -> shown(activity).contains("System"));
        List<String> shown = shown(activity);
        assertTrue(shown.toString(), shown.contains("VIP") && shown.contains("KVIP") && shown.contains("System")
                && shown.contains("Android 10") && shown.contains("Android 12") && shown.contains("Taipei") && shown.contains("Los Angeles"));
        assertEquals("New cloud phone", shown.get(1));
        // Pressing the other class's tab turns to its plan page.
        TabLayout tabs = activity.findViewById(com.brivitor.global.R.id.tab_layout);
        Press.tap(tabs.getTabAt(1).view);
        ViewPager pages = activity.findViewById(com.brivitor.global.R.id.viewpager_pad_grade);
        assertEquals(1, pages.getCurrentItem());
    }
}

package com.brivitor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.ApplyExperDeviceActivity;
import com.brivitor.global.activity.GooglePayActivity;
import com.brivitor.global.activity.PurchaseChoiceActivity;
import com.brivitor.mall.activity.PadPrppertyActivity;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.presenter.imp.PadPropertyPresenterImp;
import com.brivitor.mall.view.PadPropertyView;
import com.brivitor.pay.bean.PayRequestInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Buying a pad: the plan screen lists the class's plans and options; Next takes the chosen plan to the Google order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class PlanChoiceTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private final List<String> seen = new ArrayList<>();

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void choosePlanAndRoomThenNextOpensTheOrder() throws Exception {
        rule.mall.classifies.add(m("classifyName", "VIP", "classifyValue", "1"));
        rule.mall.goods.add(m("goodsId", "11", "goodsName", "VIP 30d", "goodsPrice", 999, "classifyValue", "1", "orderBizType", "0"));
        List<Map<String, Object>> rooms = new ArrayList<>();
        rooms.add(m("name", "Taipei", "attributeValue", "TW1", "checkFlag", "1"));
        List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(m("title", "Room", "optionsType", "idc_code", "attributes", rooms));
        rule.mall.options.put("1", groups);

        PurchaseChoiceActivity choice = Robolectric.buildActivity(PurchaseChoiceActivity.class).setup().get();
        Press.tap(choice, R.id.layout_add_device);
        PadPrppertyActivity plans = MallBackendRule.follow(choice, PadPrppertyActivity.class);
        RecyclerView shop = plans.findViewById(R.id.rv_shop);
        RecyclerView props = plans.findViewById(R.id.rv_pad_property_class);
        MallBackendRule.await(() -> shop != null && shop.getChildCount() > 0 && props.getChildCount() > 0);
        MallBackendRule.idleFor(200);
        Press.tap(shop.getChildAt(0));
        RecyclerView cells = props.getChildAt(0).findViewById(R.id.rv_property);
        Press.tap(cells.getChildAt(0));
        MallBackendRule.await(() -> plans.findViewById(R.id.btn_next).isClickable());
        MallBackendRule.idleFor(1000);
        Press.tap(plans, R.id.btn_next);

        GooglePayActivity order = MallBackendRule.follow(plans, GooglePayActivity.class);
        assertEquals("11", order.addToPayPackages.getGoodsId());
        PayRequestInfo request = order.mPayRequestInfo;
        assertEquals("TW1", order.mNeedPadProperty.get("idc_code"));
        assertTrue(request != null);
    }

    @Test
    public void trialClassWithNoRequiredOptionTurnsNextOn() throws Exception {
        rule.mall.classifies.add(m("classifyName", "Trial", "classifyValue", "2"));
        List<Map<String, Object>> rooms = new ArrayList<>();
        rooms.add(m("name", "Taipei", "attributeValue", "TW1", "checkFlag", "0"));
        List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(m("title", "Room", "optionsType", "idc_code", "attributes", rooms));
        rule.mall.options.put("2", groups);

        PurchaseChoiceActivity choice = Robolectric.buildActivity(PurchaseChoiceActivity.class).setup().get();
        Press.tap(choice, R.id.layout_add_device);
        PadPrppertyActivity plans = MallBackendRule.follow(choice, PadPrppertyActivity.class);
        RecyclerView props = plans.findViewById(R.id.rv_pad_property_class);
        MallBackendRule.await(() -> props.getChildCount() > 0);
        MallBackendRule.idleFor(200);
        Press.tap(plans, R.id.btn_next);
        MallBackendRule.follow(plans, ApplyExperDeviceActivity.class);
    }

    @Test
    public void soldOutOptionIsRefusedByStockCheck() throws Exception {
        rule.mall.stock.put("idc_code=TW1", 0);
        PadPropertyPresenterImp props = new PadPropertyPresenterImp();
        class Props implements PadPropertyView {
            public void onLoading() { }
            public void onEnd() { }
            public void onError(int c, String m) { }
            public void onRequestFail(int c, String m) { }
            public void getPadPropertySuccess(PadPropertyBean b) { }
            public void getPadPropertyFail(int r, String msg) { }
            public void checkPadPropertySuccess(int r, String msg) { seen.add("ok"); }
            public void checkPadPropertyError(int r, String msg) { seen.add("refused"); }
            public void checkPadPropertyRequestFail(int r, String msg) { seen.add("refused"); }
        }
        props.attach(new Props());
        props.checkPadInventory(RuntimeEnvironment.getApplication(), false, "{\"idc_code\":\"TW1\"}", "1", "", "0");
        MallBackendRule.await(() -> !seen.isEmpty());
        assertEquals("[refused]", seen.toString());
    }
}

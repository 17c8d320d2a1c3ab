package com.brivitor.mall;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.basecomp.application.BaseApplication;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.mall.presenter.imp.PadGradePresenterImp;
import com.brivitor.mall.presenter.imp.PadPropertyPresenterImp;
import com.brivitor.mall.presenter.imp.ShopPresenterImp;
import com.brivitor.mall.view.PadGradeView;
import com.brivitor.mall.view.PadPropertyView;
import com.brivitor.mall.view.ShopView;
import com.brivitor.mall.bean.PadPropertyBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job 7.1: the plan classes lead to the goods list of the chosen class; the stock check refuses a sold-out option. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlanChoiceTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private final List<String> seen = new ArrayList<>();

    private abstract static class Quiet implements BaseView {
        public void onLoading() { }
        public void onEnd() { }
        public void onError(int c, String m) { }
        public void onRequestFail(int c, String m) { }
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void chosenClassReachesItsGoodsList() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        rule.mall.classifies.add(m("classifyName", "VIP", "classifyValue", "1"));
        rule.mall.classifies.add(m("classifyName", "KVIP", "classifyValue", "5"));
        rule.mall.goods.add(m("goodsId", "11", "goodsName", "VIP 30d", "goodsPrice", 999, "classifyValue", "1", "orderBizType", "0"));
        rule.mall.goods.add(m("goodsId", "51", "goodsName", "KVIP 30d", "goodsPrice", 1999, "classifyValue", "5", "orderBizType", "0"));
        rule.mall.goods.add(m("goodsId", "52", "goodsName", "KVIP renew", "goodsPrice", 1999, "classifyValue", "5", "orderBizType", "1"));

        PadGradePresenterImp grades = new PadGradePresenterImp();
        class Grades extends Quiet implements PadGradeView {
            public void onClassifySuccess(PadClassifyBean bean) {
                for (PadClassifyBean.ResultInfo r : bean.getResultInfo()) seen.add(r.getClassifyValue() + ":" + r.getClassifyName());
            }
            public void onClassifyFail(int code, String message) { seen.add("fail " + code); }
        }
        grades.attach(new Grades());
        grades.getPadGrade(ctx);
        MallBackendRule.await(() -> seen.size() >= 2);
        assertEquals("[1:VIP, 5:KVIP]", seen.toString());

        seen.clear();
        ShopPresenterImp shops = new ShopPresenterImp();
        class Shops extends Quiet implements ShopView {
            public void getShopsSuccess(ShopBean bean) {
                for (ShopBean.ResultInfoBean.GoodsBean g : bean.getResultInfo().getGoods()) seen.add(g.getGoodsId());
            }
            public void getShopFail(int errorCode, String errorMsg) { seen.add("fail " + errorCode); }
        }
        shops.attach(new Shops());
        shops.getShopSForNew(ctx, "5");
        MallBackendRule.await(() -> !seen.isEmpty());
        assertEquals("[51]", seen.toString());
    }

    @Test
    public void soldOutOptionIsRefusedByStockCheck() throws Exception {
        rule.mall.stock.put("idc_code=TW1", 0);
        PadPropertyPresenterImp props = new PadPropertyPresenterImp();
        class Props extends Quiet implements PadPropertyView {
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

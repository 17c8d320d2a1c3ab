/*
 * Picks the default checked plan in a list of goods plans.
 */
package com.brivitor.mall.helper;

import com.brivitor.basepay.helper.SoftDataRecommendHelper;
import com.brivitor.mall.bean.ShopBean;

import java.util.List;

/**
 * @describe ([商品方案转换])
 */
public class GoodsPlanTransformationHelper {
    /**
     * 在购买方案列表中，设置默认选中
     *
     * @param goodsBeans 商品方案集合
     */
    public void onGoodsPlanDefaultChoose(List<ShopBean.ResultInfoBean.GoodsBean> goodsBeans) {
        // The first plan whose recommend value is 1 is checked; if none has it, the first plan is
        // checked. Check flags already set on other plans are left unchanged, and a null or empty
        // list is left unchanged.
        if (goodsBeans != null && goodsBeans.size() > 0) {
            SoftDataRecommendHelper.getInstance().getSpecialRecommendSoft();
            boolean isRecommend = false;
            for (int i = 0; i < goodsBeans.size(); i++) {
                ShopBean.ResultInfoBean.GoodsBean goodsBean = goodsBeans.get(i);
                if (goodsBean.getRecommend() == 1) {
                    goodsBean.setCheck(true);
                    isRecommend = true;
                    break;
                }
            }
            if (!isRecommend) {
                ShopBean.ResultInfoBean.GoodsBean goodsBean = goodsBeans.get(0);
                goodsBean.setCheck(true);
            }
        }
    }

}

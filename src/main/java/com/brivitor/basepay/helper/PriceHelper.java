package com.brivitor.basepay.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price arithmetic on the server's amounts, which are in hundredths of the display currency.
 */
public class PriceHelper {

    /** value / divisor, with trailing zeros dropped: "1990" / "100" gives "19.9". */
    public String divide(String value, String divisor) {
        return new BigDecimal(value).divide(new BigDecimal(divisor), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** A price in hundredths as a display amount. */
    public double price(double price) {
        return BigDecimal.valueOf(price).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /** What is paid: the discounted goods price when there is one, otherwise the price. */
    public double payPrice(double price, double discountGoodsPrice) {
        return price(discountGoodsPrice > 0 ? discountGoodsPrice : price);
    }

    /** What the discount saves, two decimals: 1000 and 800 give "2.00". */
    public String spreadPrice(double price, double discountGoodsPrice) {
        return BigDecimal.valueOf(price - discountGoodsPrice)
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
    }
}

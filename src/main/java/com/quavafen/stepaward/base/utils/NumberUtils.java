package com.quavafen.stepaward.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * Rounds half up to one decimal place: 3.46 gives 3.5.
     */
    public static double tranDoubleOne(double value) {
        return new BigDecimal(Double.toString(value)).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }
}

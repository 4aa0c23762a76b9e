/*
 * Formats a double with a DecimalFormat pattern; for example, "0.00" turns 3.14159 into "3.14".
 */
package com.dalnenia.capacity_care_user.utils;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class DoubleUtil {

    public static String decimalFormatUtil(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }
}

package com.veldarel.shoppingguide.util.format;

/**
 * Text helpers for prices and sale counts.
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    // Drops trailing zeros of each decimal number in the text: "19.90"->"19.9", "20.00"->"20", "1.0万"->"1万".
    public static String format(String price) {
        if (price == null) return "";
        // Group 1 keeps the digits up to the last non-zero decimal, group 2 the integer part when
        // all decimals are zero; in each match one group is empty, and the lookahead keeps a zero
        // run from being cut off before more digits. "10.5" has neither form and stays as it is.
        return price.replaceAll("(\\d+\\.\\d*[1-9])0+(?!\\d)|(\\d+)\\.0+(?!\\d)", "$1$2");
    }

    // Below 10000 as is; from 10000 one decimal (truncated) and "万": 12345 -> "1.2万".
    public static String convertSaleNum(int num) {
        if (num < 10000) return String.valueOf(num);
        // The decimal is not passed through format, so 100000 gives "10.0万".
        return (num / 10000) + "." + (num % 10000) / 1000 + "万";
    }
}

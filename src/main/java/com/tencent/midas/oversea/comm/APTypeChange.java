package com.tencent.midas.oversea.comm;

public class APTypeChange {
    /** 0 when the text is not a number */
    public static int StringToInt(String value) {
        try {
            // Null, blank, non-numeric or out-of-int-range text all give 0, the same as "0"
            // itself.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}

/*
 * Carries an IMErrorDef code in a public field, and when no message is given it takes the text
 * from the annotation on the IMErrorDef constant with that value.
 */
package com.tencent.imsdk;

import java.lang.reflect.Field;

/**
 * An SDK error with its IMErrorDef code; without a message it takes the code's IMErrorMessage.
 */
public class IMException extends Exception {
    public int errorCode;

    public IMException(int code) {
        this(code, messageOf(code));
    }

    public IMException(int code, String msg) {
        super(msg);
        errorCode = code;
    }

    /**
     * Code 6 yields "canceled by user", while code 99, or an access failure that ends the scan,
     * yields "unknown error 99".
     */
    private static String messageOf(int code) {
        for (Field field : IMErrorDef.class.getFields()) {
            IMErrorMessage message = field.getAnnotation(IMErrorMessage.class);
            try {
                if (message != null && field.getInt(null) == code) {
                    return message.value();
                }
            } catch (IllegalAccessException e) {
                break;
            }
        }
        return "unknown error " + code;
    }
}

package com.baidu.ocr.sdk.exception;

/** Stand-in for the Baidu OCR SDK (not served by a registry): an error with its code. */
public class OCRError extends RuntimeException {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

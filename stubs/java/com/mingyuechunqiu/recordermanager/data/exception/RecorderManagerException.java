// Stand-in for RecorderManager's RecorderManagerException (com.mingyuechunqiu.recordermanager): why recording failed.
package com.mingyuechunqiu.recordermanager.data.exception;

public class RecorderManagerException extends Exception {
    private final int errorCode;

    public RecorderManagerException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

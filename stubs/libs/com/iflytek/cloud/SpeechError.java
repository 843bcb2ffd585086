/*
 * Stand-in for com.iflytek.cloud.SpeechError (iFlytek speech SDK, not served): an error code and
 * its description, as the evaluator and synthesizer stand-ins report them.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (" + errorCode + ")" : getMessage();
    }
}

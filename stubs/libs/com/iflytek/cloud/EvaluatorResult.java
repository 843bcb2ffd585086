/*
 * Stand-in for com.iflytek.cloud.EvaluatorResult (iFlytek speech SDK, not served): the result
 * document of one evaluation, as SpeechEvaluator writes it.
 */
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}

/*
 * Stand-in for com.iflytek.cloud.InitListener (iFlytek speech SDK, not served): told when an
 * evaluator or synthesizer has been set up; code 0 means ready.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

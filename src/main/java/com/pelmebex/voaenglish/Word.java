package com.pelmebex.voaenglish;

import java.io.Serializable;

/**
 * A word or phrase of a subtitle line (AudioEnglishChapterInfo.words, read from the chapter JSON).
 * A phrase carries its meaning; clickWord is the text the user tapped, and the two sentences are
 * the line it was tapped in.
 */
public class Word implements Serializable {
    private String word;
    private String clickWord;
    private String meaning;
    private String enSentence;
    private String zhSentence;

    /**
     * Only word is set here. meaning has no setter, so it is filled only when the JSON is parsed.
     * clickWord and both sentences stay null until the tapped line sets them.
     */
    public Word(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }

    public String getClickWord() {
        return clickWord;
    }

    public void setClickWord(String clickWord) {
        this.clickWord = clickWord;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getEnSentence() {
        return enSentence;
    }

    public void setEnSentence(String enSentence) {
        this.enSentence = enSentence;
    }

    public String getZhSentence() {
        return zhSentence;
    }

    public void setZhSentence(String zhSentence) {
        this.zhSentence = zhSentence;
    }
}

package com.valtalia.net.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 查词结果: Gson reads word_name and symbols from the dictionary answer; word_click (the phrase that
 * was tapped), the example sentences and the article are set by the screen that asks. It is also
 * kept as JSON in the word book.
 */
public class TranslateInfo implements Serializable {
    /**
     * Field names are the JSON keys both in the dictionary answer and in the stored word book, so
     * renaming one drops that value from old entries.
     */
    private String word_name;
    private String word_click;
    private List<Symbol> symbols;
    private String phEn;
    private String phAm;
    private String phaseMeaning;
    private String enSentence;
    private String zhSentence;
    private VoaMediaSumInfo voaMediaSumInfo;

    /**
     * Fills phEn, phAm ("[...]") and phaseMeaning ("n. 苹果;苹果树;" per part, one part a line) from
     * the first symbol. Without symbols (a phrase) the values already set are kept.
     */
    public void extractInfo() {
        // A phrase lookup has no symbols, so returning here keeps the phonetics and meaning set
        // earlier.
        if (symbols == null || symbols.isEmpty() || symbols.get(0) == null) {
            return;
        }
        Symbol symbol = symbols.get(0);
        // An empty or null phonetic is kept as it is rather than becoming "[]". "ˈæpl" becomes
        // "[ˈæpl]".
        phEn = TextUtils.isEmpty(symbol.ph_en) ? symbol.ph_en : "[" + symbol.ph_en + "]";
        phAm = TextUtils.isEmpty(symbol.ph_am) ? symbol.ph_am : "[" + symbol.ph_am + "]";
        // Without parts, phaseMeaning keeps its earlier value.
        if (symbol.parts != null) {
            StringBuilder sb = new StringBuilder();
            for (Part part : symbol.parts) {
                // The newline goes before every part except the first, so there is no trailing
                // line break.
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(part.part).append(" ");
                // A part without means still gives its label, for example "n. ".
                if (part.means != null) {
                    for (String mean : part.means) {
                        sb.append(mean).append(";");
                    }
                }
            }
            phaseMeaning = sb.toString();
        }
    }

    public String getWord_name() {
        return word_name;
    }

    public void setWord_name(String word_name) {
        this.word_name = word_name;
    }

    public String getWord_click() {
        return word_click;
    }

    public void setWord_click(String word_click) {
        this.word_click = word_click;
    }

    public List<Symbol> getSymbols() {
        return symbols;
    }

    public String getPhEn() {
        return phEn;
    }

    public String getPhAm() {
        return phAm;
    }

    public String getPhaseMeaning() {
        return phaseMeaning;
    }

    public void setPhaseMeaning(String phaseMeaning) {
        this.phaseMeaning = phaseMeaning;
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

    public VoaMediaSumInfo getVoaMediaSumInfo() {
        return voaMediaSumInfo;
    }

    public void setVoaMediaSumInfo(VoaMediaSumInfo voaMediaSumInfo) {
        this.voaMediaSumInfo = voaMediaSumInfo;
    }

    /**
     * 音标与释义: British and American phonetics, the British pronunciation and the meanings by part
     * of speech.
     */
    public static class Symbol implements Serializable {
        public String ph_en;
        public String ph_am;
        public String ph_en_mp3;
        private List<Part> parts;

        public List<Part> getParts() {
            return parts;
        }
    }

    /**
     * Nested types stay Serializable because the whole object is serialized together with its
     * symbols and parts.
     */
    public static class Part implements Serializable {
        public String part;
        public List<String> means;
    }
}

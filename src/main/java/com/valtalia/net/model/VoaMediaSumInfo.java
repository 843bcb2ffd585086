/*
 * Carries one item's display and playback data between screens. The constructor sets every field
 * except downloadUrl and downloadTime, and the setters let a screen change fields afterwards. It
 * is Serializable, and so is the VoaInfo it holds, so the whole object graph can be written with
 * Java serialization. equals and hashCode rest on audioPath alone.
 */
package com.valtalia.net.model;

import java.io.Serializable;

/**
 * 播放页收到的内容: what the player screen is opened with. text is the subtitle text; isRecover with
 * recoverPosition asks the player to resume at that chapter. downloadUrl and downloadTime are
 * filled by the download list.
 */
public class VoaMediaSumInfo implements Serializable {
    private String title;
    private String audioImg;
    private String audioImgThum;
    private String audioPath;
    private String text;
    /**
     * The article this media came from. VoaInfo compares by its own id, but that plays no part in
     * this class's equality.
     */
    private VoaInfo voaInfo;
    private boolean isRecover;
    private int recoverPosition;
    /**
     * downloadUrl and downloadTime stay null until their setters are called, because the
     * constructor leaves them out.
     */
    private String downloadUrl;
    private String downloadTime;

    public VoaMediaSumInfo(String title, String audioImg, String audioImgThum, String audioPath, String text,
                           VoaInfo voaInfo, boolean isRecover, int recoverPosition) {
        this.title = title;
        this.audioImg = audioImg;
        this.audioImgThum = audioImgThum;
        this.audioPath = audioPath;
        this.text = text;
        this.voaInfo = voaInfo;
        this.isRecover = isRecover;
        this.recoverPosition = recoverPosition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudioImg() {
        return audioImg;
    }

    public void setAudioImg(String audioImg) {
        this.audioImg = audioImg;
    }

    public String getAudioImgThum() {
        return audioImgThum;
    }

    public void setAudioImgThum(String audioImgThum) {
        this.audioImgThum = audioImgThum;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public VoaInfo getVoaInfo() {
        return voaInfo;
    }

    public void setVoaInfo(VoaInfo voaInfo) {
        this.voaInfo = voaInfo;
    }

    public boolean isRecover() {
        return isRecover;
    }

    public void setRecover(boolean isRecover) {
        this.isRecover = isRecover;
    }

    public int getRecoverPosition() {
        return recoverPosition;
    }

    public void setRecoverPosition(int recoverPosition) {
        this.recoverPosition = recoverPosition;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    /**
     * The same media (audio path) is the same entry, so the download list replaces it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VoaMediaSumInfo)) {
            return false;
        }
        // Equal audio paths match whatever the title, text or download fields hold. For example,
        // two entries with audioPath "a.mp3" and different titles are equal. An entry with a null
        // audioPath equals only itself, yet it hashes to 0.
        return audioPath != null && audioPath.equals(((VoaMediaSumInfo) o).audioPath);
    }

    @Override
    public int hashCode() {
        // Hashing only audioPath keeps hashCode consistent with equals. An entry used as a HashMap
        // or HashSet key must not have audioPath changed while it is stored.
        return audioPath == null ? 0 : audioPath.hashCode();
    }
}

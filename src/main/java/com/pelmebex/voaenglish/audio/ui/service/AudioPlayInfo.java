/*
 * Holds one playable audio item: where to play it from, its title and cover, chapters parsed from
 * its text, and selected and playing flags that notify data-bound views. create builds an item
 * from a VoaInfo. Two items count as the same track when their playPath values match. The static
 * equals instead matches a VoaInfo to an item by title and cover.
 */
package com.pelmebex.voaenglish.audio.ui.service;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.pelmebex.voaenglish.audio.frame.model.AudioEnglishChapterInfo;
import com.pelmebex.voaenglish.audio.frame.presenter.AudioPresenter;
import com.valtalia.net.model.VoaInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 音频播放数据对象
 */

public class AudioPlayInfo extends BaseObservable implements Serializable {
    /**
     * Identity key for equals, which calls playPath.equals, so it must stay non-null; it stays
     * empty when create gets no data.
     */
    private String playPath = "";
    /**
     * The source record; create sets it even when its data is null.
     */
    public VoaInfo info;
    /**
     * Copied from the source data by create and read directly, as it has no accessor.
     */
    public String videoUrl = "";
    private String title;
    private String img;

    private boolean selected = false;
    private boolean playing = false;

    /**
     * Starts as an empty list, but setListChapter replaces it with whatever list it is given,
     * including null.
     */
    private ArrayList<AudioEnglishChapterInfo> listChapter = new ArrayList<>();

    private String chapterText;

    private String contentId;
    private String albumName;
    private String actor;
    private int counts;
    private String shareUrl;
    private double schedule;
    private String aid;
    private boolean isPayAlbum = false;
    private boolean isPayItem = false;
    private String cmccId;
    private boolean downloadType;//是否下载的文件
    private String siteId;

    private String prodType;

    public String getPlayPath() {
        return playPath;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }

    public ArrayList<AudioEnglishChapterInfo> getListChapter() {
        return listChapter;
    }

    public void setListChapter(ArrayList<AudioEnglishChapterInfo> listChapter) {
        this.listChapter = listChapter;
    }

    public String getChapterText() {
        return chapterText;
    }

    public void setChapterText(String chapterText) {
        this.chapterText = chapterText;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public double getSchedule() {
        return schedule;
    }

    public void setSchedule(double schedule) {
        this.schedule = schedule;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public boolean isPayAlbum() {
        return isPayAlbum;
    }

    public void setPayAlbum(boolean payAlbum) {
        isPayAlbum = payAlbum;
    }

    public boolean isPayItem() {
        return isPayItem;
    }

    public void setPayItem(boolean payItem) {
        isPayItem = payItem;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * These getters pair with setters that call notifyPropertyChanged, so bound views refresh when
     * selected or playing changes; the ids passed there must match the generated ones for these
     * two properties.
     */
    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // 数据绑定生成的 selected 属性 id
        notifyPropertyChanged(3);
    }

    @Bindable
    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // 数据绑定生成的 playing 属性 id
        notifyPropertyChanged(2);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality looks only at play paths, so items with playPath "a.mp3" and different titles
        // compare equal; any other type falls back to Object identity.
        if (obj instanceof AudioPlayInfo) {
            AudioPlayInfo info = (AudioPlayInfo) obj;
            return this.playPath.equals(info.getPlayPath());
        }
        return super.equals(obj);
    }

    public String getCmccId() {
        return cmccId;
    }

    public void setCmccId(String cmccId) {
        this.cmccId = cmccId;
    }

    public boolean isDownloadType() {
        return downloadType;
    }

    public void setDownloadType(boolean downloadType) {
        this.downloadType = downloadType;
    }

    public String getProdType() {
        return prodType;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    /**
     * Title is set before the chapter list because getListChapter receives
     * audioPlayInfo.getTitle(); swapping those lines would pass null. With null data only info is
     * set, and playPath and videoUrl stay empty.
     */
    public static AudioPlayInfo create(Context context, VoaInfo info) {
        AudioPlayInfo audioPlayInfo = new AudioPlayInfo();

        if (info.getData() != null) {
            audioPlayInfo.setPlayPath(info.getData().getUrl());
            audioPlayInfo.videoUrl = info.getData().videoUrl;
            audioPlayInfo.setTitle(info.getData().getTitle());
            audioPlayInfo.setImg(info.getData().getImage().getUrl());
            audioPlayInfo.setListChapter(AudioPresenter.Companion.getListChapter(context, info.getData().getText(), audioPlayInfo.getTitle()));
            audioPlayInfo.setChapterText(info.getData().getText());
        }

        audioPlayInfo.info = info;
        return audioPlayInfo;
    }

    /**
     * Matches by content, not playPath: true when the titles are equal and img equals either the
     * image's getUrl or get_url value. A null argument, data, title, img or image gives false; for
     * example, an equal title with img matching only get_url gives true.
     */
    public static boolean equals(VoaInfo info, AudioPlayInfo audioPlayInfo) {
        if (info == null || audioPlayInfo == null || info.getData() == null) {
            return false;
        }

        if (audioPlayInfo.getTitle() != null
                && audioPlayInfo.getTitle().equals(info.getData().getTitle())
                && audioPlayInfo.getImg() != null
                && info.getData().getImage() != null
                && (audioPlayInfo.getImg().equals(info.getData().getImage().getUrl()) || audioPlayInfo.getImg().equals(info.getData().getImage().get_url()))) {
            return true;
        }
        return false;
    }
}

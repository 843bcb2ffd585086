/*
 * Data-binding and Serializable model of one playable audio item. It holds the stream path, an
 * optional video URL, title, image, chapter text and chapter list, plus pay, download and
 * selection flags. The create factory fills it from a VoaInfo and keeps that source in info.
 * Instance equality compares playPath only, while the static equals matches a VoaInfo against an
 * item by title and image URL.
 */
package com.pelmebex.voaenglish;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.valtalia.net.model.VoaInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class AudioPlayInfo extends BaseObservable implements Serializable {
    /**
     * Starts as an empty string, not null, so the instance equals can call equals on it.
     * setPlayPath(null) or a null URL in create removes that guarantee.
     */
    private String playPath = "";

    /**
     * Stays empty unless create finds post data on the source.
     */
    public String videoUrl = "";

    private String title;

    private String chapterText;

    private String img;

    private String shareUrl;

    private String contentId;

    private String albumName;

    private String cmccId;

    private String actor;

    private int counts;

    private boolean selected = false;

    private boolean playing = false;

    private double schedule;

    private String aid;

    private boolean isPayAlbum = false;

    private boolean isPayItem = false;

    private boolean downloadType;

    /**
     * Begins as an empty list. create and setListChapter replace the reference with the caller's
     * list rather than copying it, so later changes to that list show here.
     */
    private ArrayList<AudioEnglishChapterInfo> listChapter = new ArrayList<>();

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    private String siteId;

    private String prodType;

    /**
     * Set by create even when its data is null, so it can be non-null while every other field
     * keeps its default.
     */
    public VoaInfo info;


    public AudioPlayInfo(String playPath) {
        this.playPath = playPath;
    }

    public AudioPlayInfo() {
    }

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

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Bindable
    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AudioPlayInfo) {
            AudioPlayInfo audioPlayInfo = (AudioPlayInfo) obj;
            return playPath.equals(audioPlayInfo.getPlayPath());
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

    public static AudioPlayInfo create(Context context,
                                       VoaInfo info, ArrayList<AudioEnglishChapterInfo> infos) {
        AudioPlayInfo audioInfo = new AudioPlayInfo();
        if (info.getData() != null) {
            audioInfo.playPath = info.getData().getUrl();
            if (info.getData().getPost() != null) {
                audioInfo.videoUrl = info.getData().getPost().videoUrl;
            }
            audioInfo.title = info.getData().getTitle();
            if (info.getData().getImage() != null) {
                // img stays null when the item has no image.
                audioInfo.img = info.getData().getImage().getUrl();
            }
            audioInfo.listChapter = infos;
            audioInfo.chapterText = info.getData().getText();
        }
        audioInfo.info = info;
        return audioInfo;
    }

    public static boolean equals(VoaInfo voaInfo, AudioPlayInfo audioInfo){
        // Returns false on any null input or null data instead of throwing.
        if (voaInfo==null || audioInfo==null || voaInfo.getData()==null){
            return false;
        }
        // Needs a non-null title equal to the data's title, and a non-null img equal to either
        // getUrl or get_url of the data's image. Example: title "News", img "b.jpg", and an image
        // with getUrl "c.jpg" and get_url "b.jpg" gives true. A null img gives false even when
        // both sides lack an image.
        if (audioInfo.title!=null && audioInfo.title.equals(voaInfo.getData().getTitle()) &&
                audioInfo.img!=null && voaInfo.getData().getImage()!=null && (audioInfo.img.equals(voaInfo.getData().getImage().getUrl()) || audioInfo.img.equals(voaInfo.getData().getImage().get_url()))){
            return true;
        }
        return false;
    }
}

package com.valtalia.net.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一篇文章: one item of api/v2/feed, parsed by Gson. curChapter and taskMode are not sent by the
 * server; the player keeps them on the item. Two items are equal when they have the same id, so a
 * favourite read back from storage matches the same article loaded again.
 */
public class VoaInfo implements Serializable {
    /**
     * Every nested type is Serializable because the object is passed whole, also inside
     * VoaMediaSumInfo. Any new field type must be Serializable too.
     */
    private String id;
    private String updatedAt;
    /**
     * Gson matches the field name, so the JSON key is isTry.
     */
    private boolean isTry;
    /**
     * The server does not send this, so it starts at 0 on every parsed item; taskMode does the
     * same.
     */
    private int curChapter;
    private int taskMode;
    private int type;
    private Source source;
    private Data data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isTry() {
        return isTry;
    }

    public void setTry(boolean isTry) {
        this.isTry = isTry;
    }

    public int getCurChapter() {
        return curChapter;
    }

    public void setCurChapter(int curChapter) {
        this.curChapter = curChapter;
    }

    public int getTaskMode() {
        return taskMode;
    }

    public void setTaskMode(int taskMode) {
        this.taskMode = taskMode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VoaInfo)) {
            return false;
        }
        // Only id counts. Copies with different content but one id are equal, and an item with a
        // null id equals only itself.
        return id != null && id.equals(((VoaInfo) o).id);
    }

    @Override
    public int hashCode() {
        // This stays consistent with equals: the same id gives the same hash, and a null id hashes
        // to 0.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * 发布者
     */
    public static class Source implements Serializable {
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * text holds the subtitle: one JSON sentence per line, lines separated by "\r\n"; url is the
     * audio.
     */
    public static class Data implements Serializable {
        private String title;
        private String text;
        private String url;
        private Image image;
        private Post post;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Image getImage() {
            return image;
        }

        public void setImage(Image image) {
            this.image = image;
        }

        public Post getPost() {
            return post;
        }

        public void setPost(Post post) {
            this.post = post;
        }
    }

    /**
     * 封面: the image file carries its address under both url and _url.
     */
    public static class Image implements Serializable {
        private String url;
        private String _url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String get_url() {
            return _url;
        }

        public void set_url(String _url) {
            this._url = _url;
        }
    }

    /**
     * The post record: its id, read count and the optional video, lecture and word-timing data.
     */
    public static class Post implements Serializable {
        /**
         * Gson reads the public fields under these names. Absent strings stay null and pageviews
         * stays 0.
         */
        public String objectId;
        public int pageviews;
        public String lectureUrl;
        public String lectureVideoUrl;
        public String lectureAudioUrl;
        public String videoUrl;
        private OriginalInfo originalInfo;
        private List<WordAlignment> wordAlignment;

        public OriginalInfo getOriginalInfo() {
            return originalInfo;
        }

        public List<WordAlignment> getWordAlignment() {
            return wordAlignment;
        }
    }

    /**
     * 原文版权信息
     */
    public static class OriginalInfo implements Serializable {
        private String source;
        private String author;
        private String title;
        private String publishedAt;

        public String getSource() {
            return source;
        }

        public String getAuthor() {
            return author;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishedAt() {
            return publishedAt;
        }
    }

    /**
     * 逐词对齐: one spoken word with its start and end in seconds.
     */
    public static class WordAlignment implements Serializable {
        private String word;
        /**
         * Boxed, so a word without timing gives null, not 0.0; check for null before unboxing.
         */
        private Double start;
        private Double end;
        private String status;

        public String getWord() {
            return word;
        }

        public Double getStart() {
            return start;
        }

        public Double getEnd() {
            return end;
        }

        public String getStatus() {
            return status;
        }
    }
}

/*
 * Connects the audio service to a media session so lock screen and media button controls drive
 * playback. The constructor opens and activates the session, and the callback turns play, pause,
 * next and previous into calls on AudioPlayService. The service pushes play state and track
 * details back through updatePlaybackState and updateAudioMsg. release comes last, after which the
 * session takes no commands.
 */
package com.pelmebex.voaenglish.service;

import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

/**
 *
 * 锁屏状态下的播放控制管理器
 */
public  class AudioPlayMediaSessionManager {

    private static final String TAG = "MediaSessionManager";
    private MediaSessionCompat mMediaSession;
    private PlaybackStateCompat.Builder stateBuilder;
    private AudioPlayService musicPlayService;

    public AudioPlayMediaSessionManager(AudioPlayService musicPlayService) {
        this.musicPlayService = musicPlayService;
        initSession();
    }

    public void initSession() {
        try {
            // If this or a later step throws, the error is only logged and mMediaSession may stay
            // null, which the other methods check before use.
            mMediaSession = new MediaSessionCompat(musicPlayService, TAG);
            mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);




            // Advertises only play, play/pause, next and previous; the first state published
            // carries these actions with no play state set yet.
            stateBuilder = new PlaybackStateCompat.Builder()
                    .setActions(PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);

            mMediaSession.setPlaybackState(stateBuilder.build());

            mMediaSession.setCallback(mCallback);
            mMediaSession.setActive(true);
        } catch (Exception e) {
            Log.e(TAG, "initSession: init audio lock screen error" + e.getMessage());
        }
    }
    /**
     * The state argument sets playing or paused on the builder, which is then republished.
     */
    public void updatePlaybackState(boolean state){
        if(null == stateBuilder||null == mMediaSession){
            return;
        }
        if(null != stateBuilder&&null != mMediaSession){
            // Reuses the shared builder so the advertised actions are kept, reporting position
            // unknown at speed 1.0.
            stateBuilder.setState(state ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                    PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f);
            mMediaSession.setPlaybackState(stateBuilder.build());
        }
    }

    public void updateAudioMsg(String musicTitle,String musicArtist,String musicAlbum,Bitmap musicAlbumPicBitmap,long musicDuration) {
        if(null == mMediaSession)return;
        try{
            // Replaces all metadata at once, so any argument passed as null is published as null;
            // errors are logged, not thrown.
            MediaMetadataCompat.Builder metaDataBuilder = new MediaMetadataCompat.Builder();

            metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicTitle);
            metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicArtist);
            metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, musicAlbum);
            metaDataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, musicDuration);

            metaDataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, musicAlbumPicBitmap);

            mMediaSession.setMetadata(metaDataBuilder.build());
        }catch (Exception e){
            Log.e(TAG, "initSession: init audio lock screen error" + e.getMessage());
        }

    }

    private MediaSessionCompat.Callback mCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            super.onPlay();
            // onPlay, onSkipToNext and onSkipToPrevious pass false to their service methods, and
            // onPause maps to clickPlayStop.
            musicPlayService.clickPlayStart(false);
        }

        @Override
        public void onPause() {
            super.onPause();
            musicPlayService.clickPlayStop();

        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            musicPlayService.clickNext(false);
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            musicPlayService.clickPrevious(false);
        }


    };


    public void release(){
        if(null == mMediaSession)return;
        // The callback is cleared before deactivating so no late command reaches the service while
        // the session is released.
        mMediaSession.setCallback(null);
        mMediaSession.setActive(false);
        mMediaSession.release();
    }
}

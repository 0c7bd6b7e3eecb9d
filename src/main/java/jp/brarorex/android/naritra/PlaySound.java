/*
 * Plays audio either from an in-memory byte array through a static AudioTrack at 16 kHz mono, or
 * from result.mp3 in external storage through MediaPlayer. Both paths share the isPlaying flag, so
 * a start is ignored while anything plays. The flag is cleared when playback ends, fails or is
 * stopped. On natural end, empty input or an exception, finishAudioListner makes the same three
 * VoiceTra calls; stop() clears the flag without making them.
 */
package jp.brarorex.android.naritra;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Environment;

public class PlaySound
{
    private AudioTrack mAudioTrack;
    private byte[] wave;
    private boolean isPlaying = false;
    /**
     * Byte counts that size the AudioTrack buffer; each branch below adds one twentieth of the
     * minimum as extra room.
     */
    private int BUFFER_MIN_SIZE = 640000; // 20秒
    private int BUFFER_MAX_SIZE = 1920000; // 60秒

    public boolean getPlaying()
    {
        return isPlaying;
    }

    public byte[] getWave()
    {
        return wave;
    }

    public void setWave(byte[] wave)
    {
        this.wave = wave;
    }

    public void start()
    {
        try
        {
            int mode = AudioTrack.MODE_STATIC;

            if (!isPlaying)
            {

                isPlaying = true;
                // A null or one-byte wave plays nothing but still runs the finish calls, the same
                // end path as real audio.
                if (wave == null || wave.length <= 1)
                {
                    isPlaying = false;
                    finishAudioListner();
                }
                else
                {
                    int sampleRateInHz = 16000;
                    int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
                    int audioFormat = AudioFormat.ENCODING_DEFAULT;
                    int bufferSizeInBytes = BUFFER_MIN_SIZE;
                    int dataSize = wave.length;
                    // Sizing examples: 100000 bytes gives a 672000-byte buffer with all the data
                    // written; 1000000 bytes gives 1032000; 2000000 bytes gives 1952000, and only
                    // the first 1920000 bytes are written, so longer audio is cut off.
                    if (wave.length < BUFFER_MIN_SIZE)
                    {
                        bufferSizeInBytes = bufferSizeInBytes + BUFFER_MIN_SIZE / 20;
                        dataSize = wave.length;
                    }
                    else if (wave.length >= BUFFER_MIN_SIZE && wave.length <= BUFFER_MAX_SIZE)
                    {
                        bufferSizeInBytes = wave.length + BUFFER_MIN_SIZE / 20;
                        dataSize = wave.length;
                    }
                    else
                    {
                        bufferSizeInBytes = BUFFER_MAX_SIZE + BUFFER_MIN_SIZE / 20;
                        dataSize = BUFFER_MAX_SIZE;
                    }
                    mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);

                    AudioTrack.OnPlaybackPositionUpdateListener listener = new AudioTrack.OnPlaybackPositionUpdateListener()
                    {
                        public void onPeriodicNotification(AudioTrack track)
                        {
                        }

                        public void onMarkerReached(AudioTrack track)
                        {
                            // Only a track that is still playing is stopped and released here, so
                            // a track already ended through stop() does not run the finish calls a
                            // second time.
                            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
                            {
                                track.stop();
                                track.release();
                                isPlaying = false;
                                finishAudioListner();
                            }
                        }
                    };
                    mAudioTrack.setPlaybackPositionUpdateListener(listener);
                    mAudioTrack.write(wave, 0, dataSize);
                    // The marker position is counted in frames; halving the byte count gives the
                    // last frame for two-byte mono samples, so the listener fires at the end of
                    // the written data.
                    mAudioTrack.setNotificationMarkerPosition(dataSize / 2);
                    mAudioTrack.play();
                }
            }
        }
        catch (Exception E)
        {
            // A failure while creating or filling the track resets the flag and runs the finish
            // calls, so the object does not stay in the playing state.
            E.printStackTrace();
            isPlaying = false;
            finishAudioListner();
        }
    }

    public void stop()
    {
        // Stops and releases whichever players exist without running the finish calls.
        if (isPlaying)
        {
            if (mAudioTrack != null)
            {
                mAudioTrack.stop();
                mAudioTrack.release();
            }
            if(player != null){
                player.stop();
                player.release();
            }
            isPlaying = false;
        }
    }

    private void finishAudioListner()
    {
        VoiceTra.setLanguageBarClickable(true);
        VoiceTra.setOtherButtonAvailable();
        VoiceTra.setRecAvailableTimer();
    }

    private MediaPlayer player;
    public void startMP3()
    {
        try
        {
            if (!isPlaying)
            {
                isPlaying = true;
                player = new MediaPlayer();
                player.setDataSource(Environment.getExternalStorageDirectory().getPath()+"/result.mp3");
                // prepare is synchronous, so a missing or unreadable file throws here and the
                // catch restores the idle state.
                player.prepare();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    public void onCompletion(MediaPlayer mp)
                    {
                        // The check means completion acts only when playback was not already ended
                        // through stop().
                        if (isPlaying)
                        {
                            isPlaying = false;
                            mp.stop();
                            mp.release();
                            finishAudioListner();
                        }
                    }
                });
                player.start();
            }
        }
        catch (Exception e)
        {
            isPlaying = false;
            finishAudioListner();
        }
    }
}

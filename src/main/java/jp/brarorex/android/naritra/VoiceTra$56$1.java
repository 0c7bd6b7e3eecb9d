package jp.brarorex.android.naritra;

class VoiceTra$56$1 implements Runnable {
    final VoiceTra$56 this$1;
    
    VoiceTra$56$1(final VoiceTra$56 this$1) {
        super();
        this.this$1 = this$1;
    }
    
    @Override
    public void run() {
        // Posted by VoiceTra$56, so the flag changes through mHandler rather than on the timer
        // thread.
        VoiceTra.isRecAvailable = true;
    }
}

// Plain stand-in for Huawei Mobile Services ads (HMS Ads Kit, com.huawei.hms.ads.VideoConfiguration), which no registry serves.
// How a native ad's video plays; the placeholder ads have no video.
package com.huawei.hms.ads;

public class VideoConfiguration {

    private final boolean startMuted;

    private VideoConfiguration(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static class Builder {
        private boolean startMuted;

        public Builder() {
        }

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}

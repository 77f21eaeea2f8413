/** Stand-in for RongCloud push (io.rong.push): which vendor push channels the app asks for (none exist here). */
package io.rong.push.pushconfig;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PushConfig {
    private final Set<String> enabledChannels;

    private PushConfig(Set<String> enabledChannels) {
        this.enabledChannels = Collections.unmodifiableSet(enabledChannels);
    }

    /** The channels enabled through the builder: "mi", "hw", "meizu", "oppo", "vivo". */
    public Set<String> getEnabledChannels() {
        return enabledChannels;
    }

    public static class Builder {
        private final Set<String> channels = new LinkedHashSet<>();

        /**
         * The app id and key are ignored and only the channel name is recorded, whereas
         * RongCloud's builder keeps them to register with the vendor.
         */
        public Builder enableMiPush(String appId, String appKey) {
            channels.add("mi");
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            return toggle("hw", enable);
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            channels.add("meizu");
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            channels.add("oppo");
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            return toggle("vivo", enable);
        }

        private Builder toggle(String channel, boolean enable) {
            if (enable) {
                channels.add(channel);
            } else {
                channels.remove(channel);
            }
            return this;
        }

        public PushConfig build() {
            return new PushConfig(new LinkedHashSet<>(channels));
        }
    }
}

// Stand-in for the iFlytek AIKit SDK (vendor AAR, not on Maven Central; native wake-word engine, HOST only).
package com.iflytek.aikit.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Parameters, custom data files and audio payload of an engine call. */
public class AiRequest {
    private final Map<String, Object> params;
    private final List<Object[]> customTexts;
    private final List<AiAudio> payloads;

    private AiRequest(Builder builder) {
        this.params = new LinkedHashMap<>(builder.params);
        this.customTexts = new ArrayList<>(builder.customTexts);
        this.payloads = new ArrayList<>(builder.payloads);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final List<Object[]> customTexts = new ArrayList<>();
        private final List<AiAudio> payloads = new ArrayList<>();

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, boolean value) {
            params.put(key, value);
            return this;
        }

        /** A data file for the named data set, at the given index. */
        public Builder customText(String key, String path, int index) {
            customTexts.add(new Object[]{key, path, index});
            return this;
        }

        public Builder payload(AiAudio audio) {
            payloads.add(audio);
            return this;
        }

        public AiRequest build() {
            return new AiRequest(this);
        }
    }
}

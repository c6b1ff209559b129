/*
 * Request body model for a batch of tracked events: a single list of EventsBean entries, each
 * carrying identifiers, source and app names, a timestamp, platform details and a free-form map of
 * event values. Callers build it by filling each bean through its setters and putting the beans in
 * the list. Nothing here checks that fields are set, so any left unset stay null, or 0 for
 * timestamp.
 */
package com.fenratia.gkid.network.gkid;

import java.util.List;
import java.util.Map;

public class EventTrackReq {
    /**
     * Holds the whole batch; nothing checks it, so an empty list and a null list are both accepted
     * here.
     */
    private List<EventsBean> events;

    public List<EventsBean> getEvents() {
        return events;
    }

    public void setEvents(List<EventsBean> events) {
        this.events = events;
    }

    public static class EventsBean {
        private String event_id;
        private String source;
        private String app;
        /**
         * A long, so values above 2,147,483,647, such as millisecond clock readings, fit without
         * overflow.
         */
        private long timestamp;
        private String user_no;
        /**
         * Values are typed Object, so a JSON serializer writes each one by its runtime type: an
         * Integer 3 becomes 3, a String becomes a quoted string, and a nested Map becomes an
         * object.
         */
        private Map<String, Object> event_value;
        private String platform;
        private String network_type;
        private String app_version;
        private String event_type;

        public String getApp() {
            return app;
        }

        public String getApp_version() {
            return app_version;
        }

        public String getEvent_id() {
            return event_id;
        }

        public String getEvent_type() {
            return event_type;
        }

        public Map<String, Object> getEvent_value() {
            return event_value;
        }

        public String getNetwork_type() {
            return network_type;
        }

        public String getPlatform() {
            return platform;
        }

        public String getSource() {
            return source;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getUser_no() {
            return user_no;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public void setEvent_value(Map<String, Object> event_value) {
            this.event_value = event_value;
        }

        public void setNetwork_type(String network_type) {
            this.network_type = network_type;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setUser_no(String user_no) {
            this.user_no = user_no;
        }
    }
}

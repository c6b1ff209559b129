/*
 * Carries the results of video uploads as a list of VideoInfosBean entries, each describing one
 * video with its ids, file location, size, score, timing and upload key. A VideoInfosBean can hold
 * VideoGenInfo segments, each a start and end time plus the folder and file name of a generated
 * clip. All state is plain fields set through setters and read through getters, and nothing here
 * validates or links the values.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.presign.SignBatchRsp;

import java.util.List;

public class VideoUploadResultReq {
    /**
     * Null until setVideo_infos is called, and getVideo_infos returns null until then.
     */
    private List<VideoInfosBean> video_infos;

    public List<VideoInfosBean> getVideo_infos() {
        return video_infos;
    }

    /**
     * Stores the list reference as given, without copying it, so later changes a caller makes to
     * that list show up in this request.
     */
    public void setVideo_infos(List<VideoInfosBean> video_infos) {
        this.video_infos = video_infos;
    }

    /**
     * A static nested class, so instances can be created without a VideoUploadResultReq. Every
     * field except userToken is private and reached through its getter and setter.
     */
    public static class VideoInfosBean {
        /**
         * Public and with no accessor, unlike every other field here, so it is read and written
         * directly.
         */
        public String userToken;
        private String folderPath;
        private String nameFormat;
        private String course_id;
        private String drill_id;
        private String record_id;
        private String drill_record_id;
        private String audioName;
        private String user_id;
        //        逻辑课程id
        private String course_drill_id;
        /**
         * A primitive double, so an unset score reads 0.0.
         */
        private double score;
        /**
         * A boxed Long that stays null when never set. getMills returns that null, and unboxing it
         * into a long throws NullPointerException.
         */
        private Long mills;
        /**
         * Width and height are primitive ints and default to 0.
         */
        private int width;
        private int height;
        private List<VideoGenInfo> videoGenInfos;
        // 是否是最后一个Video
        private Boolean isLast;
        // 这个视频是否需要AI计算
        private Boolean forAi;
        // 这个视频的帧率信息
        private Float frameRate;
        // 此次上传完成之后是否需要刷新动作报告缓存
        private boolean invalidate_report_cache;
        // 视频上传的时候的KEY
        private String video_key;

        /**
         * Holds a scene from the SignBatchRsp reply type, stored as given; it is null until
         * setPresignScene is called.
         */
        private SignBatchRsp.Data.Scene presignScene;

        public String getAudioName() {
            return audioName;
        }

        public String getCourse_drill_id() {
            return course_drill_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getDrill_id() {
            return drill_id;
        }

        public String getDrill_record_id() {
            return drill_record_id;
        }

        public String getFolderPath() {
            return folderPath;
        }

        /**
         * Returns the boxed value, which is null when never set, so test it for null before using
         * it as a condition.
         */
        public Boolean getForAi() {
            return forAi;
        }

        public Float getFrameRate() {
            return frameRate;
        }

        public int getHeight() {
            return height;
        }

        public Long getMills() {
            return mills;
        }

        public String getNameFormat() {
            return nameFormat;
        }

        public SignBatchRsp.Data.Scene getPresignScene() {
            return presignScene;
        }

        public String getRecord_id() {
            return record_id;
        }

        public double getScore() {
            return score;
        }

        public String getUser_id() {
            return user_id;
        }

        public List<VideoGenInfo> getVideoGenInfos() {
            return videoGenInfos;
        }

        public String getVideo_key() {
            return video_key;
        }

        public int getWidth() {
            return width;
        }

        /**
         * A primitive boolean, so an unset value reads false rather than null, unlike isLast and
         * getForAi.
         */
        public boolean isInvalidate_report_cache() {
            return invalidate_report_cache;
        }

        /**
         * Returns Boolean, which is null unless setLast was called.
         */
        public Boolean isLast() {
            return isLast;
        }

        public void setAudioName(String audioName) {
            this.audioName = audioName;
        }

        public void setCourse_drill_id(String course_drill_id) {
            this.course_drill_id = course_drill_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setDrill_id(String drill_id) {
            this.drill_id = drill_id;
        }

        public void setDrill_record_id(String drill_record_id) {
            this.drill_record_id = drill_record_id;
        }

        public void setFolderPath(String folderPath) {
            this.folderPath = folderPath;
        }

        public void setForAi(Boolean forAi) {
            this.forAi = forAi;
        }

        public void setFrameRate(Float frameRate) {
            this.frameRate = frameRate;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setInvalidate_report_cache(boolean invalidate_report_cache) {
            this.invalidate_report_cache = invalidate_report_cache;
        }

        /**
         * Its parameter is named last, but it writes the isLast field read by isLast().
         */
        public void setLast(Boolean last) {
            isLast = last;
        }

        public void setMills(Long mills) {
            this.mills = mills;
        }

        public void setNameFormat(String nameFormat) {
            this.nameFormat = nameFormat;
        }

        public void setPresignScene(SignBatchRsp.Data.Scene presignScene) {
            this.presignScene = presignScene;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVideoGenInfos(List<VideoGenInfo> videoGenInfos) {
            this.videoGenInfos = videoGenInfos;
        }

        public void setVideo_key(String video_key) {
            this.video_key = video_key;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * A non-static inner class, so code outside VideoInfosBean must create it through a bean
         * instance, as in bean.new VideoGenInfo(). Each segment keeps a reference to that
         * enclosing bean.
         */
        public class VideoGenInfo {
            private String audioName;
            /**
             * Start and end are primitive longs that default to 0, so an untouched segment has a
             * length of 0.
             */
            private long endMills;
            private long startMills;
            private String nameFormat;
            /**
             * 输出视频生成的相对路径
             */
            private String videoGenFolder;
            /**
             * 输出视频文件名称
             */
            private String tgtVideoFile;

            public String getAudioName() {
                return audioName;
            }

            public long getEndMills() {
                return endMills;
            }

            /**
             * Derives the length on each call from the two stored times; for startMills 1500 and
             * endMills 4000 it returns 2500. Nothing orders the two values, so an end before the
             * start gives a negative result.
             */
            public long getMills() {
                return endMills - startMills;
            }

            public String getNameFormat() {
                return nameFormat;
            }

            public long getStartMills() {
                return startMills;
            }

            public String getTgtVideoFile() {
                return tgtVideoFile;
            }

            public String getVideoGenFolder() {
                return videoGenFolder;
            }

            public void setAudioName(String audioName) {
                this.audioName = audioName;
            }

            public void setEndMills(long endMills) {
                this.endMills = endMills;
            }

            public void setNameFormat(String nameFormat) {
                this.nameFormat = nameFormat;
            }

            public void setStartMills(long startMills) {
                this.startMills = startMills;
            }

            public void setTgtVideoFile(String tgtVideoFile) {
                this.tgtVideoFile = tgtVideoFile;
            }

            public void setVideoGenFolder(String videoGenFolder) {
                this.videoGenFolder = videoGenFolder;
            }
        }
    }
}

/*
 * Gson model of a bingo-board response: a code and msg envelope around a DataBean that holds the
 * board id and dates, an energy unit, three lists (bitmap cells, cards, energy cells) and the
 * player's UserDataBean progress. Each JSON key is bound through @SerializedName, so Java field
 * names can be renamed freely, but the annotation strings must match the server keys exactly.
 * Every field is a wrapper or reference type except CollectedCardsBean.collected, so a key missing
 * from the JSON leaves null rather than zero. Apart from plain accessors, the only logic is
 * UserDataBean.getCollectedCardById, a lookup over the collected-card list.
 */
package com.fenratia.gkid.network.gsport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BingoDataRsp {

    /**
     * Integer rather than int, so an absent code stays null; callers that unbox it must check for
     * null first.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Null when the JSON has no data key or sets it to null, so check it before calling any
     * DataBean getter.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Gson fills these fields by reflection, not through the setters, so a setter's body never
     * runs during parsing.
     */
    public static class DataBean {

        /**
         * Kept as Integer so a missing template id is null rather than 0.
         */
        @SerializedName("bingo_bitmap_template_id")
        private Integer bingoBitmapTemplateId;
        @SerializedName("bingo_uid")
        private String bingoUid;
        /**
         * Both start_date and end_date stay raw strings; nothing here parses them or checks their
         * format or order.
         */
        @SerializedName("end_date")
        private String endDate;
        @SerializedName("energy_unit")
        private Integer energyUnit;
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("user_data")
        private UserDataBean userData;
        /**
         * An absent key leaves each list null, while an empty JSON array gives an empty list, so
         * callers must handle both before iterating.
         */
        @SerializedName("bingo_bitmap")
        private List<BingoBitmapBean> bingoBitmap;
        @SerializedName("bingo_cards")
        private List<BingoCardsBean> bingoCards;
        @SerializedName("bingo_energy")
        private List<BingoEnergyBean> bingoEnergy;

        /**
         * Returns the stored list itself rather than a copy, so changes made through it change
         * this bean.
         */
        public List<BingoBitmapBean> getBingoBitmap() {
            return bingoBitmap;
        }

        public Integer getBingoBitmapTemplateId() {
            return bingoBitmapTemplateId;
        }

        public List<BingoCardsBean> getBingoCards() {
            return bingoCards;
        }

        public List<BingoEnergyBean> getBingoEnergy() {
            return bingoEnergy;
        }

        public String getBingoUid() {
            return bingoUid;
        }

        public String getEndDate() {
            return endDate;
        }

        public Integer getEnergyUnit() {
            return energyUnit;
        }

        public String getStartDate() {
            return startDate;
        }

        public UserDataBean getUserData() {
            return userData;
        }

        public void setBingoBitmap(List<BingoBitmapBean> bingoBitmap) {
            this.bingoBitmap = bingoBitmap;
        }

        public void setBingoBitmapTemplateId(Integer bingoBitmapTemplateId) {
            this.bingoBitmapTemplateId = bingoBitmapTemplateId;
        }

        public void setBingoCards(List<BingoCardsBean> bingoCards) {
            this.bingoCards = bingoCards;
        }

        public void setBingoEnergy(List<BingoEnergyBean> bingoEnergy) {
            this.bingoEnergy = bingoEnergy;
        }

        public void setBingoUid(String bingoUid) {
            this.bingoUid = bingoUid;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setEnergyUnit(Integer energyUnit) {
            this.energyUnit = energyUnit;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setUserData(UserDataBean userData) {
            this.userData = userData;
        }

        /**
         * Per-player progress under user_data; level is a String, so any numeric comparison needs
         * parsing by the caller.
         */
        public static class UserDataBean {

            /**
             * Boolean wrapper with three states: true, false, or null when the key is absent;
             * unboxing null throws NullPointerException.
             */
            @SerializedName("collected_all_bits")
            private Boolean collectedAllBits;
            @SerializedName("collected_energy")
            private Integer collectedEnergy;
            @SerializedName("everyday_tasks")
            private EverydayTasksBean everydayTasks;
            @SerializedName("level")
            private String level;
            @SerializedName("next_level_energy")
            private Integer nextLevelEnergy;
            @SerializedName("collected_cards")
            private List<CollectedCardsBean> collectedCards;

            public Boolean getCollectedAllBits() {
                return collectedAllBits;
            }

            /**
             * Linear scan of collected_cards that returns the first entry whose id equals the
             * argument, or null when the list is null, empty or has no match; with duplicate ids
             * only the first wins. The argument must be non-null because the call is
             * id.equals(...). Example: cards with ids "a", "b", "b" and id "b" return the second
             * element; id "c" returns null after three comparisons.
             */
            public CollectedCardsBean getCollectedCardById(String id){
                // Without this guard the for-each would throw NullPointerException when
                // collected_cards is missing from the JSON.
                if (collectedCards == null){
                    return null;
                }
                for (CollectedCardsBean card : collectedCards) {
                    // Calling equals on the argument rather than on the card means a card whose
                    // own id is null simply does not match instead of throwing.
                    if (id.equals(card.getId())){
                        return card;
                    }
                }
                return null;
            }

            public List<CollectedCardsBean> getCollectedCards() {
                return collectedCards;
            }

            public Integer getCollectedEnergy() {
                return collectedEnergy;
            }

            public EverydayTasksBean getEverydayTasks() {
                return everydayTasks;
            }

            public String getLevel() {
                return level;
            }

            public Integer getNextLevelEnergy() {
                return nextLevelEnergy;
            }

            public void setCollectedAllBits(Boolean collectedAllBits) {
                this.collectedAllBits = collectedAllBits;
            }

            public void setCollectedCards(List<CollectedCardsBean> collectedCards) {
                this.collectedCards = collectedCards;
            }

            public void setCollectedEnergy(Integer collectedEnergy) {
                this.collectedEnergy = collectedEnergy;
            }

            public void setEverydayTasks(EverydayTasksBean everydayTasks) {
                this.everydayTasks = everydayTasks;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setNextLevelEnergy(Integer nextLevelEnergy) {
                this.nextLevelEnergy = nextLevelEnergy;
            }

            /**
             * Daily task counters; each Integer is null when its key is missing, which differs
             * from a reported count of 0.
             */
            public static class EverydayTasksBean {

                @SerializedName("checkin_times")
                private Integer checkinTimes;
                @SerializedName("finish_drill_times")
                private Integer finishDrillTimes;
                @SerializedName("share_time")
                private Integer shareTime;

                public Integer getCheckinTimes() {
                    return checkinTimes;
                }

                public Integer getFinishDrillTimes() {
                    return finishDrillTimes;
                }

                public Integer getShareTime() {
                    return shareTime;
                }

                public void setCheckinTimes(Integer checkinTimes) {
                    this.checkinTimes = checkinTimes;
                }

                public void setFinishDrillTimes(Integer finishDrillTimes) {
                    this.finishDrillTimes = finishDrillTimes;
                }

                public void setShareTime(Integer shareTime) {
                    this.shareTime = shareTime;
                }
            }

            public static class CollectedCardsBean {

                @SerializedName("id")
                private String id;
                /**
                 * Primitive int, unlike the other numeric fields in this file, so a missing
                 * collected key reads as 0 and cannot be told apart from an explicit 0.
                 */
                @SerializedName("collected")
                private int collected;

                public int getCollected() {
                    return collected;
                }

                public String getId() {
                    return id;
                }

                public void setCollected(int collected) {
                    this.collected = collected;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }

        /**
         * One board cell with an id, a status string and a position; nothing here checks that
         * positions are unique or in range.
         */
        public static class BingoBitmapBean {

            @SerializedName("id")
            private String id;
            @SerializedName("status")
            private String status;
            @SerializedName("position")
            private Integer position;

            public String getId() {
                return id;
            }

            public Integer getPosition() {
                return position;
            }

            public String getStatus() {
                return status;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Holds an id and two icon strings stored exactly as received, with no check that either
         * icon is present.
         */
        public static class BingoCardsBean {

            @SerializedName("id")
            private String id;
            @SerializedName("icon_on")
            private String iconOn;
            @SerializedName("icon_off")
            private String iconOff;

            public String getIconOff() {
                return iconOff;
            }

            public String getIconOn() {
                return iconOn;
            }

            public String getId() {
                return id;
            }

            public void setIconOff(String iconOff) {
                this.iconOff = iconOff;
            }

            public void setIconOn(String iconOn) {
                this.iconOn = iconOn;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Carries the same position and status pair as BingoBitmapBean, without an id.
         */
        public static class BingoEnergyBean {

            @SerializedName("position")
            private Integer position;
            @SerializedName("status")
            private String status;

            public Integer getPosition() {
                return position;
            }

            public String getStatus() {
                return status;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}

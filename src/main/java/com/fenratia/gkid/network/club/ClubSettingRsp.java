/*
 * Carries a club's settings as a response object. The outer class extends BaseRsp and adds one
 * DataBean. That DataBean holds the club's name, picture URL, description, team id, member count
 * and two flags, plus a nested OwnerBean with the owner's avatar and nickname. Every member is a
 * plain field with a getter and setter, and nothing is computed or checked.
 */
package com.fenratia.gkid.network.club;

import com.fenratia.gkid.network.mall.BaseRsp;

public class ClubSettingRsp extends BaseRsp {
    /**
     * This is null until setData is called, so a caller of getData must handle a response that has
     * no data.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private OwnerBean owner;
        /**
         * This int starts at 0, so a count that was never set reads the same as an empty club.
         */
        private int members_count;
        private String head_url;
        private String name;
        /**
         * Both booleans default to false when unset. Their getters use the is prefix, which gives
         * the doubled name isIs_owner for is_owner.
         */
        private boolean all_records_public;
        private boolean is_owner;
        private String descriptions;
        private String team_id;

        public String getDescriptions() {
            return descriptions;
        }

        public String getHead_url() {
            return head_url;
        }

        public int getMembers_count() {
            return members_count;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the stored OwnerBean itself, or null if none was set.
         */
        public OwnerBean getOwner() {
            return owner;
        }

        public String getTeam_id() {
            return team_id;
        }

        public boolean isAll_records_public() {
            return all_records_public;
        }

        public boolean isIs_owner() {
            return is_owner;
        }

        public void setAll_records_public(boolean all_records_public) {
            this.all_records_public = all_records_public;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public void setIs_owner(boolean is_owner) {
            this.is_owner = is_owner;
        }

        public void setMembers_count(int members_count) {
            this.members_count = members_count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public static class OwnerBean {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}

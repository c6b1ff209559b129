package com.fenratia.gkid.network.online.lobby;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Lobby {
    private Lobby() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static final class MatchingAddress extends
            com.google.protobuf.GeneratedMessageLite<
                    MatchingAddress, MatchingAddress.Builder> implements
            MatchingAddressOrBuilder {
        private MatchingAddress() {
            matchingAddress_ = "";
        }

        public static final int MATCHING_ADDRESS_FIELD_NUMBER = 1;
        private String matchingAddress_;

        /**
         * <pre>
         * 服务器匹配地址
         * </pre>
         *
         * <code>string matching_address = 1;</code>
         *
         * @return The matchingAddress.
         */
        @Override
        public String getMatchingAddress() {
            return matchingAddress_;
        }

        /**
         * <pre>
         * 服务器匹配地址
         * </pre>
         *
         * <code>string matching_address = 1;</code>
         *
         * @return The bytes for matchingAddress.
         */
        @Override
        public com.google.protobuf.ByteString
        getMatchingAddressBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(matchingAddress_);
        }

        /**
         * <pre>
         * 服务器匹配地址
         * </pre>
         *
         * <code>string matching_address = 1;</code>
         *
         * @param value The matchingAddress to set.
         */
        private void setMatchingAddress(
                String value) {
            value.getClass();

            matchingAddress_ = value;
        }

        /**
         * <pre>
         * 服务器匹配地址
         * </pre>
         *
         * <code>string matching_address = 1;</code>
         */
        private void clearMatchingAddress() {

            matchingAddress_ = getDefaultInstance().getMatchingAddress();
        }

        /**
         * <pre>
         * 服务器匹配地址
         * </pre>
         *
         * <code>string matching_address = 1;</code>
         *
         * @param value The bytes for matchingAddress to set.
         */
        private void setMatchingAddressBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            matchingAddress_ = value.toStringUtf8();

        }

        public static final int NETWORK_TYPE_FIELD_NUMBER = 2;
        private int networkType_;

        /**
         * <code>int32 network_type = 2;</code>
         *
         * @return The networkType.
         */
        @Override
        public int getNetworkType() {
            return networkType_;
        }

        /**
         * <code>int32 network_type = 2;</code>
         *
         * @param value The networkType to set.
         */
        private void setNetworkType(int value) {

            networkType_ = value;
        }

        /**
         * <code>int32 network_type = 2;</code>
         */
        private void clearNetworkType() {

            networkType_ = 0;
        }

        public static MatchingAddress parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MatchingAddress parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MatchingAddress parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MatchingAddress parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MatchingAddress parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MatchingAddress parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MatchingAddress parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MatchingAddress parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MatchingAddress parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MatchingAddress parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MatchingAddress parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MatchingAddress parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MatchingAddress prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MatchingAddress, Builder> implements
                MatchingAddressOrBuilder {
            // Construct using com.fenratia.gkid.network.online.lobby.Lobby.MatchingAddress.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 服务器匹配地址
             * </pre>
             *
             * <code>string matching_address = 1;</code>
             *
             * @return The matchingAddress.
             */
            @Override
            public String getMatchingAddress() {
                return instance.getMatchingAddress();
            }

            /**
             * <pre>
             * 服务器匹配地址
             * </pre>
             *
             * <code>string matching_address = 1;</code>
             *
             * @return The bytes for matchingAddress.
             */
            @Override
            public com.google.protobuf.ByteString
            getMatchingAddressBytes() {
                return instance.getMatchingAddressBytes();
            }

            /**
             * <pre>
             * 服务器匹配地址
             * </pre>
             *
             * <code>string matching_address = 1;</code>
             *
             * @param value The matchingAddress to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingAddress(
                    String value) {
                copyOnWrite();
                instance.setMatchingAddress(value);
                return this;
            }

            /**
             * <pre>
             * 服务器匹配地址
             * </pre>
             *
             * <code>string matching_address = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMatchingAddress() {
                copyOnWrite();
                instance.clearMatchingAddress();
                return this;
            }

            /**
             * <pre>
             * 服务器匹配地址
             * </pre>
             *
             * <code>string matching_address = 1;</code>
             *
             * @param value The bytes for matchingAddress to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingAddressBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMatchingAddressBytes(value);
                return this;
            }

            /**
             * <code>int32 network_type = 2;</code>
             *
             * @return The networkType.
             */
            @Override
            public int getNetworkType() {
                return instance.getNetworkType();
            }

            /**
             * <code>int32 network_type = 2;</code>
             *
             * @param value The networkType to set.
             * @return This builder for chaining.
             */
            public Builder setNetworkType(int value) {
                copyOnWrite();
                instance.setNetworkType(value);
                return this;
            }

            /**
             * <code>int32 network_type = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearNetworkType() {
                copyOnWrite();
                instance.clearNetworkType();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MatchingAddress();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "matchingAddress_",
                            "networkType_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<MatchingAddress> parser = PARSER;
                    if (parser == null) {
                        synchronized (MatchingAddress.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<MatchingAddress>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final MatchingAddress DEFAULT_INSTANCE;

        static {
            MatchingAddress defaultInstance = new MatchingAddress();

            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    MatchingAddress.class, defaultInstance);
        }

        public static MatchingAddress getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<MatchingAddress> PARSER;

        public static com.google.protobuf.Parser<MatchingAddress> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface MatchingAddressOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 服务器匹配地址
         * </pre>
         *
         * <code>string matching_address = 1;</code>
         *
         * @return The matchingAddress.
         */
        String getMatchingAddress();

        /**
         * <pre>
         * 服务器匹配地址
         * </pre>
         *
         * <code>string matching_address = 1;</code>
         *
         * @return The bytes for matchingAddress.
         */
        com.google.protobuf.ByteString
        getMatchingAddressBytes();

        /**
         * <code>int32 network_type = 2;</code>
         *
         * @return The networkType.
         */
        int getNetworkType();
    }

    public static final class UserStatusList extends
            com.google.protobuf.GeneratedMessageLite<
                    UserStatusList, UserStatusList.Builder> implements
            UserStatusListOrBuilder {
        private UserStatusList() {
            users_ = emptyProtobufList();
        }

        public static final int USERS_FIELD_NUMBER = 15;
        private com.google.protobuf.Internal.ProtobufList<UserStatus> users_;

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        @Override
        public java.util.List<UserStatus> getUsersList() {
            return users_;
        }

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        public java.util.List<? extends UserStatusOrBuilder>
        getUsersOrBuilderList() {
            return users_;
        }

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        @Override
        public int getUsersCount() {
            return users_.size();
        }

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        @Override
        public UserStatus getUsers(int index) {
            return users_.get(index);
        }

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        public UserStatusOrBuilder getUsersOrBuilder(
                int index) {
            return users_.get(index);
        }

        private void ensureUsersIsMutable() {
            com.google.protobuf.Internal.ProtobufList<UserStatus> tmp = users_;
            if (!tmp.isModifiable()) {
                users_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        private void setUsers(
                int index, UserStatus value) {
            value.getClass();
            ensureUsersIsMutable();
            users_.set(index, value);
        }

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        private void addUsers(UserStatus value) {
            value.getClass();
            ensureUsersIsMutable();
            users_.add(value);
        }

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        private void addUsers(
                int index, UserStatus value) {
            value.getClass();
            ensureUsersIsMutable();
            users_.add(index, value);
        }

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        private void addAllUsers(
                Iterable<? extends UserStatus> values) {
            ensureUsersIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, users_);
        }

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        private void clearUsers() {
            users_ = emptyProtobufList();
        }

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        private void removeUsers(int index) {
            ensureUsersIsMutable();
            users_.remove(index);
        }

        public static UserStatusList parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static UserStatusList parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static UserStatusList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserStatusList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserStatusList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserStatusList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserStatusList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserStatusList parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserStatusList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserStatusList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserStatusList parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserStatusList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserStatusList prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        UserStatusList, Builder> implements
                UserStatusListOrBuilder {
            // Construct using com.fenratia.gkid.network.online.lobby.Lobby.UserStatusList.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            @Override
            public java.util.List<UserStatus> getUsersList() {
                return java.util.Collections.unmodifiableList(
                        instance.getUsersList());
            }

            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            @Override
            public int getUsersCount() {
                return instance.getUsersCount();
            }

            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            @Override
            public UserStatus getUsers(int index) {
                return instance.getUsers(index);
            }

            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            public Builder setUsers(
                    int index, UserStatus value) {
                copyOnWrite();
                instance.setUsers(index, value);
                return this;
            }

            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            public Builder setUsers(
                    int index, UserStatus.Builder builderForValue) {
                copyOnWrite();
                instance.setUsers(index,
                        builderForValue.build());
                return this;
            }

            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            public Builder addUsers(UserStatus value) {
                copyOnWrite();
                instance.addUsers(value);
                return this;
            }

            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            public Builder addUsers(
                    int index, UserStatus value) {
                copyOnWrite();
                instance.addUsers(index, value);
                return this;
            }

            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            public Builder addUsers(
                    UserStatus.Builder builderForValue) {
                copyOnWrite();
                instance.addUsers(builderForValue.build());
                return this;
            }

            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            public Builder addUsers(
                    int index, UserStatus.Builder builderForValue) {
                copyOnWrite();
                instance.addUsers(index,
                        builderForValue.build());
                return this;
            }

            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            public Builder addAllUsers(
                    Iterable<? extends UserStatus> values) {
                copyOnWrite();
                instance.addAllUsers(values);
                return this;
            }

            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            public Builder clearUsers() {
                copyOnWrite();
                instance.clearUsers();
                return this;
            }

            /**
             * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
             */
            public Builder removeUsers(int index) {
                copyOnWrite();
                instance.removeUsers(index);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserStatusList();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "users_",
                            UserStatus.class,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u000f\u000f\u0001\u0000\u0001\u0000\u000f\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<UserStatusList> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserStatusList.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UserStatusList>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final UserStatusList DEFAULT_INSTANCE;

        static {
            UserStatusList defaultInstance = new UserStatusList();

            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    UserStatusList.class, defaultInstance);
        }

        public static UserStatusList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<UserStatusList> PARSER;

        public static com.google.protobuf.Parser<UserStatusList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface UserStatusListOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        java.util.List<UserStatus>
        getUsersList();

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        UserStatus getUsers(int index);

        /**
         * <code>repeated .gkid.gkid.network.online.lobby.UserStatus users = 15;</code>
         */
        int getUsersCount();
    }

    public static final class UserStatus extends
            com.google.protobuf.GeneratedMessageLite<
                    UserStatus, UserStatus.Builder> implements
            UserStatusOrBuilder {
        private UserStatus() {
            userId_ = "";
        }

        public static final int USER_ID_FIELD_NUMBER = 1;
        private String userId_;

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The userId.
         */
        @Override
        public String getUserId() {
            return userId_;
        }

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The bytes for userId.
         */
        @Override
        public com.google.protobuf.ByteString
        getUserIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(userId_);
        }

        /**
         * <code>string user_id = 1;</code>
         *
         * @param value The userId to set.
         */
        private void setUserId(
                String value) {
            value.getClass();

            userId_ = value;
        }

        /**
         * <code>string user_id = 1;</code>
         */
        private void clearUserId() {

            userId_ = getDefaultInstance().getUserId();
        }

        /**
         * <code>string user_id = 1;</code>
         *
         * @param value The bytes for userId to set.
         */
        private void setUserIdBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            userId_ = value.toStringUtf8();

        }

        public static final int STATUS_FIELD_NUMBER = 2;
        private int status_;

        /**
         * <pre>
         * 玩家当前状态
         * </pre>
         *
         * <code>int32 status = 2;</code>
         *
         * @return The status.
         */
        @Override
        public int getStatus() {
            return status_;
        }

        /**
         * <pre>
         * 玩家当前状态
         * </pre>
         *
         * <code>int32 status = 2;</code>
         *
         * @param value The status to set.
         */
        private void setStatus(int value) {

            status_ = value;
        }

        /**
         * <pre>
         * 玩家当前状态
         * </pre>
         *
         * <code>int32 status = 2;</code>
         */
        private void clearStatus() {

            status_ = 0;
        }

        public static UserStatus parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static UserStatus parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static UserStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserStatus parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserStatus parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserStatus prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        UserStatus, Builder> implements
                UserStatusOrBuilder {
            // Construct using com.fenratia.gkid.network.online.lobby.Lobby.UserStatus.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string user_id = 1;</code>
             *
             * @return The userId.
             */
            @Override
            public String getUserId() {
                return instance.getUserId();
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @return The bytes for userId.
             */
            @Override
            public com.google.protobuf.ByteString
            getUserIdBytes() {
                return instance.getUserIdBytes();
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @param value The userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserId(
                    String value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @param value The bytes for userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUserIdBytes(value);
                return this;
            }

            /**
             * <pre>
             * 玩家当前状态
             * </pre>
             *
             * <code>int32 status = 2;</code>
             *
             * @return The status.
             */
            @Override
            public int getStatus() {
                return instance.getStatus();
            }

            /**
             * <pre>
             * 玩家当前状态
             * </pre>
             *
             * <code>int32 status = 2;</code>
             *
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(int value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            /**
             * <pre>
             * 玩家当前状态
             * </pre>
             *
             * <code>int32 status = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserStatus();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userId_",
                            "status_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<UserStatus> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserStatus.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UserStatus>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final UserStatus DEFAULT_INSTANCE;

        static {
            UserStatus defaultInstance = new UserStatus();

            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    UserStatus.class, defaultInstance);
        }

        public static UserStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<UserStatus> PARSER;

        public static com.google.protobuf.Parser<UserStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface UserStatusOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The userId.
         */
        String getUserId();

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The bytes for userId.
         */
        com.google.protobuf.ByteString
        getUserIdBytes();

        /**
         * <pre>
         * 玩家当前状态
         * </pre>
         *
         * <code>int32 status = 2;</code>
         *
         * @return The status.
         */
        int getStatus();
    }

    public static final class UserIdsReq extends
            com.google.protobuf.GeneratedMessageLite<
                    UserIdsReq, UserIdsReq.Builder> implements
            UserIdsReqOrBuilder {
        private UserIdsReq() {
            userIds_ = emptyProtobufList();
        }

        public static final int USER_IDS_FIELD_NUMBER = 1;
        private com.google.protobuf.Internal.ProtobufList<String> userIds_;

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @return A list containing the userIds.
         */
        @Override
        public java.util.List<String>
        getUserIdsList() {
            return userIds_;
        }

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @return The count of userIds.
         */
        @Override
        public int getUserIdsCount() {
            return userIds_.size();
        }

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @param index The index of the element to return.
         * @return The userIds at the given index.
         */
        @Override
        public String getUserIds(int index) {
            return userIds_.get(index);
        }

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the userIds at the given index.
         */
        @Override
        public com.google.protobuf.ByteString
        getUserIdsBytes(int index) {
            return com.google.protobuf.ByteString.copyFromUtf8(
                    userIds_.get(index));
        }

        private void ensureUserIdsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<String> tmp = userIds_;
            if (!tmp.isModifiable()) {
                userIds_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @param index The index to set the value at.
         * @param value The userIds to set.
         */
        private void setUserIds(
                int index, String value) {
            value.getClass();
            ensureUserIdsIsMutable();
            userIds_.set(index, value);
        }

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @param value The userIds to add.
         */
        private void addUserIds(
                String value) {
            value.getClass();
            ensureUserIdsIsMutable();
            userIds_.add(value);
        }

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @param values The userIds to add.
         */
        private void addAllUserIds(
                Iterable<String> values) {
            ensureUserIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, userIds_);
        }

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         */
        private void clearUserIds() {
            userIds_ = emptyProtobufList();
        }

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @param value The bytes of the userIds to add.
         */
        private void addUserIdsBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            ensureUserIdsIsMutable();
            userIds_.add(value.toStringUtf8());
        }

        public static UserIdsReq parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static UserIdsReq parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static UserIdsReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserIdsReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserIdsReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserIdsReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserIdsReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserIdsReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserIdsReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserIdsReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserIdsReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserIdsReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserIdsReq prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        UserIdsReq, Builder> implements
                UserIdsReqOrBuilder {
            // Construct using com.fenratia.gkid.network.online.lobby.Lobby.UserIdsReq.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 请求订阅这些用户的状态
             * </pre>
             *
             * <code>repeated string user_ids = 1;</code>
             *
             * @return A list containing the userIds.
             */
            @Override
            public java.util.List<String>
            getUserIdsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getUserIdsList());
            }

            /**
             * <pre>
             * 请求订阅这些用户的状态
             * </pre>
             *
             * <code>repeated string user_ids = 1;</code>
             *
             * @return The count of userIds.
             */
            @Override
            public int getUserIdsCount() {
                return instance.getUserIdsCount();
            }

            /**
             * <pre>
             * 请求订阅这些用户的状态
             * </pre>
             *
             * <code>repeated string user_ids = 1;</code>
             *
             * @param index The index of the element to return.
             * @return The userIds at the given index.
             */
            @Override
            public String getUserIds(int index) {
                return instance.getUserIds(index);
            }

            /**
             * <pre>
             * 请求订阅这些用户的状态
             * </pre>
             *
             * <code>repeated string user_ids = 1;</code>
             *
             * @param index The index of the value to return.
             * @return The bytes of the userIds at the given index.
             */
            @Override
            public com.google.protobuf.ByteString
            getUserIdsBytes(int index) {
                return instance.getUserIdsBytes(index);
            }

            /**
             * <pre>
             * 请求订阅这些用户的状态
             * </pre>
             *
             * <code>repeated string user_ids = 1;</code>
             *
             * @param index The index to set the value at.
             * @param value The userIds to set.
             * @return This builder for chaining.
             */
            public Builder setUserIds(
                    int index, String value) {
                copyOnWrite();
                instance.setUserIds(index, value);
                return this;
            }

            /**
             * <pre>
             * 请求订阅这些用户的状态
             * </pre>
             *
             * <code>repeated string user_ids = 1;</code>
             *
             * @param value The userIds to add.
             * @return This builder for chaining.
             */
            public Builder addUserIds(
                    String value) {
                copyOnWrite();
                instance.addUserIds(value);
                return this;
            }

            /**
             * <pre>
             * 请求订阅这些用户的状态
             * </pre>
             *
             * <code>repeated string user_ids = 1;</code>
             *
             * @param values The userIds to add.
             * @return This builder for chaining.
             */
            public Builder addAllUserIds(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllUserIds(values);
                return this;
            }

            /**
             * <pre>
             * 请求订阅这些用户的状态
             * </pre>
             *
             * <code>repeated string user_ids = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUserIds() {
                copyOnWrite();
                instance.clearUserIds();
                return this;
            }

            /**
             * <pre>
             * 请求订阅这些用户的状态
             * </pre>
             *
             * <code>repeated string user_ids = 1;</code>
             *
             * @param value The bytes of the userIds to add.
             * @return This builder for chaining.
             */
            public Builder addUserIdsBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.addUserIdsBytes(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserIdsReq();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userIds_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<UserIdsReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserIdsReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UserIdsReq>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final UserIdsReq DEFAULT_INSTANCE;

        static {
            UserIdsReq defaultInstance = new UserIdsReq();

            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    UserIdsReq.class, defaultInstance);
        }

        public static UserIdsReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<UserIdsReq> PARSER;

        public static com.google.protobuf.Parser<UserIdsReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface UserIdsReqOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @return A list containing the userIds.
         */
        java.util.List<String>
        getUserIdsList();

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @return The count of userIds.
         */
        int getUserIdsCount();

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @param index The index of the element to return.
         * @return The userIds at the given index.
         */
        String getUserIds(int index);

        /**
         * <pre>
         * 请求订阅这些用户的状态
         * </pre>
         *
         * <code>repeated string user_ids = 1;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the userIds at the given index.
         */
        com.google.protobuf.ByteString
        getUserIdsBytes(int index);
    }

    public static final class InviteTokenRsp extends
            com.google.protobuf.GeneratedMessageLite<
                    InviteTokenRsp, InviteTokenRsp.Builder> implements
            InviteTokenRspOrBuilder {
        private InviteTokenRsp() {
            inviteToken_ = "";
            groupToken_ = "";
            matchingAddress_ = "";
        }

        public static final int INVITE_TOKEN_FIELD_NUMBER = 1;
        private String inviteToken_;

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @return The inviteToken.
         */
        @Override
        public String getInviteToken() {
            return inviteToken_;
        }

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @return The bytes for inviteToken.
         */
        @Override
        public com.google.protobuf.ByteString
        getInviteTokenBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(inviteToken_);
        }

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @param value The inviteToken to set.
         */
        private void setInviteToken(
                String value) {
            value.getClass();

            inviteToken_ = value;
        }

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         */
        private void clearInviteToken() {

            inviteToken_ = getDefaultInstance().getInviteToken();
        }

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @param value The bytes for inviteToken to set.
         */
        private void setInviteTokenBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            inviteToken_ = value.toStringUtf8();

        }

        public static final int GROUP_ID_FIELD_NUMBER = 2;
        private long groupId_;

        /**
         * <code>int64 group_id = 2;</code>
         *
         * @return The groupId.
         */
        @Override
        public long getGroupId() {
            return groupId_;
        }

        /**
         * <code>int64 group_id = 2;</code>
         *
         * @param value The groupId to set.
         */
        private void setGroupId(long value) {

            groupId_ = value;
        }

        /**
         * <code>int64 group_id = 2;</code>
         */
        private void clearGroupId() {

            groupId_ = 0L;
        }

        public static final int GROUP_TOKEN_FIELD_NUMBER = 3;
        private String groupToken_;

        /**
         * <pre>
         * 组标记
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @return The groupToken.
         */
        @Override
        public String getGroupToken() {
            return groupToken_;
        }

        /**
         * <pre>
         * 组标记
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @return The bytes for groupToken.
         */
        @Override
        public com.google.protobuf.ByteString
        getGroupTokenBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(groupToken_);
        }

        /**
         * <pre>
         * 组标记
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @param value The groupToken to set.
         */
        private void setGroupToken(
                String value) {
            value.getClass();

            groupToken_ = value;
        }

        /**
         * <pre>
         * 组标记
         * </pre>
         *
         * <code>string group_token = 3;</code>
         */
        private void clearGroupToken() {

            groupToken_ = getDefaultInstance().getGroupToken();
        }

        /**
         * <pre>
         * 组标记
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @param value The bytes for groupToken to set.
         */
        private void setGroupTokenBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            groupToken_ = value.toStringUtf8();

        }

        public static final int MATCHING_ADDRESS_FIELD_NUMBER = 4;
        private String matchingAddress_;

        /**
         * <pre>
         * 邀请的服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @return The matchingAddress.
         */
        @Override
        public String getMatchingAddress() {
            return matchingAddress_;
        }

        /**
         * <pre>
         * 邀请的服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @return The bytes for matchingAddress.
         */
        @Override
        public com.google.protobuf.ByteString
        getMatchingAddressBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(matchingAddress_);
        }

        /**
         * <pre>
         * 邀请的服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @param value The matchingAddress to set.
         */
        private void setMatchingAddress(
                String value) {
            value.getClass();

            matchingAddress_ = value;
        }

        /**
         * <pre>
         * 邀请的服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         */
        private void clearMatchingAddress() {

            matchingAddress_ = getDefaultInstance().getMatchingAddress();
        }

        /**
         * <pre>
         * 邀请的服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @param value The bytes for matchingAddress to set.
         */
        private void setMatchingAddressBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            matchingAddress_ = value.toStringUtf8();

        }

        public static InviteTokenRsp parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static InviteTokenRsp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static InviteTokenRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InviteTokenRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InviteTokenRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InviteTokenRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InviteTokenRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InviteTokenRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InviteTokenRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InviteTokenRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InviteTokenRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InviteTokenRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InviteTokenRsp prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        InviteTokenRsp, Builder> implements
                InviteTokenRspOrBuilder {
            // Construct using com.fenratia.gkid.network.online.lobby.Lobby.InviteTokenRsp.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 邀请好友的令牌
             * </pre>
             *
             * <code>string invite_token = 1;</code>
             *
             * @return The inviteToken.
             */
            @Override
            public String getInviteToken() {
                return instance.getInviteToken();
            }

            /**
             * <pre>
             * 邀请好友的令牌
             * </pre>
             *
             * <code>string invite_token = 1;</code>
             *
             * @return The bytes for inviteToken.
             */
            @Override
            public com.google.protobuf.ByteString
            getInviteTokenBytes() {
                return instance.getInviteTokenBytes();
            }

            /**
             * <pre>
             * 邀请好友的令牌
             * </pre>
             *
             * <code>string invite_token = 1;</code>
             *
             * @param value The inviteToken to set.
             * @return This builder for chaining.
             */
            public Builder setInviteToken(
                    String value) {
                copyOnWrite();
                instance.setInviteToken(value);
                return this;
            }

            /**
             * <pre>
             * 邀请好友的令牌
             * </pre>
             *
             * <code>string invite_token = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearInviteToken() {
                copyOnWrite();
                instance.clearInviteToken();
                return this;
            }

            /**
             * <pre>
             * 邀请好友的令牌
             * </pre>
             *
             * <code>string invite_token = 1;</code>
             *
             * @param value The bytes for inviteToken to set.
             * @return This builder for chaining.
             */
            public Builder setInviteTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setInviteTokenBytes(value);
                return this;
            }

            /**
             * <code>int64 group_id = 2;</code>
             *
             * @return The groupId.
             */
            @Override
            public long getGroupId() {
                return instance.getGroupId();
            }

            /**
             * <code>int64 group_id = 2;</code>
             *
             * @param value The groupId to set.
             * @return This builder for chaining.
             */
            public Builder setGroupId(long value) {
                copyOnWrite();
                instance.setGroupId(value);
                return this;
            }

            /**
             * <code>int64 group_id = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGroupId() {
                copyOnWrite();
                instance.clearGroupId();
                return this;
            }

            /**
             * <pre>
             * 组标记
             * </pre>
             *
             * <code>string group_token = 3;</code>
             *
             * @return The groupToken.
             */
            @Override
            public String getGroupToken() {
                return instance.getGroupToken();
            }

            /**
             * <pre>
             * 组标记
             * </pre>
             *
             * <code>string group_token = 3;</code>
             *
             * @return The bytes for groupToken.
             */
            @Override
            public com.google.protobuf.ByteString
            getGroupTokenBytes() {
                return instance.getGroupTokenBytes();
            }

            /**
             * <pre>
             * 组标记
             * </pre>
             *
             * <code>string group_token = 3;</code>
             *
             * @param value The groupToken to set.
             * @return This builder for chaining.
             */
            public Builder setGroupToken(
                    String value) {
                copyOnWrite();
                instance.setGroupToken(value);
                return this;
            }

            /**
             * <pre>
             * 组标记
             * </pre>
             *
             * <code>string group_token = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGroupToken() {
                copyOnWrite();
                instance.clearGroupToken();
                return this;
            }

            /**
             * <pre>
             * 组标记
             * </pre>
             *
             * <code>string group_token = 3;</code>
             *
             * @param value The bytes for groupToken to set.
             * @return This builder for chaining.
             */
            public Builder setGroupTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setGroupTokenBytes(value);
                return this;
            }

            /**
             * <pre>
             * 邀请的服务器地址
             * </pre>
             *
             * <code>string matching_address = 4;</code>
             *
             * @return The matchingAddress.
             */
            @Override
            public String getMatchingAddress() {
                return instance.getMatchingAddress();
            }

            /**
             * <pre>
             * 邀请的服务器地址
             * </pre>
             *
             * <code>string matching_address = 4;</code>
             *
             * @return The bytes for matchingAddress.
             */
            @Override
            public com.google.protobuf.ByteString
            getMatchingAddressBytes() {
                return instance.getMatchingAddressBytes();
            }

            /**
             * <pre>
             * 邀请的服务器地址
             * </pre>
             *
             * <code>string matching_address = 4;</code>
             *
             * @param value The matchingAddress to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingAddress(
                    String value) {
                copyOnWrite();
                instance.setMatchingAddress(value);
                return this;
            }

            /**
             * <pre>
             * 邀请的服务器地址
             * </pre>
             *
             * <code>string matching_address = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMatchingAddress() {
                copyOnWrite();
                instance.clearMatchingAddress();
                return this;
            }

            /**
             * <pre>
             * 邀请的服务器地址
             * </pre>
             *
             * <code>string matching_address = 4;</code>
             *
             * @param value The bytes for matchingAddress to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingAddressBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMatchingAddressBytes(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InviteTokenRsp();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "inviteToken_",
                            "groupId_",
                            "groupToken_",
                            "matchingAddress_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\u0002\u0003\u0208\u0004\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<InviteTokenRsp> parser = PARSER;
                    if (parser == null) {
                        synchronized (InviteTokenRsp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<InviteTokenRsp>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final InviteTokenRsp DEFAULT_INSTANCE;

        static {
            InviteTokenRsp defaultInstance = new InviteTokenRsp();

            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    InviteTokenRsp.class, defaultInstance);
        }

        public static InviteTokenRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<InviteTokenRsp> PARSER;

        public static com.google.protobuf.Parser<InviteTokenRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface InviteTokenRspOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @return The inviteToken.
         */
        String getInviteToken();

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @return The bytes for inviteToken.
         */
        com.google.protobuf.ByteString
        getInviteTokenBytes();

        /**
         * <code>int64 group_id = 2;</code>
         *
         * @return The groupId.
         */
        long getGroupId();

        /**
         * <pre>
         * 组标记
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @return The groupToken.
         */
        String getGroupToken();

        /**
         * <pre>
         * 组标记
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @return The bytes for groupToken.
         */
        com.google.protobuf.ByteString
        getGroupTokenBytes();

        /**
         * <pre>
         * 邀请的服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @return The matchingAddress.
         */
        String getMatchingAddress();

        /**
         * <pre>
         * 邀请的服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @return The bytes for matchingAddress.
         */
        com.google.protobuf.ByteString
        getMatchingAddressBytes();
    }

    public static final class InviteTokenReq extends
            com.google.protobuf.GeneratedMessageLite<
                    InviteTokenReq, InviteTokenReq.Builder> implements
            InviteTokenReqOrBuilder {
        private InviteTokenReq() {
            inviteToken_ = "";
        }

        public static final int INVITE_TOKEN_FIELD_NUMBER = 1;
        private String inviteToken_;

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @return The inviteToken.
         */
        @Override
        public String getInviteToken() {
            return inviteToken_;
        }

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @return The bytes for inviteToken.
         */
        @Override
        public com.google.protobuf.ByteString
        getInviteTokenBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(inviteToken_);
        }

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @param value The inviteToken to set.
         */
        private void setInviteToken(
                String value) {
            value.getClass();

            inviteToken_ = value;
        }

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         */
        private void clearInviteToken() {

            inviteToken_ = getDefaultInstance().getInviteToken();
        }

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @param value The bytes for inviteToken to set.
         */
        private void setInviteTokenBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            inviteToken_ = value.toStringUtf8();

        }

        public static InviteTokenReq parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static InviteTokenReq parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static InviteTokenReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InviteTokenReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InviteTokenReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InviteTokenReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InviteTokenReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InviteTokenReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InviteTokenReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InviteTokenReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InviteTokenReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InviteTokenReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InviteTokenReq prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        InviteTokenReq, Builder> implements
                InviteTokenReqOrBuilder {
            // Construct using com.fenratia.gkid.network.online.lobby.Lobby.InviteTokenReq.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 邀请好友的令牌
             * </pre>
             *
             * <code>string invite_token = 1;</code>
             *
             * @return The inviteToken.
             */
            @Override
            public String getInviteToken() {
                return instance.getInviteToken();
            }

            /**
             * <pre>
             * 邀请好友的令牌
             * </pre>
             *
             * <code>string invite_token = 1;</code>
             *
             * @return The bytes for inviteToken.
             */
            @Override
            public com.google.protobuf.ByteString
            getInviteTokenBytes() {
                return instance.getInviteTokenBytes();
            }

            /**
             * <pre>
             * 邀请好友的令牌
             * </pre>
             *
             * <code>string invite_token = 1;</code>
             *
             * @param value The inviteToken to set.
             * @return This builder for chaining.
             */
            public Builder setInviteToken(
                    String value) {
                copyOnWrite();
                instance.setInviteToken(value);
                return this;
            }

            /**
             * <pre>
             * 邀请好友的令牌
             * </pre>
             *
             * <code>string invite_token = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearInviteToken() {
                copyOnWrite();
                instance.clearInviteToken();
                return this;
            }

            /**
             * <pre>
             * 邀请好友的令牌
             * </pre>
             *
             * <code>string invite_token = 1;</code>
             *
             * @param value The bytes for inviteToken to set.
             * @return This builder for chaining.
             */
            public Builder setInviteTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setInviteTokenBytes(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InviteTokenReq();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "inviteToken_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<InviteTokenReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (InviteTokenReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<InviteTokenReq>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final InviteTokenReq DEFAULT_INSTANCE;

        static {
            InviteTokenReq defaultInstance = new InviteTokenReq();

            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    InviteTokenReq.class, defaultInstance);
        }

        public static InviteTokenReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<InviteTokenReq> PARSER;

        public static com.google.protobuf.Parser<InviteTokenReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface InviteTokenReqOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @return The inviteToken.
         */
        String getInviteToken();

        /**
         * <pre>
         * 邀请好友的令牌
         * </pre>
         *
         * <code>string invite_token = 1;</code>
         *
         * @return The bytes for inviteToken.
         */
        com.google.protobuf.ByteString
        getInviteTokenBytes();
    }

    public static final class InvitedUserRsp extends
            com.google.protobuf.GeneratedMessageLite<
                    InvitedUserRsp, InvitedUserRsp.Builder> implements
            InvitedUserRspOrBuilder {
        private InvitedUserRsp() {
            groupToken_ = "";
            matchingAddress_ = "";
            gameId_ = "";
        }

        public static final int INVITOR_USER_FIELD_NUMBER = 1;
        private UserInfo invitorUser_;

        /**
         * <pre>
         * 邀请者用户信息
         * </pre>
         *
         * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
         */
        @Override
        public boolean hasInvitorUser() {
            return invitorUser_ != null;
        }

        /**
         * <pre>
         * 邀请者用户信息
         * </pre>
         *
         * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
         */
        @Override
        public UserInfo getInvitorUser() {
            return invitorUser_ == null ? UserInfo.getDefaultInstance() : invitorUser_;
        }

        /**
         * <pre>
         * 邀请者用户信息
         * </pre>
         *
         * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
         */
        private void setInvitorUser(UserInfo value) {
            value.getClass();
            invitorUser_ = value;

        }

        /**
         * <pre>
         * 邀请者用户信息
         * </pre>
         *
         * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
         */
        private void mergeInvitorUser(UserInfo value) {
            value.getClass();
            if (invitorUser_ != null &&
                    invitorUser_ != UserInfo.getDefaultInstance()) {
                invitorUser_ =
                        UserInfo.newBuilder(invitorUser_).mergeFrom(value).buildPartial();
            } else {
                invitorUser_ = value;
            }

        }

        /**
         * <pre>
         * 邀请者用户信息
         * </pre>
         *
         * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
         */
        private void clearInvitorUser() {
            invitorUser_ = null;

        }

        public static final int GROUP_ID_FIELD_NUMBER = 2;
        private long groupId_;

        /**
         * <code>int64 group_id = 2;</code>
         *
         * @return The groupId.
         */
        @Override
        public long getGroupId() {
            return groupId_;
        }

        /**
         * <code>int64 group_id = 2;</code>
         *
         * @param value The groupId to set.
         */
        private void setGroupId(long value) {

            groupId_ = value;
        }

        /**
         * <code>int64 group_id = 2;</code>
         */
        private void clearGroupId() {

            groupId_ = 0L;
        }

        public static final int GROUP_TOKEN_FIELD_NUMBER = 3;
        private String groupToken_;

        /**
         * <pre>
         * 凭证
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @return The groupToken.
         */
        @Override
        public String getGroupToken() {
            return groupToken_;
        }

        /**
         * <pre>
         * 凭证
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @return The bytes for groupToken.
         */
        @Override
        public com.google.protobuf.ByteString
        getGroupTokenBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(groupToken_);
        }

        /**
         * <pre>
         * 凭证
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @param value The groupToken to set.
         */
        private void setGroupToken(
                String value) {
            value.getClass();

            groupToken_ = value;
        }

        /**
         * <pre>
         * 凭证
         * </pre>
         *
         * <code>string group_token = 3;</code>
         */
        private void clearGroupToken() {

            groupToken_ = getDefaultInstance().getGroupToken();
        }

        /**
         * <pre>
         * 凭证
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @param value The bytes for groupToken to set.
         */
        private void setGroupTokenBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            groupToken_ = value.toStringUtf8();

        }

        public static final int MATCHING_ADDRESS_FIELD_NUMBER = 4;
        private String matchingAddress_;

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @return The matchingAddress.
         */
        @Override
        public String getMatchingAddress() {
            return matchingAddress_;
        }

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @return The bytes for matchingAddress.
         */
        @Override
        public com.google.protobuf.ByteString
        getMatchingAddressBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(matchingAddress_);
        }

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @param value The matchingAddress to set.
         */
        private void setMatchingAddress(
                String value) {
            value.getClass();

            matchingAddress_ = value;
        }

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         */
        private void clearMatchingAddress() {

            matchingAddress_ = getDefaultInstance().getMatchingAddress();
        }

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @param value The bytes for matchingAddress to set.
         */
        private void setMatchingAddressBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            matchingAddress_ = value.toStringUtf8();

        }

        public static final int GAME_ID_FIELD_NUMBER = 5;
        private String gameId_;

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 5;</code>
         *
         * @return The gameId.
         */
        @Override
        public String getGameId() {
            return gameId_;
        }

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 5;</code>
         *
         * @return The bytes for gameId.
         */
        @Override
        public com.google.protobuf.ByteString
        getGameIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(gameId_);
        }

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 5;</code>
         *
         * @param value The gameId to set.
         */
        private void setGameId(
                String value) {
            value.getClass();

            gameId_ = value;
        }

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 5;</code>
         */
        private void clearGameId() {

            gameId_ = getDefaultInstance().getGameId();
        }

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 5;</code>
         *
         * @param value The bytes for gameId to set.
         */
        private void setGameIdBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            gameId_ = value.toStringUtf8();

        }

        public static InvitedUserRsp parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static InvitedUserRsp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static InvitedUserRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InvitedUserRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InvitedUserRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InvitedUserRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InvitedUserRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InvitedUserRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InvitedUserRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InvitedUserRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InvitedUserRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InvitedUserRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InvitedUserRsp prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        InvitedUserRsp, Builder> implements
                InvitedUserRspOrBuilder {
            // Construct using com.fenratia.gkid.network.online.lobby.Lobby.InvitedUserRsp.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 邀请者用户信息
             * </pre>
             *
             * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
             */
            @Override
            public boolean hasInvitorUser() {
                return instance.hasInvitorUser();
            }

            /**
             * <pre>
             * 邀请者用户信息
             * </pre>
             *
             * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
             */
            @Override
            public UserInfo getInvitorUser() {
                return instance.getInvitorUser();
            }

            /**
             * <pre>
             * 邀请者用户信息
             * </pre>
             *
             * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
             */
            public Builder setInvitorUser(UserInfo value) {
                copyOnWrite();
                instance.setInvitorUser(value);
                return this;
            }

            /**
             * <pre>
             * 邀请者用户信息
             * </pre>
             *
             * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
             */
            public Builder setInvitorUser(
                    UserInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setInvitorUser(builderForValue.build());
                return this;
            }

            /**
             * <pre>
             * 邀请者用户信息
             * </pre>
             *
             * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
             */
            public Builder mergeInvitorUser(UserInfo value) {
                copyOnWrite();
                instance.mergeInvitorUser(value);
                return this;
            }

            /**
             * <pre>
             * 邀请者用户信息
             * </pre>
             *
             * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
             */
            public Builder clearInvitorUser() {
                copyOnWrite();
                instance.clearInvitorUser();
                return this;
            }

            /**
             * <code>int64 group_id = 2;</code>
             *
             * @return The groupId.
             */
            @Override
            public long getGroupId() {
                return instance.getGroupId();
            }

            /**
             * <code>int64 group_id = 2;</code>
             *
             * @param value The groupId to set.
             * @return This builder for chaining.
             */
            public Builder setGroupId(long value) {
                copyOnWrite();
                instance.setGroupId(value);
                return this;
            }

            /**
             * <code>int64 group_id = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGroupId() {
                copyOnWrite();
                instance.clearGroupId();
                return this;
            }

            /**
             * <pre>
             * 凭证
             * </pre>
             *
             * <code>string group_token = 3;</code>
             *
             * @return The groupToken.
             */
            @Override
            public String getGroupToken() {
                return instance.getGroupToken();
            }

            /**
             * <pre>
             * 凭证
             * </pre>
             *
             * <code>string group_token = 3;</code>
             *
             * @return The bytes for groupToken.
             */
            @Override
            public com.google.protobuf.ByteString
            getGroupTokenBytes() {
                return instance.getGroupTokenBytes();
            }

            /**
             * <pre>
             * 凭证
             * </pre>
             *
             * <code>string group_token = 3;</code>
             *
             * @param value The groupToken to set.
             * @return This builder for chaining.
             */
            public Builder setGroupToken(
                    String value) {
                copyOnWrite();
                instance.setGroupToken(value);
                return this;
            }

            /**
             * <pre>
             * 凭证
             * </pre>
             *
             * <code>string group_token = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGroupToken() {
                copyOnWrite();
                instance.clearGroupToken();
                return this;
            }

            /**
             * <pre>
             * 凭证
             * </pre>
             *
             * <code>string group_token = 3;</code>
             *
             * @param value The bytes for groupToken to set.
             * @return This builder for chaining.
             */
            public Builder setGroupTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setGroupTokenBytes(value);
                return this;
            }

            /**
             * <pre>
             * 匹配服务器地址
             * </pre>
             *
             * <code>string matching_address = 4;</code>
             *
             * @return The matchingAddress.
             */
            @Override
            public String getMatchingAddress() {
                return instance.getMatchingAddress();
            }

            /**
             * <pre>
             * 匹配服务器地址
             * </pre>
             *
             * <code>string matching_address = 4;</code>
             *
             * @return The bytes for matchingAddress.
             */
            @Override
            public com.google.protobuf.ByteString
            getMatchingAddressBytes() {
                return instance.getMatchingAddressBytes();
            }

            /**
             * <pre>
             * 匹配服务器地址
             * </pre>
             *
             * <code>string matching_address = 4;</code>
             *
             * @param value The matchingAddress to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingAddress(
                    String value) {
                copyOnWrite();
                instance.setMatchingAddress(value);
                return this;
            }

            /**
             * <pre>
             * 匹配服务器地址
             * </pre>
             *
             * <code>string matching_address = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMatchingAddress() {
                copyOnWrite();
                instance.clearMatchingAddress();
                return this;
            }

            /**
             * <pre>
             * 匹配服务器地址
             * </pre>
             *
             * <code>string matching_address = 4;</code>
             *
             * @param value The bytes for matchingAddress to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingAddressBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMatchingAddressBytes(value);
                return this;
            }

            /**
             * <pre>
             * 游戏编号
             * </pre>
             *
             * <code>string game_id = 5;</code>
             *
             * @return The gameId.
             */
            @Override
            public String getGameId() {
                return instance.getGameId();
            }

            /**
             * <pre>
             * 游戏编号
             * </pre>
             *
             * <code>string game_id = 5;</code>
             *
             * @return The bytes for gameId.
             */
            @Override
            public com.google.protobuf.ByteString
            getGameIdBytes() {
                return instance.getGameIdBytes();
            }

            /**
             * <pre>
             * 游戏编号
             * </pre>
             *
             * <code>string game_id = 5;</code>
             *
             * @param value The gameId to set.
             * @return This builder for chaining.
             */
            public Builder setGameId(
                    String value) {
                copyOnWrite();
                instance.setGameId(value);
                return this;
            }

            /**
             * <pre>
             * 游戏编号
             * </pre>
             *
             * <code>string game_id = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGameId() {
                copyOnWrite();
                instance.clearGameId();
                return this;
            }

            /**
             * <pre>
             * 游戏编号
             * </pre>
             *
             * <code>string game_id = 5;</code>
             *
             * @param value The bytes for gameId to set.
             * @return This builder for chaining.
             */
            public Builder setGameIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setGameIdBytes(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InvitedUserRsp();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "invitorUser_",
                            "groupId_",
                            "groupToken_",
                            "matchingAddress_",
                            "gameId_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\t" +
                                    "\u0002\u0002\u0003\u0208\u0004\u0208\u0005\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<InvitedUserRsp> parser = PARSER;
                    if (parser == null) {
                        synchronized (InvitedUserRsp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<InvitedUserRsp>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final InvitedUserRsp DEFAULT_INSTANCE;

        static {
            InvitedUserRsp defaultInstance = new InvitedUserRsp();

            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    InvitedUserRsp.class, defaultInstance);
        }

        public static InvitedUserRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<InvitedUserRsp> PARSER;

        public static com.google.protobuf.Parser<InvitedUserRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface InvitedUserRspOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 邀请者用户信息
         * </pre>
         *
         * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
         */
        boolean hasInvitorUser();

        /**
         * <pre>
         * 邀请者用户信息
         * </pre>
         *
         * <code>.gkid.gkid.network.online.lobby.UserInfo invitor_user = 1;</code>
         */
        UserInfo getInvitorUser();

        /**
         * <code>int64 group_id = 2;</code>
         *
         * @return The groupId.
         */
        long getGroupId();

        /**
         * <pre>
         * 凭证
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @return The groupToken.
         */
        String getGroupToken();

        /**
         * <pre>
         * 凭证
         * </pre>
         *
         * <code>string group_token = 3;</code>
         *
         * @return The bytes for groupToken.
         */
        com.google.protobuf.ByteString
        getGroupTokenBytes();

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @return The matchingAddress.
         */
        String getMatchingAddress();

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 4;</code>
         *
         * @return The bytes for matchingAddress.
         */
        com.google.protobuf.ByteString
        getMatchingAddressBytes();

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 5;</code>
         *
         * @return The gameId.
         */
        String getGameId();

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 5;</code>
         *
         * @return The bytes for gameId.
         */
        com.google.protobuf.ByteString
        getGameIdBytes();
    }

    public static final class InviteUserReq extends
            com.google.protobuf.GeneratedMessageLite<
                    InviteUserReq, InviteUserReq.Builder> implements
            InviteUserReqOrBuilder {
        private InviteUserReq() {
            invitedUserId_ = "";
            inviteToken_ = "";
            gameId_ = "";
        }

        public static final int INVITED_USER_ID_FIELD_NUMBER = 1;
        private String invitedUserId_;

        /**
         * <pre>
         * 被邀请者UserID
         * </pre>
         *
         * <code>string invited_user_id = 1;</code>
         *
         * @return The invitedUserId.
         */
        @Override
        public String getInvitedUserId() {
            return invitedUserId_;
        }

        /**
         * <pre>
         * 被邀请者UserID
         * </pre>
         *
         * <code>string invited_user_id = 1;</code>
         *
         * @return The bytes for invitedUserId.
         */
        @Override
        public com.google.protobuf.ByteString
        getInvitedUserIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(invitedUserId_);
        }

        /**
         * <pre>
         * 被邀请者UserID
         * </pre>
         *
         * <code>string invited_user_id = 1;</code>
         *
         * @param value The invitedUserId to set.
         */
        private void setInvitedUserId(
                String value) {
            value.getClass();

            invitedUserId_ = value;
        }

        /**
         * <pre>
         * 被邀请者UserID
         * </pre>
         *
         * <code>string invited_user_id = 1;</code>
         */
        private void clearInvitedUserId() {

            invitedUserId_ = getDefaultInstance().getInvitedUserId();
        }

        /**
         * <pre>
         * 被邀请者UserID
         * </pre>
         *
         * <code>string invited_user_id = 1;</code>
         *
         * @param value The bytes for invitedUserId to set.
         */
        private void setInvitedUserIdBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            invitedUserId_ = value.toStringUtf8();

        }

        public static final int INVITE_TOKEN_FIELD_NUMBER = 2;
        private String inviteToken_;

        /**
         * <pre>
         * 邀请令牌
         * </pre>
         *
         * <code>string invite_token = 2;</code>
         *
         * @return The inviteToken.
         */
        @Override
        public String getInviteToken() {
            return inviteToken_;
        }

        /**
         * <pre>
         * 邀请令牌
         * </pre>
         *
         * <code>string invite_token = 2;</code>
         *
         * @return The bytes for inviteToken.
         */
        @Override
        public com.google.protobuf.ByteString
        getInviteTokenBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(inviteToken_);
        }

        /**
         * <pre>
         * 邀请令牌
         * </pre>
         *
         * <code>string invite_token = 2;</code>
         *
         * @param value The inviteToken to set.
         */
        private void setInviteToken(
                String value) {
            value.getClass();

            inviteToken_ = value;
        }

        /**
         * <pre>
         * 邀请令牌
         * </pre>
         *
         * <code>string invite_token = 2;</code>
         */
        private void clearInviteToken() {

            inviteToken_ = getDefaultInstance().getInviteToken();
        }

        /**
         * <pre>
         * 邀请令牌
         * </pre>
         *
         * <code>string invite_token = 2;</code>
         *
         * @param value The bytes for inviteToken to set.
         */
        private void setInviteTokenBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            inviteToken_ = value.toStringUtf8();

        }

        public static final int GAME_ID_FIELD_NUMBER = 3;
        private String gameId_;

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 3;</code>
         *
         * @return The gameId.
         */
        @Override
        public String getGameId() {
            return gameId_;
        }

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 3;</code>
         *
         * @return The bytes for gameId.
         */
        @Override
        public com.google.protobuf.ByteString
        getGameIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(gameId_);
        }

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 3;</code>
         *
         * @param value The gameId to set.
         */
        private void setGameId(
                String value) {
            value.getClass();

            gameId_ = value;
        }

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 3;</code>
         */
        private void clearGameId() {

            gameId_ = getDefaultInstance().getGameId();
        }

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 3;</code>
         *
         * @param value The bytes for gameId to set.
         */
        private void setGameIdBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            gameId_ = value.toStringUtf8();

        }

        public static InviteUserReq parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static InviteUserReq parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static InviteUserReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InviteUserReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InviteUserReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InviteUserReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InviteUserReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InviteUserReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InviteUserReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InviteUserReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InviteUserReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InviteUserReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InviteUserReq prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        InviteUserReq, Builder> implements
                InviteUserReqOrBuilder {
            // Construct using com.fenratia.gkid.network.online.lobby.Lobby.InviteUserReq.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 被邀请者UserID
             * </pre>
             *
             * <code>string invited_user_id = 1;</code>
             *
             * @return The invitedUserId.
             */
            @Override
            public String getInvitedUserId() {
                return instance.getInvitedUserId();
            }

            /**
             * <pre>
             * 被邀请者UserID
             * </pre>
             *
             * <code>string invited_user_id = 1;</code>
             *
             * @return The bytes for invitedUserId.
             */
            @Override
            public com.google.protobuf.ByteString
            getInvitedUserIdBytes() {
                return instance.getInvitedUserIdBytes();
            }

            /**
             * <pre>
             * 被邀请者UserID
             * </pre>
             *
             * <code>string invited_user_id = 1;</code>
             *
             * @param value The invitedUserId to set.
             * @return This builder for chaining.
             */
            public Builder setInvitedUserId(
                    String value) {
                copyOnWrite();
                instance.setInvitedUserId(value);
                return this;
            }

            /**
             * <pre>
             * 被邀请者UserID
             * </pre>
             *
             * <code>string invited_user_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearInvitedUserId() {
                copyOnWrite();
                instance.clearInvitedUserId();
                return this;
            }

            /**
             * <pre>
             * 被邀请者UserID
             * </pre>
             *
             * <code>string invited_user_id = 1;</code>
             *
             * @param value The bytes for invitedUserId to set.
             * @return This builder for chaining.
             */
            public Builder setInvitedUserIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setInvitedUserIdBytes(value);
                return this;
            }

            /**
             * <pre>
             * 邀请令牌
             * </pre>
             *
             * <code>string invite_token = 2;</code>
             *
             * @return The inviteToken.
             */
            @Override
            public String getInviteToken() {
                return instance.getInviteToken();
            }

            /**
             * <pre>
             * 邀请令牌
             * </pre>
             *
             * <code>string invite_token = 2;</code>
             *
             * @return The bytes for inviteToken.
             */
            @Override
            public com.google.protobuf.ByteString
            getInviteTokenBytes() {
                return instance.getInviteTokenBytes();
            }

            /**
             * <pre>
             * 邀请令牌
             * </pre>
             *
             * <code>string invite_token = 2;</code>
             *
             * @param value The inviteToken to set.
             * @return This builder for chaining.
             */
            public Builder setInviteToken(
                    String value) {
                copyOnWrite();
                instance.setInviteToken(value);
                return this;
            }

            /**
             * <pre>
             * 邀请令牌
             * </pre>
             *
             * <code>string invite_token = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearInviteToken() {
                copyOnWrite();
                instance.clearInviteToken();
                return this;
            }

            /**
             * <pre>
             * 邀请令牌
             * </pre>
             *
             * <code>string invite_token = 2;</code>
             *
             * @param value The bytes for inviteToken to set.
             * @return This builder for chaining.
             */
            public Builder setInviteTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setInviteTokenBytes(value);
                return this;
            }

            /**
             * <pre>
             * 游戏编号
             * </pre>
             *
             * <code>string game_id = 3;</code>
             *
             * @return The gameId.
             */
            @Override
            public String getGameId() {
                return instance.getGameId();
            }

            /**
             * <pre>
             * 游戏编号
             * </pre>
             *
             * <code>string game_id = 3;</code>
             *
             * @return The bytes for gameId.
             */
            @Override
            public com.google.protobuf.ByteString
            getGameIdBytes() {
                return instance.getGameIdBytes();
            }

            /**
             * <pre>
             * 游戏编号
             * </pre>
             *
             * <code>string game_id = 3;</code>
             *
             * @param value The gameId to set.
             * @return This builder for chaining.
             */
            public Builder setGameId(
                    String value) {
                copyOnWrite();
                instance.setGameId(value);
                return this;
            }

            /**
             * <pre>
             * 游戏编号
             * </pre>
             *
             * <code>string game_id = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGameId() {
                copyOnWrite();
                instance.clearGameId();
                return this;
            }

            /**
             * <pre>
             * 游戏编号
             * </pre>
             *
             * <code>string game_id = 3;</code>
             *
             * @param value The bytes for gameId to set.
             * @return This builder for chaining.
             */
            public Builder setGameIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setGameIdBytes(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InviteUserReq();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "invitedUserId_",
                            "inviteToken_",
                            "gameId_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\u0208\u0003\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<InviteUserReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (InviteUserReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<InviteUserReq>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final InviteUserReq DEFAULT_INSTANCE;

        static {
            InviteUserReq defaultInstance = new InviteUserReq();

            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    InviteUserReq.class, defaultInstance);
        }

        public static InviteUserReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<InviteUserReq> PARSER;

        public static com.google.protobuf.Parser<InviteUserReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface InviteUserReqOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 被邀请者UserID
         * </pre>
         *
         * <code>string invited_user_id = 1;</code>
         *
         * @return The invitedUserId.
         */
        String getInvitedUserId();

        /**
         * <pre>
         * 被邀请者UserID
         * </pre>
         *
         * <code>string invited_user_id = 1;</code>
         *
         * @return The bytes for invitedUserId.
         */
        com.google.protobuf.ByteString
        getInvitedUserIdBytes();

        /**
         * <pre>
         * 邀请令牌
         * </pre>
         *
         * <code>string invite_token = 2;</code>
         *
         * @return The inviteToken.
         */
        String getInviteToken();

        /**
         * <pre>
         * 邀请令牌
         * </pre>
         *
         * <code>string invite_token = 2;</code>
         *
         * @return The bytes for inviteToken.
         */
        com.google.protobuf.ByteString
        getInviteTokenBytes();

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 3;</code>
         *
         * @return The gameId.
         */
        String getGameId();

        /**
         * <pre>
         * 游戏编号
         * </pre>
         *
         * <code>string game_id = 3;</code>
         *
         * @return The bytes for gameId.
         */
        com.google.protobuf.ByteString
        getGameIdBytes();
    }

    public static final class UserInfo extends
            com.google.protobuf.GeneratedMessageLite<
                    UserInfo, UserInfo.Builder> implements
            UserInfoOrBuilder {
        private UserInfo() {
            userId_ = "";
            avatar_ = "";
            nickname_ = "";
            city_ = "";
        }

        public static final int USER_ID_FIELD_NUMBER = 1;
        private String userId_;

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The userId.
         */
        @Override
        public String getUserId() {
            return userId_;
        }

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The bytes for userId.
         */
        @Override
        public com.google.protobuf.ByteString
        getUserIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(userId_);
        }

        /**
         * <code>string user_id = 1;</code>
         *
         * @param value The userId to set.
         */
        private void setUserId(
                String value) {
            value.getClass();

            userId_ = value;
        }

        /**
         * <code>string user_id = 1;</code>
         */
        private void clearUserId() {

            userId_ = getDefaultInstance().getUserId();
        }

        /**
         * <code>string user_id = 1;</code>
         *
         * @param value The bytes for userId to set.
         */
        private void setUserIdBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            userId_ = value.toStringUtf8();

        }

        public static final int AVATAR_FIELD_NUMBER = 2;
        private String avatar_;

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 2;</code>
         *
         * @return The avatar.
         */
        @Override
        public String getAvatar() {
            return avatar_;
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 2;</code>
         *
         * @return The bytes for avatar.
         */
        @Override
        public com.google.protobuf.ByteString
        getAvatarBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(avatar_);
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 2;</code>
         *
         * @param value The avatar to set.
         */
        private void setAvatar(
                String value) {
            value.getClass();

            avatar_ = value;
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 2;</code>
         */
        private void clearAvatar() {

            avatar_ = getDefaultInstance().getAvatar();
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 2;</code>
         *
         * @param value The bytes for avatar to set.
         */
        private void setAvatarBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            avatar_ = value.toStringUtf8();

        }

        public static final int NICKNAME_FIELD_NUMBER = 3;
        private String nickname_;

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickname = 3;</code>
         *
         * @return The nickname.
         */
        @Override
        public String getNickname() {
            return nickname_;
        }

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickname = 3;</code>
         *
         * @return The bytes for nickname.
         */
        @Override
        public com.google.protobuf.ByteString
        getNicknameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(nickname_);
        }

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickname = 3;</code>
         *
         * @param value The nickname to set.
         */
        private void setNickname(
                String value) {
            value.getClass();

            nickname_ = value;
        }

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickname = 3;</code>
         */
        private void clearNickname() {

            nickname_ = getDefaultInstance().getNickname();
        }

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickname = 3;</code>
         *
         * @param value The bytes for nickname to set.
         */
        private void setNicknameBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            nickname_ = value.toStringUtf8();

        }

        public static final int CITY_FIELD_NUMBER = 4;
        private String city_;

        /**
         * <code>string city = 4;</code>
         *
         * @return The city.
         */
        @Override
        public String getCity() {
            return city_;
        }

        /**
         * <code>string city = 4;</code>
         *
         * @return The bytes for city.
         */
        @Override
        public com.google.protobuf.ByteString
        getCityBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(city_);
        }

        /**
         * <code>string city = 4;</code>
         *
         * @param value The city to set.
         */
        private void setCity(
                String value) {
            value.getClass();

            city_ = value;
        }

        /**
         * <code>string city = 4;</code>
         */
        private void clearCity() {

            city_ = getDefaultInstance().getCity();
        }

        /**
         * <code>string city = 4;</code>
         *
         * @param value The bytes for city to set.
         */
        private void setCityBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            city_ = value.toStringUtf8();

        }

        public static final int LEVEL_FIELD_NUMBER = 5;
        private int level_;

        /**
         * <pre>
         * 等级
         * </pre>
         *
         * <code>int32 level = 5;</code>
         *
         * @return The level.
         */
        @Override
        public int getLevel() {
            return level_;
        }

        /**
         * <pre>
         * 等级
         * </pre>
         *
         * <code>int32 level = 5;</code>
         *
         * @param value The level to set.
         */
        private void setLevel(int value) {

            level_ = value;
        }

        /**
         * <pre>
         * 等级
         * </pre>
         *
         * <code>int32 level = 5;</code>
         */
        private void clearLevel() {

            level_ = 0;
        }

        public static UserInfo parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static UserInfo parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static UserInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        UserInfo, Builder> implements
                UserInfoOrBuilder {
            // Construct using com.fenratia.gkid.network.online.lobby.Lobby.UserInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string user_id = 1;</code>
             *
             * @return The userId.
             */
            @Override
            public String getUserId() {
                return instance.getUserId();
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @return The bytes for userId.
             */
            @Override
            public com.google.protobuf.ByteString
            getUserIdBytes() {
                return instance.getUserIdBytes();
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @param value The userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserId(
                    String value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @param value The bytes for userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUserIdBytes(value);
                return this;
            }

            /**
             * <pre>
             * 用户头像
             * </pre>
             *
             * <code>string avatar = 2;</code>
             *
             * @return The avatar.
             */
            @Override
            public String getAvatar() {
                return instance.getAvatar();
            }

            /**
             * <pre>
             * 用户头像
             * </pre>
             *
             * <code>string avatar = 2;</code>
             *
             * @return The bytes for avatar.
             */
            @Override
            public com.google.protobuf.ByteString
            getAvatarBytes() {
                return instance.getAvatarBytes();
            }

            /**
             * <pre>
             * 用户头像
             * </pre>
             *
             * <code>string avatar = 2;</code>
             *
             * @param value The avatar to set.
             * @return This builder for chaining.
             */
            public Builder setAvatar(
                    String value) {
                copyOnWrite();
                instance.setAvatar(value);
                return this;
            }

            /**
             * <pre>
             * 用户头像
             * </pre>
             *
             * <code>string avatar = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAvatar() {
                copyOnWrite();
                instance.clearAvatar();
                return this;
            }

            /**
             * <pre>
             * 用户头像
             * </pre>
             *
             * <code>string avatar = 2;</code>
             *
             * @param value The bytes for avatar to set.
             * @return This builder for chaining.
             */
            public Builder setAvatarBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAvatarBytes(value);
                return this;
            }

            /**
             * <pre>
             * 用户昵称
             * </pre>
             *
             * <code>string nickname = 3;</code>
             *
             * @return The nickname.
             */
            @Override
            public String getNickname() {
                return instance.getNickname();
            }

            /**
             * <pre>
             * 用户昵称
             * </pre>
             *
             * <code>string nickname = 3;</code>
             *
             * @return The bytes for nickname.
             */
            @Override
            public com.google.protobuf.ByteString
            getNicknameBytes() {
                return instance.getNicknameBytes();
            }

            /**
             * <pre>
             * 用户昵称
             * </pre>
             *
             * <code>string nickname = 3;</code>
             *
             * @param value The nickname to set.
             * @return This builder for chaining.
             */
            public Builder setNickname(
                    String value) {
                copyOnWrite();
                instance.setNickname(value);
                return this;
            }

            /**
             * <pre>
             * 用户昵称
             * </pre>
             *
             * <code>string nickname = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearNickname() {
                copyOnWrite();
                instance.clearNickname();
                return this;
            }

            /**
             * <pre>
             * 用户昵称
             * </pre>
             *
             * <code>string nickname = 3;</code>
             *
             * @param value The bytes for nickname to set.
             * @return This builder for chaining.
             */
            public Builder setNicknameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setNicknameBytes(value);
                return this;
            }

            /**
             * <code>string city = 4;</code>
             *
             * @return The city.
             */
            @Override
            public String getCity() {
                return instance.getCity();
            }

            /**
             * <code>string city = 4;</code>
             *
             * @return The bytes for city.
             */
            @Override
            public com.google.protobuf.ByteString
            getCityBytes() {
                return instance.getCityBytes();
            }

            /**
             * <code>string city = 4;</code>
             *
             * @param value The city to set.
             * @return This builder for chaining.
             */
            public Builder setCity(
                    String value) {
                copyOnWrite();
                instance.setCity(value);
                return this;
            }

            /**
             * <code>string city = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCity() {
                copyOnWrite();
                instance.clearCity();
                return this;
            }

            /**
             * <code>string city = 4;</code>
             *
             * @param value The bytes for city to set.
             * @return This builder for chaining.
             */
            public Builder setCityBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCityBytes(value);
                return this;
            }

            /**
             * <pre>
             * 等级
             * </pre>
             *
             * <code>int32 level = 5;</code>
             *
             * @return The level.
             */
            @Override
            public int getLevel() {
                return instance.getLevel();
            }

            /**
             * <pre>
             * 等级
             * </pre>
             *
             * <code>int32 level = 5;</code>
             *
             * @param value The level to set.
             * @return This builder for chaining.
             */
            public Builder setLevel(int value) {
                copyOnWrite();
                instance.setLevel(value);
                return this;
            }

            /**
             * <pre>
             * 等级
             * </pre>
             *
             * <code>int32 level = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLevel() {
                copyOnWrite();
                instance.clearLevel();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserInfo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userId_",
                            "avatar_",
                            "nickname_",
                            "city_",
                            "level_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<UserInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UserInfo>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final UserInfo DEFAULT_INSTANCE;

        static {
            UserInfo defaultInstance = new UserInfo();

            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    UserInfo.class, defaultInstance);
        }

        public static UserInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<UserInfo> PARSER;

        public static com.google.protobuf.Parser<UserInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface UserInfoOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The userId.
         */
        String getUserId();

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The bytes for userId.
         */
        com.google.protobuf.ByteString
        getUserIdBytes();

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 2;</code>
         *
         * @return The avatar.
         */
        String getAvatar();

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 2;</code>
         *
         * @return The bytes for avatar.
         */
        com.google.protobuf.ByteString
        getAvatarBytes();

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickname = 3;</code>
         *
         * @return The nickname.
         */
        String getNickname();

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickname = 3;</code>
         *
         * @return The bytes for nickname.
         */
        com.google.protobuf.ByteString
        getNicknameBytes();

        /**
         * <code>string city = 4;</code>
         *
         * @return The city.
         */
        String getCity();

        /**
         * <code>string city = 4;</code>
         *
         * @return The bytes for city.
         */
        com.google.protobuf.ByteString
        getCityBytes();

        /**
         * <pre>
         * 等级
         * </pre>
         *
         * <code>int32 level = 5;</code>
         *
         * @return The level.
         */
        int getLevel();
    }

    public static final class UserPlayingInfo extends
            com.google.protobuf.GeneratedMessageLite<
                    UserPlayingInfo, UserPlayingInfo.Builder> implements
            UserPlayingInfoOrBuilder {
        private UserPlayingInfo() {
            userId_ = "";
            matchingAddress_ = "";
            matchingGroupToken_ = "";
            gameAddress_ = "";
            gameRoomId_ = "";
            gameRoomToken_ = "";
        }

        public static final int USER_ID_FIELD_NUMBER = 1;
        private String userId_;

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The userId.
         */
        @Override
        public String getUserId() {
            return userId_;
        }

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The bytes for userId.
         */
        @Override
        public com.google.protobuf.ByteString
        getUserIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(userId_);
        }

        /**
         * <code>string user_id = 1;</code>
         *
         * @param value The userId to set.
         */
        private void setUserId(
                String value) {
            value.getClass();

            userId_ = value;
        }

        /**
         * <code>string user_id = 1;</code>
         */
        private void clearUserId() {

            userId_ = getDefaultInstance().getUserId();
        }

        /**
         * <code>string user_id = 1;</code>
         *
         * @param value The bytes for userId to set.
         */
        private void setUserIdBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            userId_ = value.toStringUtf8();

        }

        public static final int PLAYER_STATUS_FIELD_NUMBER = 2;
        private int playerStatus_;

        /**
         * <code>int32 player_status = 2;</code>
         *
         * @return The playerStatus.
         */
        @Override
        public int getPlayerStatus() {
            return playerStatus_;
        }

        /**
         * <code>int32 player_status = 2;</code>
         *
         * @param value The playerStatus to set.
         */
        private void setPlayerStatus(int value) {

            playerStatus_ = value;
        }

        /**
         * <code>int32 player_status = 2;</code>
         */
        private void clearPlayerStatus() {

            playerStatus_ = 0;
        }

        public static final int MATCHING_ADDRESS_FIELD_NUMBER = 3;
        private String matchingAddress_;

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 3;</code>
         *
         * @return The matchingAddress.
         */
        @Override
        public String getMatchingAddress() {
            return matchingAddress_;
        }

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 3;</code>
         *
         * @return The bytes for matchingAddress.
         */
        @Override
        public com.google.protobuf.ByteString
        getMatchingAddressBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(matchingAddress_);
        }

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 3;</code>
         *
         * @param value The matchingAddress to set.
         */
        private void setMatchingAddress(
                String value) {
            value.getClass();

            matchingAddress_ = value;
        }

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 3;</code>
         */
        private void clearMatchingAddress() {

            matchingAddress_ = getDefaultInstance().getMatchingAddress();
        }

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 3;</code>
         *
         * @param value The bytes for matchingAddress to set.
         */
        private void setMatchingAddressBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            matchingAddress_ = value.toStringUtf8();

        }

        public static final int MATCHING_NETWORK_TYPE_FIELD_NUMBER = 4;
        private int matchingNetworkType_;

        /**
         * <code>int32 matching_network_type = 4;</code>
         *
         * @return The matchingNetworkType.
         */
        @Override
        public int getMatchingNetworkType() {
            return matchingNetworkType_;
        }

        /**
         * <code>int32 matching_network_type = 4;</code>
         *
         * @param value The matchingNetworkType to set.
         */
        private void setMatchingNetworkType(int value) {

            matchingNetworkType_ = value;
        }

        /**
         * <code>int32 matching_network_type = 4;</code>
         */
        private void clearMatchingNetworkType() {

            matchingNetworkType_ = 0;
        }

        public static final int MATCHING_GROUP_ID_FIELD_NUMBER = 5;
        private long matchingGroupId_;

        /**
         * <pre>
         * 玩家组ID
         * </pre>
         *
         * <code>int64 matching_group_id = 5;</code>
         *
         * @return The matchingGroupId.
         */
        @Override
        public long getMatchingGroupId() {
            return matchingGroupId_;
        }

        /**
         * <pre>
         * 玩家组ID
         * </pre>
         *
         * <code>int64 matching_group_id = 5;</code>
         *
         * @param value The matchingGroupId to set.
         */
        private void setMatchingGroupId(long value) {

            matchingGroupId_ = value;
        }

        /**
         * <pre>
         * 玩家组ID
         * </pre>
         *
         * <code>int64 matching_group_id = 5;</code>
         */
        private void clearMatchingGroupId() {

            matchingGroupId_ = 0L;
        }

        public static final int MATCHING_GROUP_TOKEN_FIELD_NUMBER = 6;
        private String matchingGroupToken_;

        /**
         * <pre>
         * 进入玩家组的钥匙
         * </pre>
         *
         * <code>string matching_group_token = 6;</code>
         *
         * @return The matchingGroupToken.
         */
        @Override
        public String getMatchingGroupToken() {
            return matchingGroupToken_;
        }

        /**
         * <pre>
         * 进入玩家组的钥匙
         * </pre>
         *
         * <code>string matching_group_token = 6;</code>
         *
         * @return The bytes for matchingGroupToken.
         */
        @Override
        public com.google.protobuf.ByteString
        getMatchingGroupTokenBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(matchingGroupToken_);
        }

        /**
         * <pre>
         * 进入玩家组的钥匙
         * </pre>
         *
         * <code>string matching_group_token = 6;</code>
         *
         * @param value The matchingGroupToken to set.
         */
        private void setMatchingGroupToken(
                String value) {
            value.getClass();

            matchingGroupToken_ = value;
        }

        /**
         * <pre>
         * 进入玩家组的钥匙
         * </pre>
         *
         * <code>string matching_group_token = 6;</code>
         */
        private void clearMatchingGroupToken() {

            matchingGroupToken_ = getDefaultInstance().getMatchingGroupToken();
        }

        /**
         * <pre>
         * 进入玩家组的钥匙
         * </pre>
         *
         * <code>string matching_group_token = 6;</code>
         *
         * @param value The bytes for matchingGroupToken to set.
         */
        private void setMatchingGroupTokenBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            matchingGroupToken_ = value.toStringUtf8();

        }

        public static final int GAME_ADDRESS_FIELD_NUMBER = 7;
        private String gameAddress_;

        /**
         * <pre>
         * 玩家的游戏房间匹配服务器地址
         * </pre>
         *
         * <code>string game_address = 7;</code>
         *
         * @return The gameAddress.
         */
        @Override
        public String getGameAddress() {
            return gameAddress_;
        }

        /**
         * <pre>
         * 玩家的游戏房间匹配服务器地址
         * </pre>
         *
         * <code>string game_address = 7;</code>
         *
         * @return The bytes for gameAddress.
         */
        @Override
        public com.google.protobuf.ByteString
        getGameAddressBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(gameAddress_);
        }

        /**
         * <pre>
         * 玩家的游戏房间匹配服务器地址
         * </pre>
         *
         * <code>string game_address = 7;</code>
         *
         * @param value The gameAddress to set.
         */
        private void setGameAddress(
                String value) {
            value.getClass();

            gameAddress_ = value;
        }

        /**
         * <pre>
         * 玩家的游戏房间匹配服务器地址
         * </pre>
         *
         * <code>string game_address = 7;</code>
         */
        private void clearGameAddress() {

            gameAddress_ = getDefaultInstance().getGameAddress();
        }

        /**
         * <pre>
         * 玩家的游戏房间匹配服务器地址
         * </pre>
         *
         * <code>string game_address = 7;</code>
         *
         * @param value The bytes for gameAddress to set.
         */
        private void setGameAddressBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            gameAddress_ = value.toStringUtf8();

        }

        public static final int GAME_NETWORK_TYPE_FIELD_NUMBER = 8;
        private int gameNetworkType_;

        /**
         * <code>int32 game_network_type = 8;</code>
         *
         * @return The gameNetworkType.
         */
        @Override
        public int getGameNetworkType() {
            return gameNetworkType_;
        }

        /**
         * <code>int32 game_network_type = 8;</code>
         *
         * @param value The gameNetworkType to set.
         */
        private void setGameNetworkType(int value) {

            gameNetworkType_ = value;
        }

        /**
         * <code>int32 game_network_type = 8;</code>
         */
        private void clearGameNetworkType() {

            gameNetworkType_ = 0;
        }

        public static final int GAME_ROOM_ID_FIELD_NUMBER = 9;
        private String gameRoomId_;

        /**
         * <pre>
         * 进入房间ID
         * </pre>
         *
         * <code>string game_room_id = 9;</code>
         *
         * @return The gameRoomId.
         */
        @Override
        public String getGameRoomId() {
            return gameRoomId_;
        }

        /**
         * <pre>
         * 进入房间ID
         * </pre>
         *
         * <code>string game_room_id = 9;</code>
         *
         * @return The bytes for gameRoomId.
         */
        @Override
        public com.google.protobuf.ByteString
        getGameRoomIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(gameRoomId_);
        }

        /**
         * <pre>
         * 进入房间ID
         * </pre>
         *
         * <code>string game_room_id = 9;</code>
         *
         * @param value The gameRoomId to set.
         */
        private void setGameRoomId(
                String value) {
            value.getClass();

            gameRoomId_ = value;
        }

        /**
         * <pre>
         * 进入房间ID
         * </pre>
         *
         * <code>string game_room_id = 9;</code>
         */
        private void clearGameRoomId() {

            gameRoomId_ = getDefaultInstance().getGameRoomId();
        }

        /**
         * <pre>
         * 进入房间ID
         * </pre>
         *
         * <code>string game_room_id = 9;</code>
         *
         * @param value The bytes for gameRoomId to set.
         */
        private void setGameRoomIdBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            gameRoomId_ = value.toStringUtf8();

        }

        public static final int GAME_ROOM_TOKEN_FIELD_NUMBER = 10;
        private String gameRoomToken_;

        /**
         * <pre>
         * 进入房间房间钥匙
         * </pre>
         *
         * <code>string game_room_token = 10;</code>
         *
         * @return The gameRoomToken.
         */
        @Override
        public String getGameRoomToken() {
            return gameRoomToken_;
        }

        /**
         * <pre>
         * 进入房间房间钥匙
         * </pre>
         *
         * <code>string game_room_token = 10;</code>
         *
         * @return The bytes for gameRoomToken.
         */
        @Override
        public com.google.protobuf.ByteString
        getGameRoomTokenBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(gameRoomToken_);
        }

        /**
         * <pre>
         * 进入房间房间钥匙
         * </pre>
         *
         * <code>string game_room_token = 10;</code>
         *
         * @param value The gameRoomToken to set.
         */
        private void setGameRoomToken(
                String value) {
            value.getClass();

            gameRoomToken_ = value;
        }

        /**
         * <pre>
         * 进入房间房间钥匙
         * </pre>
         *
         * <code>string game_room_token = 10;</code>
         */
        private void clearGameRoomToken() {

            gameRoomToken_ = getDefaultInstance().getGameRoomToken();
        }

        /**
         * <pre>
         * 进入房间房间钥匙
         * </pre>
         *
         * <code>string game_room_token = 10;</code>
         *
         * @param value The bytes for gameRoomToken to set.
         */
        private void setGameRoomTokenBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            gameRoomToken_ = value.toStringUtf8();

        }

        public static UserPlayingInfo parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static UserPlayingInfo parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static UserPlayingInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserPlayingInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserPlayingInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserPlayingInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserPlayingInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserPlayingInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserPlayingInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserPlayingInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserPlayingInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserPlayingInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserPlayingInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        UserPlayingInfo, Builder> implements
                UserPlayingInfoOrBuilder {
            // Construct using com.fenratia.gkid.network.online.lobby.Lobby.UserPlayingInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string user_id = 1;</code>
             *
             * @return The userId.
             */
            @Override
            public String getUserId() {
                return instance.getUserId();
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @return The bytes for userId.
             */
            @Override
            public com.google.protobuf.ByteString
            getUserIdBytes() {
                return instance.getUserIdBytes();
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @param value The userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserId(
                    String value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            /**
             * <code>string user_id = 1;</code>
             *
             * @param value The bytes for userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUserIdBytes(value);
                return this;
            }

            /**
             * <code>int32 player_status = 2;</code>
             *
             * @return The playerStatus.
             */
            @Override
            public int getPlayerStatus() {
                return instance.getPlayerStatus();
            }

            /**
             * <code>int32 player_status = 2;</code>
             *
             * @param value The playerStatus to set.
             * @return This builder for chaining.
             */
            public Builder setPlayerStatus(int value) {
                copyOnWrite();
                instance.setPlayerStatus(value);
                return this;
            }

            /**
             * <code>int32 player_status = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPlayerStatus() {
                copyOnWrite();
                instance.clearPlayerStatus();
                return this;
            }

            /**
             * <pre>
             * 匹配服务器地址
             * </pre>
             *
             * <code>string matching_address = 3;</code>
             *
             * @return The matchingAddress.
             */
            @Override
            public String getMatchingAddress() {
                return instance.getMatchingAddress();
            }

            /**
             * <pre>
             * 匹配服务器地址
             * </pre>
             *
             * <code>string matching_address = 3;</code>
             *
             * @return The bytes for matchingAddress.
             */
            @Override
            public com.google.protobuf.ByteString
            getMatchingAddressBytes() {
                return instance.getMatchingAddressBytes();
            }

            /**
             * <pre>
             * 匹配服务器地址
             * </pre>
             *
             * <code>string matching_address = 3;</code>
             *
             * @param value The matchingAddress to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingAddress(
                    String value) {
                copyOnWrite();
                instance.setMatchingAddress(value);
                return this;
            }

            /**
             * <pre>
             * 匹配服务器地址
             * </pre>
             *
             * <code>string matching_address = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMatchingAddress() {
                copyOnWrite();
                instance.clearMatchingAddress();
                return this;
            }

            /**
             * <pre>
             * 匹配服务器地址
             * </pre>
             *
             * <code>string matching_address = 3;</code>
             *
             * @param value The bytes for matchingAddress to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingAddressBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMatchingAddressBytes(value);
                return this;
            }

            /**
             * <code>int32 matching_network_type = 4;</code>
             *
             * @return The matchingNetworkType.
             */
            @Override
            public int getMatchingNetworkType() {
                return instance.getMatchingNetworkType();
            }

            /**
             * <code>int32 matching_network_type = 4;</code>
             *
             * @param value The matchingNetworkType to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingNetworkType(int value) {
                copyOnWrite();
                instance.setMatchingNetworkType(value);
                return this;
            }

            /**
             * <code>int32 matching_network_type = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMatchingNetworkType() {
                copyOnWrite();
                instance.clearMatchingNetworkType();
                return this;
            }

            /**
             * <pre>
             * 玩家组ID
             * </pre>
             *
             * <code>int64 matching_group_id = 5;</code>
             *
             * @return The matchingGroupId.
             */
            @Override
            public long getMatchingGroupId() {
                return instance.getMatchingGroupId();
            }

            /**
             * <pre>
             * 玩家组ID
             * </pre>
             *
             * <code>int64 matching_group_id = 5;</code>
             *
             * @param value The matchingGroupId to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingGroupId(long value) {
                copyOnWrite();
                instance.setMatchingGroupId(value);
                return this;
            }

            /**
             * <pre>
             * 玩家组ID
             * </pre>
             *
             * <code>int64 matching_group_id = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMatchingGroupId() {
                copyOnWrite();
                instance.clearMatchingGroupId();
                return this;
            }

            /**
             * <pre>
             * 进入玩家组的钥匙
             * </pre>
             *
             * <code>string matching_group_token = 6;</code>
             *
             * @return The matchingGroupToken.
             */
            @Override
            public String getMatchingGroupToken() {
                return instance.getMatchingGroupToken();
            }

            /**
             * <pre>
             * 进入玩家组的钥匙
             * </pre>
             *
             * <code>string matching_group_token = 6;</code>
             *
             * @return The bytes for matchingGroupToken.
             */
            @Override
            public com.google.protobuf.ByteString
            getMatchingGroupTokenBytes() {
                return instance.getMatchingGroupTokenBytes();
            }

            /**
             * <pre>
             * 进入玩家组的钥匙
             * </pre>
             *
             * <code>string matching_group_token = 6;</code>
             *
             * @param value The matchingGroupToken to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingGroupToken(
                    String value) {
                copyOnWrite();
                instance.setMatchingGroupToken(value);
                return this;
            }

            /**
             * <pre>
             * 进入玩家组的钥匙
             * </pre>
             *
             * <code>string matching_group_token = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMatchingGroupToken() {
                copyOnWrite();
                instance.clearMatchingGroupToken();
                return this;
            }

            /**
             * <pre>
             * 进入玩家组的钥匙
             * </pre>
             *
             * <code>string matching_group_token = 6;</code>
             *
             * @param value The bytes for matchingGroupToken to set.
             * @return This builder for chaining.
             */
            public Builder setMatchingGroupTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMatchingGroupTokenBytes(value);
                return this;
            }

            /**
             * <pre>
             * 玩家的游戏房间匹配服务器地址
             * </pre>
             *
             * <code>string game_address = 7;</code>
             *
             * @return The gameAddress.
             */
            @Override
            public String getGameAddress() {
                return instance.getGameAddress();
            }

            /**
             * <pre>
             * 玩家的游戏房间匹配服务器地址
             * </pre>
             *
             * <code>string game_address = 7;</code>
             *
             * @return The bytes for gameAddress.
             */
            @Override
            public com.google.protobuf.ByteString
            getGameAddressBytes() {
                return instance.getGameAddressBytes();
            }

            /**
             * <pre>
             * 玩家的游戏房间匹配服务器地址
             * </pre>
             *
             * <code>string game_address = 7;</code>
             *
             * @param value The gameAddress to set.
             * @return This builder for chaining.
             */
            public Builder setGameAddress(
                    String value) {
                copyOnWrite();
                instance.setGameAddress(value);
                return this;
            }

            /**
             * <pre>
             * 玩家的游戏房间匹配服务器地址
             * </pre>
             *
             * <code>string game_address = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGameAddress() {
                copyOnWrite();
                instance.clearGameAddress();
                return this;
            }

            /**
             * <pre>
             * 玩家的游戏房间匹配服务器地址
             * </pre>
             *
             * <code>string game_address = 7;</code>
             *
             * @param value The bytes for gameAddress to set.
             * @return This builder for chaining.
             */
            public Builder setGameAddressBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setGameAddressBytes(value);
                return this;
            }

            /**
             * <code>int32 game_network_type = 8;</code>
             *
             * @return The gameNetworkType.
             */
            @Override
            public int getGameNetworkType() {
                return instance.getGameNetworkType();
            }

            /**
             * <code>int32 game_network_type = 8;</code>
             *
             * @param value The gameNetworkType to set.
             * @return This builder for chaining.
             */
            public Builder setGameNetworkType(int value) {
                copyOnWrite();
                instance.setGameNetworkType(value);
                return this;
            }

            /**
             * <code>int32 game_network_type = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGameNetworkType() {
                copyOnWrite();
                instance.clearGameNetworkType();
                return this;
            }

            /**
             * <pre>
             * 进入房间ID
             * </pre>
             *
             * <code>string game_room_id = 9;</code>
             *
             * @return The gameRoomId.
             */
            @Override
            public String getGameRoomId() {
                return instance.getGameRoomId();
            }

            /**
             * <pre>
             * 进入房间ID
             * </pre>
             *
             * <code>string game_room_id = 9;</code>
             *
             * @return The bytes for gameRoomId.
             */
            @Override
            public com.google.protobuf.ByteString
            getGameRoomIdBytes() {
                return instance.getGameRoomIdBytes();
            }

            /**
             * <pre>
             * 进入房间ID
             * </pre>
             *
             * <code>string game_room_id = 9;</code>
             *
             * @param value The gameRoomId to set.
             * @return This builder for chaining.
             */
            public Builder setGameRoomId(
                    String value) {
                copyOnWrite();
                instance.setGameRoomId(value);
                return this;
            }

            /**
             * <pre>
             * 进入房间ID
             * </pre>
             *
             * <code>string game_room_id = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGameRoomId() {
                copyOnWrite();
                instance.clearGameRoomId();
                return this;
            }

            /**
             * <pre>
             * 进入房间ID
             * </pre>
             *
             * <code>string game_room_id = 9;</code>
             *
             * @param value The bytes for gameRoomId to set.
             * @return This builder for chaining.
             */
            public Builder setGameRoomIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setGameRoomIdBytes(value);
                return this;
            }

            /**
             * <pre>
             * 进入房间房间钥匙
             * </pre>
             *
             * <code>string game_room_token = 10;</code>
             *
             * @return The gameRoomToken.
             */
            @Override
            public String getGameRoomToken() {
                return instance.getGameRoomToken();
            }

            /**
             * <pre>
             * 进入房间房间钥匙
             * </pre>
             *
             * <code>string game_room_token = 10;</code>
             *
             * @return The bytes for gameRoomToken.
             */
            @Override
            public com.google.protobuf.ByteString
            getGameRoomTokenBytes() {
                return instance.getGameRoomTokenBytes();
            }

            /**
             * <pre>
             * 进入房间房间钥匙
             * </pre>
             *
             * <code>string game_room_token = 10;</code>
             *
             * @param value The gameRoomToken to set.
             * @return This builder for chaining.
             */
            public Builder setGameRoomToken(
                    String value) {
                copyOnWrite();
                instance.setGameRoomToken(value);
                return this;
            }

            /**
             * <pre>
             * 进入房间房间钥匙
             * </pre>
             *
             * <code>string game_room_token = 10;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGameRoomToken() {
                copyOnWrite();
                instance.clearGameRoomToken();
                return this;
            }

            /**
             * <pre>
             * 进入房间房间钥匙
             * </pre>
             *
             * <code>string game_room_token = 10;</code>
             *
             * @param value The bytes for gameRoomToken to set.
             * @return This builder for chaining.
             */
            public Builder setGameRoomTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setGameRoomTokenBytes(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserPlayingInfo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userId_",
                            "playerStatus_",
                            "matchingAddress_",
                            "matchingNetworkType_",
                            "matchingGroupId_",
                            "matchingGroupToken_",
                            "gameAddress_",
                            "gameNetworkType_",
                            "gameRoomId_",
                            "gameRoomToken_",
                    };
                    String info =
                            "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u0004" +
                                    "\u0003\u0208\u0004\u0004\u0005\u0002\u0006\u0208\u0007\u0208\u0008\u0004\t\u0208" +
                                    "\n\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<UserPlayingInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserPlayingInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UserPlayingInfo>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final UserPlayingInfo DEFAULT_INSTANCE;

        static {
            UserPlayingInfo defaultInstance = new UserPlayingInfo();

            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    UserPlayingInfo.class, defaultInstance);
        }

        public static UserPlayingInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<UserPlayingInfo> PARSER;

        public static com.google.protobuf.Parser<UserPlayingInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface UserPlayingInfoOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The userId.
         */
        String getUserId();

        /**
         * <code>string user_id = 1;</code>
         *
         * @return The bytes for userId.
         */
        com.google.protobuf.ByteString
        getUserIdBytes();

        /**
         * <code>int32 player_status = 2;</code>
         *
         * @return The playerStatus.
         */
        int getPlayerStatus();

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 3;</code>
         *
         * @return The matchingAddress.
         */
        String getMatchingAddress();

        /**
         * <pre>
         * 匹配服务器地址
         * </pre>
         *
         * <code>string matching_address = 3;</code>
         *
         * @return The bytes for matchingAddress.
         */
        com.google.protobuf.ByteString
        getMatchingAddressBytes();

        /**
         * <code>int32 matching_network_type = 4;</code>
         *
         * @return The matchingNetworkType.
         */
        int getMatchingNetworkType();

        /**
         * <pre>
         * 玩家组ID
         * </pre>
         *
         * <code>int64 matching_group_id = 5;</code>
         *
         * @return The matchingGroupId.
         */
        long getMatchingGroupId();

        /**
         * <pre>
         * 进入玩家组的钥匙
         * </pre>
         *
         * <code>string matching_group_token = 6;</code>
         *
         * @return The matchingGroupToken.
         */
        String getMatchingGroupToken();

        /**
         * <pre>
         * 进入玩家组的钥匙
         * </pre>
         *
         * <code>string matching_group_token = 6;</code>
         *
         * @return The bytes for matchingGroupToken.
         */
        com.google.protobuf.ByteString
        getMatchingGroupTokenBytes();

        /**
         * <pre>
         * 玩家的游戏房间匹配服务器地址
         * </pre>
         *
         * <code>string game_address = 7;</code>
         *
         * @return The gameAddress.
         */
        String getGameAddress();

        /**
         * <pre>
         * 玩家的游戏房间匹配服务器地址
         * </pre>
         *
         * <code>string game_address = 7;</code>
         *
         * @return The bytes for gameAddress.
         */
        com.google.protobuf.ByteString
        getGameAddressBytes();

        /**
         * <code>int32 game_network_type = 8;</code>
         *
         * @return The gameNetworkType.
         */
        int getGameNetworkType();

        /**
         * <pre>
         * 进入房间ID
         * </pre>
         *
         * <code>string game_room_id = 9;</code>
         *
         * @return The gameRoomId.
         */
        String getGameRoomId();

        /**
         * <pre>
         * 进入房间ID
         * </pre>
         *
         * <code>string game_room_id = 9;</code>
         *
         * @return The bytes for gameRoomId.
         */
        com.google.protobuf.ByteString
        getGameRoomIdBytes();

        /**
         * <pre>
         * 进入房间房间钥匙
         * </pre>
         *
         * <code>string game_room_token = 10;</code>
         *
         * @return The gameRoomToken.
         */
        String getGameRoomToken();

        /**
         * <pre>
         * 进入房间房间钥匙
         * </pre>
         *
         * <code>string game_room_token = 10;</code>
         *
         * @return The bytes for gameRoomToken.
         */
        com.google.protobuf.ByteString
        getGameRoomTokenBytes();
    }

    public static final class LobbySettings extends
            com.google.protobuf.GeneratedMessageLite<
                    LobbySettings, LobbySettings.Builder> implements
            LobbySettingsOrBuilder {
        private LobbySettings() {
        }

        public static final int HEARTBEAT_INTERVAL_FIELD_NUMBER = 1;
        private int heartbeatInterval_;

        /**
         * <pre>
         * 心跳包的间隔
         * </pre>
         *
         * <code>int32 heartbeat_interval = 1;</code>
         *
         * @return The heartbeatInterval.
         */
        @Override
        public int getHeartbeatInterval() {
            return heartbeatInterval_;
        }

        /**
         * <pre>
         * 心跳包的间隔
         * </pre>
         *
         * <code>int32 heartbeat_interval = 1;</code>
         *
         * @param value The heartbeatInterval to set.
         */
        private void setHeartbeatInterval(
                int value) {

            heartbeatInterval_ = value;
        }

        /**
         * <pre>
         * 心跳包的间隔
         * </pre>
         *
         * <code>int32 heartbeat_interval = 1;</code>
         */
        private void clearHeartbeatInterval() {

            heartbeatInterval_ = 0;
        }

        public static final int FRIEND_BEAT_INTERVAL_FIELD_NUMBER = 2;
        private int friendBeatInterval_;

        /**
         * <pre>
         * 好友心跳包的间隔
         * </pre>
         *
         * <code>int32 friend_beat_interval = 2;</code>
         *
         * @return The friendBeatInterval.
         */
        @Override
        public int getFriendBeatInterval() {
            return friendBeatInterval_;
        }

        /**
         * <pre>
         * 好友心跳包的间隔
         * </pre>
         *
         * <code>int32 friend_beat_interval = 2;</code>
         *
         * @param value The friendBeatInterval to set.
         */
        private void setFriendBeatInterval(int value) {

            friendBeatInterval_ = value;
        }

        /**
         * <pre>
         * 好友心跳包的间隔
         * </pre>
         *
         * <code>int32 friend_beat_interval = 2;</code>
         */
        private void clearFriendBeatInterval() {

            friendBeatInterval_ = 0;
        }

        public static LobbySettings parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static LobbySettings parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static LobbySettings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LobbySettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LobbySettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LobbySettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LobbySettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LobbySettings parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LobbySettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LobbySettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LobbySettings parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LobbySettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(LobbySettings prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LobbySettings, Builder> implements
                LobbySettingsOrBuilder {
            // Construct using com.fenratia.gkid.network.online.lobby.Lobby.LobbySettings.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 心跳包的间隔
             * </pre>
             *
             * <code>int32 heartbeat_interval = 1;</code>
             *
             * @return The heartbeatInterval.
             */
            @Override
            public int getHeartbeatInterval() {
                return instance.getHeartbeatInterval();
            }

            /**
             * <pre>
             * 心跳包的间隔
             * </pre>
             *
             * <code>int32 heartbeat_interval = 1;</code>
             *
             * @param value The heartbeatInterval to set.
             * @return This builder for chaining.
             */
            public Builder setHeartbeatInterval(int value) {
                copyOnWrite();
                instance.setHeartbeatInterval(value);
                return this;
            }

            /**
             * <pre>
             * 心跳包的间隔
             * </pre>
             *
             * <code>int32 heartbeat_interval = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHeartbeatInterval() {
                copyOnWrite();
                instance.clearHeartbeatInterval();
                return this;
            }

            /**
             * <pre>
             * 好友心跳包的间隔
             * </pre>
             *
             * <code>int32 friend_beat_interval = 2;</code>
             *
             * @return The friendBeatInterval.
             */
            @Override
            public int getFriendBeatInterval() {
                return instance.getFriendBeatInterval();
            }

            /**
             * <pre>
             * 好友心跳包的间隔
             * </pre>
             *
             * <code>int32 friend_beat_interval = 2;</code>
             *
             * @param value The friendBeatInterval to set.
             * @return This builder for chaining.
             */
            public Builder setFriendBeatInterval(int value) {
                copyOnWrite();
                instance.setFriendBeatInterval(value);
                return this;
            }

            /**
             * <pre>
             * 好友心跳包的间隔
             * </pre>
             *
             * <code>int32 friend_beat_interval = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFriendBeatInterval() {
                copyOnWrite();
                instance.clearFriendBeatInterval();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LobbySettings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "heartbeatInterval_",
                            "friendBeatInterval_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004" +
                                    "\u0002\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<LobbySettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (LobbySettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<LobbySettings>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final LobbySettings DEFAULT_INSTANCE;

        static {
            LobbySettings defaultInstance = new LobbySettings();

            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    LobbySettings.class, defaultInstance);
        }

        public static LobbySettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<LobbySettings> PARSER;

        public static com.google.protobuf.Parser<LobbySettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface LobbySettingsOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 心跳包的间隔
         * </pre>
         *
         * <code>int32 heartbeat_interval = 1;</code>
         *
         * @return The heartbeatInterval.
         */
        int getHeartbeatInterval();

        /**
         * <pre>
         * 好友心跳包的间隔
         * </pre>
         *
         * <code>int32 friend_beat_interval = 2;</code>
         *
         * @return The friendBeatInterval.
         */
        int getFriendBeatInterval();
    }
}

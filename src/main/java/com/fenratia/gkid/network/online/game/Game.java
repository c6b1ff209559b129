package com.fenratia.gkid.network.online.game;

import com.fenratia.gkid.network.online.common.Common;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class Game {
  private Game() {}
  public static void registerAllExtensions(
          ExtensionRegistryLite registry) {
  }
  public interface EnterSceneReqOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>string userId = 1;</code>
     */
    String getUserId();
    /**
     * <code>string userId = 1;</code>
     */
    ByteString
    getUserIdBytes();

    /**
     * <code>string avatar = 2;</code>
     */
    String getAvatar();
    /**
     * <code>string avatar = 2;</code>
     */
    ByteString
    getAvatarBytes();

    /**
     * <code>string nickname = 3;</code>
     */
    String getNickname();
    /**
     * <code>string nickname = 3;</code>
     */
    ByteString
    getNicknameBytes();

    /**
     * <code>string roomId = 4;</code>
     */
    String getRoomId();
    /**
     * <code>string roomId = 4;</code>
     */
    ByteString
    getRoomIdBytes();

    /**
     * <code>string roomToken = 5;</code>
     */
    String getRoomToken();
    /**
     * <code>string roomToken = 5;</code>
     */
    ByteString
    getRoomTokenBytes();

    /**
     * <code>string city = 6;</code>
     */
    String getCity();
    /**
     * <code>string city = 6;</code>
     */
    ByteString
    getCityBytes();

    /**
     * <code>int32 level = 7;</code>
     */
    int getLevel();
  }
  public  static final class EnterSceneReq extends
          GeneratedMessageLite<
                  EnterSceneReq, EnterSceneReq.Builder> implements
          EnterSceneReqOrBuilder {
    private EnterSceneReq() {
      userId_ = "";
      avatar_ = "";
      nickname_ = "";
      city_ = "";
      roomId_ = "";
      roomToken_ = "";
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private String userId_;
    /**
     * <code>string userId = 1;</code>
     */
    public String getUserId() {
      return userId_;
    }
    /**
     * <code>string userId = 1;</code>
     */
    public ByteString
    getUserIdBytes() {
      return ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>string userId = 1;</code>
     */
    private void setUserId(
            String value) {
      value.getClass();

      userId_ = value;
    }
    /**
     * <code>string userId = 1;</code>
     */
    private void clearUserId() {

      userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>string userId = 1;</code>
     */
    private void setUserIdBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      userId_ = value.toStringUtf8();

    }

    public static final int AVATAR_FIELD_NUMBER = 2;
    private String avatar_;
    /**
     * <code>string avatar = 2;</code>
     */
    public String getAvatar() {
      return avatar_;
    }
    /**
     * <code>string avatar = 2;</code>
     */
    public ByteString
    getAvatarBytes() {
      return ByteString.copyFromUtf8(avatar_);
    }
    /**
     * <code>string avatar = 2;</code>
     */
    private void setAvatar(
            String value) {
      value.getClass();

      avatar_ = value;
    }
    /**
     * <code>string avatar = 2;</code>
     */
    private void clearAvatar() {

      avatar_ = getDefaultInstance().getAvatar();
    }
    /**
     * <code>string avatar = 2;</code>
     */
    private void setAvatarBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      avatar_ = value.toStringUtf8();

    }

    public static final int NICKNAME_FIELD_NUMBER = 3;
    private String nickname_;
    /**
     * <code>string nickname = 3;</code>
     */
    public String getNickname() {
      return nickname_;
    }
    /**
     * <code>string nickname = 3;</code>
     */
    public ByteString
    getNicknameBytes() {
      return ByteString.copyFromUtf8(nickname_);
    }
    /**
     * <code>string nickname = 3;</code>
     */
    private void setNickname(
            String value) {
      value.getClass();

      nickname_ = value;
    }
    /**
     * <code>string nickname = 3;</code>
     */
    private void clearNickname() {

      nickname_ = getDefaultInstance().getNickname();
    }
    /**
     * <code>string nickname = 3;</code>
     */
    private void setNicknameBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      nickname_ = value.toStringUtf8();

    }

    public static final int ROOM_ID_FIELD_NUMBER = 4;
    private String roomId_;
    /**
     * <code>string roomId = 4;</code>
     */
    public String getRoomId() {
      return roomId_;
    }
    /**
     * <code>string roomId = 4;</code>
     */
    public ByteString
    getRoomIdBytes() {
      return ByteString.copyFromUtf8(roomId_);
    }
    /**
     * <code>string roomId = 4;</code>
     */
    private void setRoomId(
            String value) {
      value.getClass();

      roomId_ = value;
    }
    /**
     * <code>string roomId = 4;</code>
     */
    private void clearRoomId() {

      roomId_ = getDefaultInstance().getRoomId();
    }
    /**
     * <code>string roomId = 4;</code>
     */
    private void setRoomIdBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      roomId_ = value.toStringUtf8();

    }

    public static final int ROOM_TOKEN_FIELD_NUMBER = 5;
    private String roomToken_;
    /**
     * <code>string roomToken = 5;</code>
     */
    public String getRoomToken() {
      return roomToken_;
    }
    /**
     * <code>string roomToken = 5;</code>
     */
    public ByteString
    getRoomTokenBytes() {
      return ByteString.copyFromUtf8(roomToken_);
    }
    /**
     * <code>string roomToken = 5;</code>
     */
    private void setRoomToken(
            String value) {
      value.getClass();

      roomToken_ = value;
    }
    /**
     * <code>string roomToken = 5;</code>
     */
    private void clearRoomToken() {

      roomToken_ = getDefaultInstance().getRoomToken();
    }
    /**
     * <code>string roomToken = 5;</code>
     */
    private void setRoomTokenBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      roomToken_ = value.toStringUtf8();

    }

    public static final int CITY_FIELD_NUMBER = 6;
    private String city_;
    /**
     * <code>string city = 6;</code>
     */
    public String getCity() {
      return city_;
    }
    /**
     * <code>string city = 6;</code>
     */
    public ByteString
    getCityBytes() {
      return ByteString.copyFromUtf8(city_);
    }
    /**
     * <code>string city = 6;</code>
     */
    private void setCity(
            String value) {
      value.getClass();

      city_ = value;
    }
    /**
     * <code>string city = 6;</code>
     */
    private void clearCity() {

      city_ = getDefaultInstance().getCity();
    }
    /**
     * <code>string city = 6;</code>
     */
    private void setCityBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      city_ = value.toStringUtf8();

    }

    public static final int LEVEL_FIELD_NUMBER = 7;
    private int level_;
    /**
     * <code>int32 level = 7;</code>
     */
    public int getLevel() {
      return level_;
    }
    /**
     * <code>int32 level = 7;</code>
     */
    private void setLevel(int value) {

      level_ = value;
    }
    /**
     * <code>int32 level = 7;</code>
     */
    private void clearLevel() {

      level_ = 0;
    }

    public static EnterSceneReq parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static EnterSceneReq parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EnterSceneReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static EnterSceneReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EnterSceneReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static EnterSceneReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EnterSceneReq parseFrom(InputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static EnterSceneReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EnterSceneReq parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static EnterSceneReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EnterSceneReq parseFrom(
            CodedInputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static EnterSceneReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(EnterSceneReq prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    EnterSceneReq, Builder> implements
            EnterSceneReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string userId = 1;</code>
       */
      @Override

      public String getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>string userId = 1;</code>
       */
      @Override

      public ByteString
      getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      /**
       * <code>string userId = 1;</code>
       */
      public Builder setUserId(
              String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>string userId = 1;</code>
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      /**
       * <code>string userId = 1;</code>
       */
      public Builder setUserIdBytes(
              ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      /**
       * <code>string avatar = 2;</code>
       */
      @Override

      public String getAvatar() {
        return instance.getAvatar();
      }
      /**
       * <code>string avatar = 2;</code>
       */
      @Override

      public ByteString
      getAvatarBytes() {
        return instance.getAvatarBytes();
      }
      /**
       * <code>string avatar = 2;</code>
       */
      public Builder setAvatar(
              String value) {
        copyOnWrite();
        instance.setAvatar(value);
        return this;
      }
      /**
       * <code>string avatar = 2;</code>
       */
      public Builder clearAvatar() {
        copyOnWrite();
        instance.clearAvatar();
        return this;
      }
      /**
       * <code>string avatar = 2;</code>
       */
      public Builder setAvatarBytes(
              ByteString value) {
        copyOnWrite();
        instance.setAvatarBytes(value);
        return this;
      }

      /**
       * <code>string nickname = 3;</code>
       */
      @Override

      public String getNickname() {
        return instance.getNickname();
      }
      /**
       * <code>string nickname = 3;</code>
       */
      @Override

      public ByteString
      getNicknameBytes() {
        return instance.getNicknameBytes();
      }
      /**
       * <code>string nickname = 3;</code>
       */
      public Builder setNickname(
              String value) {
        copyOnWrite();
        instance.setNickname(value);
        return this;
      }
      /**
       * <code>string nickname = 3;</code>
       */
      public Builder clearNickname() {
        copyOnWrite();
        instance.clearNickname();
        return this;
      }
      /**
       * <code>string nickname = 3;</code>
       */
      public Builder setNicknameBytes(
              ByteString value) {
        copyOnWrite();
        instance.setNicknameBytes(value);
        return this;
      }

      /**
       * <code>string roomId = 4;</code>
       */
      @Override

      public String getRoomId() {
        return instance.getRoomId();
      }
      /**
       * <code>string roomId = 4;</code>
       */
      @Override

      public ByteString
      getRoomIdBytes() {
        return instance.getRoomIdBytes();
      }
      /**
       * <code>string roomId = 4;</code>
       */
      public Builder setRoomId(
              String value) {
        copyOnWrite();
        instance.setRoomId(value);
        return this;
      }
      /**
       * <code>string roomId = 4;</code>
       */
      public Builder clearRoomId() {
        copyOnWrite();
        instance.clearRoomId();
        return this;
      }
      /**
       * <code>string roomId = 4;</code>
       */
      public Builder setRoomIdBytes(
              ByteString value) {
        copyOnWrite();
        instance.setRoomIdBytes(value);
        return this;
      }

      /**
       * <code>string roomToken = 5;</code>
       */
      @Override

      public String getRoomToken() {
        return instance.getRoomToken();
      }
      /**
       * <code>string roomToken = 5;</code>
       */
      @Override

      public ByteString
      getRoomTokenBytes() {
        return instance.getRoomTokenBytes();
      }
      /**
       * <code>string roomToken = 5;</code>
       */
      public Builder setRoomToken(
              String value) {
        copyOnWrite();
        instance.setRoomToken(value);
        return this;
      }
      /**
       * <code>string roomToken = 5;</code>
       */
      public Builder clearRoomToken() {
        copyOnWrite();
        instance.clearRoomToken();
        return this;
      }
      /**
       * <code>string roomToken = 5;</code>
       */
      public Builder setRoomTokenBytes(
              ByteString value) {
        copyOnWrite();
        instance.setRoomTokenBytes(value);
        return this;
      }

      /**
       * <code>string city = 6;</code>
       */
      @Override

      public String getCity() {
        return instance.getCity();
      }
      /**
       * <code>string city = 6;</code>
       */
      @Override

      public ByteString
      getCityBytes() {
        return instance.getCityBytes();
      }
      /**
       * <code>string city = 6;</code>
       */
      public Builder setCity(
              String value) {
        copyOnWrite();
        instance.setCity(value);
        return this;
      }
      /**
       * <code>string city = 6;</code>
       */
      public Builder clearCity() {
        copyOnWrite();
        instance.clearCity();
        return this;
      }
      /**
       * <code>string city = 6;</code>
       */
      public Builder setCityBytes(
              ByteString value) {
        copyOnWrite();
        instance.setCityBytes(value);
        return this;
      }

      /**
       * <code>int32 level = 7;</code>
       */
      @Override

      public int getLevel() {
        return instance.getLevel();
      }
      /**
       * <code>int32 level = 7;</code>
       */
      public Builder setLevel(int value) {
        copyOnWrite();
        instance.setLevel(value);
        return this;
      }
      /**
       * <code>int32 level = 7;</code>
       */
      public Builder clearLevel() {
        copyOnWrite();
        instance.clearLevel();
        return this;
      }
    }

    @Override

    public final Object dynamicMethod(

            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new EnterSceneReq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "userId_",
                  "avatar_",
                  "nickname_",
                  "roomId_",
                  "roomToken_",
                  "city_",
                  "level_",
          };
          String info =
                  "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<EnterSceneReq> parser = PARSER;
          if (parser == null) {
            synchronized (EnterSceneReq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<EnterSceneReq>(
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


    private static final EnterSceneReq DEFAULT_INSTANCE;
    static {
      EnterSceneReq defaultInstance = new EnterSceneReq();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              EnterSceneReq.class, defaultInstance);
    }

    public static EnterSceneReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EnterSceneReq> PARSER;

    public static Parser<EnterSceneReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface UserInfoOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>string userId = 1;</code>
     */
    String getUserId();
    /**
     * <code>string userId = 1;</code>
     */
    ByteString
    getUserIdBytes();

    /**
     * <code>string avatar = 2;</code>
     */
    String getAvatar();
    /**
     * <code>string avatar = 2;</code>
     */
    ByteString
    getAvatarBytes();

    /**
     * <code>string nickname = 3;</code>
     */
    String getNickname();
    /**
     * <code>string nickname = 3;</code>
     */
    ByteString
    getNicknameBytes();

    /**
     * <code>int32 playerNo = 4;</code>
     */
    int getPlayerNo();

    /**
     * <code>string city = 5;</code>
     */
    String getCity();
    /**
     * <code>string city = 5;</code>
     */
    ByteString
    getCityBytes();

    /**
     * <code>int32 level = 6;</code>
     */
    int getLevel();
  }
  public  static final class UserInfo extends
          GeneratedMessageLite<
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
     * <code>string userId = 1;</code>
     */
    public String getUserId() {
      return userId_;
    }
    /**
     * <code>string userId = 1;</code>
     */
    public ByteString
    getUserIdBytes() {
      return ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>string userId = 1;</code>
     */
    private void setUserId(
            String value) {
      value.getClass();

      userId_ = value;
    }
    /**
     * <code>string userId = 1;</code>
     */
    private void clearUserId() {

      userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>string userId = 1;</code>
     */
    private void setUserIdBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      userId_ = value.toStringUtf8();

    }

    public static final int AVATAR_FIELD_NUMBER = 2;
    private String avatar_;
    /**
     * <code>string avatar = 2;</code>
     */
    public String getAvatar() {
      return avatar_;
    }
    /**
     * <code>string avatar = 2;</code>
     */
    public ByteString
    getAvatarBytes() {
      return ByteString.copyFromUtf8(avatar_);
    }
    /**
     * <code>string avatar = 2;</code>
     */
    private void setAvatar(
            String value) {
      value.getClass();

      avatar_ = value;
    }
    /**
     * <code>string avatar = 2;</code>
     */
    private void clearAvatar() {

      avatar_ = getDefaultInstance().getAvatar();
    }
    /**
     * <code>string avatar = 2;</code>
     */
    private void setAvatarBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      avatar_ = value.toStringUtf8();

    }

    public static final int NICKNAME_FIELD_NUMBER = 3;
    private String nickname_;
    /**
     * <code>string nickname = 3;</code>
     */
    public String getNickname() {
      return nickname_;
    }
    /**
     * <code>string nickname = 3;</code>
     */
    public ByteString
    getNicknameBytes() {
      return ByteString.copyFromUtf8(nickname_);
    }
    /**
     * <code>string nickname = 3;</code>
     */
    private void setNickname(
            String value) {
      value.getClass();

      nickname_ = value;
    }
    /**
     * <code>string nickname = 3;</code>
     */
    private void clearNickname() {

      nickname_ = getDefaultInstance().getNickname();
    }
    /**
     * <code>string nickname = 3;</code>
     */
    private void setNicknameBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      nickname_ = value.toStringUtf8();

    }

    public static final int PLAYER_NO_FIELD_NUMBER = 4;
    private int playerNo_;
    /**
     * <code>int32 playerNo = 4;</code>
     */
    public int getPlayerNo() {
      return playerNo_;
    }
    /**
     * <code>int32 playerNo = 4;</code>
     */
    private void setPlayerNo(int value) {

      playerNo_ = value;
    }
    /**
     * <code>int32 playerNo = 4;</code>
     */
    private void clearPlayerNo() {

      playerNo_ = 0;
    }

    public static final int CITY_FIELD_NUMBER = 5;
    private String city_;
    /**
     * <code>string city = 5;</code>
     */
    public String getCity() {
      return city_;
    }
    /**
     * <code>string city = 5;</code>
     */
    public ByteString
    getCityBytes() {
      return ByteString.copyFromUtf8(city_);
    }
    /**
     * <code>string city = 5;</code>
     */
    private void setCity(
            String value) {
      value.getClass();

      city_ = value;
    }
    /**
     * <code>string city = 5;</code>
     */
    private void clearCity() {

      city_ = getDefaultInstance().getCity();
    }
    /**
     * <code>string city = 5;</code>
     */
    private void setCityBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      city_ = value.toStringUtf8();

    }

    public static final int LEVEL_FIELD_NUMBER = 6;
    private int level_;
    /**
     * <code>int32 level = 6;</code>
     */
    public int getLevel() {
      return level_;
    }
    /**
     * <code>int32 level = 6;</code>
     */
    private void setLevel(int value) {

      level_ = value;
    }
    /**
     * <code>int32 level = 6;</code>
     */
    private void clearLevel() {

      level_ = 0;
    }

    public static UserInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserInfo parseFrom(InputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UserInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserInfo parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UserInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserInfo parseFrom(
            CodedInputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UserInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UserInfo prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UserInfo, Builder> implements
            UserInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string userId = 1;</code>
       */
      @Override

      public String getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>string userId = 1;</code>
       */
      @Override

      public ByteString
      getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      /**
       * <code>string userId = 1;</code>
       */
      public Builder setUserId(
              String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>string userId = 1;</code>
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      /**
       * <code>string userId = 1;</code>
       */
      public Builder setUserIdBytes(
              ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      /**
       * <code>string avatar = 2;</code>
       */
      @Override

      public String getAvatar() {
        return instance.getAvatar();
      }
      /**
       * <code>string avatar = 2;</code>
       */
      @Override

      public ByteString
      getAvatarBytes() {
        return instance.getAvatarBytes();
      }
      /**
       * <code>string avatar = 2;</code>
       */
      public Builder setAvatar(
              String value) {
        copyOnWrite();
        instance.setAvatar(value);
        return this;
      }
      /**
       * <code>string avatar = 2;</code>
       */
      public Builder clearAvatar() {
        copyOnWrite();
        instance.clearAvatar();
        return this;
      }
      /**
       * <code>string avatar = 2;</code>
       */
      public Builder setAvatarBytes(
              ByteString value) {
        copyOnWrite();
        instance.setAvatarBytes(value);
        return this;
      }

      /**
       * <code>string nickname = 3;</code>
       */
      @Override

      public String getNickname() {
        return instance.getNickname();
      }
      /**
       * <code>string nickname = 3;</code>
       */
      @Override

      public ByteString
      getNicknameBytes() {
        return instance.getNicknameBytes();
      }
      /**
       * <code>string nickname = 3;</code>
       */
      public Builder setNickname(
              String value) {
        copyOnWrite();
        instance.setNickname(value);
        return this;
      }
      /**
       * <code>string nickname = 3;</code>
       */
      public Builder clearNickname() {
        copyOnWrite();
        instance.clearNickname();
        return this;
      }
      /**
       * <code>string nickname = 3;</code>
       */
      public Builder setNicknameBytes(
              ByteString value) {
        copyOnWrite();
        instance.setNicknameBytes(value);
        return this;
      }

      /**
       * <code>int32 playerNo = 4;</code>
       */
      @Override

      public int getPlayerNo() {
        return instance.getPlayerNo();
      }
      /**
       * <code>int32 playerNo = 4;</code>
       */
      public Builder setPlayerNo(int value) {
        copyOnWrite();
        instance.setPlayerNo(value);
        return this;
      }
      /**
       * <code>int32 playerNo = 4;</code>
       */
      public Builder clearPlayerNo() {
        copyOnWrite();
        instance.clearPlayerNo();
        return this;
      }

      /**
       * <code>string city = 5;</code>
       */
      @Override

      public String getCity() {
        return instance.getCity();
      }
      /**
       * <code>string city = 5;</code>
       */
      @Override

      public ByteString
      getCityBytes() {
        return instance.getCityBytes();
      }
      /**
       * <code>string city = 5;</code>
       */
      public Builder setCity(
              String value) {
        copyOnWrite();
        instance.setCity(value);
        return this;
      }
      /**
       * <code>string city = 5;</code>
       */
      public Builder clearCity() {
        copyOnWrite();
        instance.clearCity();
        return this;
      }
      /**
       * <code>string city = 5;</code>
       */
      public Builder setCityBytes(
              ByteString value) {
        copyOnWrite();
        instance.setCityBytes(value);
        return this;
      }

      /**
       * <code>int32 level = 6;</code>
       */
      @Override

      public int getLevel() {
        return instance.getLevel();
      }
      /**
       * <code>int32 level = 6;</code>
       */
      public Builder setLevel(int value) {
        copyOnWrite();
        instance.setLevel(value);
        return this;
      }
      /**
       * <code>int32 level = 6;</code>
       */
      public Builder clearLevel() {
        copyOnWrite();
        instance.clearLevel();
        return this;
      }
    }

    @Override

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
          Object[] objects = new Object[] {
                  "userId_",
                  "avatar_",
                  "nickname_",
                  "playerNo_",
                  "city_",
                  "level_",
          };
          String info =
                  "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0004\u0005\u0208\u0006\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<UserInfo> parser = PARSER;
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
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              UserInfo.class, defaultInstance);
    }

    public static UserInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserInfo> PARSER;

    public static Parser<UserInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface UserListRspOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>int64 seed = 1;</code>
     */
    long getSeed();

    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    List<UserInfo>
    getUsersList();
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    UserInfo getUsers(int index);
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    int getUsersCount();
  }
  public  static final class UserListRsp extends
          GeneratedMessageLite<
                  UserListRsp, UserListRsp.Builder> implements
          UserListRspOrBuilder {
    private UserListRsp() {
      users_ = emptyProtobufList();
    }
    public static final int SEED_FIELD_NUMBER = 1;
    private long seed_;
    /**
     * <code>int64 seed = 1;</code>
     */
    public long getSeed() {
      return seed_;
    }
    /**
     * <code>int64 seed = 1;</code>
     */
    private void setSeed(long value) {

      seed_ = value;
    }
    /**
     * <code>int64 seed = 1;</code>
     */
    private void clearSeed() {

      seed_ = 0L;
    }

    public static final int USERS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<UserInfo> users_;
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    public List<UserInfo> getUsersList() {
      return users_;
    }
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    public List<? extends UserInfoOrBuilder>
    getUsersOrBuilderList() {
      return users_;
    }
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    public int getUsersCount() {
      return users_.size();
    }
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    public UserInfo getUsers(int index) {
      return users_.get(index);
    }
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    public UserInfoOrBuilder getUsersOrBuilder(
            int index) {
      return users_.get(index);
    }
    private void ensureUsersIsMutable() {
      Internal.ProtobufList<UserInfo> tmp = users_;
      if (!tmp.isModifiable()) {
        users_ =
                GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    private void setUsers(
            int index, UserInfo value) {
      value.getClass();
      ensureUsersIsMutable();
      users_.set(index, value);
    }
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    private void addUsers(UserInfo value) {
      value.getClass();
      ensureUsersIsMutable();
      users_.add(value);
    }
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    private void addUsers(
            int index, UserInfo value) {
      value.getClass();
      ensureUsersIsMutable();
      users_.add(index, value);
    }
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    private void addAllUsers(
            Iterable<? extends UserInfo> values) {
      ensureUsersIsMutable();
      AbstractMessageLite.addAll(
              values, users_);
    }
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    private void clearUsers() {
      users_ = emptyProtobufList();
    }
    /**
     * <code>repeated UserInfo users = 2;</code>
     */
    private void removeUsers(int index) {
      ensureUsersIsMutable();
      users_.remove(index);
    }

    public static UserListRsp parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserListRsp parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserListRsp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserListRsp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserListRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserListRsp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserListRsp parseFrom(InputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UserListRsp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserListRsp parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UserListRsp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserListRsp parseFrom(
            CodedInputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UserListRsp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UserListRsp prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UserListRsp, Builder> implements
            UserListRspOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 seed = 1;</code>
       */
      @Override

      public long getSeed() {
        return instance.getSeed();
      }
      /**
       * <code>int64 seed = 1;</code>
       */
      public Builder setSeed(long value) {
        copyOnWrite();
        instance.setSeed(value);
        return this;
      }
      /**
       * <code>int64 seed = 1;</code>
       */
      public Builder clearSeed() {
        copyOnWrite();
        instance.clearSeed();
        return this;
      }

      /**
       * <code>repeated UserInfo users = 2;</code>
       */
      @Override

      public List<UserInfo> getUsersList() {
        return Collections.unmodifiableList(
                instance.getUsersList());
      }
      /**
       * <code>repeated UserInfo users = 2;</code>
       */
      @Override

      public int getUsersCount() {
        return instance.getUsersCount();
      }/**
       * <code>repeated UserInfo users = 2;</code>
       */
      @Override

      public UserInfo getUsers(int index) {
        return instance.getUsers(index);
      }
      /**
       * <code>repeated UserInfo users = 2;</code>
       */
      public Builder setUsers(
              int index, UserInfo value) {
        copyOnWrite();
        instance.setUsers(index, value);
        return this;
      }
      /**
       * <code>repeated UserInfo users = 2;</code>
       */
      public Builder setUsers(
              int index, UserInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setUsers(index,
                builderForValue.build());
        return this;
      }
      /**
       * <code>repeated UserInfo users = 2;</code>
       */
      public Builder addUsers(UserInfo value) {
        copyOnWrite();
        instance.addUsers(value);
        return this;
      }
      /**
       * <code>repeated UserInfo users = 2;</code>
       */
      public Builder addUsers(
              int index, UserInfo value) {
        copyOnWrite();
        instance.addUsers(index, value);
        return this;
      }
      /**
       * <code>repeated UserInfo users = 2;</code>
       */
      public Builder addUsers(
              UserInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addUsers(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated UserInfo users = 2;</code>
       */
      public Builder addUsers(
              int index, UserInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addUsers(index,
                builderForValue.build());
        return this;
      }
      /**
       * <code>repeated UserInfo users = 2;</code>
       */
      public Builder addAllUsers(
              Iterable<? extends UserInfo> values) {
        copyOnWrite();
        instance.addAllUsers(values);
        return this;
      }
      /**
       * <code>repeated UserInfo users = 2;</code>
       */
      public Builder clearUsers() {
        copyOnWrite();
        instance.clearUsers();
        return this;
      }
      /**
       * <code>repeated UserInfo users = 2;</code>
       */
      public Builder removeUsers(int index) {
        copyOnWrite();
        instance.removeUsers(index);
        return this;
      }
    }

    @Override

    public final Object dynamicMethod(

            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UserListRsp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "seed_",
                  "users_",
                  UserInfo.class,
          };
          String info =
                  "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u0002\u0002\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<UserListRsp> parser = PARSER;
          if (parser == null) {
            synchronized (UserListRsp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<UserListRsp>(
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


    private static final UserListRsp DEFAULT_INSTANCE;
    static {
      UserListRsp defaultInstance = new UserListRsp();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              UserListRsp.class, defaultInstance);
    }

    public static UserListRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserListRsp> PARSER;

    public static Parser<UserListRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface UserStatusOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>int32 playerNo = 1;</code>
     */
    int getPlayerNo();

    /**
     * <code>int32 status = 2;</code>
     */
    int getStatus();
  }
  public  static final class UserStatus extends
          GeneratedMessageLite<
                  UserStatus, UserStatus.Builder> implements
          UserStatusOrBuilder {
    private UserStatus() {
    }
    public enum Status
            implements Internal.EnumLite {
      /**
       * <code>STATUS_UNDEFINED = 0;</code>
       */
      STATUS_UNDEFINED(0),
      /**
       * <code>ONLINE = 1;</code>
       */
      ONLINE(1),
      /**
       * <code>MATCHED = 2;</code>
       */
      MATCHED(2),
      /**
       * <code>READY = 3;</code>
       */
      READY(3),
      /**
       * <code>PLAYING = 4;</code>
       */
      PLAYING(4),
      /**
       * <code>DONE = 5;</code>
       */
      DONE(5),
      /**
       * <code>OFFLINE = 6;</code>
       */
      OFFLINE(6),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>STATUS_UNDEFINED = 0;</code>
       */
      public static final int STATUS_UNDEFINED_VALUE = 0;
      /**
       * <code>ONLINE = 1;</code>
       */
      public static final int ONLINE_VALUE = 1;
      /**
       * <code>MATCHED = 2;</code>
       */
      public static final int MATCHED_VALUE = 2;
      /**
       * <code>READY = 3;</code>
       */
      public static final int READY_VALUE = 3;
      /**
       * <code>PLAYING = 4;</code>
       */
      public static final int PLAYING_VALUE = 4;
      /**
       * <code>DONE = 5;</code>
       */
      public static final int DONE_VALUE = 5;
      /**
       * <code>OFFLINE = 6;</code>
       */
      public static final int OFFLINE_VALUE = 6;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
                  "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Status valueOf(int value) {
        return forNumber(value);
      }

      public static Status forNumber(int value) {
        switch (value) {
          case 0: return STATUS_UNDEFINED;
          case 1: return ONLINE;
          case 2: return MATCHED;
          case 3: return READY;
          case 4: return PLAYING;
          case 5: return DONE;
          case 6: return OFFLINE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Status>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
              Status> internalValueMap =
              new Internal.EnumLiteMap<Status>() {
                @Override

                public Status findValueByNumber(int number) {
                  return Status.forNumber(number);
                }
              };

      public static Internal.EnumVerifier
      internalGetVerifier() {
        return StatusVerifier.INSTANCE;
      }

      public static final class StatusVerifier implements
              Internal.EnumVerifier {
        static final Internal.EnumVerifier
                INSTANCE = new StatusVerifier();
        @Override
        public boolean isInRange(int number) {
          return Status.forNumber(number) != null;
        }

        private StatusVerifier() {}
      };

      private final int value;

      private Status(int value) {
        this.value = value;
      }
    }

    public static final int PLAYER_NO_FIELD_NUMBER = 1;
    private int playerNo_;
    /**
     * <code>int32 playerNo = 1;</code>
     */
    public int getPlayerNo() {
      return playerNo_;
    }
    /**
     * <code>int32 playerNo = 1;</code>
     */
    private void setPlayerNo(int value) {

      playerNo_ = value;
    }
    /**
     * <code>int32 playerNo = 1;</code>
     */
    private void clearPlayerNo() {

      playerNo_ = 0;
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;
    /**
     * <code>int32 status = 2;</code>
     */
    public int getStatus() {
      return status_;
    }
    /**
     * <code>int32 status = 2;</code>
     */
    private void setStatus(int value) {
      status_ = value;
    }
    /**
     * <code>int32 status = 2;</code>
     */
    private void clearStatus() {

      status_ = 0;
    }

    public static UserStatus parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserStatus parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserStatus parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserStatus parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserStatus parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserStatus parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserStatus parseFrom(InputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UserStatus parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserStatus parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UserStatus parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserStatus parseFrom(
            CodedInputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UserStatus parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UserStatus prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UserStatus, Builder> implements
            UserStatusOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 playerNo = 1;</code>
       */
      @Override

      public int getPlayerNo() {
        return instance.getPlayerNo();
      }
      /**
       * <code>int32 playerNo = 1;</code>
       */
      public Builder setPlayerNo(int value) {
        copyOnWrite();
        instance.setPlayerNo(value);
        return this;
      }
      /**
       * <code>int32 playerNo = 1;</code>
       */
      public Builder clearPlayerNo() {
        copyOnWrite();
        instance.clearPlayerNo();
        return this;
      }

      /**
       * <code>int32 status = 2;</code>
       */
      @Override
      public int getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>int32 status = 2;</code>
       */
      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>int32 status = 2;</code>
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }
    }

    @Override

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
          Object[] objects = new Object[] {
                  "playerNo_",
                  "status_",
          };
          String info =
                  "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0004\u0002\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<UserStatus> parser = PARSER;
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
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              UserStatus.class, defaultInstance);
    }

    public static UserStatus getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserStatus> PARSER;

    public static Parser<UserStatus> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AllUserStatusRspOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    List<UserStatus>
    getUserStatusList();
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    UserStatus getUserStatus(int index);
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    int getUserStatusCount();
  }
  public  static final class AllUserStatusRsp extends
          GeneratedMessageLite<
                  AllUserStatusRsp, AllUserStatusRsp.Builder> implements
          AllUserStatusRspOrBuilder {
    private AllUserStatusRsp() {
      userStatus_ = emptyProtobufList();
    }
    public static final int USER_STATUS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<UserStatus> userStatus_;
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    public List<UserStatus> getUserStatusList() {
      return userStatus_;
    }
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    public List<? extends UserStatusOrBuilder>
    getUserStatusOrBuilderList() {
      return userStatus_;
    }
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    public int getUserStatusCount() {
      return userStatus_.size();
    }
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    public UserStatus getUserStatus(int index) {
      return userStatus_.get(index);
    }
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    public UserStatusOrBuilder getUserStatusOrBuilder(
            int index) {
      return userStatus_.get(index);
    }
    private void ensureUserStatusIsMutable() {
      Internal.ProtobufList<UserStatus> tmp = userStatus_;
      if (!tmp.isModifiable()) {
        userStatus_ =
                GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    private void setUserStatus(
            int index, UserStatus value) {
      value.getClass();
      ensureUserStatusIsMutable();
      userStatus_.set(index, value);
    }
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    private void addUserStatus(UserStatus value) {
      value.getClass();
      ensureUserStatusIsMutable();
      userStatus_.add(value);
    }
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    private void addUserStatus(
            int index, UserStatus value) {
      value.getClass();
      ensureUserStatusIsMutable();
      userStatus_.add(index, value);
    }
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    private void addAllUserStatus(
            Iterable<? extends UserStatus> values) {
      ensureUserStatusIsMutable();
      AbstractMessageLite.addAll(
              values, userStatus_);
    }
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    private void clearUserStatus() {
      userStatus_ = emptyProtobufList();
    }
    /**
     * <code>repeated UserStatus userStatus = 1;</code>
     */
    private void removeUserStatus(int index) {
      ensureUserStatusIsMutable();
      userStatus_.remove(index);
    }

    public static AllUserStatusRsp parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AllUserStatusRsp parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AllUserStatusRsp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AllUserStatusRsp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AllUserStatusRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AllUserStatusRsp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AllUserStatusRsp parseFrom(InputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AllUserStatusRsp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AllUserStatusRsp parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AllUserStatusRsp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AllUserStatusRsp parseFrom(
            CodedInputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AllUserStatusRsp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AllUserStatusRsp prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AllUserStatusRsp, Builder> implements
            AllUserStatusRspOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      @Override

      public List<UserStatus> getUserStatusList() {
        return Collections.unmodifiableList(
                instance.getUserStatusList());
      }
      /**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      @Override

      public int getUserStatusCount() {
        return instance.getUserStatusCount();
      }/**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      @Override

      public UserStatus getUserStatus(int index) {
        return instance.getUserStatus(index);
      }
      /**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      public Builder setUserStatus(
              int index, UserStatus value) {
        copyOnWrite();
        instance.setUserStatus(index, value);
        return this;
      }
      /**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      public Builder setUserStatus(
              int index, UserStatus.Builder builderForValue) {
        copyOnWrite();
        instance.setUserStatus(index,
                builderForValue.build());
        return this;
      }
      /**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      public Builder addUserStatus(UserStatus value) {
        copyOnWrite();
        instance.addUserStatus(value);
        return this;
      }
      /**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      public Builder addUserStatus(
              int index, UserStatus value) {
        copyOnWrite();
        instance.addUserStatus(index, value);
        return this;
      }
      /**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      public Builder addUserStatus(
              UserStatus.Builder builderForValue) {
        copyOnWrite();
        instance.addUserStatus(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      public Builder addUserStatus(
              int index, UserStatus.Builder builderForValue) {
        copyOnWrite();
        instance.addUserStatus(index,
                builderForValue.build());
        return this;
      }
      /**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      public Builder addAllUserStatus(
              Iterable<? extends UserStatus> values) {
        copyOnWrite();
        instance.addAllUserStatus(values);
        return this;
      }
      /**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      public Builder clearUserStatus() {
        copyOnWrite();
        instance.clearUserStatus();
        return this;
      }
      /**
       * <code>repeated UserStatus userStatus = 1;</code>
       */
      public Builder removeUserStatus(int index) {
        copyOnWrite();
        instance.removeUserStatus(index);
        return this;
      }
    }

    @Override

    public final Object dynamicMethod(

            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AllUserStatusRsp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "userStatus_",
                  UserStatus.class,
          };
          String info =
                  "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AllUserStatusRsp> parser = PARSER;
          if (parser == null) {
            synchronized (AllUserStatusRsp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<AllUserStatusRsp>(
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


    private static final AllUserStatusRsp DEFAULT_INSTANCE;
    static {
      AllUserStatusRsp defaultInstance = new AllUserStatusRsp();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              AllUserStatusRsp.class, defaultInstance);
    }

    public static AllUserStatusRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AllUserStatusRsp> PARSER;

    public static Parser<AllUserStatusRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GameStartRspOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>int64 seed = 1;</code>
     */
    long getSeed();
  }
  public  static final class GameStartRsp extends
          GeneratedMessageLite<
                  GameStartRsp, GameStartRsp.Builder> implements
          GameStartRspOrBuilder {
    private GameStartRsp() {
    }
    public static final int SEED_FIELD_NUMBER = 1;
    private long seed_;
    /**
     * <code>int64 seed = 1;</code>
     */
    public long getSeed() {
      return seed_;
    }
    /**
     * <code>int64 seed = 1;</code>
     */
    private void setSeed(long value) {

      seed_ = value;
    }
    /**
     * <code>int64 seed = 1;</code>
     */
    private void clearSeed() {

      seed_ = 0L;
    }

    public static GameStartRsp parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameStartRsp parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameStartRsp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameStartRsp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameStartRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameStartRsp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameStartRsp parseFrom(InputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GameStartRsp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameStartRsp parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameStartRsp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameStartRsp parseFrom(
            CodedInputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GameStartRsp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GameStartRsp prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GameStartRsp, Builder> implements
            GameStartRspOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 seed = 1;</code>
       */
      @Override

      public long getSeed() {
        return instance.getSeed();
      }
      /**
       * <code>int64 seed = 1;</code>
       */
      public Builder setSeed(long value) {
        copyOnWrite();
        instance.setSeed(value);
        return this;
      }
      /**
       * <code>int64 seed = 1;</code>
       */
      public Builder clearSeed() {
        copyOnWrite();
        instance.clearSeed();
        return this;
      }
    }

    @Override

    public final Object dynamicMethod(

            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GameStartRsp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "seed_",
          };
          String info =
                  "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GameStartRsp> parser = PARSER;
          if (parser == null) {
            synchronized (GameStartRsp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<GameStartRsp>(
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


    private static final GameStartRsp DEFAULT_INSTANCE;
    static {
      GameStartRsp defaultInstance = new GameStartRsp();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              GameStartRsp.class, defaultInstance);
    }

    public static GameStartRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GameStartRsp> PARSER;

    public static Parser<GameStartRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GameFrameInputReqOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>int32 cFrameNo = 1;</code>
     */
    int getCFrameNo();

    /**
     * <code>int32 playerNo = 2;</code>
     */
    int getPlayerNo();

    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    List<Common.Point>
    getBodyPointsList();
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    Common.Point getBodyPoints(int index);
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    int getBodyPointsCount();
  }
  public  static final class GameFrameInputReq extends
          GeneratedMessageLite<
                  GameFrameInputReq, GameFrameInputReq.Builder> implements
          GameFrameInputReqOrBuilder {
    private GameFrameInputReq() {
      bodyPoints_ = emptyProtobufList();
    }
    public static final int C_FRAME_NO_FIELD_NUMBER = 1;
    private int cFrameNo_;
    /**
     * <code>int32 cFrameNo = 1;</code>
     */
    public int getCFrameNo() {
      return cFrameNo_;
    }
    /**
     * <code>int32 cFrameNo = 1;</code>
     */
    private void setCFrameNo(int value) {

      cFrameNo_ = value;
    }
    /**
     * <code>int32 cFrameNo = 1;</code>
     */
    private void clearCFrameNo() {

      cFrameNo_ = 0;
    }

    public static final int PLAYER_NO_FIELD_NUMBER = 2;
    private int playerNo_;
    /**
     * <code>int32 playerNo = 2;</code>
     */
    public int getPlayerNo() {
      return playerNo_;
    }
    /**
     * <code>int32 playerNo = 2;</code>
     */
    private void setPlayerNo(int value) {

      playerNo_ = value;
    }
    /**
     * <code>int32 playerNo = 2;</code>
     */
    private void clearPlayerNo() {

      playerNo_ = 0;
    }

    public static final int BODYPOINTS_FIELD_NUMBER = 10;
    private Internal.ProtobufList<Common.Point> bodyPoints_;
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    public List<Common.Point> getBodyPointsList() {
      return bodyPoints_;
    }
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    public List<? extends Common.PointOrBuilder>
    getBodyPointsOrBuilderList() {
      return bodyPoints_;
    }
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    public int getBodyPointsCount() {
      return bodyPoints_.size();
    }
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    public Common.Point getBodyPoints(int index) {
      return bodyPoints_.get(index);
    }
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    public Common.PointOrBuilder getBodyPointsOrBuilder(
            int index) {
      return bodyPoints_.get(index);
    }
    private void ensureBodyPointsIsMutable() {
      Internal.ProtobufList<Common.Point> tmp = bodyPoints_;
      if (!tmp.isModifiable()) {
        bodyPoints_ =
                GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    private void setBodyPoints(
            int index, Common.Point value) {
      value.getClass();
      ensureBodyPointsIsMutable();
      bodyPoints_.set(index, value);
    }
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    private void addBodyPoints(Common.Point value) {
      value.getClass();
      ensureBodyPointsIsMutable();
      bodyPoints_.add(value);
    }
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    private void addBodyPoints(
            int index, Common.Point value) {
      value.getClass();
      ensureBodyPointsIsMutable();
      bodyPoints_.add(index, value);
    }
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    private void addAllBodyPoints(
            Iterable<? extends Common.Point> values) {
      ensureBodyPointsIsMutable();
      AbstractMessageLite.addAll(
              values, bodyPoints_);
    }
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    private void clearBodyPoints() {
      bodyPoints_ = emptyProtobufList();
    }
    /**
     * <code>repeated Common.Point bodyPoints = 10;</code>
     */
    private void removeBodyPoints(int index) {
      ensureBodyPointsIsMutable();
      bodyPoints_.remove(index);
    }

    public static GameFrameInputReq parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameInputReq parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameInputReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameInputReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameInputReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameInputReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameInputReq parseFrom(InputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameInputReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameFrameInputReq parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameInputReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameFrameInputReq parseFrom(
            CodedInputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameInputReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GameFrameInputReq prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GameFrameInputReq, Builder> implements
            GameFrameInputReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 cFrameNo = 1;</code>
       */
      @Override

      public int getCFrameNo() {
        return instance.getCFrameNo();
      }
      /**
       * <code>int32 cFrameNo = 1;</code>
       */
      public Builder setCFrameNo(int value) {
        copyOnWrite();
        instance.setCFrameNo(value);
        return this;
      }
      /**
       * <code>int32 cFrameNo = 1;</code>
       */
      public Builder clearCFrameNo() {
        copyOnWrite();
        instance.clearCFrameNo();
        return this;
      }

      /**
       * <code>int32 playerNo = 2;</code>
       */
      @Override

      public int getPlayerNo() {
        return instance.getPlayerNo();
      }
      /**
       * <code>int32 playerNo = 2;</code>
       */
      public Builder setPlayerNo(int value) {
        copyOnWrite();
        instance.setPlayerNo(value);
        return this;
      }
      /**
       * <code>int32 playerNo = 2;</code>
       */
      public Builder clearPlayerNo() {
        copyOnWrite();
        instance.clearPlayerNo();
        return this;
      }

      /**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      @Override

      public List<Common.Point> getBodyPointsList() {
        return Collections.unmodifiableList(
                instance.getBodyPointsList());
      }
      /**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      @Override

      public int getBodyPointsCount() {
        return instance.getBodyPointsCount();
      }/**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      @Override

      public Common.Point getBodyPoints(int index) {
        return instance.getBodyPoints(index);
      }
      /**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      public Builder setBodyPoints(
              int index, Common.Point value) {
        copyOnWrite();
        instance.setBodyPoints(index, value);
        return this;
      }
      /**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      public Builder setBodyPoints(
              int index, Common.Point.Builder builderForValue) {
        copyOnWrite();
        instance.setBodyPoints(index,
                builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      public Builder addBodyPoints(Common.Point value) {
        copyOnWrite();
        instance.addBodyPoints(value);
        return this;
      }
      /**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      public Builder addBodyPoints(
              int index, Common.Point value) {
        copyOnWrite();
        instance.addBodyPoints(index, value);
        return this;
      }
      /**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      public Builder addBodyPoints(
              Common.Point.Builder builderForValue) {
        copyOnWrite();
        instance.addBodyPoints(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      public Builder addBodyPoints(
              int index, Common.Point.Builder builderForValue) {
        copyOnWrite();
        instance.addBodyPoints(index,
                builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      public Builder addAllBodyPoints(
              Iterable<? extends Common.Point> values) {
        copyOnWrite();
        instance.addAllBodyPoints(values);
        return this;
      }
      /**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      public Builder clearBodyPoints() {
        copyOnWrite();
        instance.clearBodyPoints();
        return this;
      }
      /**
       * <code>repeated Common.Point bodyPoints = 10;</code>
       */
      public Builder removeBodyPoints(int index) {
        copyOnWrite();
        instance.removeBodyPoints(index);
        return this;
      }
    }

    @Override

    public final Object dynamicMethod(

            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GameFrameInputReq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "cFrameNo_",
                  "playerNo_",
                  "bodyPoints_",
                  Common.Point.class,
          };
          String info =
                  "\0\u0003\0\0\u0001\n\u0003\0\u0001\0\u0001\u0004\u0002\u0004\n\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GameFrameInputReq> parser = PARSER;
          if (parser == null) {
            synchronized (GameFrameInputReq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<GameFrameInputReq>(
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


    private static final GameFrameInputReq DEFAULT_INSTANCE;
    static {
      GameFrameInputReq defaultInstance = new GameFrameInputReq();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              GameFrameInputReq.class, defaultInstance);
    }

    public static GameFrameInputReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GameFrameInputReq> PARSER;

    public static Parser<GameFrameInputReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GameFrameOutputRspOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>int32 sFrameNo = 1;</code>
     */
    int getSFrameNo();

    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    List<GameFrameInputReq>
    getGameFramesList();
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    GameFrameInputReq getGameFrames(int index);
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    int getGameFramesCount();
  }
  public  static final class GameFrameOutputRsp extends
          GeneratedMessageLite<
                  GameFrameOutputRsp, GameFrameOutputRsp.Builder> implements
          GameFrameOutputRspOrBuilder {
    private GameFrameOutputRsp() {
      gameFrames_ = emptyProtobufList();
    }
    public static final int S_FRAME_NO_FIELD_NUMBER = 1;
    private int sFrameNo_;
    /**
     * <code>int32 sFrameNo = 1;</code>
     */
    public int getSFrameNo() {
      return sFrameNo_;
    }
    /**
     * <code>int32 sFrameNo = 1;</code>
     */
    private void setSFrameNo(int value) {

      sFrameNo_ = value;
    }
    /**
     * <code>int32 sFrameNo = 1;</code>
     */
    private void clearSFrameNo() {

      sFrameNo_ = 0;
    }

    public static final int GAME_FRAMES_FIELD_NUMBER = 10;
    private Internal.ProtobufList<GameFrameInputReq> gameFrames_;
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    public List<GameFrameInputReq> getGameFramesList() {
      return gameFrames_;
    }
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    public List<? extends GameFrameInputReqOrBuilder>
    getGameFramesOrBuilderList() {
      return gameFrames_;
    }
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    public int getGameFramesCount() {
      return gameFrames_.size();
    }
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    public GameFrameInputReq getGameFrames(int index) {
      return gameFrames_.get(index);
    }
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    public GameFrameInputReqOrBuilder getGameFramesOrBuilder(
            int index) {
      return gameFrames_.get(index);
    }
    private void ensureGameFramesIsMutable() {
      Internal.ProtobufList<GameFrameInputReq> tmp = gameFrames_;
      if (!tmp.isModifiable()) {
        gameFrames_ =
                GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    private void setGameFrames(
            int index, GameFrameInputReq value) {
      value.getClass();
      ensureGameFramesIsMutable();
      gameFrames_.set(index, value);
    }
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    private void addGameFrames(GameFrameInputReq value) {
      value.getClass();
      ensureGameFramesIsMutable();
      gameFrames_.add(value);
    }
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    private void addGameFrames(
            int index, GameFrameInputReq value) {
      value.getClass();
      ensureGameFramesIsMutable();
      gameFrames_.add(index, value);
    }
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    private void addAllGameFrames(
            Iterable<? extends GameFrameInputReq> values) {
      ensureGameFramesIsMutable();
      AbstractMessageLite.addAll(
              values, gameFrames_);
    }
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    private void clearGameFrames() {
      gameFrames_ = emptyProtobufList();
    }
    /**
     * <code>repeated GameFrameInputReq gameFrames = 10;</code>
     */
    private void removeGameFrames(int index) {
      ensureGameFramesIsMutable();
      gameFrames_.remove(index);
    }

    public static GameFrameOutputRsp parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameOutputRsp parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameOutputRsp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameOutputRsp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameOutputRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameOutputRsp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameOutputRsp parseFrom(InputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameOutputRsp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameFrameOutputRsp parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameOutputRsp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameFrameOutputRsp parseFrom(
            CodedInputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameOutputRsp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GameFrameOutputRsp prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GameFrameOutputRsp, Builder> implements
            GameFrameOutputRspOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 sFrameNo = 1;</code>
       */
      @Override

      public int getSFrameNo() {
        return instance.getSFrameNo();
      }
      /**
       * <code>int32 sFrameNo = 1;</code>
       */
      public Builder setSFrameNo(int value) {
        copyOnWrite();
        instance.setSFrameNo(value);
        return this;
      }
      /**
       * <code>int32 sFrameNo = 1;</code>
       */
      public Builder clearSFrameNo() {
        copyOnWrite();
        instance.clearSFrameNo();
        return this;
      }

      /**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      @Override

      public List<GameFrameInputReq> getGameFramesList() {
        return Collections.unmodifiableList(
                instance.getGameFramesList());
      }
      /**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      @Override

      public int getGameFramesCount() {
        return instance.getGameFramesCount();
      }/**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      @Override

      public GameFrameInputReq getGameFrames(int index) {
        return instance.getGameFrames(index);
      }
      /**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      public Builder setGameFrames(
              int index, GameFrameInputReq value) {
        copyOnWrite();
        instance.setGameFrames(index, value);
        return this;
      }
      /**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      public Builder setGameFrames(
              int index, GameFrameInputReq.Builder builderForValue) {
        copyOnWrite();
        instance.setGameFrames(index,
                builderForValue.build());
        return this;
      }
      /**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      public Builder addGameFrames(GameFrameInputReq value) {
        copyOnWrite();
        instance.addGameFrames(value);
        return this;
      }
      /**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      public Builder addGameFrames(
              int index, GameFrameInputReq value) {
        copyOnWrite();
        instance.addGameFrames(index, value);
        return this;
      }
      /**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      public Builder addGameFrames(
              GameFrameInputReq.Builder builderForValue) {
        copyOnWrite();
        instance.addGameFrames(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      public Builder addGameFrames(
              int index, GameFrameInputReq.Builder builderForValue) {
        copyOnWrite();
        instance.addGameFrames(index,
                builderForValue.build());
        return this;
      }
      /**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      public Builder addAllGameFrames(
              Iterable<? extends GameFrameInputReq> values) {
        copyOnWrite();
        instance.addAllGameFrames(values);
        return this;
      }
      /**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      public Builder clearGameFrames() {
        copyOnWrite();
        instance.clearGameFrames();
        return this;
      }
      /**
       * <code>repeated GameFrameInputReq gameFrames = 10;</code>
       */
      public Builder removeGameFrames(int index) {
        copyOnWrite();
        instance.removeGameFrames(index);
        return this;
      }
    }

    @Override

    public final Object dynamicMethod(

            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GameFrameOutputRsp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "sFrameNo_",
                  "gameFrames_",
                  GameFrameInputReq.class,
          };
          String info =
                  "\0\u0002\0\0\u0001\n\u0002\0\u0001\0\u0001\u0004\n\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GameFrameOutputRsp> parser = PARSER;
          if (parser == null) {
            synchronized (GameFrameOutputRsp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<GameFrameOutputRsp>(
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


    private static final GameFrameOutputRsp DEFAULT_INSTANCE;
    static {
      GameFrameOutputRsp defaultInstance = new GameFrameOutputRsp();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              GameFrameOutputRsp.class, defaultInstance);
    }

    public static GameFrameOutputRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GameFrameOutputRsp> PARSER;

    public static Parser<GameFrameOutputRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GameFrameSyncReqOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>int32 sFrameNoStart = 1;</code>
     */
    int getSFrameNoStart();

    /**
     * <code>int32 sFrameNoEnd = 2;</code>
     */
    int getSFrameNoEnd();
  }
  public  static final class GameFrameSyncReq extends
          GeneratedMessageLite<
                  GameFrameSyncReq, GameFrameSyncReq.Builder> implements
          GameFrameSyncReqOrBuilder {
    private GameFrameSyncReq() {
    }
    public static final int S_FRAME_NO_START_FIELD_NUMBER = 1;
    private int sFrameNoStart_;
    /**
     * <code>int32 sFrameNoStart = 1;</code>
     */
    public int getSFrameNoStart() {
      return sFrameNoStart_;
    }
    /**
     * <code>int32 sFrameNoStart = 1;</code>
     */
    private void setSFrameNoStart(int value) {

      sFrameNoStart_ = value;
    }
    /**
     * <code>int32 sFrameNoStart = 1;</code>
     */
    private void clearSFrameNoStart() {

      sFrameNoStart_ = 0;
    }

    public static final int S_FRAME_NO_END_FIELD_NUMBER = 2;
    private int sFrameNoEnd_;
    /**
     * <code>int32 sFrameNoEnd = 2;</code>
     */
    public int getSFrameNoEnd() {
      return sFrameNoEnd_;
    }
    /**
     * <code>int32 sFrameNoEnd = 2;</code>
     */
    private void setSFrameNoEnd(int value) {

      sFrameNoEnd_ = value;
    }
    /**
     * <code>int32 sFrameNoEnd = 2;</code>
     */
    private void clearSFrameNoEnd() {

      sFrameNoEnd_ = 0;
    }

    public static GameFrameSyncReq parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameSyncReq parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameSyncReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameSyncReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameSyncReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameSyncReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameSyncReq parseFrom(InputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameSyncReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameFrameSyncReq parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameSyncReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameFrameSyncReq parseFrom(
            CodedInputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameSyncReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GameFrameSyncReq prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GameFrameSyncReq, Builder> implements
            GameFrameSyncReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 sFrameNoStart = 1;</code>
       */
      @Override

      public int getSFrameNoStart() {
        return instance.getSFrameNoStart();
      }
      /**
       * <code>int32 sFrameNoStart = 1;</code>
       */
      public Builder setSFrameNoStart(int value) {
        copyOnWrite();
        instance.setSFrameNoStart(value);
        return this;
      }
      /**
       * <code>int32 sFrameNoStart = 1;</code>
       */
      public Builder clearSFrameNoStart() {
        copyOnWrite();
        instance.clearSFrameNoStart();
        return this;
      }

      /**
       * <code>int32 sFrameNoEnd = 2;</code>
       */
      @Override

      public int getSFrameNoEnd() {
        return instance.getSFrameNoEnd();
      }
      /**
       * <code>int32 sFrameNoEnd = 2;</code>
       */
      public Builder setSFrameNoEnd(int value) {
        copyOnWrite();
        instance.setSFrameNoEnd(value);
        return this;
      }
      /**
       * <code>int32 sFrameNoEnd = 2;</code>
       */
      public Builder clearSFrameNoEnd() {
        copyOnWrite();
        instance.clearSFrameNoEnd();
        return this;
      }
    }

    @Override

    public final Object dynamicMethod(

            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GameFrameSyncReq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "sFrameNoStart_",
                  "sFrameNoEnd_",
          };
          String info =
                  "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0004\u0002\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GameFrameSyncReq> parser = PARSER;
          if (parser == null) {
            synchronized (GameFrameSyncReq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<GameFrameSyncReq>(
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


    private static final GameFrameSyncReq DEFAULT_INSTANCE;
    static {
      GameFrameSyncReq defaultInstance = new GameFrameSyncReq();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              GameFrameSyncReq.class, defaultInstance);
    }

    public static GameFrameSyncReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GameFrameSyncReq> PARSER;

    public static Parser<GameFrameSyncReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GameFrameSyncRspOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>int32 sFrameNoStart = 1;</code>
     */
    int getSFrameNoStart();

    /**
     * <code>int32 sFrameNoEnd = 2;</code>
     */
    int getSFrameNoEnd();

    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    List<GameFrameOutputRsp>
    getOutputFramesList();
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    GameFrameOutputRsp getOutputFrames(int index);
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    int getOutputFramesCount();
  }
  public  static final class GameFrameSyncRsp extends
          GeneratedMessageLite<
                  GameFrameSyncRsp, GameFrameSyncRsp.Builder> implements
          GameFrameSyncRspOrBuilder {
    private GameFrameSyncRsp() {
      outputFrames_ = emptyProtobufList();
    }
    public static final int S_FRAME_NO_START_FIELD_NUMBER = 1;
    private int sFrameNoStart_;
    /**
     * <code>int32 sFrameNoStart = 1;</code>
     */
    public int getSFrameNoStart() {
      return sFrameNoStart_;
    }
    /**
     * <code>int32 sFrameNoStart = 1;</code>
     */
    private void setSFrameNoStart(int value) {

      sFrameNoStart_ = value;
    }
    /**
     * <code>int32 sFrameNoStart = 1;</code>
     */
    private void clearSFrameNoStart() {

      sFrameNoStart_ = 0;
    }

    public static final int S_FRAME_NO_END_FIELD_NUMBER = 2;
    private int sFrameNoEnd_;
    /**
     * <code>int32 sFrameNoEnd = 2;</code>
     */
    public int getSFrameNoEnd() {
      return sFrameNoEnd_;
    }
    /**
     * <code>int32 sFrameNoEnd = 2;</code>
     */
    private void setSFrameNoEnd(int value) {

      sFrameNoEnd_ = value;
    }
    /**
     * <code>int32 sFrameNoEnd = 2;</code>
     */
    private void clearSFrameNoEnd() {

      sFrameNoEnd_ = 0;
    }

    public static final int OUTPUT_FRAMES_FIELD_NUMBER = 3;
    private Internal.ProtobufList<GameFrameOutputRsp> outputFrames_;
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    public List<GameFrameOutputRsp> getOutputFramesList() {
      return outputFrames_;
    }
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    public List<? extends GameFrameOutputRspOrBuilder>
    getOutputFramesOrBuilderList() {
      return outputFrames_;
    }
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    public int getOutputFramesCount() {
      return outputFrames_.size();
    }
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    public GameFrameOutputRsp getOutputFrames(int index) {
      return outputFrames_.get(index);
    }
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    public GameFrameOutputRspOrBuilder getOutputFramesOrBuilder(
            int index) {
      return outputFrames_.get(index);
    }
    private void ensureOutputFramesIsMutable() {
      Internal.ProtobufList<GameFrameOutputRsp> tmp = outputFrames_;
      if (!tmp.isModifiable()) {
        outputFrames_ =
                GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    private void setOutputFrames(
            int index, GameFrameOutputRsp value) {
      value.getClass();
      ensureOutputFramesIsMutable();
      outputFrames_.set(index, value);
    }
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    private void addOutputFrames(GameFrameOutputRsp value) {
      value.getClass();
      ensureOutputFramesIsMutable();
      outputFrames_.add(value);
    }
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    private void addOutputFrames(
            int index, GameFrameOutputRsp value) {
      value.getClass();
      ensureOutputFramesIsMutable();
      outputFrames_.add(index, value);
    }
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    private void addAllOutputFrames(
            Iterable<? extends GameFrameOutputRsp> values) {
      ensureOutputFramesIsMutable();
      AbstractMessageLite.addAll(
              values, outputFrames_);
    }
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    private void clearOutputFrames() {
      outputFrames_ = emptyProtobufList();
    }
    /**
     * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
     */
    private void removeOutputFrames(int index) {
      ensureOutputFramesIsMutable();
      outputFrames_.remove(index);
    }

    public static GameFrameSyncRsp parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameSyncRsp parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameSyncRsp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameSyncRsp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameSyncRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GameFrameSyncRsp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameFrameSyncRsp parseFrom(InputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameSyncRsp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameFrameSyncRsp parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameSyncRsp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameFrameSyncRsp parseFrom(
            CodedInputStream input)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GameFrameSyncRsp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GameFrameSyncRsp prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GameFrameSyncRsp, Builder> implements
            GameFrameSyncRspOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 sFrameNoStart = 1;</code>
       */
      @Override

      public int getSFrameNoStart() {
        return instance.getSFrameNoStart();
      }
      /**
       * <code>int32 sFrameNoStart = 1;</code>
       */
      public Builder setSFrameNoStart(int value) {
        copyOnWrite();
        instance.setSFrameNoStart(value);
        return this;
      }
      /**
       * <code>int32 sFrameNoStart = 1;</code>
       */
      public Builder clearSFrameNoStart() {
        copyOnWrite();
        instance.clearSFrameNoStart();
        return this;
      }

      /**
       * <code>int32 sFrameNoEnd = 2;</code>
       */
      @Override

      public int getSFrameNoEnd() {
        return instance.getSFrameNoEnd();
      }
      /**
       * <code>int32 sFrameNoEnd = 2;</code>
       */
      public Builder setSFrameNoEnd(int value) {
        copyOnWrite();
        instance.setSFrameNoEnd(value);
        return this;
      }
      /**
       * <code>int32 sFrameNoEnd = 2;</code>
       */
      public Builder clearSFrameNoEnd() {
        copyOnWrite();
        instance.clearSFrameNoEnd();
        return this;
      }

      /**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      @Override

      public List<GameFrameOutputRsp> getOutputFramesList() {
        return Collections.unmodifiableList(
                instance.getOutputFramesList());
      }
      /**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      @Override

      public int getOutputFramesCount() {
        return instance.getOutputFramesCount();
      }/**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      @Override

      public GameFrameOutputRsp getOutputFrames(int index) {
        return instance.getOutputFrames(index);
      }
      /**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      public Builder setOutputFrames(
              int index, GameFrameOutputRsp value) {
        copyOnWrite();
        instance.setOutputFrames(index, value);
        return this;
      }
      /**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      public Builder setOutputFrames(
              int index, GameFrameOutputRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setOutputFrames(index,
                builderForValue.build());
        return this;
      }
      /**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      public Builder addOutputFrames(GameFrameOutputRsp value) {
        copyOnWrite();
        instance.addOutputFrames(value);
        return this;
      }
      /**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      public Builder addOutputFrames(
              int index, GameFrameOutputRsp value) {
        copyOnWrite();
        instance.addOutputFrames(index, value);
        return this;
      }
      /**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      public Builder addOutputFrames(
              GameFrameOutputRsp.Builder builderForValue) {
        copyOnWrite();
        instance.addOutputFrames(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      public Builder addOutputFrames(
              int index, GameFrameOutputRsp.Builder builderForValue) {
        copyOnWrite();
        instance.addOutputFrames(index,
                builderForValue.build());
        return this;
      }
      /**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      public Builder addAllOutputFrames(
              Iterable<? extends GameFrameOutputRsp> values) {
        copyOnWrite();
        instance.addAllOutputFrames(values);
        return this;
      }
      /**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      public Builder clearOutputFrames() {
        copyOnWrite();
        instance.clearOutputFrames();
        return this;
      }
      /**
       * <code>repeated GameFrameOutputRsp outputFrames = 3;</code>
       */
      public Builder removeOutputFrames(int index) {
        copyOnWrite();
        instance.removeOutputFrames(index);
        return this;
      }
    }

    @Override

    public final Object dynamicMethod(

            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GameFrameSyncRsp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "sFrameNoStart_",
                  "sFrameNoEnd_",
                  "outputFrames_",
                  GameFrameOutputRsp.class,
          };
          String info =
                  "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u0004\u0002\u0004\u0003\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GameFrameSyncRsp> parser = PARSER;
          if (parser == null) {
            synchronized (GameFrameSyncRsp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<GameFrameSyncRsp>(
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


    private static final GameFrameSyncRsp DEFAULT_INSTANCE;
    static {
      GameFrameSyncRsp defaultInstance = new GameFrameSyncRsp();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              GameFrameSyncRsp.class, defaultInstance);
    }

    public static GameFrameSyncRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GameFrameSyncRsp> PARSER;

    public static Parser<GameFrameSyncRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

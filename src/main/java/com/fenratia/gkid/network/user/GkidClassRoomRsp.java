package com.fenratia.gkid.network.user;

import java.util.ArrayList;

/**
 * The classrooms block of the login data (JSON key gkid_classroom), written from its caller
 * InfoAndRightActivity: field names are the JSON keys.
 */
public class GkidClassRoomRsp {

    private ArrayList<ClassRoom> class_rooms;

    public ArrayList<ClassRoom> getClass_rooms() {
        return class_rooms;
    }

    public static class ClassRoom {

        private String id;

        public String getId() {
            return id;
        }
    }
}

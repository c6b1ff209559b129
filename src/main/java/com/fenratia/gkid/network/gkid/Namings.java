/*
 * Name entry with chinese and gender text; it has only getters, so its fields are filled by
 * reflection.
 */
package com.fenratia.gkid.network.gkid;

public class Namings {
    private String chinese;
    private String gender;
    private String name;

    public String getChinese() {
        return chinese;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

}

/*
 * Holds one applicant's personal details as strings, with a static helper that copies an applicant
 * into a new object.
 */
package com.fenratia.gkid.network.gsport;

public class DanExamApplicant {

    /**
     * age is a String, not a number, so it is stored as given without range checks.
     */
    private String age;
    private String cert_img;
    private String gender;
    private String guardian;
    private String id_no;
    private String id_type;
    private String name;
    private String user_id;

    /**
     * Copies seven fields into a fresh instance but not user_id, which stays null in the copy. For
     * example, cloning an applicant whose user_id is set gives a copy whose getUser_id() returns
     * null. Passing null throws NullPointerException at the first getter call. Java strings are
     * immutable, so sharing the string references links nothing between the two objects.
     */
    public static DanExamApplicant cloneInfo(DanExamApplicant entity) {
        DanExamApplicant applicant = new DanExamApplicant();
        applicant.setName(entity.getName());
        applicant.setId_no(entity.getId_no());
        applicant.setId_type(entity.getId_type());
        applicant.setAge(entity.getAge());
        applicant.setGender(entity.getGender());
        applicant.setGuardian(entity.getGuardian());
        applicant.setCert_img(entity.getCert_img());
        return applicant;
    }

    public String getAge() {
        return age;
    }

    public String getCert_img() {
        return cert_img;
    }

    public String getGender() {
        return gender;
    }

    public String getGuardian() {
        return guardian;
    }

    public String getId_no() {
        return id_no;
    }

    public String getId_type() {
        return id_type;
    }

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCert_img(String cert_img) {
        this.cert_img = cert_img;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

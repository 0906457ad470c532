/*
 * Holds the fields of an ID card result: number, name, gender, birth date, race, address, issuing
 * authority and validity period. Gson maps JSON keys to these field names by default, so renaming
 * a field stops that key from being parsed. The class is Serializable and has getters and setters
 * for every field.
 */
package com.garvorix.max_library.idcard;

import java.io.Serializable;

/**
 * 身份证认证 数据结果 实体类
 */
public final class DataBean implements Serializable {

    
    public String id_no;

    
    public String name;

    
    public String gender;

    
    public String birth;

    
    public String race;

    
    public String address;

    
    public String issued_by;

    
    public String valid_date;


    /**
     * Uses empty strings rather than nulls. Because Gson calls this no-arg constructor, a key
     * missing from the JSON leaves its field as an empty string instead of null.
     */
    public DataBean() {
        this("", "", "", "", "", "", "", "");
    }


    /**
     * Stores each argument exactly as given, nulls included.
     */
    public DataBean(String id_no, String name, String gender, String birth, String race, String address, String issued_by, String valid_date) {
        this.id_no = id_no;
        this.name = name;
        this.gender = gender;
        this.birth = birth;
        this.race = race;
        this.address = address;
        this.issued_by = issued_by;
        this.valid_date = valid_date;
    }

    public final String getId_no() {
        return this.id_no;
    }

    public final void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final String getBirth() {
        return this.birth;
    }

    public final void setBirth(String birth) {
        this.birth = birth;
    }

    public final String getRace() {
        return this.race;
    }

    public final void setRace(String race) {
        this.race = race;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getIssued_by() {
        return this.issued_by;
    }

    public final void setIssued_by(String issued_by) {
        this.issued_by = issued_by;
    }

    public final String getValid_date() {
        return this.valid_date;
    }

    public final void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

}

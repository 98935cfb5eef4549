/*
 * JPA entity for the ruser table: an account row keyed by uuid with username, password, email, an
 * authentication code and a long date for that code. Uuid, username and email are set only by the
 * full constructor, while password, code and date also have setters so they can change after
 * creation.
 */
package com.garnorel.rdq.Core;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

@Entity
@Table(name = "ruser")
public class RUser {

    @Id
    @Column(name = "uuid")
    private String uuid;

    @Column(name = "rusername")
    private String username;

    @Column(name = "rpassword")
    private String password;

    @Column(name = "remail")
    private String email;

    @Column(name = "rauthcode")
    private String authenticationCode;

    @Column(name = "rauthdate")
    private long authenticationDate;

    /**
     * The parameter order puts email before password, which differs from the field order, so
     * positional calls must follow this signature.
     */
    public RUser(String uuid, String username, String email, String password, String authenticationCode, long authenticationDate) {
        this.uuid = uuid;
        this.username = username;
        this.password = password;
        this.email = email;
        this.authenticationCode = authenticationCode;
        this.authenticationDate = authenticationDate;
    }
    @Override
    public String toString() {
        return "UUID: " + this.uuid + " | Username: " + this.username + " | Password: " + this.password + " | Email: " + this.email + " | Code: " + this.authenticationCode + " | Date: " + this.authenticationDate;
    }
    /**
     * Used by JPA to build an empty instance before it fills the columns.
     */
    public RUser(){

    }

    public String getUuid(){
        return this.uuid;
    }

    public String getUsername() {
        return this.username;
    }

    public String getPassword() {
        return this.password;
    }
    public void setPassword(String password){
        this.password = password;
    }
    public String getEmail() {
        return this.email;
    }


    public String getAuthenticationCode() {
        return this.authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode){
        this.authenticationCode = authenticationCode;
    }

    public long getAuthenticationDate() {
        return this.authenticationDate;
    }

    public void setAuthenticationDate(long authenticationDate){
        this.authenticationDate = authenticationDate;
    }
}

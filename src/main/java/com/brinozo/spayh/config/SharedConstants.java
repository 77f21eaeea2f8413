/*
 * Holds fixed string constants, most of them equal to their field names. Callers match on the
 * string value, so renaming a field leaves behaviour unchanged while editing a value changes it.
 */
package com.brinozo.spayh.config;

public class SharedConstants {

    public static final String UID="UID";
    public static final String TOKEN="TOKEN";
    public static final String FIRST_LOGIN="FIRST_LOGIN";
    public static final String CITY="CITY";
    /**
     * Unlike the other constants, this value does not repeat its field name.
     */
    public static final String sharersinfor="laigedanyh_db";
    public static final String XIEYIFLAG="XIEYIFLAG";
    public static final String LOGINFLAG="LOGINFLAG";
    public static final String SELECT_CITY="SELECT_CITY";

    /**
     * The lower-case group follows the same rule: each value is the exact string callers look up.
     */
    public static final String lnglat="lnglat";
    public static final String address="address";
    public static final String mobile="mobile";
    public static final String photo="photo";
    public static final String nikename="nikename";
    public static final String createDate="createDate";
    public static final String id ="id ";
    public static final String rongcloudToken="rongcloudToken";
}

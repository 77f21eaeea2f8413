/*
 * Holds one withdrawal account as plain fields with getters and setters and no checks. Any value,
 * including null strings, passes through unchanged. type is an int that defaults to 0, which
 * matches neither 1 nor 2 until it is set.
 */
package com.brinozo.spayh.bean;

/**
 * A withdrawal account of the user: type 1 = Alipay, 2 = bank card.
 */
public class AccountBankBean {

    private String id;
    private int type;
    private String name;
    private String account;
    private String province;
    private String city;
    private String bank;
    private String branchBank;

    /**
     * Leaves every String null and type at 0.
     */
    public AccountBankBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBranchBank() {
        return branchBank;
    }

    public void setBranchBank(String branchBank) {
        this.branchBank = branchBank;
    }
}

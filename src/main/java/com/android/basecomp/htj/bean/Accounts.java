package com.android.basecomp.htj.bean;

/**
 * The account list handed to the risk SDK, as one string.
 */
public class Accounts {

    private String accounts;

    public Accounts(String accounts) {
        this.accounts = accounts;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }
}

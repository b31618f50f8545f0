/*
 * Immutable snapshot of the signed-in account. Every field is set once by the constructor and is
 * only read back through getters, so a change of account or token needs a new instance. The
 * constructor's argument order is the one callers must follow.
 */
package com;

/**
 * A row of USER_DATA: the signed-in account, as the generated UserDataDao binds and reads it.
 */
public class UserData {
    private String key;
    /**
     * A primitive int, so an account id can never be absent; 0 stands wherever no value was given.
     */
    private int AccountId;
    private String Account;
    private String HeadUrl;
    private String Nick;
    private String Token;
    /**
     * A primitive boolean: the flag is always either true or false, never unknown.
     */
    private boolean IsVip;
    /**
     * Kept as the raw text, with no date parsing or checking.
     */
    private String VipDate;
    private String ItemId;

    /**
     * Takes the values in the same order as the fields above, with key first; the String arguments
     * are stored as given, null included.
     */
    public UserData(String key, int AccountId, String Account, String HeadUrl, String Nick, String Token,
            boolean IsVip, String VipDate, String ItemId) {
        this.key = key;
        this.AccountId = AccountId;
        this.Account = Account;
        this.HeadUrl = HeadUrl;
        this.Nick = Nick;
        this.Token = Token;
        this.IsVip = IsVip;
        this.VipDate = VipDate;
        this.ItemId = ItemId;
    }

    public String getKey() {
        return key;
    }

    public int getAccountId() {
        return AccountId;
    }

    public String getAccount() {
        return Account;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public String getNick() {
        return Nick;
    }

    public String getToken() {
        return Token;
    }

    public boolean getIsVip() {
        return IsVip;
    }

    public String getVipDate() {
        return VipDate;
    }

    public String getItemId() {
        return ItemId;
    }
}

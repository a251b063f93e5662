/*
 * Holds one page of an account's transactions as Gson reads it from JSON: the items on this page,
 * plus the paging numbers and the account and user they belong to.
 */
package co.belrario.play.room.model;

import co.belrario.play.global.model.TransactionDataItem;

import java.util.List;

public class TransactionPage {
    @com.google.gson.annotations.SerializedName("accountId")
    private Integer accountId;

    @com.google.gson.annotations.SerializedName("currencyCode")
    private String currencyCode;

    /**
     * items stays null when the key is absent, so a missing list and an empty page are different
     * values.
     */
    @com.google.gson.annotations.SerializedName("items")
    private List<TransactionDataItem> items;
    /**
     * The paging fields are boxed Integers and are null when the JSON omits them, so any
     * arithmetic on them must check for null first. Nothing here checks that totalCount agrees
     * with the size of items.
     */
    @com.google.gson.annotations.SerializedName("pageNumber")
    private Integer pageNumber;

    @com.google.gson.annotations.SerializedName("pageSize")
    private Integer pageSize;

    @com.google.gson.annotations.SerializedName("totalCount")
    private Integer totalCount;

    @com.google.gson.annotations.SerializedName("userUniqueNumber")
    private Integer userUniqueNumber;

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public Integer getUserUniqueNumber() {
        return userUniqueNumber;
    }

    public void setUserUniqueNumber(Integer userUniqueNumber) {
        this.userUniqueNumber = userUniqueNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public List<TransactionDataItem> getItems() {
        return items;
    }

    public void setItems(List<TransactionDataItem> items) {
        this.items = items;
    }
}

/*
 * Carries the redeemable-score summary read from JSON, with each field mapped to the key in its
 * @SerializedName. Each field is marked @Expose, so it is kept when Gson is set to include only
 * exposed fields. All five fields use wrapper types, so a key missing from the payload leaves the
 * field null, and auto-unboxing that getter result then throws NullPointerException. It implements
 * Serializable, so it can be written with Java serialization.
 */
package co.belrario.play.global.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemableScores implements Serializable {


    @Expose
    @SerializedName("isVisibleBox")
    private Boolean isVisibleBox;
    @Expose
    @SerializedName("isEnable")
    private Boolean isEnable;
    @Expose
    @SerializedName("totalScores")
    private Integer totalScores;
    @Expose
    @SerializedName("redeemableScores")
    private Double redeemableScores;
    @Expose
    @SerializedName("redeemableAmount")
    private Long redeemableAmount;

    public Boolean getIsVisibleBox() {
        return isVisibleBox;
    }

    public void setIsVisibleBox(Boolean isVisibleBox) {
        this.isVisibleBox = isVisibleBox;
    }

    public Boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public Integer getTotalScores() {
        return totalScores;
    }

    public void setTotalScores(Integer totalScores) {
        this.totalScores = totalScores;
    }

    public Double getRedeemableScores() {
        return redeemableScores;
    }

    public void setRedeemableScores(Double redeemableScores) {
        this.redeemableScores = redeemableScores;
    }

    public Long getRedeemableAmount() {
        return redeemableAmount;
    }

    public void setRedeemableAmount(Long redeemableAmount) {
        this.redeemableAmount = redeemableAmount;
    }

}

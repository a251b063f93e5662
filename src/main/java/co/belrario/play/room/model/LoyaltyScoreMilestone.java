/*
 * Holds a user's loyalty standing, either filled by Gson under the serialized names or built
 * through the full constructor. A standing sent inside an API answer arrives in the nested result,
 * which has the same shape as this class. Equality and hashing compare only the eight string and
 * number fields, so two standings that differ only in id, levels or result are equal.
 */
package co.belrario.play.room.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * The user's loyalty standing (a row of score_milestone): score, current and next level and the
 * list of levels. As an API answer, the standing comes in result.
 */
public class LoyaltyScoreMilestone extends BaseResponse {
    /**
     * Transient, so Gson neither reads nor writes it and Java serialization skips it. Only the
     * full constructor sets it, and a Gson-built instance keeps 0.
     */
    private transient int id;
    @SerializedName("currentSlugName")
    private String currentSlugName;
    @SerializedName("currentLevel")
    private String currentLevel;
    @SerializedName("nextSlugName")
    private String nextSlugName;
    @SerializedName("currentMonth")
    private String currentMonth;
    @SerializedName("expiringScore")
    private Double expiringScore;
    @SerializedName("levels")
    private List<Level> levels;
    @SerializedName("nextLevel")
    private String nextLevel;
    @SerializedName("promotionText")
    private String promotionText;
    @SerializedName("score")
    private Double score;
    /**
     * Result extends this class, so the nested standing has its own result field, which Gson
     * leaves null unless the JSON nests again.
     */
    @SerializedName("result")
    private Result result;

    /**
     * Gson uses a no-argument constructor when one exists, and the fields stay null or 0 until
     * deserialization fills them.
     */
    public LoyaltyScoreMilestone() {
    }

    /**
     * Sets every field except result, which stays null.
     */
    public LoyaltyScoreMilestone(int id, String currentSlugName, String currentLevel, String nextSlugName, String currentMonth,
                                 Double expiringScore, List<Level> levels, String nextLevel, String promotionText, Double score) {
        this.id = id;
        this.currentSlugName = currentSlugName;
        this.currentLevel = currentLevel;
        this.nextSlugName = nextSlugName;
        this.currentMonth = currentMonth;
        this.expiringScore = expiringScore;
        this.levels = levels;
        this.nextLevel = nextLevel;
        this.promotionText = promotionText;
        this.score = score;
    }

    public int getId() { return id; }
    public String getCurrentSlugName() { return currentSlugName; }
    public String getCurrentLevel() { return currentLevel; }
    public String getNextSlugName() { return nextSlugName; }
    public String getCurrentMonth() { return currentMonth; }
    public Double getExpiringScore() { return expiringScore; }
    public List<Level> getLevels() { return levels; }
    public String getNextLevel() { return nextLevel; }
    public String getPromotionText() { return promotionText; }
    public Double getScore() { return score; }
    public Result getResult() { return result; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This uses instanceof, not getClass, so a Result and a plain standing with the same eight
        // values are equal.
        if (!(o instanceof LoyaltyScoreMilestone)) return false;
        LoyaltyScoreMilestone that = (LoyaltyScoreMilestone) o;
        return Objects.equals(currentSlugName, that.currentSlugName) && Objects.equals(currentLevel, that.currentLevel)
                && Objects.equals(nextSlugName, that.nextSlugName) && Objects.equals(currentMonth, that.currentMonth)
                && Objects.equals(expiringScore, that.expiringScore) && Objects.equals(nextLevel, that.nextLevel)
                && Objects.equals(promotionText, that.promotionText) && Objects.equals(score, that.score);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects get equal hashes.
        // id, levels and result are left out of both.
        return Objects.hash(currentSlugName, currentLevel, nextSlugName, currentMonth, expiringScore, nextLevel, promotionText, score);
    }

    /**
     * The standing inside an API answer.
     */
    public static class Result extends LoyaltyScoreMilestone {
    }
}

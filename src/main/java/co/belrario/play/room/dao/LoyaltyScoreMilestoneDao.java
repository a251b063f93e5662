package co.belrario.play.room.dao;

import co.belrario.play.room.model.LoyaltyScoreMilestone;

/**
 * The score_milestone table: the user's last loyalty standing.
 */
public interface LoyaltyScoreMilestoneDao {
    long insertScoreMilestone(LoyaltyScoreMilestone scores);

    void deleteScoreMilestone();

    LoyaltyScoreMilestone selectScoreMilestone();
}

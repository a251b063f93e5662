package co.belrario.play.room.dao;

import androidx.lifecycle.LiveData;

import co.belrario.play.room.model.UserProfile;

/**
 * Reads give a single UserProfile. observeItem gives it as LiveData.
 */
public interface ItemDao {
    void insertItem(UserProfile item);

    void clearItems();

    UserProfile getItem();

    LiveData<UserProfile> observeItem();
}

/*
 * Declares storage for one UserProfile: insertItem, clearItems, a one-off read and an observable
 * read. The default methods add alternative names; getUser, getCurrentUser and getUserProfile all
 * return getItem().
 */
package co.belrario.play.room.dao;

import androidx.lifecycle.LiveData;

import co.belrario.play.room.model.UserProfile;

public interface ItemDao {
    void insertItem(UserProfile item);

    void clearItems();

    UserProfile getItem();

    LiveData<UserProfile> observeItem();

    default UserProfile getUser() { return getItem(); }

    default UserProfile getCurrentUser() { return getItem(); }

    default UserProfile getUserProfile() { return getItem(); }

    default LiveData<UserProfile> getLiveDataUserProfile() { return observeItem(); }

    default void insert(UserProfile item) { insertItem(item); }

    default void deleteAll() { clearItems(); }
}

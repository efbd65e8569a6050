package com.zenlelor.android.orthodox_calendar_base.model.dao.room;

import java.util.List;

/**
 * Access to user_molitve rows; Room supplies MolitvaDaoImpl.
 */
public interface MolitvaDao {

    void insert(MolitvaEntity molitva);

    List<MolitvaEntity> getAll();

    /**
     * Only rows whose favorite column is exactly 1.
     */
    List<Integer> getFavoriteIds();

    /**
     * Deletes the rows whose favorite column matches favorite: with false, the stars taken back go
     * and the favorites stay.
     */
    void clearAll(boolean favorite);

}

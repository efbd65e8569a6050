package com.zenlelor.android.orthodox_calendar_base.model.dao.room;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

  private static MolitvaEntity entity(int id, boolean favorite) {
    MolitvaEntity entity = new MolitvaEntity();
    entity.id = id;
    entity.favorite = favorite;
    return entity;
  }

  @Test
  public void favoritesSurviveTwoRestarts() {
    Context context = RuntimeEnvironment.getApplication();
    AppDatabase.initialize(context);
    AppDatabase.getInstance().getMolitvaDao().insert(entity(2, true));
    AppDatabase.getInstance().getMolitvaDao().insert(entity(3, false)); // a star taken back
    for (int start = 0; start < 2; start++) {
      AppDatabase.getInstance().close();
      AppDatabase.initialize(context);
      // what the prayers screen does on each start: read the favourites, then clear
      MolitvaDao dao = AppDatabase.getInstance().getMolitvaDao();
      assertEquals(Collections.singletonList(2), dao.getFavoriteIds());
      dao.clearAll(false);
      assertEquals(1, dao.getAll().size());
    }
  }
}

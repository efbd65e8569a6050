/*
 * Row of user_molitve; readFrom fills id from an Article's order and favorite from pinned, leaving
 * groupId at 0.
 */
package com.zenlelor.android.orthodox_calendar_base.model.dao.room;

import app.data.model.Article;

public class MolitvaEntity {

    public int id;

    public boolean favorite;

    public int groupId;

    public MolitvaEntity(){
        groupId = 0;
    }

    public void readFrom(Article article)
    {
        id = article.order;
        favorite = article.pinned;
    }

}

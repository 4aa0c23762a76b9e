/*
 * greenDAO mapping for GuestMessage with a Long key in the _id column and the rest of the object
 * as Gson JSON in JSON. Unlike the string-keyed table, the key may be null before insert. In that
 * case the id column is left unbound, and updateKeyAfterInsert writes the row id reported for the
 * insert back into the entity. A read fills the entity from the JSON text and then applies the key
 * column.
 */
package com.dalnenia.capacity_care_user.domain.repository.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.dalnenia.capacity_care_user.domain.entity.GuestMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 客户信息表 GUEST_MESSAGE：主键 _id，其余字段以 JSON 存在 JSON 列
 */
public class GuestMessageDao extends AbstractDao<GuestMessage, Long> {

    public static final String TABLENAME = "GUEST_MESSAGE";

    public static class Properties {
        /**
         * The column is named _id rather than ID; ordinal 0 is cursor position offset and bind
         * index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
    }

    private static final Gson GSON = new Gson();

    public GuestMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected GuestMessage readEntity(Cursor cursor, int offset) {
        GuestMessage entity = new GuestMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, so the resulting entity has no key and hasKey returns
        // false for it.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, final GuestMessage entity, int offset) {
        if (!cursor.isNull(offset + 1)) {
            // 读入已有对象：Gson 以该对象为实例填写各字段
            new GsonBuilder().registerTypeAdapter(GuestMessage.class, new InstanceCreator<GuestMessage>() {
                @Override
                public GuestMessage createInstance(java.lang.reflect.Type type) {
                    return entity;
                }
            }).create().fromJson(cursor.getString(offset + 1), GuestMessage.class);
        }
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, GuestMessage entity) {
        stmt.clearBindings();
        // clearBindings runs first, so a statement reused from an earlier entity does not keep
        // that entity's id; with a null id, column 1 stays NULL.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // The JSON is built before updateKeyAfterInsert assigns the row id, so any id captured in
        // it at insert time is the earlier value. readEntity overwrites it with the _id column
        // anyway.
        stmt.bindString(2, GSON.toJson(entity));
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GuestMessage entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindString(2, GSON.toJson(entity));
    }

    @Override
    protected Long updateKeyAfterInsert(GuestMessage entity, long rowId) {
        // Stores the row id on the caller's object, so it carries its key after insert. For
        // example, inserting with id null and rowId 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(GuestMessage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(GuestMessage entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

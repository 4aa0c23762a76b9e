/*
 * greenDAO mapping for CareUserBean with two columns: the string key in ID and the whole object as
 * Gson JSON in JSON. A write binds the id and the Gson text of the entity. A read lets Gson fill a
 * new or given entity from the JSON column and then sets the id from the key column. Properties
 * exposes only Id and Json, so queries built from it can filter only on these two columns.
 */
package com.dalnenia.capacity_care_user.domain.repository.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.dalnenia.capacity_care_user.domain.entity.my_doctor.CareUserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 家属成员表 CARE_USER_BEAN：主键 ID，其余字段以 JSON 存在 JSON 列
 */
public class CareUserBeanDao extends AbstractDao<CareUserBean, String> {

    public static final String TABLENAME = "CARE_USER_BEAN";

    public static class Properties {
        /**
         * Ordinals 0 and 1 match the cursor positions offset and offset + 1 and the bind indexes 1
         * and 2 used below.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
    }

    /**
     * One shared Gson serves every write. A read builds its own Gson each call, because its
     * InstanceCreator has to return that call's entity.
     */
    private static final Gson GSON = new Gson();

    public CareUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected CareUserBean readEntity(Cursor cursor, int offset) {
        CareUserBean entity = new CareUserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, final CareUserBean entity, int offset) {
        if (!cursor.isNull(offset + 1)) {
            // 读入已有对象：Gson 以该对象为实例填写各字段
            new GsonBuilder().registerTypeAdapter(CareUserBean.class, new InstanceCreator<CareUserBean>() {
                @Override
                public CareUserBean createInstance(java.lang.reflect.Type type) {
                    return entity;
                }
            }).create().fromJson(cursor.getString(offset + 1), CareUserBean.class);
        }
        // Set after the JSON is applied, so the ID column wins over any id value the JSON held; if
        // the JSON column is NULL, only the id is set.
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, CareUserBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        // Gson writes the entity's fields, so a field added to CareUserBean is stored in the JSON
        // with no change to the table.
        stmt.bindString(2, GSON.toJson(entity));
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CareUserBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, GSON.toJson(entity));
    }

    @Override
    protected String updateKeyAfterInsert(CareUserBean entity, long rowId) {
        // The key is the id the caller supplied; the SQLite rowId is ignored and the entity is not
        // changed.
        return entity.getId();
    }

    @Override
    protected String getKey(CareUserBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(CareUserBean entity) {
        // A key counts as present only when the id has at least one character.
        return !entity.getId().isEmpty();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

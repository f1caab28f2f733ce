/*
 * Maps Downloader entities to rows of the DOWNLOADER table for greenDAO. Each Property ordinal is
 * a column's position in the cursor. bindValues binds at ordinal + 1, because statement parameters
 * count from 1. readEntity reads at offset + ordinal. Changing the column order means changing all
 * three places together.
 */
package com.mn.tiger.download.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Downloader的DAO，表DOWNLOADER
 */
public class DownloaderDao extends AbstractDao<Downloader, Long> {

    public static final String TABLENAME = "DOWNLOADER";

    /** 列定义，DaoConfig通过反射读取 */
    public static class Properties {
        /**
         * Only Id is marked as the primary key; the nullable columns are those with boxed or
         * String types.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Url = new Property(1, String.class, "url", false, "URL");
        public static final Property SavePath = new Property(2, String.class, "savePath", false, "SAVE_PATH");
        public static final Property FileSize = new Property(3, long.class, "fileSize", false, "FILE_SIZE");
        public static final Property CompleteSize = new Property(4, long.class, "completeSize", false, "COMPLETE_SIZE");
        public static final Property Status = new Property(5, int.class, "status", false, "STATUS");
        public static final Property RequestType = new Property(6, int.class, "requestType", false, "REQUEST_TYPE");
    }

    public DownloaderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Downloader entity) {
        // The statement is reused between entities, and null fields are skipped below, so clearing
        // keeps the previous entity's values from staying bound.
        stmt.clearBindings();
        if (entity.getId() != null) {
            // An unset id leaves parameter 1 unbound, so NULL is written for _id.
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getUrl() != null) {
            stmt.bindString(2, entity.getUrl());
        }
        if (entity.getSavePath() != null) {
            stmt.bindString(3, entity.getSavePath());
        }
        // Primitive fields are always bound; an unset field is written as 0.
        stmt.bindLong(4, entity.getFileSize());
        stmt.bindLong(5, entity.getCompleteSize());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getRequestType());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads the key on its own at the given offset, which is the Id column.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Downloader readEntity(Cursor cursor, int offset) {
        Downloader entity = new Downloader();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Downloader entity, int offset) {
        // Nullable columns are checked with isNull; primitive columns read a NULL as 0.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSavePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileSize(cursor.getLong(offset + 3));
        entity.setCompleteSize(cursor.getLong(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setRequestType(cursor.getInt(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(Downloader entity, long rowId) {
        // Writes the new row id back into the entity, so a later update finds the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Downloader entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

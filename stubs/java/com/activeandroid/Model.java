// Stand-in for the ActiveAndroid ORM, which is not served: each model class is one SQLite table
// with an "Id" key and a column for each @Column field (String, int, long, float, boolean,
// java.sql.Date). Values go in as bound parameters.
package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Model {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    private Long id;

    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        created.clear();
        // Here tables are created lazily in database() the first time a model class is used;
        // ActiveAndroid instead creates every model's table when the database is created.
        helper = new SQLiteOpenHelper(context, "models.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    static synchronized SQLiteDatabase database(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(type)
                    + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                Class<?> t = field.getType();
                String sqlType = t == String.class ? "TEXT" : (t == float.class ? "REAL" : "INTEGER");
                sql.append(", ").append(field.getAnnotation(Column.class).name()).append(' ').append(sqlType);
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Inserts the row, or updates it once it has an id; returns the row id.
     */
    public final long save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof java.util.Date) {
                    values.put(name, ((java.util.Date) value).getTime());
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // A row deleted since it was saved is inserted again under the same id here; ActiveAndroid
        // only updates once an id is set, so such a save would change no row.
        if (id != null && db.update(tableName(getClass()), values, "Id = ?", new String[]{String.valueOf(id)}) == 0) {
            // deleted since: saved again under its id
            values.put("Id", id);
        }
        if (id == null || values.containsKey("Id")) {
            id = db.insert(tableName(getClass()), null, values);
        }
        return id;
    }

    public final void delete() {
        database(getClass()).delete(tableName(getClass()), "Id = ?", new String[]{String.valueOf(id)});
    }

    public static Cursor query(Class<? extends Model> type, String where, String[] args, String orderBy) {
        return database(type).query(tableName(type), null, where, args, null, null, orderBy);
    }

    public static void read(Model row, Cursor cursor) throws IllegalAccessException {
        row.load(cursor);
    }

    final void load(Cursor cursor) throws IllegalAccessException {
        id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        for (Field field : columns(getClass())) {
            int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
            Class<?> t = field.getType();
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    field.set(this, null);
                }
            } else if (t == String.class) {
                field.set(this, cursor.getString(index));
            } else if (t == int.class) {
                field.setInt(this, cursor.getInt(index));
            } else if (t == long.class) {
                field.setLong(this, cursor.getLong(index));
            } else if (t == float.class) {
                field.setFloat(this, cursor.getFloat(index));
            } else if (t == boolean.class) {
                field.setBoolean(this, cursor.getInt(index) != 0);
            } else if (t == java.sql.Date.class) {
                field.set(this, new java.sql.Date(cursor.getLong(index)));
            }
        }
    }
}

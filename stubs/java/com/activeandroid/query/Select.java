// Stand-in for the ActiveAndroid ORM, which is not served: a query over one model's table that
// reads rows back into model objects; where(sql, args...) binds its arguments.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public class Select {
    private Class<? extends Model> type;
    private String where;
    private String[] args;
    private String orderBy;

    public Select from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    public Select where(String where) {
        this.where = where;
        return this;
    }

    public Select where(String where, Object... args) {
        this.where = where;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            this.args[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public Select orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = Model.query(type, where, args, orderBy)) {
            while (cursor.moveToNext()) {
                T row = (T) type.getDeclaredConstructor().newInstance();
                Model.read(row, cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /**
     * Reads every matching row and returns the first; ActiveAndroid instead limits the query to
     * one row, with the same result.
     */
    public <T extends Model> T executeSingle() {
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}

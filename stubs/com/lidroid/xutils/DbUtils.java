// Stand-in for xUtils 2 (DbUtils): runs a Selector on an SQLite file and maps each row's columns to the bean's same-named fields.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteProgram;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (or creates) the database file dir/name. */
    public static DbUtils create(Context context, String dir, String name) {
        // Each call opens a new connection here, while xUtils keeps one instance per database name
        // and hands that same instance back.
        return new DbUtils(SQLiteDatabase.openOrCreateDatabase(new File(dir, name), null));
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        // A table that does not exist makes the query throw a DbException here, while xUtils
        // checks for the table first and returns null.
        return query(selector, selector.toSql());
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, selector.toSql() + " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public void close() {
        db.close();
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, String sql) throws DbException {
        final List<Object> args = selector.getArgs();
        List<T> list = new ArrayList<>();
        // The factory binds each value with its own type (numbers as numbers) before the query runs.
        try (Cursor cursor = db.rawQueryWithFactory((database, driver, table, query) -> {
            for (int i = 0; i < args.size(); i++) {
                bind(query, i + 1, args.get(i));
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null)) {
            Constructor<?> constructor = selector.getEntityType().getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                Object bean = constructor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field field = findField(bean.getClass(), cursor.getColumnName(i));
                    if (field != null) {
                        setField(bean, field, cursor, i);
                    }
                }
                list.add((T) bean);
            }
        } catch (SQLiteException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return list;
    }

    private static void bind(SQLiteProgram query, int index, Object value) {
        if (value == null) {
            query.bindNull(index);
        } else if (value instanceof Float || value instanceof Double) {
            query.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            query.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            query.bindLong(index, (Boolean) value ? 1 : 0);
        } else {
            query.bindString(index, value.toString());
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static void setField(Object bean, Field field, Cursor cursor, int i) throws IllegalAccessException {
        // Fields of other types, such as Date or byte[], which xUtils converts, are left unset
        // here.
        Class<?> t = field.getType();
        field.setAccessible(true);
        if (cursor.isNull(i)) {
            if (!t.isPrimitive()) {
                field.set(bean, null);
            }
        } else if (t == String.class) {
            field.set(bean, cursor.getString(i));
        } else if (t == int.class || t == Integer.class) {
            field.set(bean, cursor.getInt(i));
        } else if (t == long.class || t == Long.class) {
            field.set(bean, cursor.getLong(i));
        } else if (t == double.class || t == Double.class) {
            field.set(bean, cursor.getDouble(i));
        } else if (t == float.class || t == Float.class) {
            field.set(bean, cursor.getFloat(i));
        } else if (t == short.class || t == Short.class) {
            field.set(bean, cursor.getShort(i));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(bean, cursor.getInt(i) != 0);
        }
    }
}

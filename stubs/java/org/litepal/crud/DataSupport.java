// Stand-in for LitePal's DataSupport (org.litepal.crud.DataSupport), which no registry serves:
// a row class extending it is stored in the table named after the class, with one column per
// declared non-static field plus an id column; the table is created on first use.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof String) {
                    values.put(f.getName(), (String) v);
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(f.getName(), ((Number) v).doubleValue());
                } else {
                    values.put(f.getName(), ((Number) v).longValue());
                }
            }
            // This stub only inserts the row and reports whether the insert returned a row id.
            // Unlike LitePal, whose save also stores the generated id on the object
            // (getBaseObjId), the new id is not kept here.
            return table(getClass()).insert(getClass().getSimpleName(), null, values) != -1;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, "id");
    }

    static <T> List<T> query(Class<T> modelClass, String orderBy) {
        List<T> rows = new ArrayList<>();
        Cursor c = table(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    if (c.isNull(i)) {
                        continue;
                    } else if (t == String.class) {
                        f.set(row, c.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(row, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(row, c.getLong(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(row, c.getInt(i) != 0);
                    } else if (t == float.class || t == Float.class) {
                        f.set(row, c.getFloat(i));
                    } else {
                        f.set(row, c.getDouble(i));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return rows;
    }

    /**
     * The database, with the class's table created if it is not there yet.
     */
    private static SQLiteDatabase table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && sqlType(f.getType()) != null) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        } else if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        } else if (t == int.class || t == long.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }
}

// Stand-in for xUtils 2 (Selector): a SELECT on the table of a bean class, its WHERE built with ? parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {
    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        return add("", column, op, value);
    }

    public Selector and(String column, String op, Object value) {
        return add(" AND ", column, op, value);
    }

    public Selector or(String column, String op, Object value) {
        return add(" OR ", column, op, value);
    }

    // "in" takes an array of values: column IN (?,?,...).
    private Selector add(String join, String column, String op, Object value) {
        where.append(join).append('"').append(column).append("\" ").append(op).append(' ');
        if (value instanceof Object[]) {
            where.append('(');
            for (Object v : (Object[]) value) {
                where.append(where.charAt(where.length() - 1) == '(' ? "?" : ",?");
                args.add(v);
            }
            where.append(')');
        } else {
            where.append('?');
            args.add(value);
        }
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The table is named after the class: its full name with '.' as '_' (com.Province: com_Province). */
    public String toSql() {
        String sql = "SELECT * FROM \"" + entityType.getName().replace('.', '_') + "\"";
        return where.length() == 0 ? sql : sql + " WHERE " + where;
    }

    public List<Object> getArgs() {
        return args;
    }
}

/*
 * Holds a record tracking event with a string type and three untyped fields, drill_id, record_id
 * and cause, each set through a chained setter that returns this. Because they are declared as
 * Object, the ids and the cause accept any value, including null.
 */
package com.fenratia.gkid.utils.eventtrack;

public class RecordEvent {
    private String type;
    private Object drill_id;
    private Object record_id;
    private Object cause;

    public Object getCause() {
        return cause;
    }

    public Object getDrill_id() {
        return drill_id;
    }

    public Object getRecord_id() {
        return record_id;
    }

    public String getType() {
        return type;
    }

    public RecordEvent setCause(Object cause) {
        this.cause = cause;
        return this;
    }

    public RecordEvent setDrill_id(Object drill_id) {
        this.drill_id = drill_id;
        return this;
    }

    public RecordEvent setRecord_id(Object record_id) {
        this.record_id = record_id;
        return this;
    }

    public RecordEvent setType(String type) {
        this.type = type;
        return this;
    }
}

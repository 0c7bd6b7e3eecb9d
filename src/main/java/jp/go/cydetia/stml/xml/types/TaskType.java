package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

/**
 * Any string is accepted, empty included, because validate checks nothing.
 */
public class TaskType extends SchemaString
{
    public TaskType() {}

    /** Creates a TaskType from the given string value. */
     public TaskType(String s) {
        super(s);
        validate();
    }

    /** No restriction is checked on this value. */
    public void validate()
    {
    }
}

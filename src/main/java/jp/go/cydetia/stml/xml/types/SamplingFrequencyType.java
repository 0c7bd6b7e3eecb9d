package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

/**
 * Any string is accepted, empty included, because validate checks nothing.
 */
public class SamplingFrequencyType extends SchemaString
{
    public SamplingFrequencyType() {}

    /** Creates a SamplingFrequencyType from the given string value. */
     public SamplingFrequencyType(String s) {
        super(s);
        validate();
    }

    /** No restriction is checked on this value. */
    public void validate()
    {
    }
}
